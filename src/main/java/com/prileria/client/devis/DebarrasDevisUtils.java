/*
 * Generates a clearance quote as a PDF with PDFBox and easytable, either returning the bytes or
 * writing them to a file. Each public generateDevis call creates a document and builds a first
 * page with headers, a recap table, totals, public criteria, conditions, a signature box and a
 * footer. It then optionally appends detail pages listing the quote lines, and finally a general
 * conditions page. Detail pages are paginated in two passes from estimated row heights, and the
 * last one stays open to receive the remarks and required equipment text. Every page is drawn
 * through its own content stream, which is passed from helper to helper and closed before the
 * document is saved. The only shared state is a set of static layout constants, and a null options
 * object selects the default display choices.
 */
package com.prileria.client.devis;

import com.prileria.server.constants.Constantes;
import com.prileria.server.dto.base.BaseEntreprisesDTO;
import com.prileria.server.dto.commercial.ComClientDTO;
import com.prileria.server.dto.commercial.ComDebarrasCriteresChampsDTO;
import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO;
import com.prileria.server.dto.commercial.ComDebarrasCriteresValeursPredefiniesDTO;
import com.prileria.server.dto.commercial.ComDebarrasDevisCritereDTO;
import com.prileria.server.dto.commercial.ComDebarrasDevisDTO;
import com.prileria.server.dto.commercial.ComDebarrasDevisGenerationOptionDTO;
import com.prileria.server.dto.commercial.ComDebarrasDevisLigneDTO;
import com.prileria.server.dto.commercial.ComDebarrasDevisPrestaSupDTO;
import com.prileria.server.dto.commercial.ComMandataireDTO;
import com.prileria.server.dto.rh.RHSalariesDTO;
import com.prileria.server.dto.util.KeyValueDTO;
import com.prileria.server.exceptions.PrileriaException;
import com.prileria.server.utils.PrileriaDateUtils;
import com.prileria.server.utils.PrileriaNumericUtils;
import com.prileria.server.utils.PrileriaStringUtils;
import com.prileria.server.utils.PrileriaUtil;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts.FontName;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.vandeseer.easytable.TableDrawer;
import org.vandeseer.easytable.settings.HorizontalAlignment;
import org.vandeseer.easytable.settings.VerticalAlignment;
import org.vandeseer.easytable.structure.Row;
import org.vandeseer.easytable.structure.Table;
import org.vandeseer.easytable.structure.cell.TextCell;

/**
 * Holds no instance state: every method is static, and the constants below are the only values
 * shared between calls.
 */
public class DebarrasDevisUtils {
	/**
	 * Height in points of one wrapped text line in a detail row, so row heights are whole
	 * multiples of 16. It is also the font size of the "Remarques" and "Matériel nécessaire"
	 * titles.
	 */
	private static final BigDecimal LINE_HEIGHT = new BigDecimal(16);
	private static final Integer MAX_NB_CHAR = 100; // Nombre maximum de caractères par ligne pour les remarques et le matériel nécessaire
	/**
	 * Y coordinate, measured from the bottom of the A4 page, where each detail table starts and
	 * where remarks or equipment text restart after a page break. It is also the starting budget
	 * for the row-height accounting in createDetailsPages.
	 */
	private static final BigDecimal DEBUT_DE_PAGE_Y = new BigDecimal(800);
	/**
	 * Floor for the remaining-height budget in the first pass of createDetailsPages: once the
	 * budget that starts at 800 drops to 120 or below, the current line moves to a new page.
	 */
	private static final BigDecimal SAUT_DE_PAGE_Y = new BigDecimal(120);
	/**
	 * Characters per visual line assumed for the floor, room and designation columns; a value of n
	 * characters takes ceil(n / limit) lines of 16 points. The designation limit is three times
	 * larger, matching its much wider column.
	 */
	private static final BigDecimal MAX_LENGTH_ETAGE = new BigDecimal(10);
	private static final BigDecimal MAX_LENGTH_PIECE = new BigDecimal(10);
	private static final BigDecimal MAX_LENGTH_DESIGNATION = new BigDecimal(30);
	/**
	 * Light grey used for header backgrounds and cell borders in every table of the quote.
	 */
	private static final Color GRAY = new Color(200, 200, 200);
	/**
	 * Byte-array variant with default options. Null options make every option check take its
	 * default branch: the listing, the criteria table and the detailed recap rows are shown, while
	 * the cost per cubic metre line stays hidden.
	 */
	public static byte[] generateDevis(
		BaseEntreprisesDTO entreprise,
		RHSalariesDTO salarie,
		ComClientDTO client,
		ComMandataireDTO mandataire,
		ComDebarrasDevisDTO devis,
		List<ComDebarrasCriteresDTO> criteres,
		Map<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> valeursPredefinies
	) throws IOException, PrileriaException {
		return DebarrasDevisUtils.generateDevis(entreprise, salarie, client, mandataire, devis, criteres, valeursPredefinies, null);
	}

	/**
	 * Builds the whole quote in memory and returns the saved PDF bytes. Pages are appended in a
	 * fixed order: first page, then detail pages, then the general conditions page. The caller
	 * gets the result only once save has succeeded.
	 */
	public static byte[] generateDevis(
		BaseEntreprisesDTO entreprise,
		RHSalariesDTO salarie,
		ComClientDTO client,
		ComMandataireDTO mandataire,
		ComDebarrasDevisDTO devis,
		List<ComDebarrasCriteresDTO> criteres,
		Map<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> valeursPredefinies,
		ComDebarrasDevisGenerationOptionDTO options
	) throws IOException, PrileriaException {
		// On crée le document
		PDDocument document = new PDDocument();

		// The try/finally releases the document even when a helper throws, for example the
		// PrileriaException raised for an extra service with a blank label. That exception reaches
		// the caller and no bytes are returned.
		try {
			// On génère la première page
			document.addPage(DebarrasDevisUtils.createPremierePage(document, entreprise, salarie, client, mandataire, devis, criteres, valeursPredefinies, options)); // On rajoute la première page

			// On génère les pages de détail s'il y en a
			if ((options == null || options.isShowListing()) && devis.getListeLignes() != null && !devis.getListeLignes().isEmpty()) {
				// Sorts the quote's own line list in place by line number, so the caller's devis
				// comes back reordered, and every line needs a non-null number for the comparison.
				// The first page is already built at this point, but it only checks whether the
				// list is empty.
				devis.getListeLignes().sort((ligne1, ligne2) -> ligne1.getNumeroLigne().compareTo(ligne2.getNumeroLigne()));

				// Detail pages come back fully drawn with their content streams closed, so they
				// only need to be appended in the returned order.
				List<PDPage> pagesDevisDetail = DebarrasDevisUtils.createDetailsPages(document, devis, devis.getListeLignes(), entreprise, options); // On créé toutes les pages de détail

				for (PDPage pageDetail : pagesDevisDetail) { // On rajoute toutes les pages de détails au document
					document.addPage(pageDetail);
				}
			}

			// On rajoute les conditions générales
			List<PDPage> pagesConditionsGenerales = DebarrasDevisUtils.createConditionsGenerales(document, devis, entreprise);

			for (PDPage pageConditionsGenerales : pagesConditionsGenerales) { // On rajoute toutes les pages de "conditions générales" au document
				document.addPage(pageConditionsGenerales);
			}

			// On écrit le document dans un byteArray
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// save writes every page added so far, so all pages must be added beforehand. Each
			// builder above closes its page's content stream before returning, which save relies
			// on.
			document.save(baos);
			return baos.toByteArray();
		} finally {
			// toByteArray has already copied the bytes out of the stream, so the returned array
			// remains valid after the document is closed here.
			document.close();
		}
	}

	/**
	 * File variant: the caller supplies the detail lines and the criteria field map separately,
	 * and the PDF is written to repertoire followed directly by the quote's file name. The two
	 * strings are concatenated with no separator added, so repertoire must end with one. Unlike
	 * the byte-array variant, lines are drawn in the order given, without sorting.
	 */
	public static void generateDevis(
		BaseEntreprisesDTO entreprise,
		RHSalariesDTO salarie,
		ComClientDTO client,
		ComMandataireDTO mandataire,
		ComDebarrasDevisDTO devis,
		List<ComDebarrasDevisLigneDTO> lignes,
		List<ComDebarrasCriteresDTO> criteres,
		Map<Integer, List<ComDebarrasCriteresChampsDTO>> criteresChamps,
		Map<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> valeursPredefinies,
		String repertoire,
		ComDebarrasDevisGenerationOptionDTO options
	) throws IOException, PrileriaException {
		// On créé le document
		PDDocument document = new PDDocument();
		// Same release guarantee as the byte-array variant: the finally closes the document
		// whether or not building and saving succeed.
		try {

		// On crée la page d'entête
		PDPage premierePage = DebarrasDevisUtils.createPremierePage(document, entreprise, salarie, client, mandataire, devis, lignes, criteres, criteresChamps, valeursPredefinies, options); // On se crée une page
		document.addPage(premierePage); // On rajoute la première page

		// On génère les pages de détail s'il y en a
		if ((options == null || options.isShowListing()) && lignes != null && !lignes.isEmpty()) {
			List<PDPage> pagesDevisDetail = DebarrasDevisUtils.createDetailsPages(document, devis, lignes, entreprise, options); // On créé toutes les pages de détail

			for (PDPage pageDetail : pagesDevisDetail) { // On rajoute toutes les pages de détails au document
				document.addPage(pageDetail);
			}
		}

		// On rajoute les conditions générales
		List<PDPage> pagesConditionsGenerales = DebarrasDevisUtils.createConditionsGenerales(document, devis, entreprise);

		for (PDPage pageConditionsGenerales : pagesConditionsGenerales) { // On rajoute toutes les pages de "conditions générales" au document
			document.addPage(pageConditionsGenerales);
		}

		// On écrit le document dans le fichier
		document.save(repertoire + devis.getFichier());
		} finally {
			document.close();
		}
	}

	/**
	 * Draws the whole first page on one content stream. Headers go at fixed positions, the recap
	 * table starts at y 580, and the totals and criteria tables sit side by side at a computed
	 * height. The conditions, signature and footer blocks follow at fixed positions. The stream is
	 * closed before returning, so the page is complete when the caller adds it.
	 */
	private static PDPage createPremierePage(
		PDDocument document,
		BaseEntreprisesDTO entreprise,
		RHSalariesDTO salarie,
		ComClientDTO client,
		ComMandataireDTO mandataire,
		ComDebarrasDevisDTO devis,
		List<ComDebarrasDevisLigneDTO> lignes,
		List<ComDebarrasCriteresDTO> criteres,
		Map<Integer, List<ComDebarrasCriteresChampsDTO>> criteresChamps,
		Map<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> valeursPredefinies,
		ComDebarrasDevisGenerationOptionDTO options
	) throws IOException, PrileriaException {
		PDPage page = new PDPage(PDRectangle.A4);
		// Every helper below writes to this single stream; it stays open until all blocks are
		// drawn.
		PDPageContentStream contentStream = new PDPageContentStream(document, page);

		DebarrasDevisUtils.createHeaderEntreprise(document, page, contentStream, entreprise);
		DebarrasDevisUtils.createHeaderDevis(document, page, contentStream, devis, salarie);
		DebarrasDevisUtils.createHeaderClient(document, page, contentStream, client, options);
		DebarrasDevisUtils.createRecapHeaderPrestation(document, page, contentStream, devis, client, options);
		DebarrasDevisUtils.createTableRecapDevis(document, page, contentStream, devis, mandataire, options);

		// Start height for the totals and criteria tables. It begins at 450 and drops 30 points,
		// the height of one recap row, for each optional row counted below. Example: two extra
		// services and a non-zero special discount give 450 - 60 - 30 = 360.
		float debutTableTotaux = 450;
		// When recap lines are hidden, each custom line moves the tables down by 30. The list size
		// is read directly, so such options must carry a non-null custom line list, possibly
		// empty.
		if (options != null && !options.isShowRecapLines()) {
			debutTableTotaux -= (30 * options.getCustomLines().size());
		}
		// Extra services, the special discount and each mandatary discount are counted whatever
		// the recap mode. They use the same null and non-zero tests as createTableRecapDevis.
		if (devis.getListePrestationsSupplementaires() != null && !devis.getListePrestationsSupplementaires().isEmpty()) {
			float decalage = 30f * devis.getListePrestationsSupplementaires().size();

			debutTableTotaux -= decalage;
		}

		// compareTo ignores scale, so a discount of 0 or 0.00 moves nothing, while any other
		// value, negative included, costs 30 points.
		if (devis.getRemise() != null && BigDecimal.ZERO.compareTo(devis.getRemise()) != 0) {
			debutTableTotaux -= 30;
		}

		// Mandatary discounts only count when a mandatary is given, matching the recap table,
		// which draws those rows only in that case.
		if (mandataire != null && devis.getRemiseMandataireCoutMetreCube() != null && BigDecimal.ZERO.compareTo(devis.getRemiseMandataireCoutMetreCube()) != 0) {
			debutTableTotaux -= 30;
		}

		if (mandataire != null && devis.getRemiseMandataireFixe() != null && BigDecimal.ZERO.compareTo(devis.getRemiseMandataireFixe()) != 0) {
			debutTableTotaux -= 30;
		}

		// The totals table is drawn at x 380 and the criteria table at x 30 from the same y, so
		// they sit next to each other under the recap.
		DebarrasDevisUtils.createTableTotauxDevis(document, page, contentStream, devis, debutTableTotaux, options);

		// Criteria are shown when options are null or ask for them. This overload passes the
		// criteria field map through to the matching createTableCriteres overload.
		if ((options != null && options.isShowTableCriteres()) || options == null) {
			DebarrasDevisUtils.createTableCriteres(document, page, contentStream, devis, criteres, criteresChamps, debutTableTotaux, valeursPredefinies);
		}

		// These blocks and the footer use fixed coordinates (y 170, 120, 160 and 20) that do not
		// depend on how far the tables above extend.
		DebarrasDevisUtils.createBlocConditionsIntervention(document, page, contentStream, devis, options);
		DebarrasDevisUtils.createBlocConditionsReglement(document, page, contentStream, devis, options);
		DebarrasDevisUtils.createBlocSignature(document, page, contentStream);
		DebarrasDevisUtils.createFooter(document, page, contentStream, entreprise);

		// Closing flushes the drawing commands into the page; the page itself is added to the
		// document by the caller.
		contentStream.close();

		return page;
	}

