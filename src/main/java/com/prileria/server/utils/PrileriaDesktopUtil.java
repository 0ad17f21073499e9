package com.prileria.server.utils;

import com.prileria.server.exceptions.PrileriaException;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class PrileriaDesktopUtil {

	/**
	 * Ouvre à l'utilisateur la page Google Maps correspondante à l'adresse passée en paramètre.
	 * @param pAdresse
	 * @throws PrileriaException Si le navigateur Internet ne peut pas être ouvert
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	public static void openGoogleMaps(String pAdresse) throws PrileriaException, IOException, URISyntaxException {
		// Fails in headless environments or where the desktop cannot browse.
		if(!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			throw new PrileriaException("Impossible d'ouvrir le navigateur Internet");
		}

		// On génère l'url de la recherche
		String urlFormat = "https://www.google.fr/maps/place/%ADRESSE_RECHERCHEE%";
		// Only spaces are replaced with '+'; any other character not legal in a URI makes new URI
		// throw URISyntaxException.
		String adresseInOutput = urlFormat.replace("%ADRESSE_RECHERCHEE%", pAdresse.replace(" ", "+"));
		// On ouvre une nouvelle fenêtre arborrant google maps
		Desktop.getDesktop().browse(new URI(adresseInOutput));
	}
}
