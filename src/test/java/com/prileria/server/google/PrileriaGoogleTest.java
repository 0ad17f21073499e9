/*
 * Exercises the Google connectors and PrileriaGoogleDriveUtil against a DriveStub started once for
 * the class. The stub's token endpoint records which user each token was issued for. All
 * connectors are configured from a service-account key file the stub makes, and each connector
 * caches one client per user until it is rebuilt. The Drive utility tests reuse a connector's
 * credentials but point a new Drive client at the stub's address. The folders and files they
 * create therefore stay in the one stub that all tests of the class share.
 */
package com.prileria.server.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.directory.Directory;
import com.google.api.services.drive.Drive;
import com.google.api.services.sheets.v4.Sheets;
import com.google.auth.http.HttpCredentialsAdapter;
import com.prileria.server.exceptions.PrileriaException;
import com.prileria.server.session.SessionServerManager;
import com.zennevan.stubs.drive.DriveStub;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Google connectors and the Drive utility, against the Drive stand-in of stubs/ (token endpoint included). */
public class PrileriaGoogleTest {

	private static DriveStub stub;
	/**
	 * Path of the key file that every connector here is configured from.
	 */
	private static String key;

	@BeforeClass
	public static void start() throws Exception {
		stub = new DriveStub();
		key = stub.newServiceAccountKey("bot@prileria.example").getPath();
		PrileriaGoogleDriveConnector.configure(key);
	}

	@AfterClass
	public static void stop() {
		stub.stop();
	}

	/** A Drive client at the stub's address, with the credentials that the connector built for the user. */
	private static Drive drive(String user) throws Exception {
		Drive connected = PrileriaGoogleDriveConnector.clientFor(user);
		// Only the request initializer, which carries the delegated credentials, is taken from the
		// connector's client. The root URL is replaced by the stub's.
		return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), connected.getRequestFactory().getInitializer())
				.setRootUrl(stub.url()).setApplicationName("PrileriaGoogleTest").build();
	}

	@Test
	public void driveConnectorCachesOneDelegatedClientPerUser() throws Exception {
		Drive drive = PrileriaGoogleDriveConnector.clientFor("alice@prileria.example");
		assertSame(drive, PrileriaGoogleDriveConnector.clientFor("alice@prileria.example"));
		Drive rebuilt = PrileriaGoogleDriveConnector.rebuildFor("alice@prileria.example");
		assertNotSame(drive, rebuilt);
		assertSame(rebuilt, PrileriaGoogleDriveConnector.clientFor("alice@prileria.example"));
		((HttpCredentialsAdapter) drive.getRequestFactory().getInitializer()).getCredentials().refresh();
		assertTrue(stub.tokens.containsValue("alice@prileria.example"));
		assertTrue(SessionServerManager.getInstance().isGoogleBotOk());
	}

	@Test
	public void sheetsConnectorNeedsConfigureThenBuildsAClientPerUser() throws Exception {
		// This holds only while no Sheets configure has run in the JVM. This test is the only one
		// in the class that calls it.
		assertThrows(IllegalStateException.class, () -> PrileriaGoogleSheetsConnector.clientFor("bob@prileria.example"));
		PrileriaGoogleSheetsConnector.configure(key);
		Sheets sheets = PrileriaGoogleSheetsConnector.clientFor("bob@prileria.example");
		assertSame(sheets, PrileriaGoogleSheetsConnector.clientFor("bob@prileria.example"));
		((HttpCredentialsAdapter) sheets.getRequestFactory().getInitializer()).getCredentials().refresh();
		assertTrue(stub.tokens.containsValue("bob@prileria.example"));
	}

	@Test
	public void botConnectorFetchesItsTokenWhenBuilt() throws Exception {
		PrileriaGoogleBotConnector.configure(key, "admin@prileria.example");
		Directory directory = PrileriaGoogleBotConnector.client();
		// The token is checked before any explicit refresh, so the request was made while client()
		// was building.
		assertTrue(stub.tokens.containsValue("admin@prileria.example"));
		assertSame(directory, PrileriaGoogleBotConnector.client());
		assertNotSame(directory, PrileriaGoogleBotConnector.rebuild());
	}

	@Test
	public void resolvesAndCreatesMyDriveFolders() throws Exception {
		Drive drive = drive("carol@prileria.example");
		// A path that is only a slash, with spaces around it, resolves to the My Drive root id.
		assertEquals("root", PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, " / ", false));
		assertNull(PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Mon Drive/Clients/L'Atelier", false));
		String id = PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Mon Drive/Clients/L'Atelier/", true);
		// The same folder is reached with a lower-case drive name, no trailing slash and an empty
		// segment between two slashes. So the drive name's case and empty segments make no
		// difference, and the earlier lookup with create=false made nothing.
		assertEquals(id, PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/my drive/Clients//L'Atelier", false));
		// Exactly two matches means one folder per segment: the create call made both, and the
		// lookups with false added none.
		assertEquals(2, stub.files().stream().filter(f -> f.name.equals("Clients") || f.name.equals("L'Atelier")).count());
	}

	@Test
	public void resolvesFoldersInASharedDriveByItsName() throws Exception {
		Drive drive = drive("carol@prileria.example");
		String driveId = stub.addSharedDrive("Equipe");
		assertEquals(driveId, PrileriaGoogleDriveUtil.findSharedDriveIdByName(drive, "Equipe"));
		// The French and English names of the shared-drives root lead to the same folder. The
		// driveId check below shows the folder was created inside that shared drive.
		String id = PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Drive partagés/Equipe/Devis/2025", true);
		assertEquals(id, PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Shared drives/Equipe/Devis/2025", false));
		assertEquals(driveId, stub.files().stream().filter(f -> f.id.equals(id)).findFirst().get().driveId);
		// An unknown shared drive is an error even with create=true. So is a path that names no
		// shared drive, and one that starts with neither root name.
		assertThrows(PrileriaException.class, () -> PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Drive partagés/Inconnu/A", true));
		assertThrows(PrileriaException.class, () -> PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Drive partagés", true));
		assertThrows(PrileriaException.class, () -> PrileriaGoogleDriveUtil.resolveDriveFolderIdFromPath(drive, "/Documents/A", true));
	}

	@Test
	public void findsAFileByNameInOneFolder() throws Exception {
		Drive drive = drive("carol@prileria.example");
		String folder = PrileriaGoogleDriveUtil.createFolderInMyDrive(drive, "root", "Factures");
		String other = PrileriaGoogleDriveUtil.createFolderInMyDrive(drive, "root", "Archives");
		// A file with the same name in another folder, which must not be returned for folder.
		stub.add("devis.pdf", "application/pdf", other);
		String id = stub.add("devis.pdf", "application/pdf", folder).id;
		assertEquals(id, PrileriaGoogleDriveUtil.findFileByNameInFolder(drive, folder, "devis.pdf").getId());
		assertNull(PrileriaGoogleDriveUtil.findFileByNameInFolder(drive, folder, "facture.pdf"));
		// A blank name is an argument error, not a null result.
		assertThrows(IllegalArgumentException.class, () -> PrileriaGoogleDriveUtil.findFileByNameInFolder(drive, folder, " "));
	}
}
