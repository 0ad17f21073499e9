/*
 * Carries one stored piece of module content between layers as a mutable bean: an id, the owning
 * module's id, a revision number with its timestamp, and the content text. Every field is a boxed
 * or reference type, so any of them stays null until set.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;
import java.time.LocalDateTime;

/** 
 * Content d'un module du site
 */
public class SiteModuleContentDTO implements Serializable
{
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -6751971019568931733L;

	/** ID du contenu **/
	private Integer		id;
	
	/**	Module auquel le contenu est rattaché **/
	private Integer fkModule;
	
	private Integer revision;
	
	private LocalDateTime dateRevision;
	
	private String		content;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getFkModule() {
		return fkModule;
	}

	public void setFkModule(Integer fkModule) {
		this.fkModule = fkModule;
	}

	public Integer getRevision() {
		return revision;
	}

	public void setRevision(Integer revision) {
		this.revision = revision;
	}

	public LocalDateTime getDateRevision() {
		return dateRevision;
	}

	public void setDateRevision(LocalDateTime dateRevision) {
		this.dateRevision = dateRevision;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
