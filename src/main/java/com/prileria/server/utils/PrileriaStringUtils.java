/*
 * Static text helpers for accent stripping, first-letter case changes, quote escaping, word
 * wrapping and conversion of numbers and strings to display text. Most of them turn null or blank
 * input into "".
 */
package com.prileria.server.utils;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class PrileriaStringUtils {
	
	public static final String TABULATION = "\t";
	public static final String TABULATION_DOUBLE = "\t\t";
	public static final String TABULATION_TRIPLE = "\t\t\t";
	public static final String TABULATION_QUAD = "\t\t\t\t";
	
	public static String normalizeString(String string) {
		// Characters without a mapping, including uppercase accents, become spaces before runs of
		// spaces collapse: "Élan d'été" gives " lan d ete".
		return deleteAccent(string).replaceAll("[^a-zA-Z]"," ").replaceAll("( ){2,}", " ").toLowerCase();
	}
	
	public static String normalizeWord(String string) {
		return deleteAccent(string).replace("'", " ");
	}

	/**
	 * accent and noaccent are aligned by index, so a lowercase accented letter at position pos
	 * maps to the plain letter at the same position; null or empty input returns "".
	 */
	public static String deleteAccent(String str) {
		StringBuffer sb = new StringBuffer();
		if (str == null || str.length() == 0)
			return sb.toString();
		
		String accent = "àâäéèêëîïôöùûüç";
		String noaccent = "aaaeeeeiioouuuc";
		
		for(int i = 0; i < str.length(); i++) {
			final char current = str.charAt(i);
			final int pos = accent.indexOf(current);
			if (pos != -1) {
				sb.append(noaccent.charAt(pos));
			} else {
				sb.append(current);
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Blank input returns ""; otherwise only the first char changes, so "Bonjour" becomes
	 * "bonjour".
	 */
	public static String firstLetterOnlyToLowerCase(String chaine){
		
		if(StringUtils.isNotBlank(chaine)){
			
			return String.valueOf(chaine.charAt(0)).toLowerCase() + chaine.substring(1);
		}
		
		return "";
	}
	
	public static String firstLetterOnlyToUpperCase(String chaine){
		
		if(StringUtils.isNotBlank(chaine)){
			
			return String.valueOf(chaine.charAt(0)).toUpperCase() + chaine.substring(1);
		}
		
		return "";
	}

	public static String escapeCharacters(String responseMessage) {
		
		// Puts a backslash before each single quote, so "l'eau" becomes "l\'eau"; null throws
		// NullPointerException.
		return responseMessage.replace("'", "\\'");
	}
	
	/**
	 * Greedy wrap on words split by whitespace: a word gets a trailing space only if the next word
	 * still fits on the line, and a line break comes before any word that would overflow. With
	 * width 5, "aa bb cc" gives "aa bb\ncc"; a word longer than the width stays whole on its own
	 * line.
	 */
	public static String splitLine(String chaineDepart, int caracteresParLigne){
        String[] mots = chaineDepart.split("\\s+");

        StringBuilder stringBuilder = new StringBuilder(chaineDepart.length());

        int nbCaracteres = 0;
        for (int i = 0; i < mots.length; i++) {
           String mot = mots[i];

           if (nbCaracteres + mot.length() + (StringUtils.endsWith(stringBuilder, " ") ? 0 : 1) > caracteresParLigne) {
              if (i > 0) {
                 stringBuilder.append("\n");
              }
              
              nbCaracteres = 0;
           }
           
           if (i < mots.length - 1) {
              if (nbCaracteres + (mot + " ").length() + mots[i + 1].length() <= caracteresParLigne) {
                 mot += " ";
              }
           }
           
           stringBuilder.append(mot);
           nbCaracteres += mot.length();
        }

        return stringBuilder.toString();
     }
	
	
	public static String safeString(Integer integer) {
		
		if(integer != null){
			
			return safeString(integer.toString());
		}
		
		return "";
	}
	
	public static String safeString(BigDecimal bigDecimal) {
		
		if(bigDecimal != null){
			
			return safeString(bigDecimal.toString());
		}
		
		return "";
	}
	
	public static String safeStringHour(Integer integer) {
		
		if(integer != null){
			
			// Zero becomes "00" and any other value its plain decimal form, so 5 stays "5".
			return integer.equals(0) ? "00" : safeString(integer.toString());
		}
		
		return "";
	}
	
	public static String safeString(String string) {
		
		// Returns "" for null, blank text and the word "null" in any letter case, such as "NULL".
		if (StringUtils.isNotBlank(string) && !"null".equals(string.toLowerCase())){
			
			return string;
		} else {
		
			return "";
		}
	}

}
