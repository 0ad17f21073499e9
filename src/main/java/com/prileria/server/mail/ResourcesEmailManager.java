/*
 * Reads mail settings by key from the resources_email bundle, loaded once at class initialization.
 */
package com.prileria.server.mail;

import java.util.ResourceBundle;

public class ResourcesEmailManager {

	private static final ResourceBundle rb = ResourceBundle.getBundle("resources_email");

	public static String getProperty(String key) {
		return rb.getString(key);
	}

}
