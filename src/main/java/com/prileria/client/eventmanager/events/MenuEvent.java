package com.prileria.client.eventmanager.events;

import com.prileria.client.eventmanager.IEventType;

/**
 * Event pour les menus utilisés
 */
public enum MenuEvent implements IEventType<Object> {

	/* *********** ADMIN **************** */

	/**
	 * Ouverture de l'API menu Administration => Entreprise
	 */
	ADM_ENTREPRISES,

	/**
	 * Ouverture de l'API menu Administration => Historique
	 */
	ADM_HISTORIQUE,

	/**
	 * Ouverture de l'API menu Administration => Langues
	 */
	ADM_LANGUES,

	/**
	 * Ouverture de l'API menu Administration => Modules
	 */
	ADM_MODULES,

	/**
	 * Ouverture de l'API menu Administration => Mots
	 */
	ADM_MOTS,

	/**
	 * Ouverture de l'API menu Administration => Paramètres
	 */
	ADM_PARAMETRES,

	/**
	 * Ouverture de l'API menu Administration => Preférences utilisateur
	 */
	ADM_PREFERENCES_UTILISATEUR,

	/**
	 * Ouverture de l'API menu Administration => Préférences Thèmes
	 */
	ADM_PREF_THEMES,

	/* *********** COMMERCIAL **************** */

	/**
	 * Ouverture de l'API menu Commercial => Clients
	 */
	COM_CLIENTS,

	/**
	 * Ouverture de l'API menu Commercial => Conditions générales
	 */
	COM_CONDITIONS_GENERALES,

	/**
	 * Ouverture de l'API menu Commercial => Livre de police
	 */
	COM_LIVRE_POLICE,

	/**
	 * Ouverture de l'API menu Commercial => Mandataires
	 */
	COM_MANDATAIRES,

	/* *********** DEBARRAS **************** */

	/**
	 * Ouverture de l'API menu Débarras => Critères
	 */
	DEBARRAS_CRITERES,

	/**
	 * Ouverture de l'API menu Débarras => Devis
	 */
	DEBARRAS_DEVIS,

	/**
	 * Ouverture de l'API menu Débarras => Devis à traiter
	 */
	DEBARRAS_DEVIS_A_TRAITER,

	/**
	 * Ouverture de l'API menu Débarras => Liste Devis
	 */
	DEBARRAS_LISTE_DEVIS,

	/* *********** DROITS **************** */

	/**
	 * Ouverture de l'API menu Droits => Autorisations
	 */
	DROITS_AUTORISATIONS,

	/**
	 * Ouverture de l'API menu Droits => Groupes
	 */
	DROITS_GROUPES,

	/**
	 * Ouverture de l'API menu Droits => Utilisateurs
	 */
	DROITS_UTILISATEURS,

	/* *********** IMMOBILIER **************** */

	/**
	 * Ouverture de l'API menu Immobilier => Biens
	 */
	IMMO_BIENS,

	/**
	 * Ouverture de l'API menu Immobilier => Crédits
	 */
	IMMO_CREDITS,

	/* *********** LABORATOIRE **************** */

	/**
	 * Ouverture de l'API menu Laboratoire => Autoduc
	 */
	LABS_AUTODUC,

	/**
	 * Ouverture de l'API menu Laboratoire => Code Generator
	 */
	LABS_CODE_GENERATOR,

	/**
	 * Ouverture de l'API menu Laboratoire => Composition d'URL
	 */
	LABS_COMP_URL,

	/**
	 * Ouverture de l'API menu Laboratoire => Import CRM
	 */
	LABS_IMPORT_CRM,

	/**
	 * Ouverture de l'API menu Laboratoire => Import Mots
	 */
	LABS_IMPORT_MOTS,

	/* *********** OUTILS **************** */

	/**
	 * Ouverture de l'API menu Outils => Call Server
	 */
	OUTILS_CALL_SERVER,

	/**
	 * Ouverture de l'API menu Outils => Lecteur de fichier
	 */
	OUTILS_LECTEUR_FICHIER,

	/* *********** PLANNINGS **************** */

	/**
	 * Ouverture du planning
	 */
	PLANNINGS_NEW,

	/**
	 * Ouverture de l'API menu Plannings => Salariés (Multiplannings)
	 */
	PLANNINGS_SALARIES,

	/* *********** PREFERENCES UTILISATEURS **************** */

	/**
	 * Ouverture de l'API menu Préférences Utilisateurs => Couleurs Plannings
	 */
	PREF_USER_COULEURS_PLANNINGS,

	/**
	 * Ouverture de l'API menu Préférences Utilisateurs => Thèmes
	 */
	PREF_USER_THEME,

	/* *********** RH **************** */

	/**
	 * Ouverture de l'API menu RH => Absences
	 */
	RH_ABSENCES,

	/**
	 * Ouverture de l'API menu RH => postes
	 */
	RH_POSTES,

	/**
	 * Ouverture de l'API menu RH => Salariés (Multiplannings)
	 */
	RH_SALARIES,

	/**
	 * Ouverture de l'API menu RH => Types de Contrats
	 */
	RH_TYPES_CONTRATS,

	/* *********** SEO & IA **************** */

	/**
	 * Ouverture de l'API menu SEO & IA => IA AGENTS
	 */
	IA_AGENTS,
	
	/**
	 * Ouverture de l'API menu SEO & IA => IA API MANAGER
	 */
	IA_API_MANAGER,
	
	/**
	 * Ouverture de l'API menu SEO & IA => SEO XENU TO GEPHI
	 */
	SEO_XENU_TO_GEPHI,

	/**
	 * Ouverture de l'API menu SEO & IA => SEO APPELS TELEPHONIQUES
	 */
	SEO_APPELS_TELEPHONIQUES,

	/**
	 * Ouverture de l'API menu SEO & IA => SEO BUDGET GOOGLE ADS IA
	 */
	SEO_BUDGET_GOOGLE_ADS_IA,

	/* *********** SITE WEB **************** */

	/**
	 * Ouverture de l'API menu Site Web => Databases
	 */
	SITE_DATABASES,

	/**
	 * Ouverture de l'API menu Site Web => Domaines
	 */
	SITE_DOMAINES,

	/**
	 * Ouverture de l'API menu Site Web => Fournisseurs
	 */
	SITE_FOURNISSEURS,

	/**
	 * Ouverture de l'API menu Site Web => Modules
	 */
	SITE_MODULES,

	/**
	 * Ouverture de l'API menu Site Web => Modules Content
	 */
	SITE_MODULES_CONTENT,

	/**
	 * Ouverture de l'API menu Site Web => Modules Métas
	 */
	SITE_MODULES_METAS,

	/**
	 * Ouverture de l'API menu Site Web => Serveurs
	 */
	SITE_SERVEURS,

	/**
	 * Ouverture de l'API menu Site Web => Sites
	 */
	SITE_SITES;

}
