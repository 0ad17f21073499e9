/*
 * Pairs an idDevis with a devisSigne flag; both are boxed, so an unset flag is null and unboxing
 * it throws NullPointerException.
 */
package com.prileria.server.dto.commercial;

public class ComDebarrasConfirmationReceptionDTO {
	private Integer idDevis;
	private Boolean devisSigne;
	
	public Integer getIdDevis() {
		return idDevis;
	}
	public void setIdDevis(Integer idDevis) {
		this.idDevis = idDevis;
	}
	public Boolean getDevisSigne() {
		return devisSigne;
	}
	public void setDevisSigne(Boolean devisSigne) {
		this.devisSigne = devisSigne;
	}
	
	
}
