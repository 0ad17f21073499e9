/*
 * Binds each constant to a fixed username; estGerant returns true only when the given name equals
 * one of them ignoring case, and false for null.
 */
package com.prileria.server.utils;

public enum Gerant {
	LCHAPELLE("aMartin"),
	GPIETO("bLeroy"),
	STEPHANE("cMoreau");
	
	private final String username;
	
	private Gerant(String username){
		this.username = username;
	}
	
	public String getUsername() {
		return username;
	}

	public static boolean estGerant(String username) {
		
		if(username == null) {
			return false;
		}
		
		Gerant[] gerants = Gerant.values();
		
		for(Gerant gerant : gerants) {
			if(gerant.getUsername().equalsIgnoreCase(username)) {
				return true;
			}
		}
		
		return false;
	}
}