	/**
	 * Same layout and offsets as the overload above, for callers without a separate line list or
	 * criteria field map. The criteria table is reached through the overload that takes the y
	 * coordinate before the criteria list.
	 */
	private static PDPage createPremierePage(
		PDDocument document,
		BaseEntreprisesDTO entreprise,
		RHSalariesDTO salarie,
		ComClientDTO client,
		ComMandataireDTO mandataire,
		ComDebarrasDevisDTO devis,
		List<ComDebarrasCriteresDTO> criteres,
		Map<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> valeursPredefinies,
		ComDebarrasDevisGenerationOptionDTO options
	) throws IOException, PrileriaException {
		PDPage page = new PDPage(PDRectangle.A4);
		PDPageContentStream contentStream = new PDPageContentStream(document, page);

		DebarrasDevisUtils.createHeaderEntreprise(document, page, contentStream, entreprise);
		DebarrasDevisUtils.createHeaderDevis(document, page, contentStream, devis, salarie);
		DebarrasDevisUtils.createHeaderClient(document, page, contentStream, client, options);
		DebarrasDevisUtils.createRecapHeaderPrestation(document, page, contentStream, devis, client, options);
		DebarrasDevisUtils.createTableRecapDevis(document, page, contentStream, devis, mandataire, options);

		// Same offset rule as the other first-page builder: 450 minus 30 for each optional recap
		// row counted below.
		float debutTableTotaux = 450;
		if (options != null && !options.isShowRecapLines()) {
			debutTableTotaux -= (30 * options.getCustomLines().size());
		}
		if (devis.getListePrestationsSupplementaires() != null && !devis.getListePrestationsSupplementaires().isEmpty()) {
			float decalage = 30f * devis.getListePrestationsSupplementaires().size();

			debutTableTotaux -= decalage;
		}

		if (devis.getRemise() != null && BigDecimal.ZERO.compareTo(devis.getRemise()) != 0) {
			debutTableTotaux -= 30;
		}

		if (mandataire != null && devis.getRemiseMandataireCoutMetreCube() != null && BigDecimal.ZERO.compareTo(devis.getRemiseMandataireCoutMetreCube()) != 0) {
			debutTableTotaux -= 30;
		}

		if (mandataire != null && devis.getRemiseMandataireFixe() != null && BigDecimal.ZERO.compareTo(devis.getRemiseMandataireFixe()) != 0) {
			debutTableTotaux -= 30;
		}

		DebarrasDevisUtils.createTableTotauxDevis(document, page, contentStream, devis, debutTableTotaux, options);

		if ((options != null && options.isShowTableCriteres()) || options == null) {
			// This argument order selects the createTableCriteres overload without the field map.
			DebarrasDevisUtils.createTableCriteres(document, page, contentStream, devis, debutTableTotaux, criteres, valeursPredefinies);
		}

		DebarrasDevisUtils.createBlocConditionsIntervention(document, page, contentStream, devis, options);
		DebarrasDevisUtils.createBlocConditionsReglement(document, page, contentStream, devis, options);
		DebarrasDevisUtils.createBlocSignature(document, page, contentStream);
		DebarrasDevisUtils.createFooter(document, page, contentStream, entreprise);

		contentStream.close();

		return page;
	}

