/*
 * Keeps one process-wide instance that maps session tokens to user sessions, remembers the current
 * token per thread, and stores a health flag and last-activity time for a Google bot. A session is
 * first registered with addUserSession and the thread's token set with setToken; getAesSecretKey
 * then looks that token up in the map and returns the session's AES key, or null when no token is
 * set or no session matches it.
 */
package com.prileria.server.session;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.SecretKey;

public class SessionServerManager {

	private static SessionServerManager sessionServerManager = null;
	
	// Sessions Utilisateurs ->
	
	private Map<String, UserSession> mapSessionsUtilisateurs = new ConcurrentHashMap<>();
	
	/**
	 * Each thread sees only the value it set itself, so one request thread's token never leaks
	 * into another's key lookup.
	 */
	private ThreadLocal<String> token = new ThreadLocal<>();
	
	// Google Bot ->
	
	private boolean googleBotOk = false;
	
	private LocalDateTime googleBotLastActivity = null;

	// Singleton ->
	
	private SessionServerManager() {
		
	}
	
	/**
	 * The synchronized method makes concurrent first calls share a single lazily created instance.
	 */
	public static synchronized SessionServerManager getInstance() {
	
		if(sessionServerManager == null) {
			sessionServerManager = new SessionServerManager();
		}
		return sessionServerManager;
	}
	
	// Sessions Utilisateurs ->
	
	public void addUserSession(UserSession pUserSession) {
		mapSessionsUtilisateurs.put(pUserSession.getToken(), pUserSession);
	}
	
	public UserSession getUserSessionByToken(String pToken) {
		return mapSessionsUtilisateurs.get(pToken);
	}
	
	public String getToken() {
		return this.token.get();
	}
	
	public void setToken(String pToken) {
		this.token.set(pToken);
	}
	
	public SecretKey getAesSecretKey() {
		
		if(token.get() == null)
			return null;
		
		UserSession userSession = this.mapSessionsUtilisateurs.get(token.get());
		if(userSession == null)
			return null;
		else
			return userSession.getAesKey();
	}
	
	// Google Bot ->

	public void setGoogleBotHealthy(boolean googleBotOk) {
		this.googleBotOk = googleBotOk; 
	}
	
	public boolean isGoogleBotOk() {
		return this.googleBotOk;
	}

	public void setGoogleBotLastActivity(LocalDateTime googleBotLastActivity) {
		this.googleBotLastActivity = googleBotLastActivity;
	}

	public LocalDateTime getGoogleBotLastActivity() {
		return googleBotLastActivity;
	}
	
}
