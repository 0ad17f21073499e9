/*
 * Looks up localized error and message strings from two resource bundles, using one static locale
 * shared by all callers. The getInstance overloads only change that locale and return a lazily
 * created singleton that holds no state of its own.
 */
package com.prileria.server.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

public class PrileriaResourceBundle {

	private static final String FILE_ERROR 	= "errors_bundle";
	private static final String FILE_MESSAGE = "messages_bundle";

	private static Locale locale = Locale.FRENCH;

	private PrileriaResourceBundle() {}

	private static PrileriaResourceBundle instance = null;

	public static PrileriaResourceBundle getInstance() {
		// Calling the no-argument form resets the shared locale to French for every later lookup,
		// including lookups made through other callers.
		locale = Locale.FRENCH;

		if (instance == null)
			instance = new PrileriaResourceBundle();

		return instance;
	}

	public static PrileriaResourceBundle getInstance(Locale locale_) {
		if (locale_ != null)
			locale = locale_;

		if (instance == null)
			instance = new PrileriaResourceBundle();

		return instance;
	}

	/**
	 * A non-null string goes through stringToLocale, which throws IllegalStateException; only null
	 * returns the instance with the locale unchanged.
	 */
	public static PrileriaResourceBundle getInstance(String locale_) {
		if (locale_ != null)
			locale = stringToLocale(locale_);

		if (instance == null)
			instance = new PrileriaResourceBundle();

		return instance;
	}

	public static String getError(String key) {
		ResourceBundle messages = ResourceBundle.getBundle(FILE_ERROR, locale);
		return messages.getString(key);
	}

	public static String getMessage(String key) {
		ResourceBundle messages = ResourceBundle.getBundle(FILE_MESSAGE, locale);
		return messages.getString(key);
	}

	private static Locale stringToLocale(String strLocale) {
		throw new IllegalStateException("deprecated....");
	}
}