	/**
	 * Lays out the detail listing in two passes. The first estimates each row's height and assigns
	 * lines to page numbers; the second builds one table per page. Every page but the last is
	 * closed and collected at once. The last stays open so remarks and required equipment can
	 * follow the table, opening more pages when space runs out. An empty line list yields an empty
	 * result.
	 */
	private static List<PDPage> createDetailsPages(PDDocument document, ComDebarrasDevisDTO devis, List<ComDebarrasDevisLigneDTO> lignes, BaseEntreprisesDTO entreprise, ComDebarrasDevisGenerationOptionDTO options) throws IOException {
		List<PDPage> toutesLesPages = new ArrayList<>();

		// hauteurRestante is a budget starting at 800. positionY is recomputed from that budget
		// after the table pass, so only the budget decides the page breaks in this first pass.
		BigDecimal hauteurRestante = DEBUT_DE_PAGE_Y;
		BigDecimal positionY = hauteurRestante;
		// Page numbers start at 1. After the loop, pageCourante holds the number of the last page,
		// which the second pass uses to recognise the page that stays open.
		Integer pageCourante = 1;
		// Maps each page number to its lines in list order; every line lands on exactly one page.
		Map<Integer, List<ComDebarrasDevisLigneDTO>> lignesParPage = new HashMap<>();

		for (ComDebarrasDevisLigneDTO ligne : lignes) {
			// On calcule la hauteur de la ligne
			BigDecimal hauteurLigne = BigDecimal.ZERO;

			// The row height is the tallest of the three text columns, and blank fields add
			// nothing. Example: a 12-character floor needs ceil(12 / 10) = 2 lines, 32 points, and
			// a 45-character designation needs ceil(45 / 30) = 2 lines, also 32, so the row is 32
			// points high.
			if (StringUtils.isNotBlank(ligne.getEtage())) {
				int nbChar = ligne.getEtage().length();
				BigDecimal nouvelleHauteur = new BigDecimal(nbChar).divide(MAX_LENGTH_ETAGE, 0, RoundingMode.UP).multiply(LINE_HEIGHT);

				if (nouvelleHauteur.compareTo(hauteurLigne) > 0) {
					hauteurLigne = nouvelleHauteur;
				}
			}

			// Room text uses its own per-line limit but the same ceiling-times-16 rule as the
			// floor.
			if (StringUtils.isNotBlank(ligne.getPiece())) {
				int nbChar = ligne.getPiece().length();
				BigDecimal nouvelleHauteur = new BigDecimal(nbChar).divide(MAX_LENGTH_PIECE, 0, RoundingMode.UP).multiply(LINE_HEIGHT);

				if (nouvelleHauteur.compareTo(hauteurLigne) > 0) {
					hauteurLigne = nouvelleHauteur;
				}
			}

			// Designation allows 30 characters per line: 31 characters already need two lines, 32
			// points.
			if (StringUtils.isNotBlank(ligne.getDesignation())) {
				int nbChar = ligne.getDesignation().length();
				BigDecimal nouvelleHauteur = new BigDecimal(nbChar).divide(MAX_LENGTH_DESIGNATION, 0, RoundingMode.UP).multiply(LINE_HEIGHT);

				if (nouvelleHauteur.compareTo(hauteurLigne) > 0) {
					hauteurLigne = nouvelleHauteur;
				}
			}

			// Une ligne vide occupe au moins une hauteur de ligne
			if (BigDecimal.ZERO.equals(hauteurLigne)) {
				hauteurLigne = LINE_HEIGHT;
			}
			
			hauteurRestante = hauteurRestante.subtract(hauteurLigne); // On enlève la hauteur de cette ligne
			positionY = positionY.subtract(new BigDecimal(17 + 1)); // On descend la position y d'une ligne

			// Si on est en bas de page, on reset la hauteur restante et on passe sur une nouvelle page
			if (hauteurRestante.compareTo(SAUT_DE_PAGE_Y) <= 0) {
				hauteurRestante = DEBUT_DE_PAGE_Y;
				positionY = hauteurRestante;
				pageCourante++;
			}

			// Creates the page's list on first use. Page numbers only grow by one, so the map has
			// no gaps.
			if (lignesParPage.get(pageCourante) == null) {
				lignesParPage.put(pageCourante, new ArrayList<>());
			}

			lignesParPage.get(pageCourante).add(ligne);
		}

		// The budget is reset and replayed in the second pass, but only rows of the last page are
		// charged. The result is the free height left under the table on that page.
		hauteurRestante = DEBUT_DE_PAGE_Y;
		PDPage dernierePage = null;
		PDPageContentStream derniereContentStream = null;

		// If anything fails, the finally closes the stream of the page still open; earlier pages
		// have already closed theirs.
		try {
			for (Map.Entry<Integer, List<ComDebarrasDevisLigneDTO>> lignesDeLaPage : lignesParPage.entrySet()) { // Pour chaque page, on crée un contentStream et un PDPage
				Integer numeroPage = lignesDeLaPage.getKey();
				List<ComDebarrasDevisLigneDTO> lignesDeCettePage = lignesDeLaPage.getValue();
				PDPage page = new PDPage(PDRectangle.A4);
				PDPageContentStream contentStream = new PDPageContentStream(document, page);
				// Remembered so the last page's stream, which the loop leaves open, can be written
				// to and closed after the loop.
				derniereContentStream = contentStream;

				// The four column layouts all add up to 530 points, for example 40 + 70 + 70 + 200
				// + 75 + 75. The table therefore spans x 30 to 560 whatever columns are hidden.
				Table.TableBuilder tableNoStroke = Table.builder();

				// Null options show both the volume and the estimate columns. The four branches
				// cover every combination of the two flags, and the row branches further down test
				// the same conditions, so each row matches its header.
				if (options == null || (options.isShowColValeurs() && options.isShowColVolume())) {
					tableNoStroke = tableNoStroke.addColumnsOfWidth(40f, 70f, 70f, 200f, 75f, 75f).fontSize(10).font(new PDType1Font(FontName.HELVETICA)).borderColor(Color.WHITE);

					Row.RowBuilder rowHeaderBuilder = Row.builder();
					rowHeaderBuilder = rowHeaderBuilder.add(
						TextCell.builder().text("").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
					).add(
						TextCell.builder().text("Etage").borderWidth(1).build()
					).add(
						TextCell.builder().text("Pièce").borderWidth(1).build()
					).add(
						TextCell.builder().text("Désignation").borderWidth(1).build()
					).add(
						TextCell.builder().text("Volume (en m³)").borderWidth(1).build()
					).add(
						TextCell.builder().text("Estimation (en €)").borderWidth(1).build()
					);

					tableNoStroke.addRow(rowHeaderBuilder.borderColor(GRAY).backgroundColor(GRAY).textColor(Color.BLACK).font(new PDType1Font(FontName.HELVETICA)).fontSize(11).horizontalAlignment(HorizontalAlignment.CENTER).build());
				} else if (options.isShowColVolume() && !options.isShowColValeurs()) {
					// Volume only: the freed 75 points go to the designation column, 200 + 75 =
					// 275.
					tableNoStroke = tableNoStroke.addColumnsOfWidth(40f, 70f, 70f, 275f, 75f).fontSize(10).font(new PDType1Font(FontName.HELVETICA)).borderColor(Color.WHITE);

					Row.RowBuilder rowHeaderBuilder = Row.builder();
					rowHeaderBuilder = rowHeaderBuilder.add(
						TextCell.builder().text("").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
					).add(
						TextCell.builder().text("Etage").borderWidth(1).build()
					).add(
						TextCell.builder().text("Pièce").borderWidth(1).build()
					).add(
						TextCell.builder().text("Désignation").borderWidth(1).build()
					).add(
						TextCell.builder().text("Volume (en m³)").borderWidth(1).build()
					);

					tableNoStroke.addRow(rowHeaderBuilder.borderColor(GRAY).backgroundColor(GRAY).textColor(Color.BLACK).font(new PDType1Font(FontName.HELVETICA)).fontSize(11).horizontalAlignment(HorizontalAlignment.CENTER).build());
				} else if (!options.isShowColVolume() && options.isShowColValeurs()) {
					// Estimate only: same widths as the volume-only layout, with the last column
					// holding values instead of volumes.
					tableNoStroke = tableNoStroke.addColumnsOfWidth(40f, 70f, 70f, 275f, 75f).fontSize(10).font(new PDType1Font(FontName.HELVETICA)).borderColor(Color.WHITE);

					Row.RowBuilder rowHeaderBuilder = Row.builder();
					rowHeaderBuilder = rowHeaderBuilder.add(
						TextCell.builder().text("").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
					).add(
						TextCell.builder().text("Etage").borderWidth(1).build()
					).add(
						TextCell.builder().text("Pièce").borderWidth(1).build()
					).add(
						TextCell.builder().text("Désignation").borderWidth(1).build()
					).add(
						TextCell.builder().text("Estimation (en €)").borderWidth(1).build()
					);

					tableNoStroke.addRow(rowHeaderBuilder.borderColor(GRAY).backgroundColor(GRAY).textColor(Color.BLACK).font(new PDType1Font(FontName.HELVETICA)).fontSize(11).horizontalAlignment(HorizontalAlignment.CENTER).build());
				} else if (!options.isShowColVolume() && !options.isShowColValeurs()) {
					// Neither column: the designation takes both freed widths, 200 + 75 + 75 =
					// 350.
					tableNoStroke = tableNoStroke.addColumnsOfWidth(40f, 70f, 70f, 350f).fontSize(10).font(new PDType1Font(FontName.HELVETICA)).borderColor(Color.WHITE);

					Row.RowBuilder rowHeaderBuilder = Row.builder();
					rowHeaderBuilder = rowHeaderBuilder.add(
						TextCell.builder().text("").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
					).add(
						TextCell.builder().text("Etage").borderWidth(1).build()
					).add(
						TextCell.builder().text("Pièce").borderWidth(1).build()
					).add(
						TextCell.builder().text("Désignation").borderWidth(1).build()
					);

					tableNoStroke.addRow(rowHeaderBuilder.borderColor(GRAY).backgroundColor(GRAY).textColor(Color.BLACK).font(new PDType1Font(FontName.HELVETICA)).fontSize(11).horizontalAlignment(HorizontalAlignment.CENTER).build());
				}

				for (ComDebarrasDevisLigneDTO ligne : lignesDeCettePage) { // On dessine chaque ligne sur la page
					// The height estimate is recomputed exactly as in the first pass, so each
					// drawn row is as tall as the pagination assumed. The three strings default to
					// empty, so blank fields draw empty cells.
					BigDecimal hauteurLigne = BigDecimal.ZERO;

					String etage = "";

					if (StringUtils.isNotBlank(ligne.getEtage())) {
						etage = ligne.getEtage();

						int nbChar = ligne.getEtage().length();
						BigDecimal nouvelleHauteur = new BigDecimal(nbChar).divide(MAX_LENGTH_ETAGE, 0, RoundingMode.UP).multiply(LINE_HEIGHT);

						if (nouvelleHauteur.compareTo(hauteurLigne) > 0) {
							hauteurLigne = nouvelleHauteur;
						}
					}

					String piece = "";

					if (StringUtils.isNotBlank(ligne.getPiece())) {
						piece = ligne.getPiece();

						int nbChar = ligne.getPiece().length();
						BigDecimal nouvelleHauteur = new BigDecimal(nbChar).divide(MAX_LENGTH_PIECE, 0, RoundingMode.UP).multiply(LINE_HEIGHT);

						if (nouvelleHauteur.compareTo(hauteurLigne) > 0) {
							hauteurLigne = nouvelleHauteur;
						}
					}

					String designation = "";

					if (StringUtils.isNotBlank(ligne.getDesignation())) {
						designation = ligne.getDesignation();

						int nbChar = ligne.getDesignation().length();
						BigDecimal nouvelleHauteur = new BigDecimal(nbChar).divide(MAX_LENGTH_DESIGNATION, 0, RoundingMode.UP).multiply(LINE_HEIGHT);

						if (nouvelleHauteur.compareTo(hauteurLigne) > 0) {
							hauteurLigne = nouvelleHauteur;
						}
					}

					if (BigDecimal.ZERO.equals(hauteurLigne)) {
						hauteurLigne = LINE_HEIGHT;
					}

					// Cells mirror the header branch chosen above. Every cell draws left and
					// bottom borders and the last cell adds the right one, which together form the
					// grid.
					if (options == null || (options.isShowColValeurs() && options.isShowColVolume())) {
						tableNoStroke.addRow(
							Row.builder()
								.add(
									TextCell.builder()
										.text(String.valueOf(ligne.getNumeroLigne()))
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.borderWidthLeft(1)
										.borderWidthBottom(1)
										.build()
								)
								.add(
									TextCell.builder().text(etage).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder().text(piece).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder()
										.text(designation)
										.borderWidthLeft(1)
										.borderWidthBottom(1)
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.build()
								)
								.add(
									TextCell.builder()
										.text(PrileriaNumericUtils.bigDecimalToString(ligne.getVolume()))
										.horizontalAlignment(HorizontalAlignment.RIGHT)
										.borderWidthBottom(1)
										.borderWidthLeft(1)
										.build()
								)
								.add(
									TextCell.builder()
										.text(PrileriaNumericUtils.bigDecimalToString(ligne.getValeur()))
										.borderWidthRight(1)
										.horizontalAlignment(HorizontalAlignment.RIGHT)
										.borderWidthBottom(1)
										.borderWidthLeft(1)
										.build()
								)
								.height(hauteurLigne.floatValue())
								.borderColor(GRAY)
								.textColor(Color.BLACK)
								.font(new PDType1Font(FontName.HELVETICA))
								.fontSize(10)
								.horizontalAlignment(HorizontalAlignment.CENTER)
								.verticalAlignment(VerticalAlignment.MIDDLE)
								.build()
						);
					} else if (options.isShowColVolume() && !options.isShowColValeurs()) {
						tableNoStroke.addRow(
							Row.builder()
								.add(
									TextCell.builder()
										.text(String.valueOf(ligne.getNumeroLigne()))
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.borderWidthLeft(1)
										.borderWidthBottom(1)
										.build()
								)
								.add(
									TextCell.builder().text(etage).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder().text(piece).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder()
										.text(designation)
										.borderWidthLeft(1)
										.borderWidthBottom(1)
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.build()
								)
								.add(
									TextCell.builder()
										.text(PrileriaNumericUtils.bigDecimalToString(ligne.getVolume()))
										.horizontalAlignment(HorizontalAlignment.RIGHT)
										.borderWidthBottom(1)
										.borderWidthLeft(1)
										.borderWidthRight(1)
										.build()
								)
								.height(hauteurLigne.floatValue())
								.borderColor(GRAY)
								.textColor(Color.BLACK)
								.font(new PDType1Font(FontName.HELVETICA))
								.fontSize(10)
								.horizontalAlignment(HorizontalAlignment.CENTER)
								.verticalAlignment(VerticalAlignment.MIDDLE)
								.build()
						);
					} else if (!options.isShowColVolume() && options.isShowColValeurs()) {
						tableNoStroke.addRow(
							Row.builder()
								.add(
									TextCell.builder()
										.text(String.valueOf(ligne.getNumeroLigne()))
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.borderWidthLeft(1)
										.borderWidthBottom(1)
										.build()
								)
								.add(
									TextCell.builder().text(etage).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder().text(piece).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder()
										.text(designation)
										.borderWidthLeft(1)
										.borderWidthBottom(1)
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.build()
								)
								.add(
									TextCell.builder()
										.text(PrileriaNumericUtils.bigDecimalToString(ligne.getValeur()))
										.borderWidthRight(1)
										.horizontalAlignment(HorizontalAlignment.RIGHT)
										.borderWidthBottom(1)
										.borderWidthLeft(1)
										.build()
								)
								.height(hauteurLigne.floatValue())
								.borderColor(GRAY)
								.textColor(Color.BLACK)
								.font(new PDType1Font(FontName.HELVETICA))
								.fontSize(10)
								.horizontalAlignment(HorizontalAlignment.CENTER)
								.verticalAlignment(VerticalAlignment.MIDDLE)
								.build()
						);
					} else if (!options.isShowColVolume() && !options.isShowColValeurs()) {
						tableNoStroke.addRow(
							Row.builder()
								.add(
									TextCell.builder()
										.text(String.valueOf(ligne.getNumeroLigne()))
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.borderWidthLeft(1)
										.borderWidthBottom(1)
										.build()
								)
								.add(
									TextCell.builder().text(etage).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder().text(piece).borderWidthLeft(1).borderWidthBottom(1).build()
								)
								.add(
									TextCell.builder()
										.text(designation)
										.borderWidthLeft(1)
										.borderWidthRight(1)
										.borderWidthBottom(1)
										.horizontalAlignment(HorizontalAlignment.LEFT)
										.build()
								)
								.height(hauteurLigne.floatValue())
								.borderColor(GRAY)
								.textColor(Color.BLACK)
								.font(new PDType1Font(FontName.HELVETICA))
								.fontSize(10)
								.horizontalAlignment(HorizontalAlignment.CENTER)
								.verticalAlignment(VerticalAlignment.MIDDLE)
								.build()
						);
					}

					// Only rows on the last page reduce the budget, each by its height plus 2
					// points. Example: ten 16-point rows leave 800 - 10 × 18 = 620.
					if (numeroPage.equals(pageCourante)) {
						hauteurRestante = hauteurRestante.subtract(hauteurLigne.add(new BigDecimal(2)));
					}
				}

				// Each page's table is drawn from y 800 downward, with a lower limit of 10, using
				// the row heights computed above.
				TableDrawer.builder()
					.page(page)
					.contentStream(contentStream)
					.table(tableNoStroke.build())
					.startX(30)
					.startY(DEBUT_DE_PAGE_Y.floatValue())
					.endY(10)
					.build()
					.draw();

				// The footer goes on every detail page, the last one included, before any remarks
				// are written.
				createFooter(document, page, contentStream, entreprise);

				if (!numeroPage.equals(pageCourante)) { // Si la page n'est pas la dernière (qui reste ouverte pour pouvoir dessiner dessus ensuite), on ferme le flux et on met de côté la page
					contentStream.close();

					toutesLesPages.add(page);
				}

				dernierePage = page;
			}

			if (dernierePage != null) { // A ce stade, il peut très bien n'y avoir qu'une seule page
				// Text starts 48 points, two 24-point steps, below the remaining budget. Example:
				// a budget of 620 puts positionY at 572.
				positionY = hauteurRestante.subtract(new BigDecimal(24 * 2)); // On baisse de 2 lignes

				// On vérifie s'il y a des remarques
				if (StringUtils.isNotBlank(devis.getRemarques())) {
					// The 36-point header allowance is 10 of margin, the 16-point title and 10
					// more. With the extra 10-point gap, the remarks move to a new page when
					// positionY - 46 is 80 or lower.
					int hauteurEntete = 10 + LINE_HEIGHT.intValue() + 10; // Hauteur de l'en-tête (marge, titre, marge)

					if (positionY.subtract(BigDecimal.TEN).subtract(new BigDecimal(hauteurEntete)).compareTo(new BigDecimal(80)) <= 0) { // S'il n'y a plus assez de place on met sur une nouvelle page
						positionY = DEBUT_DE_PAGE_Y; // On recommence en haut de page

						derniereContentStream.close();
						toutesLesPages.add(dernierePage); // On close la page précédente

						// The finished page was kept above; a fresh page with its own stream and
						// footer now becomes the last page, and all later writes go through these
						// replaced variables.
						dernierePage = new PDPage(PDRectangle.A4);
						derniereContentStream = new PDPageContentStream(document, dernierePage);

						DebarrasDevisUtils.createFooter(document, dernierePage, derniereContentStream, entreprise);
					} else {
						positionY = positionY.subtract(BigDecimal.TEN);
					}

					derniereContentStream.beginText();
					// Titles use LINE_HEIGHT as the font size, 16 points, while the text lines
					// below use 10.
					derniereContentStream.setFont(new PDType1Font(FontName.HELVETICA), LINE_HEIGHT.intValue());
					derniereContentStream.newLineAtOffset(85, positionY.floatValue());
					derniereContentStream.showText("Remarques :");
					derniereContentStream.endText();

					positionY = positionY.subtract(new BigDecimal(10)); // On descend sous le titre

					// Standard Helvetica cannot encode line breaks, so the text is cut on LF or
					// CRLF and each piece gets its own showText call. Text operations never wrap,
					// so pieces longer than 100 characters are cut again by splitLine, and its
					// result is split on newline characters.
					String[] separationNewLines = devis.getRemarques().split("\r?\n");
					List<String> lignesFinales = new ArrayList<>();
					
					for (String ligneBrut : separationNewLines) {
						if (ligneBrut.length() > MAX_NB_CHAR) {
							String cont = PrileriaStringUtils.splitLine(ligneBrut, MAX_NB_CHAR);

							lignesFinales.addAll(Arrays.asList(cont.split("\n")));
						} else {
							lignesFinales.add(ligneBrut);
						}
					}

					int lignesRemarques = lignesFinales.size();
					int baisserDeLigneBase = hauteurEntete;

					baisserDeLigneBase = baisserDeLigneBase + (lignesRemarques * LINE_HEIGHT.intValue());
					int indexLigne = 0;

					for (String ligne : lignesFinales) { // On boucle sur chaque ligne en la mettant sur la page courante ou une nouvelle page si besoin (si c'est vide, ça saute une ligne)
						indexLigne++;

						// Each line moves 16 points down before drawing, so the first line sits 26
						// points under the title baseline (10 + 16).
						positionY = positionY.subtract(LINE_HEIGHT);

						derniereContentStream.beginText();
						derniereContentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
						derniereContentStream.newLineAtOffset(85, positionY.floatValue());
						derniereContentStream.showText(ligne);
						derniereContentStream.endText();

						// A break happens after drawing a line whose baseline is at or below 80,
						// unless it was the last line, so no empty page is opened at the end. On a
						// new page the next line is drawn at 784, 16 below 800.
						if (positionY.compareTo(new BigDecimal(80)) <= 0  && indexLigne != lignesFinales.size()) {
							positionY = DEBUT_DE_PAGE_Y; // On recommence en haut de page

							derniereContentStream.close();
							toutesLesPages.add(dernierePage); // On close la page précédente

							dernierePage = new PDPage(PDRectangle.A4);
							derniereContentStream = new PDPageContentStream(document, dernierePage);

							DebarrasDevisUtils.createFooter(document, dernierePage, derniereContentStream, entreprise);
						}

						if (indexLigne == lignesFinales.size()) { // Si c'est la fin, on saute une ligne
							positionY = positionY.subtract(LINE_HEIGHT);
						}
					}
				}

				if (StringUtils.isNotBlank(devis.getMaterielNecessaire())) { // On vérifie s'il y a du matériel nécessaire à mettre
					positionY = positionY.subtract(new BigDecimal(10)).subtract(new BigDecimal(10)); // On baisse de 20px

					// Same 36-point header allowance as the remarks, tested here without the extra
					// 10-point gap, after the 20-point drop above.
					int hauteurEntete = 10 + LINE_HEIGHT.intValue() + 10; // Hauteur de l'en-tête (marge, titre, marge)

					// Lines are prepared before the page check, with the same LF/CRLF split and
					// 100-character cut as the remarks.
					String[] separationNewLines = devis.getMaterielNecessaire().split("\r?\n");
					List<String> lignesFinales = new ArrayList<>();
					
					for (String ligneBrut : separationNewLines) {
						if (ligneBrut.length() > MAX_NB_CHAR) {
							String cont = PrileriaStringUtils.splitLine(ligneBrut, MAX_NB_CHAR);

							lignesFinales.addAll(Arrays.asList(cont.split("\n")));
						} else {
							lignesFinales.add(ligneBrut);
						}
					}

					if (positionY.subtract(new BigDecimal(hauteurEntete)).compareTo(new BigDecimal(80)) <= 0) { // S'il n'y a plus assez de place on met sur une nouvelle page
						positionY = DEBUT_DE_PAGE_Y; // On recommence en haut de page

						derniereContentStream.close();
						toutesLesPages.add(dernierePage); // On close la page précédente

						dernierePage = new PDPage(PDRectangle.A4);
						derniereContentStream = new PDPageContentStream(document, dernierePage);

						DebarrasDevisUtils.createFooter(document, dernierePage, derniereContentStream, entreprise);
					}

					derniereContentStream.beginText();
					derniereContentStream.setFont(new PDType1Font(FontName.HELVETICA), LINE_HEIGHT.intValue());
					derniereContentStream.newLineAtOffset(85, positionY.floatValue());
					derniereContentStream.showText("Matériel nécessaire :");
					derniereContentStream.endText();

					// The equipment text starts one extra 16-point step below its title, so its
					// first line sits 32 points under the title baseline.
					positionY = positionY.subtract(LINE_HEIGHT);

					int indexLigne = 0;

					for (String ligne : lignesFinales) { // On boucle sur chaque ligne en la mettant sur la page courante ou une nouvelle page si besoin (si c'est vide, ça saute une ligne)
						indexLigne++;

						positionY = positionY.subtract(LINE_HEIGHT);

						derniereContentStream.beginText();
						derniereContentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
						derniereContentStream.newLineAtOffset(85, positionY.floatValue());
						derniereContentStream.showText(ligne);
						derniereContentStream.endText();

						// Same break rule as the remarks loop; no trailing gap follows the last
						// line here, since nothing is drawn after it.
						if (positionY.compareTo(new BigDecimal(80)) <= 0  && indexLigne != lignesFinales.size()) {
							positionY = DEBUT_DE_PAGE_Y; // On recommence en haut de page

							derniereContentStream.close();
							toutesLesPages.add(dernierePage); // On close la page précédente

							dernierePage = new PDPage(PDRectangle.A4);
							derniereContentStream = new PDPageContentStream(document, dernierePage);

							DebarrasDevisUtils.createFooter(document, dernierePage, derniereContentStream, entreprise);
						}
					}
				}

				// Closes and collects whichever page is last at this point: either the table's
				// last page or the most recent page opened for remarks or equipment.
				derniereContentStream.close();
				toutesLesPages.add(dernierePage);
			}
		} finally {
			if (derniereContentStream != null) { // A ce stade on doit fermer le flux si ce n'est pas déjà fait
				derniereContentStream.close();
			}
		}

		return toutesLesPages;
	}

