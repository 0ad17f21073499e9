/*
 * STAND-IN for the company's backend, quote endpoints (part of BackendStub): the criteria
 * catalogue with stable ids, the phone quotes that the app sends (kept in memory with their
 * lines, extra services, criteria, planning link and user), and each stored quote's file, a
 * small PDF drawn from what was stored. Seeded with one quote that it makes itself.
 */
package com.zennevan.stubs.backend;

import com.prileria.server.dto.commercial.ComDebarrasCriteresChampsDTO;
import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO;
import com.prileria.server.dto.commercial.ComDebarrasCriteresValeursPredefiniesDTO;
import com.prileria.server.dto.commercial.ComDebarrasPhoneClientDTO;
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisCritereDTO;
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO;
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisLigneDTO;
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisPrestaSupDTO;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public class DevisRoutes {

	private static final Map<BackendStub, DevisRoutes> PAR_SERVEUR = new ConcurrentHashMap<>();

	private final List<ComDebarrasCriteresDTO> criteres = new ArrayList<>();
	/** Stored quotes by id, in the order received. */
	private final Map<Integer, ComDebarrasPhoneDevisDTO> devis = new ConcurrentHashMap<>();
	private final AtomicInteger ids = new AtomicInteger();

	static void register(BackendStub stub) {
		DevisRoutes r = new DevisRoutes();
		PAR_SERVEUR.put(stub, r);
		r.seed();
		stub.route("ComDebarrasCriteres/getListeComDebarrasCriteres", call -> r.criteres);
		stub.route("ComDebarrasPhoneDevis/saveComDebarrasPhoneDevis",
				call -> r.save(call.body(ComDebarrasPhoneDevisDTO.class), call.userId));
		stub.route("ComDebarrasDevis/getFileDevis", call -> {
			ComDebarrasPhoneDevisDTO d = r.devis.get(Integer.valueOf(call.body.trim()));
			if (d == null) throw new BackendStub.HttpError(404, "Devis inconnu : " + call.body);
			return new BackendStub.FileAnswer("application/pdf", pdf(d));
		});
	}

	/** The quotes that the stand-in holds, by id (the seeded one is 1). */
	public static Map<Integer, ComDebarrasPhoneDevisDTO> devis(BackendStub stub) {
		return PAR_SERVEUR.get(stub).devis;
	}

	private ComDebarrasPhoneDevisDTO save(ComDebarrasPhoneDevisDTO d, Integer userId) {
		if (d == null || d.getFileNameOnPhone() == null) throw new BackendStub.HttpError(400, "Devis incomplet");
		for (ComDebarrasPhoneDevisCritereDTO c : d.getListeCriteres()) {
			if (!critereConnu(c)) throw new BackendStub.HttpError(400, "Critère inconnu : " + c.getFkCritereChamp());
		}
		if (d.getId() == null) d.setId(ids.incrementAndGet());
		if (d.getFkUtilisateur() == null) d.setFkUtilisateur(userId);
		d.setDateUpload(LocalDateTime.now());
		int n = 0;
		for (ComDebarrasPhoneDevisLigneDTO l : d.getListeLignes()) {
			l.setFkPhoneDevis(d.getId());
			if (l.getId() == null) l.setId(d.getId() * 1000 + ++n);
		}
		for (ComDebarrasPhoneDevisCritereDTO c : d.getListeCriteres()) {
			c.setFkPhoneDevis(d.getId());
			if (c.getId() == null) c.setId(d.getId() * 1000 + ++n);
		}
		devis.put(d.getId(), d);
		return d;
	}

	/** The field exists in the catalogue, and so does the chosen value among its own. */
	private boolean critereConnu(ComDebarrasPhoneDevisCritereDTO c) {
		for (ComDebarrasCriteresDTO bloc : criteres) {
			for (ComDebarrasCriteresChampsDTO champ : bloc.getListeChamps()) {
				if (!champ.getId().equals(c.getFkCritereChamp())) continue;
				if (c.getFkValeurPredefinie() == null) return true;
				return champ.getListeValeursPredefinies().stream().anyMatch(v -> v.getId().equals(c.getFkValeurPredefinie()));
			}
		}
		return false;
	}

	private void seed() {
		bloc(1, "Accès",
				champ(11, "Étage", "Rez-de-chaussée", "1er", "2e", "3e", "4e", "5e et plus"),
				champ(12, "Ascenseur", "Oui", "Non"),
				champ(13, "Stationnement", "Devant l'entrée", "À moins de 50 m", "Plus loin"));
		bloc(2, "État des lieux",
				champ(21, "Tri", "Facile", "Moyen", "Difficile"),
				champ(22, "Salubrité", "Bonne", "Moyenne", "Insalubre"),
				champ(23, "Observations"));

		ComDebarrasPhoneDevisDTO d = new ComDebarrasPhoneDevisDTO();
		d.setFileNameOnPhone("2026-01-05-001");
		d.setDateDevis(LocalDateTime.of(2026, 1, 5, 10, 0));
		ComDebarrasPhoneClientDTO c = new ComDebarrasPhoneClientDTO();
		c.setTypeClient("PARTICULIER");
		c.setClientCivilite("Mme");
		c.setClientNom("MARTIN");
		c.setClientPrenom("Claire");
		c.setDebarrasAdresse("12 rue des Acacias");
		c.setDebarrasCodePostal("75011");
		c.setDebarrasVille("PARIS");
		d.setPhoneClient(c);
		ComDebarrasPhoneDevisLigneDTO l = new ComDebarrasPhoneDevisLigneDTO();
		l.setNumeroLigne(1);
		l.setEtage("RdC");
		l.setPiece("Salon");
		l.setDesignation("Canapé, table basse");
		l.setVolume(new BigDecimal("4"));
		l.setValeur(new BigDecimal("50"));
		d.getListeLignes().add(l);
		d.setCoutAuMetreCube(new BigDecimal("60"));
		d.setVolume(new BigDecimal("4"));
		d.setValeur(new BigDecimal("50"));
		d.setTotal(new BigDecimal("190"));
		save(d, 1);
	}

	private void bloc(int id, String nom, ComDebarrasCriteresChampsDTO... champs) {
		ComDebarrasCriteresDTO b = new ComDebarrasCriteresDTO();
		b.setId(id);
		b.setNom(nom);
		b.setOrdre(id);
		b.getListeChamps().addAll(List.of(champs));
		criteres.add(b);
	}

	/** Value ids follow the field's: field 11's values are 111, 112, ... */
	private static ComDebarrasCriteresChampsDTO champ(int id, String nom, String... valeurs) {
		ComDebarrasCriteresChampsDTO c = new ComDebarrasCriteresChampsDTO();
		c.setId(id);
		c.setNom(nom);
		c.setOrdre(id % 10);
		for (int i = 0; i < valeurs.length; i++) {
			ComDebarrasCriteresValeursPredefiniesDTO v = new ComDebarrasCriteresValeursPredefiniesDTO();
			v.setId(id * 10 + i + 1);
			v.setValeur(valeurs[i]);
			v.setOrdre(i + 1);
			c.getListeValeursPredefinies().add(v);
		}
		return c;
	}

	/** One A4 page: the client, the site, the lines, the extra services and the amounts. */
	static byte[] pdf(ComDebarrasPhoneDevisDTO d) throws Exception {
		ComDebarrasPhoneClientDTO c = d.getPhoneClient() != null ? d.getPhoneClient() : new ComDebarrasPhoneClientDTO();
		List<String> lignes = new ArrayList<>();
		lignes.add("Devis n° " + d.getId() + " (" + d.getFileNameOnPhone() + ")");
		lignes.add("Client : " + joindre(" ", c.getClientCivilite(), c.getClientPrenom(), c.getClientNom(), c.getEntrepriseNom()));
		lignes.add("Chantier : " + joindre(" ", c.getDebarrasAdresse(), c.getDebarrasCodePostal(), c.getDebarrasVille()));
		lignes.add("");
		for (ComDebarrasPhoneDevisLigneDTO l : d.getListeLignes()) {
			lignes.add(l.getNumeroLigne() + ". " + joindre(" / ", l.getEtage(), l.getPiece(), l.getDesignation())
					+ " : " + montant(l.getVolume()) + " m3, valeur " + montant(l.getValeur()) + " EUR");
		}
		for (ComDebarrasPhoneDevisPrestaSupDTO p : d.getListePrestaSup()) {
			lignes.add("Prestation : " + joindre("", p.getLibelle()) + " : " + montant(p.getValeur()) + " EUR");
		}
		lignes.add("");
		lignes.add("Volume : " + montant(d.getVolume()) + " m3   Valeur : " + montant(d.getValeur()) + " EUR");
		lignes.add("Total HT : " + montant(d.getTotal()) + " EUR");
		try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				cs.beginText();
				cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 10);
				cs.setLeading(14);
				cs.newLineAtOffset(40, 800);
				for (String l : lignes) {
					cs.showText(l.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?"));
					cs.newLine();
				}
				cs.endText();
			}
			doc.save(out);
			return out.toByteArray();
		}
	}

	private static String joindre(String sep, String... parts) {
		List<String> l = new ArrayList<>();
		for (String p : parts) if (p != null && !p.isBlank()) l.add(p.trim());
		return String.join(sep, l);
	}

	private static String montant(BigDecimal v) {
		return Objects.requireNonNullElse(v, BigDecimal.ZERO).stripTrailingZeros().toPlainString();
	}
}
