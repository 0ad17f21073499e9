/*
 * Sends mail over SMTP and then stores a copy, flagged as seen, in the Sent folder of the same
 * account over IMAP. Every send path builds a Jakarta Mail session from getProperties and an
 * SMTPAuthenticator holding the caller's password. It assembles a multipart/mixed message whose
 * attachments get a MIME type detected by Tika, sends it, then opens a store with that same
 * password. Server names, ports, user and protocols all come from ResourcesEmailManager. A blank
 * password returns false before anything happens; other failures are logged and rethrown as
 * PrileriaException, so true means both the send and the Sent copy succeeded.
 */
package com.prileria.server.mail;

import com.prileria.server.exceptions.PrileriaException;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.mail.Authenticator;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.PasswordAuthentication;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.tika.Tika;

/**
 * Classe utilitaire permettant d'envoyer les mails<br>
 * Les paramètres sont définis dans le fichier resources_email.properties
 */
public class MailUtil {

	/**
	 * Logger de la classe MailUtil
	 */
	private final static Logger logger = LogManager.getLogger(MailUtil.class);

	/**
	 * A single address becomes a one-element list. A null address gives a list holding null, which
	 * is skipped as blank, so the full overload then throws PrileriaException for having no valid
	 * recipient.
	 */
	public static boolean sendMessage(String from, String password, String to, String subject, String text) throws PrileriaException {
		return sendMessage(from, password, Arrays.asList(to), subject, text, null, null);
	}

	public static boolean sendMessage(String from, String password, List<String> to, String subject, String text) throws PrileriaException {
		return sendMessage(from, password, to, subject, text, null, null);
	}

	public static boolean sendMessage(String from, String password, List<String> to, String subject, String text, File attachedFile) throws PrileriaException {
		return sendMessage(from, password, to, subject, text, attachedFile, null);
	}

