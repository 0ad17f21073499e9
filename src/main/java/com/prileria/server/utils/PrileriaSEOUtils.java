/*
 * Holds string constants for SEO metadata keys and URL parts, plus two checks that a title or
 * description is non-blank and has a length within fixed inclusive bounds.
 */
package com.prileria.server.utils;

import org.apache.commons.lang3.StringUtils;

public class PrileriaSEOUtils {
	
	public static final String SEO_KEYWORD_TITLE = "title";
	public static final String SEO_KEYWORD_DESCRIPTION = "description";
	public static final String SEO_KEYWORD_URL = "url";
	public static final String SEO_KEYWORD_IMAGE = "image";
	public static final String SEO_KEYWORD_SITE = "site_name";
	
	public static final String SUBDOMAIN_WWW = "www.";
	
	public static final String URL_START_HTTPS = "https://";
	public static final String URL_SEPARATOR = "/";
	
	public static final String DIRECTORY_IMAGES = "images";
	
	public static final Integer SEO_TITLE_LENGTH_MIN = 50;
	public static final Integer SEO_TITLE_LENGTH_MAX = 60;
	public static final Integer SEO_DESCRIPTION_LENGTH_MIN = 140;
	public static final Integer SEO_DESCRIPTION_LENGTH_MAX = 160;
	
	/**
	 * A title passes from 50 to 60 characters inclusive: 55 passes, while 49 or 61 fails, and
	 * whitespace-only text fails even at a valid length.
	 */
	public static final boolean checkTitleLength(String title) {
		return StringUtils.isNotBlank(title) && title.length() >= SEO_TITLE_LENGTH_MIN && title.length() <= SEO_TITLE_LENGTH_MAX;
	}
	
	/**
	 * Same rule, with bounds 140 and 160.
	 */
	public static final boolean checkDescriptionLength(String description) {
		return StringUtils.isNotBlank(description) && description.length() >= SEO_DESCRIPTION_LENGTH_MIN && description.length() <= SEO_DESCRIPTION_LENGTH_MAX;
	}

}
