/*
 * Carries one budget's synced attributes: the identifiers id, resourceName, budgetId and fkCompte,
 * the name and status, estPartage and referenceCount, the period, type and delivery settings,
 * three micros amounts, a raw metaJson String and the dateSync timestamp. All fields are nullable
 * and independent, and setters store values unchanged. The class derives nothing, so for example
 * totalAmountMicros is never computed from amountMicros.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;

public class SeoGoogleAdsBudgetDTO implements Serializable {

	/**
	 * The serialVersionUID is fixed, and a stream written with another UID fails to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -2234567890123456789L;

	private Integer id;
	/**
	 * resourceName and budgetId are held separately and never cross-checked, so they can disagree
	 * if they are set apart.
	 */
	private String resourceName;
	private Long budgetId;
	private Integer fkCompte;
	private String nom;
	/**
	 * An amount in micros, millionths of the currency unit, so 25000000 is 25.00. Long keeps
	 * values above 2147483647 micros, about 2147 units, from overflowing.
	 */
	private Long amountMicros;
	private String statut;
	private Boolean estPartage;
	/**
	 * A boxed Integer, so null means unknown while 0 is a real count. The class does not tie it to
	 * estPartage.
	 */
	private Integer referenceCount;

	/** Période, type et méthode de livraison du budget. */
	private String periode;
	private String typeBudget;
	private String deliveryMethod;

	private Long totalAmountMicros;
	private Long budgetRecommandeMicros;

	/**
	 * Stored as an unparsed String, so its content is not checked here.
	 */
	private String metaJson;
	private LocalDateTime dateSync;

	public SeoGoogleAdsBudgetDTO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public Long getBudgetId() {
		return budgetId;
	}

	public void setBudgetId(Long budgetId) {
		this.budgetId = budgetId;
	}

	public Integer getFkCompte() {
		return fkCompte;
	}

	public void setFkCompte(Integer fkCompte) {
		this.fkCompte = fkCompte;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public Long getAmountMicros() {
		return amountMicros;
	}

	public void setAmountMicros(Long amountMicros) {
		this.amountMicros = amountMicros;
	}

	public String getStatut() {
		return statut;
	}

	public void setStatut(String statut) {
		this.statut = statut;
	}

	public Boolean getEstPartage() {
		return estPartage;
	}

	public void setEstPartage(Boolean estPartage) {
		this.estPartage = estPartage;
	}

	public Integer getReferenceCount() {
		return referenceCount;
	}

	public void setReferenceCount(Integer referenceCount) {
		this.referenceCount = referenceCount;
	}

	public String getPeriode() {
		return periode;
	}

	public void setPeriode(String periode) {
		this.periode = periode;
	}

	public String getTypeBudget() {
		return typeBudget;
	}

	public void setTypeBudget(String typeBudget) {
		this.typeBudget = typeBudget;
	}

	public String getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public Long getTotalAmountMicros() {
		return totalAmountMicros;
	}

	public void setTotalAmountMicros(Long totalAmountMicros) {
		this.totalAmountMicros = totalAmountMicros;
	}

	public Long getBudgetRecommandeMicros() {
		return budgetRecommandeMicros;
	}

	public void setBudgetRecommandeMicros(Long budgetRecommandeMicros) {
		this.budgetRecommandeMicros = budgetRecommandeMicros;
	}

	public String getMetaJson() {
		return metaJson;
	}

	public void setMetaJson(String metaJson) {
		this.metaJson = metaJson;
	}

	public LocalDateTime getDateSync() {
		return dateSync;
	}

	public void setDateSync(LocalDateTime dateSync) {
		this.dateSync = dateSync;
	}
}