	/**
	 * Sends over SMTP, then appends a copy to the IMAP "Sent" folder. A blank password returns
	 * false without sending; any other failure reaches the caller as PrileriaException.
	 */
	public static boolean sendMessage(String from, String password, List<String> to, String subject, String text, File attachedFile, List<File> attachedFiles) throws PrileriaException {
		logger.debug("Tentative d envoi d un mail a : "+to);
		try {
			// Checked before the session is built, so a blank password returns false without
			// contacting either server and without looking at the recipients.
			if(StringUtils.isBlank(password)) {
				return false;
			}
			// The authenticator answers the SMTP login with the configured user name and this
			// password; the same password is also stored in the session properties.
			Session session = Session.getInstance(getProperties(password), new SMTPAuthenticator(password));
			MimeMultipart multipart = new MimeMultipart();
			// One Tika instance serves every attachment; detect inspects each file to choose the
			// MIME type passed to attachFile.
			Tika tika = new Tika();
			if(attachedFile != null) {
				// Definition de la source du fichier
				FileDataSource source = new FileDataSource(attachedFile);
				//Preparation du fichier pour un mail
				DataHandler datahandler = new DataHandler(source);

				MimeBodyPart body = new MimeBodyPart();
				String type2 = tika.detect(attachedFile);
				body.setDataHandler(datahandler);
				body.setFileName(attachedFile.getName());
				// attachFile sets its own file data source with the detected type and base64
				// encoding, so it supersedes the handler set just above.
				body.attachFile(attachedFile, type2, "base64");
				multipart.addBodyPart(body);
			}

			// Creation du text du mail a savoir : la BODY
			MimeBodyPart bodyc = new MimeBodyPart();
			// Part order is the single attachment, then this text, then the attachedFiles files.
			bodyc.setContent(text, "text/plain; charset=utf-8;content-transfer-encoding=8bit");
			multipart.addBodyPart(bodyc);
			if(attachedFiles != null && !attachedFiles.isEmpty()) {
				for (File file : attachedFiles) {

					FileDataSource source = new FileDataSource(file);
					DataHandler dh = new DataHandler(source);
					MimeBodyPart mimeBody = new MimeBodyPart();
					mimeBody.setDataHandler(dh);
					mimeBody.setFileName(file.getName());
					mimeBody.attachFile(file, tika.detect(file), "base64");
					multipart.addBodyPart(mimeBody);
				}
			}
			MimeMessage msg = new MimeMessage(session);
			msg.setSubject(subject, "utf-8");
			msg.setContent(multipart, "multipart/mixed; charset=utf-8");
			// The From header is a fixed address with a display name, encoded as UTF-8.
			msg.setFrom(new InternetAddress("contact@mailer.example","Service Contact","UTF-8"));
			msg.setSentDate(Calendar.getInstance().getTime());
			// Each non-blank entry is trimmed, parsed strictly and validated; a failure is logged
			// and skipped rather than aborting. For example [valid, malformed, blank] adds one
			// recipient, logs one warning and ignores the blank silently. An empty list skips this
			// block, so the message reaches send with no recipient.
			if (!to.isEmpty()) {
				final Iterator<String> iterator = to.iterator();
				int nbValid = 0;
				while (iterator.hasNext()) {
					String recipient = iterator.next();
					if (StringUtils.isNotBlank(recipient)) {
						try {
							InternetAddress addr = new InternetAddress(recipient.trim(), true);
							// Valide chaque adresse (strict = true vérifie la syntaxe complète)
							addr.validate();
							msg.addRecipient(Message.RecipientType.TO, addr);
							nbValid++;
						}
						catch (Exception e) {
							logger.warn("Adresse email invalide ignorée : {}", recipient);
						}
					}
				}
				// Only a non-empty list with no usable address ends here; this PrileriaException
				// is rethrown unchanged by the first catch instead of being wrapped.
				if (nbValid == 0) {
					throw new PrileriaException("Aucune adresse email valide parmi : "+to);
				}
			}
			msg.saveChanges();
			Transport.send(msg);
			// The store protocol is written into the session properties again just before
			// getStore, so the no-argument call picks the configured protocol.
			session.getProperties().setProperty("mail.store.protocol", ResourcesEmailManager.getProperty("mail.store.protocol"));
			Store store = session.getStore();
			// This step runs only after Transport.send succeeded, so an IMAP failure here still
			// makes the method throw although the mail was delivered; finally closes the store
			// either way.
			try {
			// Connects to the host configured for SMTP on the IMAP port, with the SMTP user and
			// the caller's password; a port value that is not an integer throws
			// NumberFormatException here.
			store.connect(ResourcesEmailManager.getProperty("mail.smtp.host"), 
					Integer.parseInt(ResourcesEmailManager.getProperty("mail.port.imap")), 
					ResourcesEmailManager.getProperty("mail.smtp.user"),password);

			Folder folder = store.getFolder("Sent");
			folder.open(Folder.READ_WRITE);

			// The flag is set on the local message before the append, so the stored copy appears
			// already read.
			msg.setFlag(Flags.Flag.SEEN, true);


			folder.appendMessages(new Message[] {msg});
			} finally {
				store.close();
			}
			return true;
		} catch (PrileriaException e) {
			throw e;
		} 
		catch (Exception e) {
			logger.error("Erreur lors de l envoi du mail.",e);
			e.printStackTrace();
			// Any other failure, such as an unreadable attachment or a server error, is logged,
			// printed and wrapped.
			throw new PrileriaException(e);
		}
	}

