/*
 * Carries the result of one test API request: HTTP status, response body text, duration, success
 * flag and error message, all nullable and set through plain setters.
 */
package com.prileria.server.dto.ia;

import java.io.Serializable;

public class ApiTestReponseDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer statutHttp;
	private String corps;
	/**
	 * Long, unlike the Integer duration kept in ApiCallLogDTO, so copying a value across needs a
	 * narrowing conversion.
	 */
	private Long dureeMs;
	private Boolean succes;
	private String messageErreur;

	public Integer getStatutHttp() {
		return statutHttp;
	}

	public void setStatutHttp(Integer statutHttp) {
		this.statutHttp = statutHttp;
	}

	public String getCorps() {
		return corps;
	}

	public void setCorps(String corps) {
		this.corps = corps;
	}

	public Long getDureeMs() {
		return dureeMs;
	}

	public void setDureeMs(Long dureeMs) {
		this.dureeMs = dureeMs;
	}

	public Boolean getSucces() {
		return succes;
	}

	public void setSucces(Boolean succes) {
		this.succes = succes;
	}

	public String getMessageErreur() {
		return messageErreur;
	}

	public void setMessageErreur(String messageErreur) {
		this.messageErreur = messageErreur;
	}

}
