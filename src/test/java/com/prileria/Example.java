package com.prileria;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.prileria.client.css.CSSUtil;
import com.prileria.client.devis.PrileriaComptaUtil;
import com.prileria.client.eventmanager.events.EventAggregate;
import com.prileria.server.database.PrileriaJDBCConnector;
import com.prileria.server.dto.base.PrefThemesDTO;
import com.prileria.server.dto.base.PrefThemesPropertiesDTO;
import com.prileria.server.dto.base.PrefThemesSelectorDTO;
import com.prileria.server.google.PrileriaGoogleDriveConnector;
import com.prileria.server.google.PrileriaGoogleDriveUtil;
import com.prileria.server.mail.MailServer;
import com.prileria.server.mail.MailUtil;
import com.prileria.server.utils.CryptoUtil;
import com.prileria.server.utils.PrileriaDateUtils;
import com.prileria.server.utils.PrileriaStringUtils;
import com.zennevan.stubs.drive.DriveStub;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import javax.crypto.SecretKey;

/**
 * The README's example: one call of each of the library's jobs, with what each needs.
 * Run from the repository's root, with MariaDB started as .ci/run does: mvn -q test-compile exec:exec@example
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// The CSS of a theme
		PrefThemesPropertiesDTO couleur = new PrefThemesPropertiesDTO();
		couleur.setOrdre(1);
		couleur.setProperty("color");
		couleur.setValue("#0a6");
		PrefThemesSelectorDTO bouton = new PrefThemesSelectorDTO();
		bouton.setOrdre(1);
		bouton.setSelector(".bouton");
		bouton.getListeProperties().add(couleur);
		PrefThemesDTO theme = new PrefThemesDTO();
		theme.getListeSelectors().add(bouton);
		System.out.println("CSS : " + CSSUtil.extractCSSFromDTO(theme).replace("\r", " "));

		// The events of the web socket, by name
		System.out.println("Événement : " + new EventAggregate().getEventBySubName("DEVIS_CHANGED").getClass().getSimpleName());

		// The utilities
		System.out.println("TTC de 100 € HT à 20 % : " + PrileriaComptaUtil.getTTCFromHT(new BigDecimal("100"), new BigDecimal("20")));
		System.out.println("Jours fériés 2025 : " + PrileriaDateUtils.getJourFeries(2025));
		System.out.println("Recherche : " + PrileriaStringUtils.normalizeString("Débarras d'été"));
		SecretKey cle = CryptoUtil.generateAESKey();
		System.out.println("AES aller-retour : " + CryptoUtil.decryptAES(cle, CryptoUtil.encryptAES(cle, "message chiffré")));

		// The database helper: MariaDB on loopback (db.host, db.name, db.user, db.password)
		Connection connexion = PrileriaJDBCConnector.connectMySQL(System.getProperty("db.host", "127.0.0.1:3306"),
				System.getProperty("db.name", "prileria_test"), System.getProperty("db.user", "prileria"), System.getProperty("db.password", "prileria"));
		PrileriaJDBCConnector.queryCreateOrUpdate(connexion, "CREATE TEMPORARY TABLE exemple AS SELECT VERSION() AS version");
		try (ResultSet rows = PrileriaJDBCConnector.queryRead(connexion, "SELECT version FROM exemple")) {
			rows.next();
			System.out.println("Base : " + rows.getString(1));
		}
		PrileriaJDBCConnector.disconnectMySQL(connexion);

		// The mail: a mail server on the ports of resources_email (GreenMail, in its own JVM)
		try (MailServer server = new MailServer()) {
			MailUtil.sendMessage("", MailServer.PASSWORD, "client@exemple.fr", "Votre devis", "Bonjour");
			System.out.println("Mail reçu : " + server.messages("client@exemple.fr", "client@exemple.fr", "INBOX").get(0).getSubject()
					+ ", copies dans Sent : " + server.messages(MailServer.USER, MailServer.PASSWORD, "Sent").size());
		}

		// The Drive utility: the Drive stand-in of stubs/, and a service account key whose token address is the stand-in
		DriveStub stub = new DriveStub();
		PrileriaGoogleDriveConnector.configure(stub.newServiceAccountKey("bot@prileria.example").getPath());
		Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(),
				PrileriaGoogleDriveConnector.clientFor("alice@prileria.example").getRequestFactory().getInitializer())
				.setRootUrl(stub.url()).setApplicationName("Example").build();
		String dossier = PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Mon Drive/Clients/Dupont", true);
		stub.add("devis.pdf", "application/pdf", dossier);
		System.out.println("Drive : " + PrileriaGoogleDriveUtil.findFileByNameInFolder(drive, dossier, "devis.pdf").getName()
				+ " trouvé dans /Mon Drive/Clients/Dupont");
		stub.stop();
	}
}
