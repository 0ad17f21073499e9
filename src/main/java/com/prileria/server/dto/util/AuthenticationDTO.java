/*
 * Groups what an authentication hands back to the client in one serializable object: the encrypted
 * user token, the user, the operated company, the interface parameters, the Google link, the
 * connected person's employee record and the preferred theme. It is a plain bean with no logic.
 * Every field starts null and is filled only through its setter, so a consumer must cope with any
 * part being absent.
 */
package com.prileria.server.dto.util;

import com.prileria.server.dto.base.BaseEntreprisesDTO;
import com.prileria.server.dto.base.BaseUtilisateurGoogleDTO;
import com.prileria.server.dto.base.BaseUtilisateurSafeDTO;
import com.prileria.server.dto.base.BaseUtilisateursParametresDTO;
import com.prileria.server.dto.base.PrefThemesDTO;
import com.prileria.server.dto.rh.RHSalariesDTO;

import java.io.Serializable;
import java.util.List;

/*
 * Objet résultant d'authentification de l'utilisateur
 */
public class AuthenticationDTO implements Serializable {

	/**
	 * Explicit serialVersionUID keeps the stream version fixed, so incompatible field changes need
	 * a new value for old serialized objects to be rejected rather than misread.
	 */
	private static final long serialVersionUID = -4099976831413278432L;

	// Token
	private String userTokenCrypted;
	// Utilisateur
	private BaseUtilisateurSafeDTO user;
	// Entreprise exploitée
	private BaseEntreprisesDTO entrepriseExploitation;
	// Paramètres d'interface
	private List<BaseUtilisateursParametresDTO> listeUserParametres;
	// Token Google Utilisateur
	private BaseUtilisateurGoogleDTO userGoogle;
	private String emailPass;

	// Le salarié de la personne connectée
	private RHSalariesDTO salarie;
	
	// Thème préféré de l'utilisateur
	private PrefThemesDTO theme;

	
	/**
	 * The token is stored and returned exactly as given; this class neither encrypts nor decrypts
	 * it.
	 */
	public String getUserTokenCrypted() {
		return userTokenCrypted;
	}

	public void setUserTokenCrypted(String userTokenCrypted) {
		this.userTokenCrypted = userTokenCrypted;
	}

	public BaseUtilisateurSafeDTO getUser() {
		return user;
	}

	public void setUser(BaseUtilisateurSafeDTO user) {
		this.user = user;
	}

	public BaseEntreprisesDTO getEntrepriseExploitation() {
		return entrepriseExploitation;
	}

	public void setEntrepriseExploitation(BaseEntreprisesDTO entrepriseExploitation) {
		this.entrepriseExploitation = entrepriseExploitation;
	}

	public BaseUtilisateurGoogleDTO getUserGoogle() {
		return userGoogle;
	}

	public void setUserGoogle(BaseUtilisateurGoogleDTO userGoogle) {
		this.userGoogle = userGoogle;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it shows in this object.
	 */
	public List<BaseUtilisateursParametresDTO> getListeUserParametres() {
		return listeUserParametres;
	}

	public void setListeUserParametres(List<BaseUtilisateursParametresDTO> listeUserParametres) {
		this.listeUserParametres = listeUserParametres;
	}

	public String getEmailPass() {
		return emailPass;
	}

	public void setEmailPass(String emailPass) {
		this.emailPass = emailPass;
	}

	public RHSalariesDTO getSalarie() {
		return salarie;
	}

	public void setSalarie(RHSalariesDTO salarie) {
		this.salarie = salarie;
	}

	public PrefThemesDTO getTheme() {
		return theme;
	}

	public void setTheme(PrefThemesDTO theme) {
		this.theme = theme;
	}
}
