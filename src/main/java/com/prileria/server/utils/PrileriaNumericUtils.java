package com.prileria.server.utils;

import com.prileria.server.exceptions.PrileriaException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Classe utilitaire de conversions numériques.
 */
public class PrileriaNumericUtils {

	private static final Logger logger = LogManager.getLogger(PrileriaNumericUtils.class);

	public static String integerBeautifier(Integer pInteger) {
		NumberFormat f = NumberFormat.getInstance(Locale.FRENCH);
		// French grouping whatever the default locale; the trailing space is a literal suffix.
		f = new DecimalFormat("##,###.## ", DecimalFormatSymbols.getInstance(Locale.FRENCH));
		return f.format(pInteger);
	}

	/**
	 * Transforme un String au format 'xx,xx' en BigDecimal (uniquement pour les chaines dont les décimales sont séparées par une virgule).
	 * @param value	Chaîne à parser
	 * @return	Un objet BigDecimal correspondant au paramètre
	 * @throws PrileriaException	En cas d'exception de parsing (recréée en PrileriaException)
	 */
	public static BigDecimal stringToBigDecimal(String pValue) throws PrileriaException {
		try {
			if(StringUtils.isNotBlank(pValue))  {
				return new BigDecimal(pValue.replace(",", "."));
			} else {
				return null;
			}
		} catch(Exception e) {
			e.printStackTrace();
			logger.error("Erreur lors de la conversion de la chaine '" + pValue + "' en BigDecimal.", e);
			throw new PrileriaException("Erreur lors de la conversion de la chaine '" + pValue + "' en BigDecimal.", e);
		}
	}
	
	public static String bigDecimalToString(BigDecimal pValue, int pNbDecimales) {
		// The value is first rounded up to 2 decimals, then shown with pNbDecimales digits: 2.001
		// becomes 2.01, printed with 3 decimals as 2.010 (separator from the default locale).
		BigDecimal price = pValue.setScale(2, RoundingMode.CEILING);
		DecimalFormat out = new DecimalFormat();
		out.setMaximumFractionDigits(pNbDecimales);
		out.setMinimumFractionDigits(pNbDecimales);
		out.setGroupingUsed(false);
		return out.format(price);
	}
	
	public static boolean isInteger(String pValue) {
		return isInteger(pValue, 10);
	}
	
	public static boolean isInteger(String pValue, int pRadix) {
		
		if(pValue.isEmpty()) {
			return false;
		}
		
		// A leading '-' is allowed only at index 0 and a lone "-" is rejected; no length check is
		// made, so values beyond int range still pass.
		for(int i = 0, l = pValue.length(); i < l; i++) {
			if(i == 0 && pValue.charAt(i) == '-') {
				if(l == 1) {
					return false;
				}
				else {
					continue;
				}
			}
			
			if(Character.digit(pValue.charAt(i),pRadix) < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Transforme un BigDecimal en String au format 'xx,xx'.
	 * @param value BigDecimal à parser
	 * @return	Le String construit
	 */
	public static String bigDecimalToString(BigDecimal pValue) {
		if(pValue != null) {
			return pValue.toString().replace(".", ",");
		} else {
			return "";
		}
	}

	/**
	 * Renvoie true si c'est convertible en un nombre.
	 * @param value	La chaine à tester
	 * @return	Si c'est convertible ou pas
	 */
	public static boolean isNumeric(String value) throws PrileriaException {
		try {
			if(value != null) {
				if(value.contains(",") || value.contains(".")) {
					// A malformed decimal raises PrileriaException from stringToBigDecimal instead
					// of returning false; only a NumberFormatException from the integer path maps
					// to false.
					stringToBigDecimal(value);
				} else {
					stringToInteger(value);
				}
				return true;
			} else {
				return false;
			}
		} catch(IllegalArgumentException e) {
			// Si on a un IllegalArgumentException, on renvoie simplement que ce n'en est pas un
			return false;
		}
	}

	public static Integer stringToInteger(String pValue) {
		// Only ordinary spaces are removed, so "1 234" parses as 1234.
		String valueBeautify = pValue.replace(" ", "");
		if(StringUtils.isNotBlank(valueBeautify))
			return Integer.valueOf(valueBeautify);
		else
			throw new IllegalArgumentException(valueBeautify + " ne peux pas être transformé en Integer.");
	}

	public static BigDecimal integerToBigDecimal(Integer pInteger) throws PrileriaException {
		if(pInteger != null) {
			return stringToBigDecimal(String.valueOf(pInteger));
		} else {
			return null;
		}
	}
	
}
