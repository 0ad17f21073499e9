/*
 * Carries one remuneration entry as plain mutable state: an Integer id, an Integer fkContrat, a
 * LocalDateTime dateDebut and three BigDecimal amounts. Each value moves through a matching getter
 * and setter that stores or returns it unchanged, without validation.
 */
package com.prileria.server.dto.rh;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

public class RHContratsRemunerationDTO implements Serializable {

	private static final long serialVersionUID = 1915842538501844783L;

	private Integer id;

	private Integer fkContrat;

	private LocalDateTime dateDebut;

	/**
	 * BigDecimal keeps its scale, so compare amounts with compareTo: under equals, 1500.0 and
	 * 1500.00 differ. The class does not relate the net, brut and super-brut amounts to one
	 * another, and any of them may be null.
	 */
	private BigDecimal remunerationNet;

	private BigDecimal remunerationBrut;

	private BigDecimal remunerationSuperBrut;

	public RHContratsRemunerationDTO() {
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkContrat() {
		return this.fkContrat;
	}

	public void setFkContrat(Integer fkContrat) {
		this.fkContrat = fkContrat;
	}

	public LocalDateTime getDateDebut() {
		return this.dateDebut;
	}

	public void setDateDebut(LocalDateTime dateDebut) {
		this.dateDebut = dateDebut;
	}

	public BigDecimal getRemunerationNet() {
		return this.remunerationNet;
	}

	public void setRemunerationNet(BigDecimal remunerationNet) {
		this.remunerationNet = remunerationNet;
	}

	public BigDecimal getRemunerationBrut() {
		return this.remunerationBrut;
	}

	public void setRemunerationBrut(BigDecimal remunerationBrut) {
		this.remunerationBrut = remunerationBrut;
	}

	public BigDecimal getRemunerationSuperBrut() {
		return this.remunerationSuperBrut;
	}

	public void setRemunerationSuperBrut(BigDecimal remunerationSuperBrut) {
		this.remunerationSuperBrut = remunerationSuperBrut;
	}

}
