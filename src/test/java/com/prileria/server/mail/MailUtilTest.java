/*
 * Sends real messages through MailUtil to a MailServer started once for the class, then reads them
 * back over IMAPS. It reads both each recipient's INBOX and the sender's Sent folder. Each test
 * writes to recipients of its own domain, so get(0) and size() on an inbox see only that test's
 * messages. The Sent folder collects copies from every test, so it is checked with contains on
 * subjects, and a refused send shows as its subject being absent.
 */
package com.prileria.server.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prileria.server.exceptions.PrileriaException;
import jakarta.mail.Flags;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** MailUtil against a real mail server on this machine (MailServer: GreenMail on the ports of resources_email). */
public class MailUtilTest {

	/**
	 * The folder is class-wide, so a file written by one test stays until the class ends.
	 */
	@ClassRule
	public static final TemporaryFolder tmp = new TemporaryFolder();
	private static MailServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = new MailServer();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.close();
	}

	private static List<MimeMessage> inbox(String address) throws Exception {
		// A recipient's mailbox logs in with its address as both login and password.
		return server.messages(address, address, "INBOX");
	}

	/** The subjects of the copies in the sender's "Sent" folder, all marked seen. */
	private static List<String> sent() throws Exception {
		List<String> subjects = new ArrayList<>();
		for (MimeMessage m : server.messages(MailServer.USER, MailServer.PASSWORD, "Sent")) {
			// Every filed copy must carry the seen flag, whichever test sent it.
			assertTrue(m.getFlags().contains(Flags.Flag.SEEN));
			subjects.add(m.getSubject());
		}
		return subjects;
	}

	@Test
	public void sendsWithAnAttachmentAndFilesACopyInSent() throws Exception {
		File devis = tmp.newFile("devis.pdf");
		Files.write(devis.toPath(), "%PDF-1.4\n".getBytes());
		// The first argument does not become the From header: the received sender is the server
		// account, shown with its display name.
		assertTrue(MailUtil.sendMessage("ignored@x", MailServer.PASSWORD, List.of("client@one.example"), "Votre devis", "Bonjour", devis));
		MimeMessage received = inbox("client@one.example").get(0);
		assertEquals("Service Contact <contact@mailer.example>", received.getFrom()[0].toString());
		// The attachment comes first and the text body second. The attachment's type follows its
		// file name.
		MimeMultipart parts = (MimeMultipart) received.getContent();
		assertEquals("devis.pdf", parts.getBodyPart(0).getFileName());
		assertTrue(parts.getBodyPart(0).isMimeType("application/pdf"));
		assertEquals("Bonjour", parts.getBodyPart(1).getContent());
		assertTrue(sent().contains("Votre devis"));
	}

	@Test
	public void sendsToEachAddressOfACommaList() throws Exception {
		// The string form splits on commas, trims each piece and skips the empty piece after the
		// trailing comma. The cast selects the overload that takes a list of files, here null.
		assertTrue(MailUtil.sendMessage("", MailServer.PASSWORD, "a@two.example, b@two.example,", "Planning", "Semaine 12", (List<File>) null));
		assertEquals(1, inbox("a@two.example").size());
		assertEquals(1, inbox("b@two.example").size());
		assertTrue(sent().contains("Planning"));
	}

	@Test
	public void sendsHtml() throws Exception {
		assertTrue(MailUtil.sendMessageHtml("", MailServer.PASSWORD, "client@three.example", "Relance", "<p>Bonjour</p>", null));
		MimeMultipart parts = (MimeMultipart) inbox("client@three.example").get(0).getContent();
		assertTrue(parts.getBodyPart(0).isMimeType("text/html"));
		assertTrue(sent().contains("Relance"));
	}

	@Test
	public void sendsTheLogFileOfLogDir() throws Exception {
		// MailUtil finds prileria.log under the directory named by this system property, and the
		// log arrives as part 1 of the message.
		System.setProperty("LOG_DIR", tmp.getRoot().getPath());
		Files.writeString(tmp.getRoot().toPath().resolve("prileria.log"), "ERROR boom\n");
		assertTrue(MailUtil.sendMessageException("", MailServer.PASSWORD, "admin@four.example", "Exception", "Voir le journal"));
		MimeMultipart parts = (MimeMultipart) inbox("admin@four.example").get(0).getContent();
		assertEquals("prileria.log", parts.getBodyPart(1).getFileName());
		assertTrue(sent().contains("Exception"));
	}

	@Test
	public void dropsInvalidRecipientsAndRefusesWhenNoneIsLeft() throws Exception {
		// Unparseable and blank entries are dropped while the valid one is still sent. With no
		// valid address left, the call throws instead of sending.
		assertTrue(MailUtil.sendMessage("", MailServer.PASSWORD, Arrays.asList("pas une adresse", " ", "ok@five.example"), "Tri", "T"));
		assertEquals(1, inbox("ok@five.example").size());
		assertThrows(PrileriaException.class, () -> MailUtil.sendMessage("", MailServer.PASSWORD, List.of("pas une adresse", "x@"), "Aucun", "T"));
		assertFalse(sent().contains("Aucun"));
	}

	@Test
	public void blankOrWrongPasswordSendsNothing() throws Exception {
		// A blank password returns false rather than throwing, while a wrong one reaches the
		// server and fails with an exception.
		assertFalse(MailUtil.sendMessage("", " ", "client@six.example", "Vide", "T"));
		assertThrows(PrileriaException.class, () -> MailUtil.sendMessage("", "faux", "client@six.example", "Faux", "T"));
		// Each call signs in with its own password, whatever an earlier call gave.
		assertThrows(PrileriaException.class, () -> MailUtil.sendMessageHtml("", "faux", "client@six.example", "Faux", "T", null));
		assertTrue(MailUtil.sendMessageHtml("", MailServer.PASSWORD, "client@six.example", "Juste", "T", null));
		List<String> sent = sent();
		assertFalse(sent.contains("Vide") || sent.contains("Faux"));
	}
}
