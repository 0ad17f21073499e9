/*
 * Serializable transfer object that pairs a group name with the list of its user entries, each a
 * BaseUtilisateurSafeDTO.
 */
package com.prileria.server.dto.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objet données de transfert pour un groupe d'utilisateurs.
 */
public class BaseGroupeDTO implements Serializable {

	private static final long serialVersionUID = 7343165803570601564L;

	private String nom;
	/**
	 * Starts as an empty list, so getListeUsers returns null only after setListeUsers(null). The
	 * getter returns the live list, so a caller who adds to it changes this object.
	 */
	private List<BaseUtilisateurSafeDTO> listeUsers = new ArrayList<>();

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public List<BaseUtilisateurSafeDTO> getListeUsers() {
		return listeUsers;
	}

	public void setListeUsers(List<BaseUtilisateurSafeDTO> listeUsers) {
		this.listeUsers = listeUsers;
	}
}
