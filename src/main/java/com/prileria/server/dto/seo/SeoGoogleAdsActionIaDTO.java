/*
 * Holds one action entry as a flat set of nullable fields. These are the timestamps, the Strings
 * typeAction, declencheur and statut, the Integer keys fkCampagne, fkPromptConfig and fkPlanning,
 * raw text in contexteJson and raisonnementIa, two micros amounts and an optional erreurMessage.
 * Every setter stores its argument as given, nothing is validated, and all fields start null.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

public class SeoGoogleAdsActionIaDTO implements Serializable {

	private static final long serialVersionUID = -6789012345678901234L;

	private Integer id;
	private LocalDateTime dateAction;
	/**
	 * typeAction and statut are free Strings, not enums, so any spelling is accepted and
	 * comparisons must match the exact text.
	 */
	private String typeAction;

	private String declencheur;
	private Integer fkCampagne;
	private Integer fkPromptConfig;
	/**
	 * Held as a raw String that this class never parses, so malformed JSON passes through
	 * unchanged.
	 */
	private String contexteJson;
	private String raisonnementIa;

	/**
	 * Both values use micros, the Google Ads API unit of millionths of a currency unit: 12500000
	 * is 12.5 units, and a move from 10000000 to 12000000 is 2000000 micros. They are Long because
	 * Integer would overflow past 2147483647 micros, about 2147 units.
	 */
	private Long valeurAvantMicros;
	private Long valeurApresMicros;

	private String statut;
	private String erreurMessage;
	private Integer fkPlanning;
	private LocalDateTime dateInsert;

	public SeoGoogleAdsActionIaDTO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public LocalDateTime getDateAction() {
		return dateAction;
	}

	public void setDateAction(LocalDateTime dateAction) {
		this.dateAction = dateAction;
	}

	public String getTypeAction() {
		return typeAction;
	}

	public void setTypeAction(String typeAction) {
		this.typeAction = typeAction;
	}

	public String getDeclencheur() {
		return declencheur;
	}

	public void setDeclencheur(String declencheur) {
		this.declencheur = declencheur;
	}

	public Integer getFkCampagne() {
		return fkCampagne;
	}

	public void setFkCampagne(Integer fkCampagne) {
		this.fkCampagne = fkCampagne;
	}

	public Integer getFkPromptConfig() {
		return fkPromptConfig;
	}

	public void setFkPromptConfig(Integer fkPromptConfig) {
		this.fkPromptConfig = fkPromptConfig;
	}

	public String getContexteJson() {
		return contexteJson;
	}

	public void setContexteJson(String contexteJson) {
		this.contexteJson = contexteJson;
	}

	public String getRaisonnementIa() {
		return raisonnementIa;
	}

	public void setRaisonnementIa(String raisonnementIa) {
		this.raisonnementIa = raisonnementIa;
	}

	public Long getValeurAvantMicros() {
		return valeurAvantMicros;
	}

	public void setValeurAvantMicros(Long valeurAvantMicros) {
		this.valeurAvantMicros = valeurAvantMicros;
	}

	public Long getValeurApresMicros() {
		return valeurApresMicros;
	}

	public void setValeurApresMicros(Long valeurApresMicros) {
		this.valeurApresMicros = valeurApresMicros;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	public String getErreurMessage() {
		return erreurMessage;
	}

	public void setErreurMessage(String erreurMessage) {
		this.erreurMessage = erreurMessage;
	}

	public Integer getFkPlanning() {
		return fkPlanning;
	}

	public void setFkPlanning(Integer fkPlanning) {
		this.fkPlanning = fkPlanning;
	}

	public LocalDateTime getDateInsert() {
		return dateInsert;
	}

	public void setDateInsert(LocalDateTime dateInsert) {
		this.dateInsert = dateInsert;
	}
}
