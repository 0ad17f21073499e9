package com.prileria.server.dto.ia;

import java.io.Serializable;
import java.util.List;

/**
 * Réponse finale de l'agent API : résumé en langage naturel du résultat de l'appel.
 */
public class AgentApiReponseDTO implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7712345678901234563L;

	/** Synthèse de l'exécution rédigée par l'agent. */
	private String reponse;
	/** Étapes intermédiaires. */
	private List<AgentApiEtapeDTO> etapes;
	/** Tokens d'entrée consommés sur l'ensemble des itérations. */
	private int tokensEntree;
	/** Tokens de sortie produits sur l'ensemble des itérations. */
	private int tokensSortie;
	/** Nombre d'itérations effectuées. */
	private int nbIterations;
	/** {@code true} si l'exécution s'est déroulée normalement. */
	private boolean succes;
	/** Message d'erreur lorsque {@code succes=false}. */
	private String messageErreur;

	public String getReponse() {
		return reponse;
	}
	public void setReponse(String reponse) {
		this.reponse = reponse;
	}
	/**
	 * Unlike the immo DTOs, no empty list is created here. The list stays null until setEtapes is
	 * called.
	 */
	public List<AgentApiEtapeDTO> getEtapes() {
		return etapes;
	}
	public void setEtapes(List<AgentApiEtapeDTO> etapes) {
		this.etapes = etapes;
	}
	public int getTokensEntree() {
		return tokensEntree;
	}
	public void setTokensEntree(int tokensEntree) {
		this.tokensEntree = tokensEntree;
	}
	public int getTokensSortie() {
		return tokensSortie;
	}
	public void setTokensSortie(int tokensSortie) {
		this.tokensSortie = tokensSortie;
	}
	public int getNbIterations() {
		return nbIterations;
	}
	public void setNbIterations(int nbIterations) {
		this.nbIterations = nbIterations;
	}
	/**
	 * A primitive boolean defaults to false, so a new instance reads as a failure until
	 * setSucces(true) is called.
	 */
	public boolean isSucces() {
		return succes;
	}
	public void setSucces(boolean succes) {
		this.succes = succes;
	}
	public String getMessageErreur() {
		return messageErreur;
	}
	public void setMessageErreur(String messageErreur) {
		this.messageErreur = messageErreur;
	}
}