	public static boolean sendMessage(String from, String password, String to, String subject, String text, List<File> attachedFiles) throws PrileriaException {

		logger.debug("Tentative d envoi d un mail a : "+to);

		try {


			if(StringUtils.isBlank(password)) {
				return false;
			}

			final Properties properties = getProperties(password);

			Session session = Session.getInstance(properties,new SMTPAuthenticator(password));

			MimeMultipart multipart = new MimeMultipart();
			Tika tika = new Tika();
			// Creation du text du mail a savoir : la BODY
			MimeBodyPart bodyc = new MimeBodyPart();
			bodyc.setContent(text, "text/plain; charset=utf-8;content-transfer-encoding=8bit");
			// Here the text part comes first and the files follow in list order.
			multipart.addBodyPart(bodyc);

			if(attachedFiles!=null && !attachedFiles.isEmpty()) {
				for (File file : attachedFiles) {

					String type2 = tika.detect(file);
					FileDataSource source = new FileDataSource(file);

					DataHandler dh = new DataHandler(source);
					MimeBodyPart mimeBody = new MimeBodyPart();
					mimeBody.setDataHandler(dh);
					mimeBody.setFileName(file.getName());
					mimeBody.attachFile(file, type2, "base64");
					multipart.addBodyPart(mimeBody);
				}
			}

			MimeMessage msg = new MimeMessage(session);
			msg.setSubject(subject, "utf-8");
			msg.setContent(multipart, "multipart/mixed; charset=utf-8");
			// Here the From header is a bare address with no display name.
			msg.setFrom("contact@mailer.example");
			msg.setSentDate(Calendar.getInstance().getTime());
			List<String> adressees = new ArrayList<String>();

			adressees.addAll(Arrays.asList(to.split(",")));
			if (!adressees.isEmpty()) {
				for (String recipient : adressees) {
					if (StringUtils.isNotBlank(recipient)) {
						msg.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient.trim().replaceAll(" ", "")));
					}
				}
			}
			msg.saveChanges();
			Transport.send(msg);
			// Same IMAP copy step as the list overload, run only after delivery succeeded.
			session.getProperties().setProperty("mail.store.protocol", ResourcesEmailManager.getProperty("mail.store.protocol"));
			Store store = session.getStore();
			try {
			store.connect(ResourcesEmailManager.getProperty("mail.smtp.host"), 
					Integer.parseInt(ResourcesEmailManager.getProperty("mail.port.imap")), 
					ResourcesEmailManager.getProperty("mail.smtp.user"),password);

			Folder folder = store.getFolder("Sent");
			folder.open(Folder.READ_WRITE);

			msg.setFlag(Flags.Flag.SEEN, true);
			folder.appendMessages(new Message[] {msg});
			} finally {
				store.close();
			}
			return true;
		}
		catch (Exception e) {
			logger.error("Erreur lors de l envoi du mail.",e);
			e.printStackTrace();
			throw new PrileriaException(e);
		}
	}

	/**
	 * Same flow as the comma-separated overload, but the body part is declared text/html, so text
	 * must already be HTML markup.
	 */
	public static boolean sendMessageHtml(String from, String password, String to, String subject, String text, List<File> attachedFiles) throws PrileriaException {

		logger.debug("Tentative d envoi d un mail a : "+to);

		try {
			if(StringUtils.isBlank(password)) {
				return false;
			}
			Session session = Session.getInstance(getProperties(password),new SMTPAuthenticator(password));
			Tika tika = new Tika();
			MimeMultipart multipart = new MimeMultipart();
			// Creation du text du mail a savoir : la BODY
			MimeBodyPart bodyc = new MimeBodyPart();
			bodyc.setContent(text, "text/html; charset=utf-8;content-transfer-encoding=8bit");
			multipart.addBodyPart(bodyc);
			if(attachedFiles!=null && !attachedFiles.isEmpty()) {
				for (File file : attachedFiles) {

					String type2 = tika.detect(file);
					FileDataSource source = new FileDataSource(file);
					DataHandler dh = new DataHandler(source);
					MimeBodyPart mimeBody = new MimeBodyPart();
					mimeBody.setDataHandler(dh);
					mimeBody.setFileName(file.getName());
					mimeBody.attachFile(file, type2, "base64");
					multipart.addBodyPart(mimeBody);
				}
			}	
			MimeMessage msg = new MimeMessage(session);
			msg.setSubject(subject, "utf-8");
			msg.setContent(multipart, "multipart/mixed; charset=utf-8");
			msg.setFrom("contact@mailer.example");
			msg.setSentDate(Calendar.getInstance().getTime());
			List<String> adressees = new ArrayList<String>();
			adressees.addAll(Arrays.asList(to.split(",")));
			if (!adressees.isEmpty()) {
				for (String recipient : adressees) {
					if (StringUtils.isNotBlank(recipient)) {
						msg.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient.trim().replaceAll(" ", "")));
					}
				}

			}
			msg.saveChanges();
			Transport.send(msg);

			session.getProperties().setProperty("mail.store.protocol", ResourcesEmailManager.getProperty("mail.store.protocol"));
			// The provider is asked for by name as imaps, so the store protocol set on the line
			// above does not choose the provider on this path.
			Store store = session.getStore("imaps");
			try {

			store.connect(ResourcesEmailManager.getProperty("mail.smtp.host"), 
					Integer.parseInt(ResourcesEmailManager.getProperty("mail.port.imap")), 
					ResourcesEmailManager.getProperty("mail.smtp.user"),password);

			Folder folder = store.getFolder("Sent");
			folder.open(Folder.READ_WRITE);

			msg.setFlag(Flags.Flag.SEEN, true);
			folder.appendMessages(new Message[] {msg});
			} finally {
				store.close();
			}
			return true;
		}
		catch (Exception e) {
			logger.error("Erreur lors de l envoi du mail.",e);
			e.printStackTrace();
			throw new PrileriaException(e);
		}
	}

	/**
	 * Wraps the single address in a list and passes no extra files.
	 */
	public static boolean sendMessageException(String from, String password, String to, String subjet, String body) throws PrileriaException {
		return sendMessageException(from,password, Arrays.asList(to), subjet, body, null, null);
	}

	/**
	 * Envoie un mail avec le fichier de log de l'application en pièce jointe.
	 */
	public static boolean sendMessageException(String from, String password, List<String> to, String subject, String text, File attachedFile, List<File> attachedFiles) throws PrileriaException {

		logger.debug("Tentative d envoi d un mail a : "+to);

		try {
			if(StringUtils.isBlank(password)) {
				return false;
			}
			Session session = Session.getInstance(getProperties(password),new SMTPAuthenticator(password));

			MimeMultipart multipart = new MimeMultipart();
			Tika tika = new Tika();
			// Creation du text du mail a savoir : la BODY
			MimeBodyPart bodyc = new MimeBodyPart();
			// The text part comes first; the log file follows as the only attachment.
			bodyc.setContent(text, "text/plain; charset=utf-8;content-transfer-encoding=8bit");
			multipart.addBodyPart(bodyc);


			// Always attaches LOG_DIR/prileria.log; with LOG_DIR unset the path becomes
			// "null/prileria.log", and a missing file makes the send fail.
			File fichierLog = new File(System.getProperty("LOG_DIR") + "/prileria.log");

			FileDataSource source = new FileDataSource(fichierLog);

			DataHandler dh = new DataHandler(source);
			MimeBodyPart mimeBody = new MimeBodyPart();
			mimeBody.setDataHandler(dh);
			mimeBody.setFileName(fichierLog.getName());
			mimeBody.attachFile(fichierLog, tika.detect(fichierLog), "base64");
			multipart.addBodyPart(mimeBody);

			MimeMessage msg = new MimeMessage(session);
			msg.setSubject(subject, "utf-8");
			msg.setContent(multipart, "multipart/mixed; charset=utf-8");
			msg.setFrom(new InternetAddress("contact@mailer.example","Service Contact","UTF-8"));
			msg.setSentDate(Calendar.getInstance().getTime());

			// Recipients are trimmed and stripped of spaces but not validated; one malformed entry
			// aborts the send, and an empty list leaves the message with no recipient.
			if (!to.isEmpty()) {
				for (String recipient : to) {
					if (StringUtils.isNotBlank(recipient)) {
						msg.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient.trim().replaceAll(" ", "")));
					}
				}

			}


			msg.saveChanges();
			Transport.send(msg);
			session.getProperties().setProperty("mail.store.protocol", ResourcesEmailManager.getProperty("mail.store.protocol"));
			Store store = session.getStore();
			try {
			store.connect(ResourcesEmailManager.getProperty("mail.smtp.host"), 
					Integer.parseInt(ResourcesEmailManager.getProperty("mail.port.imap")), 
					ResourcesEmailManager.getProperty("mail.smtp.user"),password);

			Folder folder = store.getFolder("Sent");
			folder.open(Folder.READ_WRITE);

			msg.setFlag(Flags.Flag.SEEN, true);
			folder.appendMessages(new Message[] {msg});
			} finally {
				store.close();
			}

			return true;
		}
		catch (Exception e) {
			logger.error("Erreur lors de l envoi du mail.",e);
			e.printStackTrace();
			throw new PrileriaException(e);
		}
	}

	/**
	 * Translates configuration keys into Jakarta Mail session property names; for example
	 * mail.port becomes mail.smtp.port and mail.ssl becomes mail.smtp.ssl.enable. Each lookup
	 * throws MissingResourceException if the key is absent, so every key read here must exist in
	 * the bundle even when a send path never uses it.
	 */
	private static Properties getProperties(String password) throws Exception {
		Properties properties = new Properties();

		properties.put("mail.transport.protocol", ResourcesEmailManager.getProperty("mail.transport.protocol"));
		properties.put("mail.smtp.host", ResourcesEmailManager.getProperty("mail.smtp.host"));
		properties.put("mail.smtp.port", ResourcesEmailManager.getProperty("mail.port"));
		properties.put("mail.smtp.auth", ResourcesEmailManager.getProperty("mail.auth"));
		properties.put("mail.smtp.ssl.enable", ResourcesEmailManager.getProperty("mail.ssl"));
		properties.put("mail.smtp.starttls.enable", ResourcesEmailManager.getProperty("mail.tls"));
		properties.put("mail.smtp.ssl.protocols", ResourcesEmailManager.getProperty("mail.ssl.protocols"));
		properties.put("mail.from", ResourcesEmailManager.getProperty("mail.from"));
		properties.put("mail.smtp.user", ResourcesEmailManager.getProperty("mail.smtp.user"));
		properties.put("mail.smtp.password", password);

		properties.put("mail.store.protocol", ResourcesEmailManager.getProperty("mail.store.protocol"));
		properties.put("mail.imap.host", ResourcesEmailManager.getProperty("mail.imap.host"));
		// Each store connect call passes host, port and user explicitly, and those arguments take
		// precedence over these imap entries.
		properties.put("mail.imap.port", ResourcesEmailManager.getProperty("mail.port.imap"));

		// SSL for imaps is switched on here whatever the configuration says.
		properties.put("mail.imaps.ssl.enable", "true");
		return properties;
	}

	/**
	 * Classe privee permettant l'authentification au serveur SMTP
	 */
	private static class SMTPAuthenticator extends Authenticator {

		/**
		 * password de l'utilisateur qui envoi le mail
		 */
		private final String password;

		/**
		 * Constructeur
		 */
		public SMTPAuthenticator(String password) {
			super();
			this.password = password;
		}

		/**
		 * Fonction redéfinie qui va permettre l'authentification
		 * 
		 * @return PasswordAuthentication password authentication
		 */
		public PasswordAuthentication getPasswordAuthentication() {

			// The user name is read from configuration on every authentication request, while the
			// password is the one captured at construction.
			String username = ResourcesEmailManager.getProperty("mail.smtp.user");

			return new PasswordAuthentication(username, password);
		}
	}
}
