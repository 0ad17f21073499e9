/*
 * Pairs one BaseEntreprisesDTO with one RHSalariesDTO in a single serializable holder. Both
 * references start null and are stored and returned as given, so a caller may set them in any
 * order.
 */
package com.prileria.server.dto.rh;

import com.prileria.server.dto.base.BaseEntreprisesDTO;

import java.io.Serializable;

public class RHSalariesEntrepriseDTO implements Serializable {

	private static final long serialVersionUID = -6148028541148171971L;

	private BaseEntreprisesDTO entreprise;

	private RHSalariesDTO salarie;

	public RHSalariesEntrepriseDTO() {
	}

	public BaseEntreprisesDTO getEntreprise() {
		return this.entreprise;
	}

	public void setEntreprise(BaseEntreprisesDTO entreprise) {
		this.entreprise = entreprise;
	}

	public RHSalariesDTO getSalarie() {
		return this.salarie;
	}

	public void setSalarie(RHSalariesDTO salarie) {
		this.salarie = salarie;
	}

}
