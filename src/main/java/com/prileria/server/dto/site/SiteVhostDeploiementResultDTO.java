/*
 * Serializable result of a vhost deployment, holding a success flag, the log lines produced along
 * the way and the resulting SiteDTO.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteVhostDeploiementResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;
	/**
	 * Starts as an empty ArrayList so lines can be appended without a null check; setLogLignes
	 * replaces the list and can put null back.
	 */
	private List<String> logLignes = new ArrayList<String>();
	private SiteDTO siteDto;
	
	

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	

	public List<String> getLogLignes() {
		return logLignes;
	}

	public void setLogLignes(List<String> logLignes) {
		this.logLignes = logLignes;
	}

	public SiteDTO getSiteDto() {
		return siteDto;
	}

	public void setSiteDto(SiteDTO siteDto) {
		this.siteDto = siteDto;
	}
}
