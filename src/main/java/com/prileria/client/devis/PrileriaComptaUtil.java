package com.prileria.client.devis;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class PrileriaComptaUtil {

	/**
	 * Methode de calcul du prix HT depuis le prix TTC et du taux de TVA
	 * 
	 * @param prixTTC
	 * @param TVA
	 * @return prix HT
	 */
	public static BigDecimal getHTFromTTC(BigDecimal prixTTC, BigDecimal TVA) {
		BigDecimal prixHT;
		int precision = 500;
		MathContext mathContext = new MathContext(precision, RoundingMode.HALF_UP);
		// The percentage becomes a rate rounded to 4 decimals, e.g. 20 gives 0.2000 and 5.5 gives
		// 0.0550.
		BigDecimal valTVA = TVA.divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP);
		// Without a MathContext a non-terminating quotient would throw ArithmeticException. The
		// 500-digit context avoids that before the final rounding, e.g. 100.00 / 1.2000 = 83.33.
		prixHT = prixTTC.setScale(2, RoundingMode.HALF_UP).divide(BigDecimal.ONE.add(valTVA), mathContext);
		return prixHT.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Methode de calcul du prix TTC depuis le prix HT et du taux de TVA
	 * 
	 * @param prixHT
	 * @param TVA
	 * @return prix TTC
	 */
	public static BigDecimal getTTCFromHT(BigDecimal prixHT, BigDecimal TVA) {
		BigDecimal prixTTC;
		BigDecimal valTVA = TVA.divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP);
		prixTTC = prixHT.setScale(2, RoundingMode.HALF_UP).multiply(BigDecimal.ONE.add(valTVA));
		return prixTTC.setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Méthode permettant de calculer la TVA depuis le prix HT
	 * @param prixHT
	 * @param TVA
	 * @return montant TVA
	 */
	public static BigDecimal getTVAFromHT(BigDecimal prixHT, BigDecimal TVA) {
		// Unlike getTTCFromHT, the HT is not rounded first, e.g. 83.33 × 0.2000 = 16.666, which
		// gives 16.67.
		return prixHT.multiply(TVA.divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP)).setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Méthode permettant de calculer la TVA depuis le prix TTC
	 * @param prixTTC
	 * @param TVA
	 * @return montant TVA
	 */
	public static BigDecimal getTVAFromTTC(BigDecimal prixTTC, BigDecimal TVA)
	{
		// The TVA comes from the HT already rounded to 2 decimals, e.g. 100.00 at 20 gives 83.33
		// and then 16.67.
		BigDecimal htUnitaire=getHTFromTTC(prixTTC,  TVA);
		return getTVAFromHT( htUnitaire,  TVA);
	}
}