	@Deprecated
	private static List<ComDebarrasDevisLigneDTO> createFakeLines() {
		List<ComDebarrasDevisLigneDTO> lignes = new ArrayList<>();

		for (int i = 1; i < 150; i++) {
			ComDebarrasDevisLigneDTO ligne = new ComDebarrasDevisLigneDTO();

			if (i == 10) {
				ligne.setDesignation("1234567891113151719212325272931333537394143454749515355");
			} else {
				ligne.setDesignation("Desgination " + i);
			}
			if (i == 15) {
				ligne.setEtage("1234567891113151719212325272931333537394143454749515355");
			} else {
				ligne.setEtage("Etage " + i);
			}
			if (i == 20) {
				ligne.setPiece("1234567891113151719212325272931333537394143454749515355");
			} else {
				ligne.setPiece("Etage " + i);
			}
			ligne.setVolume(new BigDecimal(i));
			ligne.setValeur(new BigDecimal(i));
			ligne.setNumeroLigne(i);

			lignes.add(ligne);
		}

		return lignes;
	}

	/**
	 * Draws the company block at the top left: the logo at (15, 750), then six 10- or 12-point
	 * text lines at x 85 stepping down 12 points from y 810. Field values are concatenated into
	 * the text, so a null phone or e-mail prints as the word null.
	 */
	private static void createHeaderEntreprise(PDDocument document, PDPage page, PDPageContentStream contentStream, BaseEntreprisesDTO entreprise) throws IOException {
		PDImageXObject ximage;
		// The logo is read from the classpath on every call; try-with-resources closes the
		// resource stream once its bytes are copied into the image object.
		try (
			InputStream stream = DebarrasDevisUtils.class.getResourceAsStream("/images/logo.png")
		) {
			ximage = PDImageXObject.createFromByteArray(document, IOUtils.toByteArray(stream), "logo.png");
		}

		// Integer division of the pixel size by 8 gives the drawn size in points: a 400 × 320
		// pixel logo is drawn 50 × 40.
		contentStream.drawImage(ximage, 15, 750, ximage.getWidth() / 8, ximage.getHeight() / 8);

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 12);
		contentStream.newLineAtOffset(85, 810);
		contentStream.showText("SARL " + entreprise.getNom());
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(85, 798);
		contentStream.showText(PrileriaUtil.extractAdresseSansCpVilleFromEntreprise(entreprise));
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(85, 786);
		contentStream.showText(PrileriaUtil.extractCodePostalEtVilleFromEntreprise(entreprise));
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(85, 774);
		contentStream.showText("Tél : " + entreprise.getTelephone());
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(85, 762);
		contentStream.showText("E-mail : " + entreprise.getEmail());
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(85, 750);
		contentStream.showText("https://www.entreprise-demo.example");
		contentStream.endText();
	}

	/**
	 * Top-right quote block: the number in 14 points at y 798, then the date and author 14 and 26
	 * points lower. The quote date must be set, since toLocalDate is called on it.
	 */
	private static void createHeaderDevis(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, RHSalariesDTO salarie) throws IOException {
		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 14);
		contentStream.newLineAtOffset(339, 798);
		contentStream.showText("Devis N° " + devis.getNumero());
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(340, 784);
		contentStream.showText("Date : " + PrileriaDateUtils.localDateToDateStringFormatFr(devis.getDateDevis().toLocalDate()));
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(340, 772);
		contentStream.showText("Réalisé par : " + PrileriaUtil.extractIdentiteFromSalarie(salarie));
		contentStream.endText();
	}

	/**
	 * Client block in the right column from y 704, 94 points below the quote number. Each of the
	 * three lines uses the override text when its own option flag is set, otherwise the value
	 * derived from the client, so with null options all three come from the client.
	 */
	private static void createHeaderClient(PDDocument document, PDPage page, PDPageContentStream contentStream, ComClientDTO client, ComDebarrasDevisGenerationOptionDTO options) throws IOException {
		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 12);
		contentStream.newLineAtOffset(339, 704);
		if (options != null && options.isOverrideNom()) {
			contentStream.showText(options.getNomOverride());
		} else {
			contentStream.showText(PrileriaUtil.extractIdentiteFromClient(client));
		}
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(340, 692);
		if (options != null && options.isOverrideAdresse()) {
			contentStream.showText(options.getAdresseOverride());
		} else {
			contentStream.showText(PrileriaUtil.extractAdresseFromClientSansCodePostalEtVille(client));
		}
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(340, 680);
		if (options != null && options.isOverrideCodePostalVille()) {
			contentStream.showText(options.getCodePostalVilleOverride());
		} else {
			contentStream.showText(PrileriaUtil.extractCodePostalEtVilleFromClient(client));
		}
		contentStream.endText();
	}

	/**
	 * Left-column block facing the client block: the title at y 704, then five 10-point lines
	 * every 12 points down to 644. The lines give the site address from the quote and the client's
	 * phone and e-mail.
	 */
	private static void createRecapHeaderPrestation(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, ComClientDTO client, ComDebarrasDevisGenerationOptionDTO options) throws IOException {
		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 14);
		contentStream.newLineAtOffset(59, 704);
		contentStream.showText("Prestation :");
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(60, 692);
		contentStream.showText("Débarras de l'habitation située :");
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(60, 680);
		contentStream.showText(PrileriaUtil.extractAdresseFromDevisSansCodePostalEtVille(devis));
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(60, 668);
		contentStream.showText(PrileriaUtil.extractCodePostalEtVilleFromDevis(devis));
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(60, 656);
		contentStream.showText("Tél : " + PrileriaUtil.extractTelephoneFromClient(client));
		contentStream.endText();

		contentStream.beginText();
		contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
		contentStream.newLineAtOffset(60, 644);
		// Separators in the e-mail list become " / ". Replacing ", " before "," keeps the spacing
		// even: "a, b;c" becomes "a / b / c" instead of leaving a double space after the first
		// address.
		contentStream.showText("E-mail : " + PrileriaUtil.extractEmailFromClient(client)
			.replace(", ", " / ")
			.replace(",", " / ")
			.replace(";", " / ")
		);
		contentStream.endText();

		// Shown only when options ask for it and the quote has detail lines; null options hide it.
		// The TTC rate is rounded to whole euros, 37.50 giving 38, while the HT rate is printed
		// exactly as getHTFromTTC returns it for rate 20.
		if (options != null && options.isShowCoutMetreCube() && (devis.getListeLignes() != null && !devis.getListeLignes().isEmpty())) {
			contentStream.beginText();
			contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
			contentStream.newLineAtOffset(60, 620);
			contentStream.showText("Coût au mètre cube : " + PrileriaComptaUtil.getHTFromTTC(devis.getTarifAuCube(), new BigDecimal(20)) + " €/m³ HT ( " + devis.getTarifAuCube().setScale(0, RoundingMode.HALF_UP) + " €/m³ TTC )");
			contentStream.endText();
		}
	}

	/**
	 * Draws the recap table from y 580 at x 30 in six columns totalling 550 points (160 + 5 × 78).
	 * Either the option's custom lines replace all computed rows, or the computed rows follow in a
	 * fixed order: volume, extra services, fixtures, special discount, mandatary discounts,
	 * inventory deduction. Each data row is 30 points high, the step createPremierePage subtracts.
	 */
	private static void createTableRecapDevis(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, ComMandataireDTO mandataire, ComDebarrasDevisGenerationOptionDTO options) throws IOException, PrileriaException {
		Table.TableBuilder tableBuilder = Table.builder()
			.addColumnsOfWidth(160, 78, 78, 78, 78, 78)
			.fontSize(10)
			.font(new PDType1Font(FontName.HELVETICA))
			.borderColor(Color.WHITE)
		;

		tableBuilder.addRow(
			DebarrasDevisUtils.createRecapHeaderRow()
		);

		if (options != null && !options.isShowRecapLines()) { // Si on n'a pas l'affichage des lignes détaillées
			if (options.getCustomLines() != null && !options.getCustomLines().isEmpty()) {
				// Each entry's key is the label and its value a ready-formatted TTC amount, both
				// drawn unchanged.
				for (KeyValueDTO<String, String> ligne : options.getCustomLines()) {
					tableBuilder.addRow(
						DebarrasDevisUtils.createRecapCustomLine(ligne.getKey(), ligne.getValue())
					);
				}
			}
		} else {
			if (devis.getListeLignes() != null && !devis.getListeLignes().isEmpty()) { // Si on a des lignes détaillées par volume (par opposition à la notion d'inventaire), on rajoute la ligne appropriée au recapitulatif
				tableBuilder.addRow(
					DebarrasDevisUtils.createRecapDebarrasVolume(devis)
				);
			}

			if (devis.getListePrestationsSupplementaires() != null && !devis.getListePrestationsSupplementaires().isEmpty()) { // S'il y a des prestations suplémentaires, on les ajoute aux récap
				// One row per extra service, in list order; a blank label in any of them aborts
				// the generation.
				for (ComDebarrasDevisPrestaSupDTO prestation : devis.getListePrestationsSupplementaires()) {
					tableBuilder.addRow(
						DebarrasDevisUtils.createRecapPrestationsSupplementaires(prestation)
					);
				}
			}

			if (devis.getNombreDouilles() != null && devis.getMontantTotalDouilles() != null && devis.getNombreDouilles() != 0 && !BigDecimal.ZERO.equals(devis.getMontantTotalDouilles())) { // S'il y a des douilles enlevées, on ajoute au recap
				tableBuilder.addRow(
					DebarrasDevisUtils.createRecapDebarrasDouilles(devis)
				);
			}

			// compareTo ignores scale, so 0 and 0.00 both mean no discount; any other value,
			// negative included, adds a row.
			if (devis.getRemise() != null && BigDecimal.ZERO.compareTo(devis.getRemise()) != 0) { // S'il y a une remise exceptionnelle, on ajoute au recap
				tableBuilder.addRow(
					DebarrasDevisUtils.createRecapDebarrasRemise(devis)
				);
			}

			if (mandataire != null) { // S'il y a un mandataire
				if (devis.getRemiseMandataireCoutMetreCube() != null && BigDecimal.ZERO.compareTo(devis.getRemiseMandataireCoutMetreCube()) != 0) { // S'il y a une remise mandataire au mètre cube, on ajoute au recap
					tableBuilder.addRow(
						DebarrasDevisUtils.createRecapDebarrasRemiseMandataireVariable(devis, mandataire)
					);
				}

				if (devis.getRemiseMandataireFixe() != null && BigDecimal.ZERO.compareTo(devis.getRemiseMandataireFixe()) != 0) { // S'il y a une remise mandataire fixe, on ajoute au recap
					tableBuilder.addRow(
						DebarrasDevisUtils.createRecapDebarrasRemiseMandataireFixe(devis, mandataire)
					);
				}
			}

			// When lines exist, the inventory deduction is the final row and the only computed row
			// with a bottom border, which closes the table.
			if (devis.getListeLignes() != null && !devis.getListeLignes().isEmpty()) {
				tableBuilder.addRow(
					DebarrasDevisUtils.createRecapDebarrasValeur(devis)
				);
			}
		}

		TableDrawer.builder()
			.page(page)
			.contentStream(contentStream)
			.table(tableBuilder.build())
			.startX(30)
			.startY(580)
			.endY(10)
			.build()
			.draw()
		;
	}

	/**
	 * Fixture-removal row: the TTC total is converted to HT at rate 20, and the unit price is that
	 * HT total divided by the count. The 500-digit MathContext lets the division end on
	 * non-terminating quotients, where a plain divide would throw; the result is then rounded to
	 * cents. Example: an HT total of 100 over 3 gives 33.33, so unit times quantity (99.99)
	 * differs from the shown total by a cent.
	 */
	private static Row createRecapDebarrasDouilles(ComDebarrasDevisDTO devis) {
		MathContext mc = new MathContext(500, RoundingMode.HALF_UP);

		BigDecimal totalHT = PrileriaComptaUtil.getHTFromTTC(devis.getMontantTotalDouilles(), new BigDecimal(20));
		BigDecimal prixUnitaire = totalHT.divide(new BigDecimal(devis.getNombreDouilles().intValue()), mc).setScale(2, RoundingMode.HALF_UP);

		return Row.builder()
			.add(
				TextCell.builder().text("Dépose de luminaire").horizontalAlignment(HorizontalAlignment.LEFT).borderWidthLeft(1).build()
			).add(
				TextCell.builder().text("").borderWidthLeft(1).build()
			).add(
				TextCell.builder().text(String.valueOf(devis.getNombreDouilles())).borderWidthLeft(1).build()
			).add(
				TextCell.builder().text(PrileriaNumericUtils.bigDecimalToString(prixUnitaire) + " €").borderWidthLeft(1).horizontalAlignment(HorizontalAlignment.RIGHT).build()
			).add(
				TextCell.builder().text(PrileriaNumericUtils.bigDecimalToString(totalHT) + " €").borderWidthLeft(1).horizontalAlignment(HorizontalAlignment.RIGHT).build()
			).add(
				TextCell.builder().text(PrileriaNumericUtils.bigDecimalToString(devis.getMontantTotalDouilles().setScale(2, RoundingMode.HALF_UP)) + " €").borderWidthRight(1).horizontalAlignment(HorizontalAlignment.RIGHT).borderWidthLeft(1).build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build();
	}

	/**
	 * Header row shared by both recap modes: six grey cells in 12-point text, one per recap
	 * column.
	 */
	private static Row createRecapHeaderRow() {
		Row.RowBuilder rowHeaderBuilder = Row.builder();
		rowHeaderBuilder = rowHeaderBuilder.add(
			TextCell.builder().text("Désignation").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
		).add(
			TextCell.builder().text("Unité").borderWidth(1).build()
		).add(
			TextCell.builder().text("Quantité").borderWidth(1).build()
		).add(
			TextCell.builder().text("Prix unitaire").borderWidth(1).build()
		).add(
			TextCell.builder().text("Total HT").borderWidth(1).build()
		).add(
			TextCell.builder().text("Total TTC").borderWidth(1).build()
		);

		return rowHeaderBuilder.borderColor(GRAY).backgroundColor(GRAY).textColor(Color.BLACK).font(new PDType1Font(FontName.HELVETICA)).fontSize(12).horizontalAlignment(HorizontalAlignment.CENTER).build();
	}

	/**
	 * Volume row: the unit price is the per-cubic-metre TTC rate converted to HT. The HT total
	 * multiplies the unrounded HT rate by the volume and the TTC total the raw rate, each rounded
	 * to cents only once. Example: 36 €/m³ TTC for 12.5 m³ gives a TTC total of 450.00. The rate
	 * and volume must both be set.
	 */
	private static Row createRecapDebarrasVolume(ComDebarrasDevisDTO devis) {
		BigDecimal prixUnitaire = PrileriaComptaUtil.getHTFromTTC(devis.getTarifAuCube(), new BigDecimal(20));
		BigDecimal totalHT = prixUnitaire.multiply(devis.getVolume()).setScale(2, RoundingMode.HALF_UP);
		BigDecimal totalTTC = devis.getTarifAuCube().multiply(devis.getVolume()).setScale(2, RoundingMode.HALF_UP);

		return Row.builder()
			.add(
				TextCell.builder()
					.text("Volume à débarrasser")
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("m³")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text(PrileriaNumericUtils.bigDecimalToString(devis.getVolume()))
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text(PrileriaNumericUtils.bigDecimalToString(prixUnitaire) + " €")
					.borderWidthLeft(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.add(
				TextCell.builder()
					.text(PrileriaNumericUtils.bigDecimalToString(totalHT) + " €")
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text(PrileriaNumericUtils.bigDecimalToString(totalTTC) + " €")
					.borderWidthRight(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build()
		;
	}

	/**
	 * Inventory deduction row: the quote's value, rounded to cents and prefixed with a minus sign,
	 * fills the unit, HT and TTC columns alike, with quantity 1 and no VAT split. Example: a value
	 * of 120.456 rounds to 120.46 and appears negated in all three columns.
	 */
	private static Row createRecapDebarrasValeur(ComDebarrasDevisDTO devis) {
		return Row.builder()
			.add(
				TextCell.builder()
					.text("Remise sur inventaire")
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("€")
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("1")
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(devis.getValeur().setScale(2, RoundingMode.HALF_UP)) + " €")
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(devis.getValeur().setScale(2, RoundingMode.HALF_UP)) + " €")
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(devis.getValeur().setScale(2, RoundingMode.HALF_UP)) + " €")
					.borderWidthRight(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build()
		;
	}

	/**
	 * Special discount row: the unit and HT columns show the discount converted to HT and rounded
	 * to cents; the TTC column shows the raw discount rounded to cents. Every amount has a leading
	 * minus, and the quantity is fixed at 1.
	 */
	private static Row createRecapDebarrasRemise(ComDebarrasDevisDTO devis) {
		BigDecimal remise = PrileriaComptaUtil.getHTFromTTC(devis.getRemise(), new BigDecimal(20)).setScale(2, RoundingMode.HALF_UP);

		return Row.builder()
			.add(
				TextCell.builder()
					.text("Remise exceptionnelle")
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("€")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("1")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remise) + " €")
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remise) + " €")
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(devis.getRemise().setScale(2, RoundingMode.HALF_UP)) + " €")
					.borderWidthRight(1)
					.borderWidthLeft(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build()
		;
	}

	/**
	 * Per-cubic-metre mandatary discount. The unit column is the rate converted to HT, unrounded.
	 * The TTC total is rate times volume rounded to cents, and the HT total is derived from that
	 * rounded TTC total, not from unit times volume. Example: 2 €/m³ over 12.5 m³ gives a TTC
	 * total of 25.00.
	 */
	private static Row createRecapDebarrasRemiseMandataireVariable(ComDebarrasDevisDTO devis, ComMandataireDTO mandataire) {
		BigDecimal remise = PrileriaComptaUtil.getHTFromTTC(devis.getRemiseMandataireCoutMetreCube(), new BigDecimal(20));
		BigDecimal remiseTotale = devis.getRemiseMandataireCoutMetreCube().multiply(devis.getVolume()).setScale(2, RoundingMode.HALF_UP);
		BigDecimal remiseTotaleHT = PrileriaComptaUtil.getHTFromTTC(remiseTotale, new BigDecimal(20)).setScale(2, RoundingMode.HALF_UP);
		// The label names the mandatary by type: the office name for a notary, the person's
		// identity for an individual, the company name for a professional, and nothing otherwise,
		// which leaves just "Tarif ". The type must be non-null, since equals is called on it.
		String identiteMandataire = mandataire.getTypeMandataire().equals(Constantes.TYPE_MANDATAIRE.NOTAIRE.toString())
			? mandataire.getNotaireCabinet()
			: mandataire.getTypeMandataire().equals(Constantes.TYPE_MANDATAIRE.PARTICULIER.toString())
				? PrileriaUtil.extractIdentiteFromMandataire(mandataire)
				: mandataire.getTypeMandataire().equals(Constantes.TYPE_MANDATAIRE.PROFESSIONNEL.toString())
					? mandataire.getEntrepriseNom()
					: ""
		;

		return Row.builder()
			.add(
				TextCell.builder()
					.text("Tarif " + identiteMandataire)
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("m³")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text(PrileriaNumericUtils.bigDecimalToString(devis.getVolume()))
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remise) + " €")
					.borderWidthLeft(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remiseTotaleHT) + " €")
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remiseTotale.setScale(2, RoundingMode.HALF_UP)) + " €")
					.borderWidthRight(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build()
		;
	}

	/**
	 * Fixed mandatary discount: quantity 1, the discount converted to HT and rounded in the unit
	 * and HT columns, and the raw amount rounded in the TTC column, all negated. The label uses
	 * the same type-based identity as the per-volume row, prefixed with "Remise ".
	 */
	private static Row createRecapDebarrasRemiseMandataireFixe(ComDebarrasDevisDTO devis, ComMandataireDTO mandataire) {
		BigDecimal remiseFixe = devis.getRemiseMandataireFixe();
		BigDecimal remiseTotaleHT = PrileriaComptaUtil.getHTFromTTC(remiseFixe, new BigDecimal(20)).setScale(2, RoundingMode.HALF_UP);
		String identiteMandataire = mandataire.getTypeMandataire().equals(Constantes.TYPE_MANDATAIRE.NOTAIRE.toString())
			? mandataire.getNotaireCabinet()
			: mandataire.getTypeMandataire().equals(Constantes.TYPE_MANDATAIRE.PARTICULIER.toString())
				? PrileriaUtil.extractIdentiteFromMandataire(mandataire)
				: mandataire.getTypeMandataire().equals(Constantes.TYPE_MANDATAIRE.PROFESSIONNEL.toString())
					? mandataire.getEntrepriseNom()
					: ""
		;

		return Row.builder()
			.add(
				TextCell.builder()
					.text("Remise " + identiteMandataire)
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("€")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("1")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remiseTotaleHT) + " €")
					.borderWidthLeft(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remiseTotaleHT) + " €")
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("-" + PrileriaNumericUtils.bigDecimalToString(remiseFixe.setScale(2, RoundingMode.HALF_UP)) + " €")
					.borderWidthRight(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.borderWidthLeft(1)
					.build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build()
		;
	}

	/**
	 * Extra service row with quantity 1. A blank label aborts the whole generation with a
	 * PrileriaException before any cell is built. The exception propagates through
	 * createTableRecapDevis and createPremierePage up to the public generateDevis methods.
	 */
	private static Row createRecapPrestationsSupplementaires(ComDebarrasDevisPrestaSupDTO prestation) throws PrileriaException {
		if (StringUtils.isBlank(prestation.getLibelle())) {
			throw new PrileriaException("Impossible de générer le devis : une prestation supplémentaire ne possède pas de libellé.");
		}

		// The HT figure is rounded and formatted once, then reused for the unit and total columns,
		// which are always equal here.
		BigDecimal prestationHT = PrileriaComptaUtil.getHTFromTTC(prestation.getValeur(), new BigDecimal(20)).setScale(2, RoundingMode.HALF_UP);
		String stringPrestationHT = PrileriaNumericUtils.bigDecimalToString(prestationHT);

		return Row.builder()
			.add(
				TextCell.builder()
					.text(prestation.getLibelle())
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("€")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("1")
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text(stringPrestationHT + " €")
					.borderWidthLeft(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.add(
				TextCell.builder()
					.text(stringPrestationHT + " €")
					.borderWidthLeft(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.add(
				TextCell.builder()
					.text(PrileriaNumericUtils.bigDecimalToString(prestation.getValeur().setScale(2, RoundingMode.HALF_UP)) + " €")
					.borderWidthRight(1)
					.borderWidthLeft(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build()
		;
	}

	/**
	 * Row for a caller-supplied recap line: the label and TTC text are drawn as given, and the
	 * unit price and HT columns stay blank, so no amount is computed or checked here.
	 */
	private static Row createRecapCustomLine(String libelle, String montantTTC) {
		return Row.builder()
			.add(
				TextCell.builder()
					.text(libelle)
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("€")
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("1")
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("")
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text("")
					.borderWidthBottom(1)
					.borderWidthLeft(1)
					.build()
			)
			.add(
				TextCell.builder()
					.text(montantTTC + " €")
					.borderWidthRight(1)
					.borderWidthLeft(1)
					.borderWidthBottom(1)
					.horizontalAlignment(HorizontalAlignment.RIGHT)
					.build()
			)
			.borderColor(GRAY)
			.height(30f)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.verticalAlignment(VerticalAlignment.MIDDLE)
			.build()
		;
	}

	/**
	 * Totals block at x 380 from yStart, in two 100-point columns. HT and VAT are derived from the
	 * quote total at rate 20 and rounded to cents, and TTC is the total rounded; options may
	 * replace any of the three strings.
	 */
	private static void createTableTotauxDevis(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, float yStart, ComDebarrasDevisGenerationOptionDTO options) throws IOException {
		String stringTotalHT = PrileriaNumericUtils.bigDecimalToString(PrileriaComptaUtil.getHTFromTTC(devis.getTotal(), new BigDecimal(20)).setScale(2, RoundingMode.HALF_UP));
		String stringTotalTVA = PrileriaNumericUtils.bigDecimalToString(PrileriaComptaUtil.getTVAFromTTC(devis.getTotal(), new BigDecimal(20)).setScale(2, RoundingMode.HALF_UP));
		String stringTotalTTC = PrileriaNumericUtils.bigDecimalToString(devis.getTotal().setScale(2, RoundingMode.HALF_UP));

		if (options != null) {
			// The custom HT replaces the HT line only when its flag is set and a value is present.
			if (options.isOverrideTotalHT() && options.getCustomTotalHT() != null) {
				stringTotalHT = PrileriaNumericUtils.bigDecimalToString(options.getCustomTotalHT());
			}

			// The VAT line becomes custom TTC minus custom HT, without rounding, whenever the HT
			// override flag is on and both custom values exist; the TTC flag is not consulted.
			// Example: 120.00 and 100.00 give 20.00. With only the HT flag set, the TTC line still
			// shows the quote total.
			if (options.isOverrideTotalHT() && options.getCustomTotalTTC() != null && options.getCustomTotalHT() != null) {
				stringTotalTVA = PrileriaNumericUtils.bigDecimalToString(options.getCustomTotalTTC().subtract(options.getCustomTotalHT()));
			}

			// The TTC override needs its own flag and a custom TTC value, independently of the HT
			// override.
			if (options.isOverrideTotalTTC() && options.getCustomTotalTTC() != null) {
				stringTotalTTC = PrileriaNumericUtils.bigDecimalToString(options.getCustomTotalTTC());
			}
		}

		Table.TableBuilder tableBuilder = Table.builder()
			.addColumnsOfWidth(100, 100)
			.borderWidth(1)
			.fontSize(10)
			.borderColor(Color.GRAY);

		// En-tête
		Row headerRow = Row.builder()
			.add(TextCell.builder().text("Totaux").horizontalAlignment(HorizontalAlignment.CENTER).borderWidth(1).build()
			)
			.add(TextCell.builder().text("").build())
			.borderColor(GRAY)
			.backgroundColor(GRAY)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(12)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.build();

		// Lignes des totaux
		Row htRow = Row.builder()
			.add(TextCell.builder().text("Total HT :").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
			)
			.add(TextCell.builder().text(stringTotalHT + " €").horizontalAlignment(HorizontalAlignment.RIGHT).borderWidth(1).build()
			)
			.borderColor(GRAY)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.build();

		// Rows are added in the order header, HT, VAT, TTC.
		Row tvaRow = Row.builder()
			.add(TextCell.builder().text("Total TVA 20% :").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
			)
			.add(TextCell.builder().text(stringTotalTVA + " €").horizontalAlignment(HorizontalAlignment.RIGHT).borderWidth(1).build()
			)
			.borderColor(GRAY)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.build();

		Row ttcRow = Row.builder()
			.add(TextCell.builder().text("Total TTC :").horizontalAlignment(HorizontalAlignment.LEFT).borderWidth(1).build()
			)
			.add(TextCell.builder().text(stringTotalTTC + " €").horizontalAlignment(HorizontalAlignment.RIGHT).borderWidth(1).build()
			)
			.borderColor(GRAY)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(10)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.build();

		// Ajout des lignes au tableau
		tableBuilder.addRow(headerRow);
		tableBuilder.addRow(htRow);
		tableBuilder.addRow(tvaRow);
		tableBuilder.addRow(ttcRow);

		// Dessiner le tableau
		TableDrawer.builder()
			.page(page)
			.contentStream(contentStream)
			.table(tableBuilder.build())
			.startX(380)
			.startY(yStart)
			.endY(10)
			.build()
			.draw()
		;
	}

	/**
	 * Draws the public criteria answered in the quote, at x 30 from yStart, in columns of 200 and
	 * 100 points. Rows come from walking the catalogue criteria and their fields in order. For
	 * each public field, every quote answer pointing at it is kept when it has a non-blank custom
	 * value or a predefined value id. Nothing is drawn when no answer qualifies.
	 */
	private static void createTableCriteres(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, List<ComDebarrasCriteresDTO> criteres, Map<Integer, List<ComDebarrasCriteresChampsDTO>> criteresChamps, float yStart, Map<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> valeursPredefinies) throws IOException {
		List<ComDebarrasDevisCritereDTO> criteresDevis = new ArrayList<>();
		Map<ComDebarrasDevisCritereDTO, ComDebarrasCriteresChampsDTO> lignesCriteres = new HashMap<>();
		Map<Integer, ComDebarrasCriteresValeursPredefiniesDTO> valeursPredefiniesAffichees = new HashMap<>();
		
		// Identifier et préparer les lignes pour chaque critère valide
		if (devis.getListeCriteres() != null && !devis.getListeCriteres().isEmpty()) {
			for (ComDebarrasCriteresDTO critere : criteres) {
				for (ComDebarrasCriteresChampsDTO champ : critere.getListeChamps()) {
					// Visibility is compared as a string, so every field must carry a non-null
					// visibility.
					if (champ.getVisibilite().equals(Constantes.VISIBILITE.PUBLIQUE.toString())) { // Seulement les champs publics ayant une valeur personnalisée OU une valeur prédéfinie
						for (ComDebarrasDevisCritereDTO critereDevis : devis.getListeCriteres()) {
							if (critereDevis.getFkCritereChamp().equals(champ.getId()) && (StringUtils.isNotBlank(critereDevis.getValeurPersonnalisee()) || critereDevis.getFkValeurPredefinie() != null)) {
								criteresDevis.add(critereDevis);

								// The predefined value is found by scanning the entries keyed by
								// the field id and keeping the one whose id matches. It is stored
								// per field id, so if two answers for one field reference
								// different predefined values, the last one found is shown for
								// both.
								if (critereDevis.getFkValeurPredefinie() != null) {
									for (Map.Entry<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> entry : valeursPredefinies.entrySet()) {
										if (entry.getKey().equals(critereDevis.getFkCritereChamp())) {
											for (ComDebarrasCriteresValeursPredefiniesDTO valeurPredefinie : entry.getValue()) {
												if (valeurPredefinie.getId().equals(critereDevis.getFkValeurPredefinie())) {
													valeursPredefiniesAffichees.put(champ.getId(), valeurPredefinie);
												}
											}
										}
									}
								}

								// Links the answer to its field for the label built below. Rows
								// follow the catalogue's criterion and field order, not the
								// quote's answer order.
								lignesCriteres.put(critereDevis, champ);
							}
						}
					}
				}
			}
		}

		// Header and rows are built only once at least one answer qualifies, so an unanswered
		// quote leaves this area blank.
		if (!criteresDevis.isEmpty()) { // Ne dessiner que si on a des information à mettre dedans
			Table.TableBuilder tableBuilder = Table.builder()
				.addColumnsOfWidth(200, 100)
				.fontSize(10)
				.borderColor(Color.GRAY)
			;

			Row.RowBuilder headerBuilder = Row.builder();
			headerBuilder = headerBuilder.add(
				TextCell.builder().text("Critère").horizontalAlignment(HorizontalAlignment.LEFT).borderWidthTop(1).borderWidthBottom(1).borderWidthLeft(1).build()
			).add(
				TextCell.builder().text("Valeur").horizontalAlignment(HorizontalAlignment.LEFT).borderWidthTop(1).borderWidthBottom(1).borderWidthLeft(1).borderWidthRight(1).build()
			);

			Row headerRow = headerBuilder.borderColor(GRAY).backgroundColor(GRAY).textColor(Color.BLACK).font(new PDType1Font(FontName.HELVETICA)).fontSize(12).build();
			tableBuilder.addRow(headerRow);

			for (ComDebarrasDevisCritereDTO critereDevis : criteresDevis) {
				ComDebarrasCriteresChampsDTO champ = lignesCriteres.get(critereDevis);

				StringBuilder stringBuilder = new StringBuilder();

				for (ComDebarrasCriteresDTO critere : criteres) { // S'il y a un lien parent, on l'ajoute au libellé dans le tableau
					for (ComDebarrasCriteresChampsDTO champPotentiel : critere.getListeChamps()) {
						// A criterion's name is prefixed when it contains the answered field and
						// differs from the field's name. Example: a field named Étage inside a
						// criterion named Accès gives "Accès : Étage", while a criterion named
						// like its field adds nothing.
						if (champPotentiel.getId().equals(critereDevis.getFkCritereChamp()) && !critere.getNom().equals(champ.getNom())) {
							stringBuilder = stringBuilder.append(critere.getNom()).append(" : ");
						}
					}
				}

				stringBuilder = stringBuilder.append(champ.getNom());

				// A non-blank custom value wins; otherwise the predefined value found earlier is
				// used. That lookup result is dereferenced directly, so every predefined reference
				// must resolve in valeursPredefinies.
				String valeurAffichee = StringUtils.isNotBlank(critereDevis.getValeurPersonnalisee())
					? critereDevis.getValeurPersonnalisee()
					: valeursPredefiniesAffichees.get(critereDevis.getFkCritereChamp()).getValeur()
				;

				Row ligneRow = Row.builder()
					.add(
						TextCell.builder()
							.text(stringBuilder.toString())
							.horizontalAlignment(HorizontalAlignment.LEFT)
							.borderWidthBottom(1)
							.borderWidthLeft(1)
							.build()
					)
					.add(
						TextCell.builder()
							.text(valeurAffichee)
							.horizontalAlignment(HorizontalAlignment.CENTER)
							.borderWidthBottom(1)
							.borderWidthLeft(1)
							.borderWidthRight(1)
							.build()
					)
					.borderColor(GRAY)
					.textColor(Color.BLACK)
					.font(new PDType1Font(FontName.HELVETICA))
					.fontSize(10)
					.horizontalAlignment(HorizontalAlignment.CENTER)
					.build()
					;

				tableBuilder.addRow(ligneRow);
			}

			TableDrawer.builder()
				.page(page)
				.contentStream(contentStream)
				.table(tableBuilder.build())
				.startX(30)
				.startY(yStart)
				.endY(10)
				.build()
				.draw()
			;
		}
	}

	/**
	 * Same selection, labels and layout as the overload that also takes a criteria field map; the
	 * two differ only in parameter order.
	 */
	private static void createTableCriteres(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, float yStart, List<ComDebarrasCriteresDTO> criteres, Map<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> valeursPredefinies) throws IOException {
		List<ComDebarrasDevisCritereDTO> criteresDevis = new ArrayList<>();
		Map<ComDebarrasDevisCritereDTO, ComDebarrasCriteresChampsDTO> lignesCriteres = new HashMap<>();
		Map<Integer, ComDebarrasCriteresValeursPredefiniesDTO> valeursPredefiniesAffichees = new HashMap<>();

		// Identifier et préparer les lignes pour chaque critère valide
		if (devis.getListeCriteres() != null && !devis.getListeCriteres().isEmpty()) {
			for (ComDebarrasCriteresDTO critere : criteres) {
				for (ComDebarrasCriteresChampsDTO champ : critere.getListeChamps()) {
					if (champ.getVisibilite().equals(Constantes.VISIBILITE.PUBLIQUE.toString())) { // Seulement les champs publics ayant une valeur personnalisée OU une valeur prédéfinie
						for (ComDebarrasDevisCritereDTO critereDevis : devis.getListeCriteres()) {
							// As in the other overload, an answer qualifies with either a
							// non-blank custom value or a predefined value id.
							if (critereDevis.getFkCritereChamp().equals(champ.getId()) && (StringUtils.isNotBlank(critereDevis.getValeurPersonnalisee()) || critereDevis.getFkValeurPredefinie() != null)) {
								criteresDevis.add(critereDevis);

								if (critereDevis.getFkValeurPredefinie() != null) {
									for (Map.Entry<Integer, List<ComDebarrasCriteresValeursPredefiniesDTO>> entry : valeursPredefinies.entrySet()) {
										if (entry.getKey().equals(critereDevis.getFkCritereChamp())) {
											for (ComDebarrasCriteresValeursPredefiniesDTO valeurPredefinie : entry.getValue()) {
												if (valeurPredefinie.getId().equals(critereDevis.getFkValeurPredefinie())) {
													valeursPredefiniesAffichees.put(champ.getId(), valeurPredefinie);
												}
											}
										}
									}
								}

								lignesCriteres.put(critereDevis, champ);
							}
						}
					}
				}
			}
		}

		if (!criteresDevis.isEmpty()) { // Ne dessiner que si on a des information à mettre dedans
			Table.TableBuilder tableBuilder = Table.builder()
				.addColumnsOfWidth(200, 100)
				.fontSize(10)
				.borderColor(Color.GRAY)
			;

			Row.RowBuilder headerBuilder = Row.builder();
			headerBuilder = headerBuilder.add(
				TextCell.builder().text("Critère").horizontalAlignment(HorizontalAlignment.LEFT).borderWidthTop(1).borderWidthBottom(1).borderWidthLeft(1).build()
			).add(
				TextCell.builder().text("Valeur").horizontalAlignment(HorizontalAlignment.LEFT).borderWidthTop(1).borderWidthBottom(1).borderWidthLeft(1).borderWidthRight(1).build()
			);

			Row headerRow = headerBuilder.borderColor(GRAY).backgroundColor(GRAY).textColor(Color.BLACK).font(new PDType1Font(FontName.HELVETICA)).fontSize(12).build();
			tableBuilder.addRow(headerRow);

			for (ComDebarrasDevisCritereDTO critereDevis : criteresDevis) {
				ComDebarrasCriteresChampsDTO champ = lignesCriteres.get(critereDevis);

				StringBuilder stringBuilder = new StringBuilder();

				for (ComDebarrasCriteresDTO critere : criteres) { // S'il y a un lien parent, on l'ajoute au libellé dans le tableau
					for (ComDebarrasCriteresChampsDTO champPotentiel : critere.getListeChamps()) {
						if (champPotentiel.getId().equals(critereDevis.getFkCritereChamp()) && !critere.getNom().equals(champ.getNom())) {
							stringBuilder = stringBuilder.append(critere.getNom()).append(" : ");
						}
					}
				}

				stringBuilder = stringBuilder.append(champ.getNom());

				// Same rule as the other overload: a non-blank custom value wins, and the
				// predefined lookup must find a match.
				String valeurAffichee = StringUtils.isNotBlank(critereDevis.getValeurPersonnalisee())
					? critereDevis.getValeurPersonnalisee()
					: valeursPredefiniesAffichees.get(critereDevis.getFkCritereChamp()).getValeur()
					;

				Row ligneRow = Row.builder()
					.add(
						TextCell.builder()
							.text(stringBuilder.toString())
							.horizontalAlignment(HorizontalAlignment.LEFT)
							.borderWidthBottom(1)
							.borderWidthLeft(1)
							.build()
					)
					.add(
						TextCell.builder()
							.text(valeurAffichee)
							.horizontalAlignment(HorizontalAlignment.CENTER)
							.borderWidthBottom(1)
							.borderWidthLeft(1)
							.borderWidthRight(1)
							.build()
					)
					.borderColor(GRAY)
					.textColor(Color.BLACK)
					.font(new PDType1Font(FontName.HELVETICA))
					.fontSize(10)
					.horizontalAlignment(HorizontalAlignment.CENTER)
					.build();

				tableBuilder.addRow(ligneRow);
			}

			TableDrawer.builder()
				.page(page)
				.contentStream(contentStream)
				.table(tableBuilder.build())
				.startX(30)
				.startY(yStart)
				.endY(10)
				.build()
				.draw()
			;
		}
	}

	/**
	 * Draws the intervention conditions as a 300-point-wide table at x 20 from y 170. A 12-point
	 * title row comes first, then the quote's text in a justified 10-point cell that wraps within
	 * the column.
	 */
	private static void createBlocConditionsIntervention(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, ComDebarrasDevisGenerationOptionDTO options) throws IOException {
		Table.TableBuilder tableBuilder = Table.builder()
			.addColumnsOfWidth(300);

		Integer fontSize = 10;

		tableBuilder = tableBuilder.fontSize(fontSize)
			.borderColor(Color.GRAY);

		// En-tête
		Row headerRow = Row.builder()
			.add(
				TextCell.builder()
					.text("Conditions d'intervention")
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.build()
			)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(12)
			.horizontalAlignment(HorizontalAlignment.LEFT)
			.build();

		String stringCondition = devis.getConditionsIntervention();

		// Corps
		Row bodyRow = Row.builder()
			.add(
				TextCell.builder()
					.text(stringCondition)
					.horizontalAlignment(HorizontalAlignment.JUSTIFY)
					.build()
			)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(fontSize)
			.horizontalAlignment(HorizontalAlignment.LEFT)
			.build();

		// Ajout des lignes au tableau
		tableBuilder.addRow(headerRow);
		tableBuilder.addRow(bodyRow);

		// Dessiner le tableau
		TableDrawer.builder()
			.page(page)
			.contentStream(contentStream)
			.table(tableBuilder.build())
			.startX(20)
			.startY(170)
			.endY(10)
			.build()
			.draw()
		;
	}

	/**
	 * Payment conditions as a single justified row with no title, at the same width and x as the
	 * intervention block but starting 50 points lower, at y 120.
	 */
	private static void createBlocConditionsReglement(PDDocument document, PDPage page, PDPageContentStream contentStream, ComDebarrasDevisDTO devis, ComDebarrasDevisGenerationOptionDTO options) throws IOException {
		Table.TableBuilder tableBuilder = Table.builder()
			.addColumnsOfWidth(300);

		Integer fontSize = 10;

		tableBuilder = tableBuilder.fontSize(fontSize)
			.borderColor(Color.GRAY);

		String stringCondition = devis.getConditionsReglement();

		// Corps
		Row bodyRow = Row.builder()
			.add(
				TextCell.builder()
					.text(stringCondition)
					.horizontalAlignment(HorizontalAlignment.JUSTIFY)
					.build()
			)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(fontSize)
			.horizontalAlignment(HorizontalAlignment.LEFT)
			.build();

		// Ajout des lignes au tableau
		tableBuilder.addRow(bodyRow);

		// Dessiner le tableau
		TableDrawer.builder()
			.page(page)
			.contentStream(contentStream)
			.table(tableBuilder.build())
			.startX(20)
			.startY(120)
			.endY(10)
			.build()
			.draw()
		;
	}

	/**
	 * Signature frame at x 380 from y 160, 200 points wide: an 8-point caption row followed by an
	 * empty 80-point row. The caption has top, left and right borders and the body has left, right
	 * and bottom ones, so together they close a single box.
	 */
	private static void createBlocSignature(PDDocument document, PDPage page, PDPageContentStream contentStream) throws IOException {
		Table.TableBuilder tableBuilder = Table.builder()
			.addColumnsOfWidth(200)
			.fontSize(10)
			.borderColor(Color.GRAY);

		// En-tête
		Row headerRow = Row.builder()
			.add(
				TextCell.builder()
					.text("Signature avec date et mention \"bon pour accord\"")
					.horizontalAlignment(HorizontalAlignment.CENTER)
					.borderWidthTop(1)
					.borderWidthLeft(1)
					.borderWidthRight(1)
					.build()
			)
			.borderColor(GRAY)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(8)
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.build();

		// Corps (cadre vide pour signature ou mention)
		Row bodyRow = Row.builder()
			.add(
				TextCell.builder()
					.text("")
					.horizontalAlignment(HorizontalAlignment.LEFT)
					.borderWidthRight(1)
					.borderWidthLeft(1)
					.borderWidthBottom(1)
					.build()
			)
			.borderColor(GRAY)
			.textColor(Color.BLACK)
			.font(new PDType1Font(FontName.HELVETICA))
			.fontSize(8)
			.height(80f) // Hauteur du cadre de signature
			.horizontalAlignment(HorizontalAlignment.CENTER)
			.build();

		// Ajout des lignes au tableau
		tableBuilder.addRow(headerRow);
		tableBuilder.addRow(bodyRow);

		// Dessiner le tableau
		TableDrawer.builder()
			.page(page)
			.contentStream(contentStream)
			.table(tableBuilder.build())
			.startX(380)
			.startY(160)
			.endY(10)
			.build()
			.draw();
	}

	/**
	 * Legal footer line at (60, 20) in 10 points, drawn on every page of the quote; it must be
	 * called while the page's stream is open. Field values are concatenated, so a missing one
	 * prints as null.
	 */
	private static void createFooter(PDDocument document, PDPage page, PDPageContentStream contentStream, BaseEntreprisesDTO entreprise) throws IOException {
		contentStream.beginText();
			contentStream.setFont(new PDType1Font(FontName.HELVETICA), 10);
			contentStream.newLineAtOffset(60, 20);
			contentStream.showText("SARL " + entreprise.getNom() + " - Capital de " + entreprise.getCapitalSocial() + " - SIRET " + entreprise.getSiret() + " - Code APE " + entreprise.getCodeApe());
		contentStream.endText();
	}

	/**
	 * Builds the general conditions page when the quote's conditions field is non-null. The text
	 * itself comes from getConditionsGenerales, so that field only switches the page on or off.
	 * Everything goes on one page: a title table at y 820, the body table from y 780, then the
	 * footer. The stream is closed before the page is returned.
	 */
	private static List<PDPage> createConditionsGenerales(PDDocument document, ComDebarrasDevisDTO devis, BaseEntreprisesDTO entreprise) throws IOException {
		List<PDPage> pages = new ArrayList<>();

		if (devis.getConditionsGenerales() != null) { // Si on a des conditions générales
			PDPage pageConditions = new PDPage(PDRectangle.A4);
			PDPageContentStream contentStreamConditions = new PDPageContentStream(document, pageConditions);

			// Titre
			Table.TableBuilder tableTitre = Table.builder()
				.addColumnsOfWidth(300)
				.fontSize(16)
				.font(new PDType1Font(FontName.HELVETICA))
				.borderColor(GRAY)
			;

			tableTitre = tableTitre.addRow(
				Row.builder()
					.add(
						TextCell.builder()
							.text("Conditions générales")
							.horizontalAlignment(HorizontalAlignment.CENTER)
							.borderWidth(1) // Bordures simples
							.build()
					)
					.borderColor(GRAY)
					.textColor(Color.BLACK)
					.font(new PDType1Font(FontName.HELVETICA))
					.fontSize(16)
					.horizontalAlignment(HorizontalAlignment.CENTER)
					.verticalAlignment(VerticalAlignment.MIDDLE)
					.build()
			);

			// The title is drawn in a single 300-point column starting at x 140.
			TableDrawer.builder()
				.page(pageConditions)
				.contentStream(contentStreamConditions)
				.table(tableTitre.build())
				.startX(140)
				.startY(820)
				.endY(10)
				.build()
				.draw()
			;

			// Corps
			Table.TableBuilder tableBuilder = Table.builder()
				.addColumnsOfWidth(550) // One column for full content
				.font(new PDType1Font(FontName.HELVETICA));

			// Fetch conditions and build rows
			Map<String, List<String>> conditions = DebarrasDevisUtils.getConditionsGenerales(entreprise);
			// The map keeps insertion order, so sections render as defined. A blank key gets no
			// title row, which is how the untitled preamble is drawn.
			for (Map.Entry<String, List<String>> entry : conditions.entrySet()) {
				String title = entry.getKey();
				List<String> items = entry.getValue();

				// Titre
				if (StringUtils.isNotBlank(title)) {
					Row headerRow = Row.builder()
						.add(
							TextCell.builder()
								.text(title)
								.build()
						)
						.fontSize(10)
						.font(new PDType1Font(FontName.HELVETICA))
						.build();

					tableBuilder.addRow(headerRow);
				}

				// Items
				if (items != null && !items.isEmpty()) {
					// Each clause is its own 7-point justified row, so long clauses wrap within
					// the 550-point column.
					for (String item : items) {
						Row conditionRow = Row.builder()
							.add(
								TextCell.builder()
									.text(item)
									.horizontalAlignment(HorizontalAlignment.JUSTIFY)
									// Justified text alignment
									.build()
							)
							.fontSize(7)
							.horizontalAlignment(HorizontalAlignment.JUSTIFY)
							.build();

						tableBuilder.addRow(conditionRow);
					}
				}
			}

			// The body starts at x 20, and its 550-point column reaches x 570 on the
			// 595-point-wide A4 page.
			TableDrawer.builder()
				.page(pageConditions)
				.contentStream(contentStreamConditions)
				.table(tableBuilder.build())
				.startX(20)
				.startY(780)
				.build()
				.draw();

			// Adding the page to the list before the footer changes nothing, since drawing goes
			// through the stream, which stays open until the close below.
			pages.add(pageConditions);

			DebarrasDevisUtils.createFooter(document, pageConditions, contentStreamConditions, entreprise);

			contentStreamConditions.close();
		}

		return pages;
	}

	/**
	 * Returns the general conditions as an ordered map from section title to clauses: an untitled
	 * preamble followed by seven numbered articles. The company name is inserted into the clauses
	 * on each call.
	 */
	private static final Map<String, List<String>> getConditionsGenerales(BaseEntreprisesDTO entreprise) {
		Map<String, List<String>> result = new LinkedHashMap<>();
		// Each section gets a new list before it is filled. The map stores the list itself, so
		// reusing one list would make every section show the same clauses.
		List<String> items = new ArrayList<>();

		// Préambule
		items.add("La société " + entreprise.getNom() + " - www.entreprise-demo.example est une société spécialisée dans le débarras d'immeubles à la demande de particuliers notamment dans le cadre de successions, de divorce, de séparation ou de déménagement ou à la demande de personnes morales telles que société ou association.");
		items.add("Elle propose à ses clients de débarrasser leurs biens mobiliers des lieux où ils se trouvent entreposés puis de les transporter à la déchetterie, de les mettre au milieu associatif ou les vendre par tout autre circuit.");
		items.add("Elle peut proposer également de racheter tout ou partie du mobilier et/ou objets dont le client veut se débarrasser.");
		items.add("La convention conclue entre " + entreprise.getNom() + " et le client est soumise aux présentes conditions générales.");

		// The empty key marks the preamble; createConditionsGenerales draws no title row for it.
		result.put("", items);

		// Article
		items = new ArrayList<>();
		items.add("Le client déclare être le propriétaire des objets mobiliers dont il demande à être débarrassé.");
		items.add("Si le client est copropriétaire indivis de ces biens, à défaut pour l'ensemble des co-indivisaires de signer le contrat passé avec la société " + entreprise.getNom() + ", le signataire du devis et du contrat de vente s'il y a lieu se porte fort, conformément aux dispositions de l'article 1120 du Code civil, de ce que ce ou ces contrats seront exécutés par l'ensemble des co-indivisaires.");
		items.add("Cette même promesse de porte-fort est souscrite par l'époux ou l'épouse qui engage seul la communauté pour les biens communs.");

		result.put("Article 1 - Le client", items);

		// Article
		items = new ArrayList<>();
		items.add(entreprise.getNom() + " soumet au client, avant toute intervention, un devis chiffrant le coût du débarras de ses biens mobiliers en vue de leur dépôt en déchetterie, don au milieu associatif ou vente par tout autre circuit.");
		items.add("A défaut de précision contraire figurant dans le devis, le débarras concerne l'intégralité des biens et objets contenus dans l'immeuble (appartement, maison, entrepôts, bureaux...).");
		items.add(entreprise.getNom() + " se réserve le droit de ne pas déménager certains biens qui en raison de leur nature (tel qu'objets contenant de l'amiante, radiographie, produits chimiques, ...) ne peuvent pas être déposés en déchèterie.");
		items.add(entreprise.getNom() + " se réserve également le droit de ne pas déménager certains biens qui en raison de leur accessibilité (tel qu'objets entreposés sur un sol pouvant s'effondrer, soutenant un plafond, ...) peuvent porter atteinte à la sécurité des employés de " + entreprise.getNom() + " ou dégrader le bien immobilier.");
		items.add("Le client devra faire mentionner sur le devis la liste de tous les biens qu'il souhaite conserver et qui se trouvent dans les lieux à débarrasser. En ce qui concerne ces biens, le client prend toute disposition utile pour qu'ils ne puissent pas être enlevés par erreur lors de l'intervention.");
		items.add("La prestation de " + entreprise.getNom() + " n'inclue pas de prestation de nettoyage ou de remise en état des lieux.");

		result.put("Article 2 - Débarras", items);

		// Article
		items = new ArrayList<>();
		items.add(entreprise.getNom() + " peut proposer au client de lui racheter tout ou partie des biens mobiliers dont il demande à être débarrassé.");
		items.add("Dans ce cas, " + entreprise.getNom() + " mentionnera sur le devis la liste détaillée des biens dont l'acquisition est offerte avec le prix d'achat proposé.");
		items.add("Cette offre peut aussi être faite sous une forme globale pour un lot ou plusieurs lots et par exemple concerner tout le contenu d'une pièce, tout le contenu d'un meuble... La vente se fait alors en bloc.");
		items.add("Les biens dont l'achat est proposé pourront éventuellement faire l'objet d'une évaluation par un expert qualifié si " + entreprise.getNom() + " le décide.");
		items.add("Conformément aux dispositions de l'article 1586 du Code civil, l'accord sur la chose et sur le prix vaut vente. De ce fait, une fois l'offre d'achat signée et acceptée par le client, " + entreprise.getNom() + " deviendra propriétaire des biens cédés.");
		items.add("Le transfert des risques de perte et de détérioration des biens vendus est reporté à la date de début de la prestation de débarras, les biens restant sous jusque-là sous la garde du client.");
		items.add("Les biens achetés par " + entreprise.getNom() + " pourront faire l'objet de photographies ou vidéos annexées au devis. Les parties conviennent que ces photographies ou vidéos prouveront l'étendue des droits de " + entreprise.getNom() + " quant aux biens achetés. ");
		items.add(entreprise.getNom() + " renonce à la garantie légale des vices cachés due par le client pour les objets vendus en application des articles 1641 à 1648 du Code civil.");

		result.put("Article 3 - Vente", items);

		// Article
		items = new ArrayList<>();
		items.add("Le devis de la société " + entreprise.getNom() + " est valable 4 mois à compter de sa date d'émission. L'offre d'achat est valable jusqu'à la date du début de réalisation de la prestation. Le devis est ré-ajustable à plus ou moins 20 % si le client souhaite ajouter ou conserver des éléments au devis.");

		result.put("Article 4 - Validité du devis et de l'offre d'achat", items);

		// Article
		items = new ArrayList<>();
		items.add("Au cours du débarras, " + entreprise.getNom() + " prendra toutes dispositions pour conserver et restituer au client les biens et/ou effets personnels, photographies de famille, papiers personnels qui pourront être retrouvés sans que toutefois la mission lui incombe de recherche ce type de documents.");
		items.add(entreprise.getNom() + " ne pourra pas être tenu pour responsable de toute perte de documents et/ou objets personnels qui interviendrait lors du débarras.");

		result.put("Article 5 - Biens et effets personnels", items);

		// Article
		items = new ArrayList<>();
		items.add("Le devis précise la date à laquelle la prestation sera réalisée et sa durée de réalisation. Le client s'engage à ce que les lieux soient accessibles à la date convenue et pendant toute la durée de réalisation de la prestation.");
		items.add("La prestation est réalisée soit par " + entreprise.getNom() + " et ses préposés, soit par un sous-traitant qualifié choisi et payé par " + entreprise.getNom() + " ce qu'accepte par avance le client.");

		result.put("Article 6 - Réalisation de la prestation", items);


		// Article
		items = new ArrayList<>();
		items.add("Au moment de la signature du devis, le client règle, à titre d'acompte, la moitié du coût de la prestation de débarras. Le solde est réglé comptant en fin d'intervention après contrôle qualité validé par le client. Si le client se porte fort de l'exécution du contrat par un tiers il est tenu de payer l'intégralité du prix convenu sans pouvoir exiger que " + entreprise.getNom() + " divise sa demande de paiement.");
		items.add(entreprise.getNom() + " ne sera pas tenu de réaliser sa prestation si l'acompte convenu n'est pas payé.");
		items.add("Lorsque les valeurs estimées par " + entreprise.getNom() + " sont supérieures au cout du service, le montant est payé par chèque au début de la prestation entre les mains client. Ce paiement est libératoire et au besoin le client garantit " + entreprise.getNom() + " pour toute réclamation qui pourrait survenir du fait d'un tiers pour lequel le client s'est porté fort.");
		items.add("Aucun escompte ne sera pratiqué par " + entreprise.getNom() + " pour paiement comptant ou de manière anticipé.");
		items.add("En cas de retard de paiement et de versement des sommes dues par le client au-delà du délai ci-dessus fixé, et après la date de paiement figurant sur la facture adressée à celui-ci, des pénalités de retard calculées au taux de 5% l'an du montant TTC du prix des prestations, seront automatiquement et de plein droit acquises à " + entreprise.getNom() + ", sans formalité aucune ni mise en demeure préalable et entraînera l'exigibilité immédiate de la totalité des sommes dues par le client.");

		// Ajout de l'article au résultat
		result.put("Article 7 - Paiements", items);

		return result;
	}
}
