package com.prileria.server.mail;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.internet.MimeMessage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * A real mail server on this machine for MailUtil's tests and the README example: GreenMail on the ports of
 * resources_email (SMTP 3025, IMAPS 3993) with the sender's account and its "Sent" folder. It runs in a JVM of its
 * own, because GreenMail and MailUtil both take Jakarta Mail's JVM-wide default session, with other authenticators.
 * Its IMAPS certificate, made here for 127.0.0.1, is added to what this JVM trusts. Recipients' mailboxes are made on
 * delivery; their login and password are the address.
 */
public class MailServer implements AutoCloseable {

	public static final String USER = "contact", PASSWORD = "secret";

	private static Path keystore;
	private final Process process;

	public MailServer() throws Exception {
		if (keystore == null) {
			keystore = Files.createTempDirectory("mail").resolve("mail.p12");
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
					"-alias", "mail", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "2",
					"-storetype", "PKCS12", "-keystore", keystore.toString(), "-storepass", "changeit").inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool a échoué");
			}
			// this JVM trusts the JDK's authorities and that certificate
			char[] password = "changeit".toCharArray();
			KeyStore trust = KeyStore.getInstance(Path.of(System.getProperty("java.home"), "lib", "security", "cacerts").toFile(), password);
			trust.setCertificateEntry("mail", KeyStore.getInstance(keystore.toFile(), password).getCertificate("mail"));
			Path trustStore = keystore.resolveSibling("trust.p12");
			try (OutputStream out = Files.newOutputStream(trustStore)) {
				trust.store(out, password);
			}
			System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		}
		process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Dgreenmail.tls.keystore.file=" + keystore, "-cp", System.getProperty("java.class.path"), MailServer.class.getName())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		for (String line = out.readLine(); !"ready".equals(line); line = out.readLine()) {
			if (line == null) {
				throw new IOException("Le serveur de mail n'a pas démarré");
			}
		}
	}

	/** The messages of one folder, read over IMAPS as a mail client does. */
	public List<MimeMessage> messages(String login, String password, String folderName) throws Exception {
		Store store = Session.getInstance(new Properties()).getStore("imaps");
		store.connect("127.0.0.1", 3993, login, password);
		try {
			Folder folder = store.getFolder(folderName);
			folder.open(Folder.READ_ONLY);
			List<MimeMessage> out = new ArrayList<>();
			for (Message m : folder.getMessages()) {
				out.add(new MimeMessage((MimeMessage) m));
			}
			return out;
		} finally {
			store.close();
		}
	}

	@Override
	public void close() throws Exception {
		process.getOutputStream().close();
		if (!process.waitFor(10, TimeUnit.SECONDS)) {
			process.destroy();
		}
	}

	/** The server itself: it runs until its parent closes its standard input. */
	public static void main(String[] args) throws Exception {
		GreenMail mail = new GreenMail(new ServerSetup[] {new ServerSetup(3025, "127.0.0.1", "smtp"), new ServerSetup(3993, "127.0.0.1", "imaps")});
		mail.start();
		GreenMailUser user = mail.setUser("contact@mailer.example", USER, PASSWORD);
		mail.getManagers().getImapHostManager().createMailbox(user, "Sent");
		System.out.println("ready");
		while (System.in.read() != -1) {
			// nothing to read: waits for the end of the input
		}
		mail.stop();
	}
}
