/*
 * Carries a quote identifier with two parallel string lists, recipients and telephone numbers, as
 * a serializable bean; nothing here keeps the two lists the same length or pairs their entries.
 */
package com.prileria.server.dto.commons;

import java.io.Serializable;
import java.util.List;

public class SendSMSDevisDTO implements Serializable{
	private static final long serialVersionUID = -5160846814335346784L;
	/**
	 * Boxed, so null means no quote identifier was set.
	 */
	private Integer idDevis;
	private List<String> listeDestinataires;
	private List<String> listeTelephones;
	
	public Integer getIdDevis() {
		return idDevis;
	}
	public void setIdDevis(Integer idDevis) {
		this.idDevis = idDevis;
	}
	public List<String> getListeDestinataires() {
		return listeDestinataires;
	}
	public void setListeDestinataires(List<String> listeDestinataires) {
		this.listeDestinataires = listeDestinataires;
	}
	public List<String> getListeTelephones() {
		return listeTelephones;
	}
	public void setListeTelephones(List<String> listeTelephones) {
		this.listeTelephones = listeTelephones;
	}
	
}
