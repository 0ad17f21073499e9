/*
 * Rebuilds the first tab of an existing spreadsheet as a weekly planning through the Google Sheets
 * API. export renames the tab to "Planning" if needed, clears its values, sends one batch of
 * formatting requests, then one batch of cell values. Both batches follow the same row layout:
 * title, day headers, one row per salarié with absences, a block of hotels per day, and a table of
 * débarras sorted by start time. The formatting builder and the data builder each work out the row
 * positions on their own, so a change to the row count in one must be repeated in the other.
 */
package com.prileria.server.planning;

import com.prileria.server.dto.commercial.ComDebarrasDevisDTO;
import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO;
import com.prileria.server.dto.planning.PlanningDebarrasDTO;
import com.prileria.server.dto.planning.PlanningExportDTO;
import com.prileria.server.dto.planning.PlanningHotelDTO;
import com.prileria.server.dto.rh.RHAbsencesDTO;
import com.prileria.server.dto.rh.RHSalariesDTO;
import com.prileria.server.utils.PrileriaDateUtils;
import com.prileria.server.utils.PrileriaUtil;
import com.google.api.services.sheets.v4.Sheets;
import com.google.api.services.sheets.v4.model.BatchUpdateSpreadsheetRequest;
import com.google.api.services.sheets.v4.model.BatchUpdateValuesRequest;
import com.google.api.services.sheets.v4.model.Border;
import com.google.api.services.sheets.v4.model.CellData;
import com.google.api.services.sheets.v4.model.CellFormat;
import com.google.api.services.sheets.v4.model.ClearValuesRequest;
import com.google.api.services.sheets.v4.model.DimensionProperties;
import com.google.api.services.sheets.v4.model.DimensionRange;
import com.google.api.services.sheets.v4.model.GridRange;
import com.google.api.services.sheets.v4.model.MergeCellsRequest;
import com.google.api.services.sheets.v4.model.RepeatCellRequest;
import com.google.api.services.sheets.v4.model.Request;
import com.google.api.services.sheets.v4.model.Sheet;
import com.google.api.services.sheets.v4.model.SheetProperties;
import com.google.api.services.sheets.v4.model.Spreadsheet;
import com.google.api.services.sheets.v4.model.TextFormat;
import com.google.api.services.sheets.v4.model.UnmergeCellsRequest;
import com.google.api.services.sheets.v4.model.UpdateBordersRequest;
import com.google.api.services.sheets.v4.model.UpdateCellsRequest;
import com.google.api.services.sheets.v4.model.UpdateDimensionPropertiesRequest;
import com.google.api.services.sheets.v4.model.UpdateSheetPropertiesRequest;
import com.google.api.services.sheets.v4.model.ValueRange;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.IntStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static-only helper with a private constructor; all state lives in local variables, so calls
 * share nothing but the constants.
 */
public final class PlanningSheetsExporter {

	private static final Logger logger = LogManager.getLogger(PlanningSheetsExporter.class);

	/**
	 * Day and month names in the column headers come out in French through this locale.
	 */
	private static final Locale LOCALE_FR = Locale.FRENCH;
	/**
	 * Gives the full weekday name, the day of the month and the full month name, used only by
	 * formatJour.
	 */
	private static final DateTimeFormatter DAY_FMT = DateTimeFormatter.ofPattern("EEEE d MMMM", LOCALE_FR);

	private PlanningSheetsExporter() {
	}

	/**
	 * The order of calls matters: the tab must be named "Planning" before the clear and the value
	 * ranges, which all address it by that title, and the formatting batch resets merges and
	 * formats before new ones are added; each step calls execute and waits for the response before
	 * the next.
	 */
	public static void export(Sheets sheets, String spreadsheetId, PlanningExportDTO dto, String CALENDAR_ID) throws Exception {

		logger.debug("Exportation des plannings");

		// Fails early with a named NullPointerException rather than partway through after the
		// sheet has already been cleared.
		Objects.requireNonNull(sheets, "sheets");
		Objects.requireNonNull(spreadsheetId, "spreadsheetId");
		Objects.requireNonNull(dto, "dto");
		Objects.requireNonNull(dto.getDate(), "dto.date");

		// 1) Vérif 1 onglet = "Planning"
		SheetInfo sheet = ensureSingleSheetNamedPlanning(sheets, spreadsheetId);

		// 2) Efface l'onglet
		sheets.spreadsheets().values().clear(spreadsheetId, "Planning!A:Z", new ClearValuesRequest()).execute();

		// 3) Design (batch)
		BatchUpdateSpreadsheetRequest designBatch = createDesignBatch(sheet, dto);
		// The UpdateCells request in this batch wipes the formats left by a previous export,
		// because the clear above removes values only.
		sheets.spreadsheets().batchUpdate(spreadsheetId, designBatch).execute();

		// 4) Datas (batch)
		BatchUpdateValuesRequest dataBatch = createDatasBatch(sheet, dto);
		// Writes every cell in a single call; with the RAW option the strings are stored as typed
		// and are not parsed as numbers, dates or formulas.
		sheets.spreadsheets().values().batchUpdate(spreadsheetId, dataBatch).execute();
	}

	private static BatchUpdateValuesRequest createDatasBatch(SheetInfo sheet, PlanningExportDTO dto) {

		// RAW input means a text such as "Semaine …" or a time string stays plain text in the
		// cell.
		return new BatchUpdateValuesRequest().setValueInputOption("RAW").setData(buildDataRequests(sheet, dto));
	}

	private static BatchUpdateSpreadsheetRequest createDesignBatch(SheetInfo sheet, PlanningExportDTO dto) {

		return new BatchUpdateSpreadsheetRequest().setRequests(buildDesignRequests(sheet, dto));
	}

	/**
	 * Builds the value ranges in A1 notation, with 1-based rows; the row numbers must match the
	 * zero-based grid indexes used in buildDesignRequests.
	 */
	private static List<ValueRange> buildDataRequests(SheetInfo sheet, PlanningExportDTO dto) {

		// Maps each of the first five days of the interval to its column letter, B to F; insertion
		// order is kept so the keys follow the days.
		Map<LocalDate, String> mapDateJour = new LinkedHashMap<>();
		// Incrementing the char moves to the next column letter: B, C, D, E, F.
		char colonneActuelle = 'B';
		// Tallest hotel list among the days of the interval, used to know how many rows the hotel
		// block takes.
		int maxCountHotelDates = 0;
		for (int i = 0; i < 5; i++) {
			mapDateJour.put(dto.getIntervalle().getDebut().toLocalDate().plusDays(i), String.valueOf(colonneActuelle));
			colonneActuelle++;
		}
		List<ValueRange> requests = new ArrayList<ValueRange>();

		// Remplissage du header
		requests.add(cell("Planning!A1", "Semaine " + PrileriaDateUtils.getNumeroSemaine(dto.getDate()) + " - " + dto.getIntervalle().getDebut().getYear()));
		// The five day headers go on row 3, leaving row 2 empty under the title.
		requests.add(row("Planning!B3:F3", buildWeekHeaders(dto.getIntervalle().getDebut())));

		// On rempli avec les salariés
		Map<UUID, Integer> tmpMapIdSalarieToPosition = new HashMap<UUID, Integer>();
		// Salariés start on row 4, so with 3 salariés they take rows 4, 5 and 6 and the loop ends
		// with tmpRowIndex at 7.
		int tmpRowIndex = 4;
		// Row order follows the list order of dto.getListeSalaries().
		for (RHSalariesDTO tmpSalarie : dto.getListeSalaries()) {
			requests.add(cell("Planning!A" + tmpRowIndex, PrileriaUtil.extractIdentiteFromSalarieForPlanningExcel(tmpSalarie)));
			// Remembers each salarié's row so an absence can be placed by its fkSalarie.
			tmpMapIdSalarieToPosition.put(tmpSalarie.getId(), tmpRowIndex);
			tmpRowIndex++;
		}

		// On rempli les absences des salariés
		Map<LocalDate, List<RHAbsencesDTO>> mapDateListeAbsences = createMapAbsencesParDate(dto);
		// The map is empty when there are no absences, so nothing is written in the salarié rows
		// then.
		if (mapDateListeAbsences != null && !mapDateListeAbsences.isEmpty()) {
			for (Entry<LocalDate, List<RHAbsencesDTO>> tmpEntry : mapDateListeAbsences.entrySet()) {
				if (tmpEntry.getValue() != null && !tmpEntry.getValue().isEmpty()) {
					for (RHAbsencesDTO tmpAbsence : tmpEntry.getValue()) {
						// mapDateJour ne contient que les 5 premiers jours de l'intervalle
						if (mapDateJour.get(tmpEntry.getKey()) != null) {
							// An absence spanning several days is listed under each of its days,
							// so its type is written in every matching column of the salarié's
							// row.
							requests.add(cell("Planning!" + mapDateJour.get(tmpEntry.getKey()) + tmpMapIdSalarieToPosition.get(tmpAbsence.getFkSalarie()), tmpAbsence.getTypeAbsence()));
						}
					}
				}
			}
		}

		// On rempli le header
		tmpRowIndex++;
		// Skipping one row after the salariés puts the "Hôtels" label on row n + 5 for n salariés,
		// the same row as the first hotel of each day.
		requests.add(cell("Planning!A" + tmpRowIndex, "Hôtels"));

		// On rempli les hôtels
		Map<LocalDate, List<PlanningHotelDTO>> mapDateListeHotels = createMapDateListeHotels(dto.getIntervalle(), dto.getListePlanningsHotels());

		// Each day's hotels start again on the same row, so days fill their columns independently
		// and the map's iteration order does not change the result.
		for (Entry<LocalDate, List<PlanningHotelDTO>> tmp : mapDateListeHotels.entrySet()) {
			if (tmp.getValue() != null && !tmp.getValue().isEmpty()) {
				// The maximum also counts days of the interval past the fifth, even though those
				// are not written.
				if (maxCountHotelDates < tmp.getValue().size()) {
					maxCountHotelDates = tmp.getValue().size();
				}
				// mapDateJour ne contient que les 5 premiers jours de l'intervalle
				if (mapDateJour.get(tmp.getKey()) == null) {
					// Days past the fifth have no column and are skipped.
					continue;
				}
				int firstRowIndex = tmpRowIndex;
				for (PlanningHotelDTO tmpHotel : tmp.getValue()) {
					// Hotels of one day stack down the same column, one row each, starting on the
					// "Hôtels" row.
					String tmpRange = "Planning!" + mapDateJour.get(tmp.getKey()) + firstRowIndex;
					firstRowIndex = firstRowIndex + 1;
					requests.add(cell(tmpRange, PrileriaUtil.extractAdresseCompleteFromHotelForPlanningExcel(tmpHotel)));
				}
			}
		}

		// Prep pour les débarras
		tmpRowIndex = tmpRowIndex + maxCountHotelDates;
		// One row after the hotel block holds the débarras header; with 3 salariés and at most 2
		// hotels on a day, tmpRowIndex is 10, the header goes on row 11 and débarras start on row
		// 12.
		int rowInter = tmpRowIndex + 1;
		int rowIndex = tmpRowIndex + 2;

		// Entête de la table des débarras
		List<String> headersInter = buildInterHeader();
		// Four header texts fill A to D; column D is merged with E and F by the formatting batch.
		requests.add(row("Planning!A" + rowInter + ":D" + rowInter, headersInter));

		// On rempli les débarras
		List<PlanningDebarrasDTO> listePlanningsDebarras = new ArrayList<PlanningDebarrasDTO>();
		// Keeps only the first débarras seen for each fkDevis, in list order; entries with no
		// fkDevis are always kept.
		List<UUID> listeIdDevisRegistered = new ArrayList<UUID>();
		// The same filter is run in buildDesignRequests, so both builders count the same number of
		// débarras rows.
		for (PlanningDebarrasDTO tmp : dto.getListePlanningsDebarras()) {
			if (tmp.getFkDevis() == null) {
				listePlanningsDebarras.add(tmp);
			} else if (!listeIdDevisRegistered.contains(tmp.getFkDevis())) {
				listePlanningsDebarras.add(tmp);
				listeIdDevisRegistered.add(tmp.getFkDevis());
			}
		}

		// On trie les débarras par heure de début
		Collections.sort(listePlanningsDebarras, (t1, t2) -> t1.getDebut().compareTo(t2.getDebut()));

		// The sort is stable, so débarras with the same start keep their order from the filter;
		// each débarras needs a non-null start for the sort.
		for (final PlanningDebarrasDTO debarras : listePlanningsDebarras) {
			// Column A combines the postal code and the volume, for example "75001 - 12 m³".
			requests.add(cell("Planning!A" + rowIndex, debarras.getCodePostal() + " - " + debarras.getVolume() + " m³"));
			// Column B shows the start date and time as text, through the shared date helpers.
			requests.add(cell("Planning!B" + rowIndex, PrileriaDateUtils.localDateToDateStringFormatFr(debarras.getDebut().toLocalDate()) + " " + PrileriaDateUtils.localTimeToString(debarras.getDebut().toLocalTime())));
			requests.add(cell("Planning!C" + rowIndex, PrileriaUtil.extractIdentiteFromDebarras(debarras)));
			// Column D gets a multi-line text that the formatting batch wraps across the merged D
			// to F cell.
			requests.add(cell("Planning!D" + rowIndex, extractAdresseEtInfosFromPlanningDebarras(dto, debarras)));

			rowIndex += 1;
		}

		return requests;
	}

	private static List<Request> buildDesignRequests(SheetInfo sheet, final PlanningExportDTO dto) {

		logger.debug("Création des requêtes de mise en forme de la page");

		// With n salariés every later block is placed relative to n; all grid indexes here are
		// zero-based with an exclusive end.
		Integer nbSalaries = dto.getListeSalaries().size();

		List<Request> requests = new ArrayList<Request>();

		// Réinitialise les fusions et formats de l'onglet
		requests.add(new Request().setUnmergeCells(new UnmergeCellsRequest().setRange(new GridRange().setSheetId(sheet.getSheetId()))));
		// A range with only a sheet id covers the whole tab; the fields mask with no cell data
		// clears every user-entered format before new formats are added.
		requests.add(new Request().setUpdateCells(new UpdateCellsRequest().setRange(new GridRange().setSheetId(sheet.getSheetId())).setFields("userEnteredFormat")));

		// Thick borders outline each block, thin ones separate cells inside it.
		Border thickBorder = new Border().setStyle("SOLID").setWidth(2);
		Border thinBorder = new Border().setStyle("SOLID").setWidth(1);

		// Row index 0, columns A to F: the title row, merged into one cell.
		GridRange header = range(sheet.getSheetId(), 0, 1, 0, 6);

		// Requête pour fusionner les cellules de l'en-tête
		Request mergeHeaderRequest = new Request().setMergeCells(new MergeCellsRequest().setRange(header).setMergeType("MERGE_ALL"));

		// Requête pour définir les bordures de l'en-tête
		Request headerBorderRequest = new Request()
				.setUpdateBorders(new UpdateBordersRequest().setRange(header).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder));

		// Requête pour centrer le texte de l'en-tête
		Request headerTextRequest = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(header)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setVerticalAlignment("MIDDLE").setTextFormat(new TextFormat().setBold(true).setFontSize(16)))) // Centrer et mettre en gras le texte
						.setFields("userEnteredFormat(horizontalAlignment,verticalAlignment,textFormat)")); // On définit les formats du texte

		// Merge first so the border and text format apply to the merged title cell.
		requests.add(mergeHeaderRequest);
		requests.add(headerBorderRequest);
		requests.add(headerTextRequest);

		// Row index 2, columns B to F: the cells that receive the five day headers on row 3.
		GridRange gridJours = range(sheet.getSheetId(), 2, 3, 1, 6);
		Request texteJours = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(gridJours).setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(true)))) // Centrer et mettre en gras le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		Request bordureJours = new Request().setUpdateBorders(new UpdateBordersRequest().setRange(gridJours).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder)
				.setInnerHorizontal(thinBorder).setInnerVertical(thinBorder));

		requests.add(texteJours);
		requests.add(bordureJours);

		// Row index 3 is the first salarié row; it gets a thick top border to close the day
		// headers block.
		GridRange indicatifsAbsencesEtHotels = range(sheet.getSheetId(), 3, 4, 0, 1);
		// Absence cells for the first salarié, columns B to F.
		GridRange cellulesAbsencesEtHotels = range(sheet.getSheetId(), 3, 4, 1, 6);

		Request bordureIndicatifsAbsencesEtHotels = new Request()
				.setUpdateBorders(new UpdateBordersRequest().setRange(indicatifsAbsencesEtHotels).setTop(thickBorder).setBottom(thinBorder).setLeft(thickBorder).setRight(thickBorder));

		Request texteIndicatifsAbsencesEtHotels = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(indicatifsAbsencesEtHotels)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(false)))) // Centrer le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		Request bordureCellulesAbsencesEtHotels = new Request().setUpdateBorders(
				new UpdateBordersRequest().setRange(cellulesAbsencesEtHotels).setTop(thickBorder).setBottom(thinBorder).setLeft(thickBorder).setRight(thickBorder).setInnerHorizontal(thinBorder).setInnerVertical(thinBorder));

		Request texteCellulesAbsencesEtHotels = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(cellulesAbsencesEtHotels)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(true)))) // Centrer et mettre en gras le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		requests.add(bordureIndicatifsAbsencesEtHotels);
		requests.add(texteIndicatifsAbsencesEtHotels);
		requests.add(bordureCellulesAbsencesEtHotels);
		requests.add(texteCellulesAbsencesEtHotels);

		// Indexes 4 to n + 1 cover the middle salariés; with n = 3 this is index 4 only, that is
		// row 5.
		GridRange indicatifsSalaries = range(sheet.getSheetId(), 4, nbSalaries + 2, 0, 1);
		// Same middle rows, columns B to F, with thin borders between days and between salariés.
		GridRange cellulesSalaries = range(sheet.getSheetId(), 4, nbSalaries + 2, 1, 6);

		Request bordureIndicatifsSalaries = new Request()
				.setUpdateBorders(new UpdateBordersRequest().setRange(indicatifsSalaries).setTop(thinBorder).setBottom(thinBorder).setLeft(thickBorder).setRight(thickBorder).setInnerHorizontal(thinBorder));

		Request texteIndicatifsSalaries = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(indicatifsSalaries)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(false)))) // Centrer le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		Request bordureCellulesSalaries = new Request().setUpdateBorders(
				new UpdateBordersRequest().setRange(cellulesSalaries).setTop(thinBorder).setBottom(thinBorder).setLeft(thickBorder).setRight(thickBorder).setInnerHorizontal(thinBorder).setInnerVertical(thinBorder));

		Request texteCellulesSalaries = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(cellulesSalaries)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(false)))) // Centrer le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		requests.add(bordureIndicatifsSalaries);
		requests.add(texteIndicatifsSalaries);
		requests.add(bordureCellulesSalaries);
		requests.add(texteCellulesSalaries);

		// Index n + 2 is the last salarié row, given a thick bottom border; with n = 3 this is row
		// 6.
		GridRange indicatifsHotels = range(sheet.getSheetId(), nbSalaries + 2, nbSalaries + 3, 0, 1);
		GridRange cellulesHotels = range(sheet.getSheetId(), nbSalaries + 2, nbSalaries + 3, 1, 6);

		Request bordureIndicatifsHotels = new Request()
				.setUpdateBorders(new UpdateBordersRequest().setRange(indicatifsHotels).setTop(thinBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder));

		Request texteIndicatifsHotels = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(indicatifsHotels)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(false)))) // Centrer le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		Request bordureCellulesHotels = new Request().setUpdateBorders(
				new UpdateBordersRequest().setRange(cellulesHotels).setTop(thinBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder).setInnerHorizontal(thinBorder).setInnerVertical(thinBorder));

		Request texteCellulesHotels = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(cellulesHotels)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(false)))) // Centrer le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		requests.add(bordureIndicatifsHotels);
		requests.add(texteIndicatifsHotels);
		requests.add(bordureCellulesHotels);
		requests.add(texteCellulesHotels);

		// Counts hotels per start date over the whole list, not only over the interval, to size
		// the hotel block.
		Map<LocalDate, Integer> mapDateCount = new HashMap<LocalDate, Integer>();

		int dateCount = 0;
		// Index n + 4 is the "Hôtels" row written by buildDataRequests; with n = 3 that is index
		// 7, row 8.
		int firstDateRowIndex = nbSalaries + 4;
		// Each hotel adds one to its start date's count, and dateCount keeps the largest count
		// seen.
		for (PlanningHotelDTO hotel : dto.getListePlanningsHotels()) {

			if (mapDateCount.get(hotel.getDebut().toLocalDate()) == null) {
				mapDateCount.put(hotel.getDebut().toLocalDate(), 0);
			}
			// The null check above sets the first count to 0, so this line brings a first hotel of
			// a date to 1.
			mapDateCount.put(hotel.getDebut().toLocalDate(), mapDateCount.get(hotel.getDebut().toLocalDate()) + 1);
			if (dateCount < mapDateCount.get(hotel.getDebut().toLocalDate())) {
				dateCount = mapDateCount.get(hotel.getDebut().toLocalDate());
			}

		}

		// Column A over the hotel rows holds the "Hôtels" label; with dateCount 2 it spans two
		// rows.
		GridRange dateGridCells = range(sheet.getSheetId(), firstDateRowIndex, firstDateRowIndex + dateCount, 0, 1);
		GridRange cellsHotel = range(sheet.getSheetId(), firstDateRowIndex, firstDateRowIndex + dateCount, 1, 6);

		// Requête pour fusionner les cellules des dates
		if (dateCount > 1) {
			// Only a block of two rows or more is merged; a one-row block needs no merge.
			Request mergeDateCellulesRequest = new Request().setMergeCells(new MergeCellsRequest().setRange(dateGridCells).setMergeType("MERGE_ALL"));
			requests.add(mergeDateCellulesRequest);
		}

		// Requête pour définir les bordures des dates
		Request dateBorderRequest = new Request()
				.setUpdateBorders(new UpdateBordersRequest().setRange(dateGridCells).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder));

		// Requête pour centrer le texte des dates
		Request dateTextRequest = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(dateGridCells)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setVerticalAlignment("MIDDLE").setTextFormat(new TextFormat().setBold(true)))) // Centrer et mettre en gras le texte
						.setFields("userEnteredFormat(horizontalAlignment,verticalAlignment,textFormat)")); // On définit les formats du texte

		// Hotel cells wrap and align to the top so a long address stays readable in a 150-pixel
		// column.
		Request bordureHotel = new Request().setUpdateBorders(new UpdateBordersRequest().setRange(cellsHotel).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder)
				.setInnerHorizontal(thinBorder).setInnerVertical(thinBorder));

		// Requête pour centrer le texte des hôtels
		Request textHotel = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(cellsHotel)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setVerticalAlignment("TOP").setWrapStrategy("WRAP").setTextFormat(new TextFormat().setBold(false)))) // Centrer le texte
						.setFields("userEnteredFormat(horizontalAlignment,verticalAlignment,wrapStrategy,textFormat)")); // On définit les formats du texte

		requests.add(dateBorderRequest);
		requests.add(dateTextRequest);
		requests.add(bordureHotel);
		requests.add(textHotel);

		// Pour la suite => débarras
		List<PlanningDebarrasDTO> listePlanningsDebarras = new ArrayList<PlanningDebarrasDTO>();
		// Same filter as in buildDataRequests: first débarras per fkDevis plus every débarras
		// without one, so the row counts agree.
		List<UUID> listeIdDevisRegistered = new ArrayList<UUID>();
		for (PlanningDebarrasDTO tmp : dto.getListePlanningsDebarras()) {
			if (tmp.getFkDevis() == null) {
				listePlanningsDebarras.add(tmp);
			} else if (!listeIdDevisRegistered.contains(tmp.getFkDevis())) {
				listePlanningsDebarras.add(tmp);
				listeIdDevisRegistered.add(tmp.getFkDevis());
			}
		}

		// One empty row is left after the hotels; with n = 3 and dateCount 2 the header sits at
		// index 10, row 11.
		int rowIndex = firstDateRowIndex + dateCount + 1;

		// Columns A to C of the header, separated by thick inner borders.
		GridRange tableauDebarrasGrid = range(sheet.getSheetId(), rowIndex, rowIndex + 1, 0, 3);
		// Columns D to F of the header, merged to hold the address title.
		GridRange clientGrid = range(sheet.getSheetId(), rowIndex, rowIndex + 1, 3, 6);

		Request bordureTableauDebarras = new Request().setUpdateBorders(new UpdateBordersRequest().setRange(tableauDebarrasGrid).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder)
				.setRight(thickBorder).setInnerVertical(thickBorder));

		Request texteTableauDebarras = new Request().setRepeatCell(new RepeatCellRequest().setRange(tableauDebarrasGrid)
				.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(true)))) // Centrer et mettre en gras le texte
				.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		// Merge first so the border and text requests below apply to the merged cell.
		Request fusionClientRequest = new Request().setMergeCells(new MergeCellsRequest().setRange(clientGrid).setMergeType("MERGE_ALL"));

		// Requête pour définir les bordures de la colonne adresse
		Request clientBorderRequest = new Request()
				.setUpdateBorders(new UpdateBordersRequest().setRange(clientGrid).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder));

		// Requête pour centrer le texte de la colonne adresse
		Request clientTextRequest = new Request()
				.setRepeatCell(new RepeatCellRequest().setRange(clientGrid)
						.setCell(new CellData().setUserEnteredFormat(new CellFormat().setHorizontalAlignment("CENTER").setTextFormat(new TextFormat().setBold(true)))) // Centrer et mettre en gras le texte
						.setFields("userEnteredFormat(horizontalAlignment,textFormat)"));

		requests.add(bordureTableauDebarras);
		requests.add(texteTableauDebarras);
		requests.add(fusionClientRequest);
		requests.add(clientBorderRequest);
		requests.add(clientTextRequest);

		// Débarras rows start on the row after the header.
		rowIndex += 1;
		// Each pass formats one débarras row; the loop runs once per filtered débarras and not at
		// all when there are none.
		int startIndex = rowIndex;
		// The bound uses rowIndex, which does not change in the loop, so exactly
		// listePlanningsDebarras.size() rows are formatted.
		while (startIndex < rowIndex + listePlanningsDebarras.size()) {
			GridRange tmpDebarrasGrid = range(sheet.getSheetId(), startIndex, startIndex + 1, 0, 3);
			GridRange tmpClientGrid = range(sheet.getSheetId(), startIndex, startIndex + 1, 3, 6);

			Request tmpBordureTableauDebarras = new Request().setUpdateBorders(new UpdateBordersRequest().setRange(tmpDebarrasGrid).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder)
					.setRight(thickBorder).setInnerVertical(thickBorder));

			Request tmpTexteTableauDebarras = new Request()
					.setRepeatCell(new RepeatCellRequest().setRange(tmpDebarrasGrid)
							.setCell(new CellData().setUserEnteredFormat(
									new CellFormat().setHorizontalAlignment("CENTER").setVerticalAlignment("MIDDLE").setWrapStrategy("WRAP").setTextFormat(new TextFormat().setBold(false)))) // Centrer le texte
							.setFields("userEnteredFormat(horizontalAlignment,verticalAlignment,wrapStrategy,textFormat)"));

			Request tmpFusionClientRequest = new Request().setMergeCells(new MergeCellsRequest().setRange(tmpClientGrid).setMergeType("MERGE_ALL"));

			// Requête pour définir les bordures de la colonne adresse
			Request tmpClientBorderRequest = new Request()
					.setUpdateBorders(new UpdateBordersRequest().setRange(tmpClientGrid).setTop(thickBorder).setBottom(thickBorder).setLeft(thickBorder).setRight(thickBorder));

			// Requête pour aligner le texte de la colonne adresse
			Request tmpClientTextRequest = new Request()
					.setRepeatCell(new RepeatCellRequest().setRange(tmpClientGrid)
							.setCell(new CellData()
									.setUserEnteredFormat(new CellFormat().setHorizontalAlignment("LEFT").setVerticalAlignment("TOP").setWrapStrategy("WRAP").setTextFormat(new TextFormat().setBold(false)))) // Aligner à gauche le texte
							.setFields("userEnteredFormat(horizontalAlignment,verticalAlignment,wrapStrategy,textFormat)"));

			requests.add(tmpBordureTableauDebarras);
			requests.add(tmpTexteTableauDebarras);
			requests.add(tmpFusionClientRequest);
			requests.add(tmpClientBorderRequest);
			requests.add(tmpClientTextRequest);

			startIndex += 1;
		}

		// Column A is set to 145 pixels, slightly narrower than the day columns.
		Request largeurPremiereColonne = new Request().setUpdateDimensionProperties(
				new UpdateDimensionPropertiesRequest().setRange(new DimensionRange().setSheetId(sheet.getSheetId()).setDimension("COLUMNS").setStartIndex(0).setEndIndex(1))
						.setProperties(new DimensionProperties().setPixelSize(145)) // Largeur de la première colonne : 145 pixels
						.setFields("pixelSize"));

		// Columns B to F, the five days, each set to 150 pixels.
		Request largeurColonnes = new Request().setUpdateDimensionProperties(
				new UpdateDimensionPropertiesRequest().setRange(new DimensionRange().setSheetId(sheet.getSheetId()).setDimension("COLUMNS").setStartIndex(1).setEndIndex(6))
						.setProperties(new DimensionProperties().setPixelSize(150)) // Largeur des colonnes des jours : 150 pixels
						.setFields("pixelSize"));

		// The title row is made 35 pixels tall for its 16-point font.
		Request hauteurPremiereLigne = new Request()
				.setUpdateDimensionProperties(new UpdateDimensionPropertiesRequest()
						.setRange(new DimensionRange().setSheetId(sheet.getSheetId()).setDimension("ROWS").setStartIndex(0).setEndIndex(1)).setProperties(new DimensionProperties().setPixelSize(35))
						.setFields("pixelSize"));

		requests.add(hauteurPremiereLigne);
		requests.add(largeurPremiereColonne);
		requests.add(largeurColonnes);

		return requests;
	}

	/**
	 * Builds a zero-based grid range with exclusive ends, as the Sheets API expects; range(id, 0,
	 * 1, 0, 6) is A1:F1.
	 */
	private static GridRange range(int sheetId, int startRow, int endRow, int startCol, int endCol) {
		return new GridRange().setSheetId(sheetId).setStartRowIndex(startRow).setEndRowIndex(endRow).setStartColumnIndex(startCol).setEndColumnIndex(endCol);
	}

	private static ValueRange cell(String range, Object value) {
		// Wraps one value in a 1 x 1 grid for a single-cell range.
		return new ValueRange().setRange(range).setValues(List.of(List.of(value)));
	}

	private static ValueRange row(String range, List<String> values) {
		// Wraps the values as one row, copied into a new ArrayList, so they fill the range from
		// left to right.
		return new ValueRange().setRange(range).setValues(List.of(new ArrayList<>(values)));
	}

	private static String formatJour(LocalDate d) {
		// Formats with DAY_FMT, giving a lowercase French weekday, the day number and the month
		// name.
		return DAY_FMT.format(d);
	}

	private static List<String> buildWeekHeaders(LocalDateTime start) {
		// Takes the start of the interval as the first day, whatever weekday it is.
		LocalDate monday = start.toLocalDate();
		// Builds the five headers for start + 0 to start + 4 days, matching columns B to F.
		return IntStream.range(0, 5).mapToObj(i -> formatJour(monday.plusDays(i))).toList();
	}

	private static List<String> buildInterHeader() {
		// Four header labels written on one row, columns A to D.
		return List.of("Code postal - Volume", "Début", "Client", "Adresse et informations");
	}

	private static String extractAdresseEtInfosFromPlanningDebarras(PlanningExportDTO dto, PlanningDebarrasDTO debarras) {

		// Builds the text for column D: address, then informations, then devis details, each part
		// on its own line.
		StringBuilder concat = new StringBuilder();

		// A null débarras yields an empty string.
		if (debarras != null) {

			// Each carriage return is replaced by a line feed so the line breaks show inside the
			// cell.
			concat.append(PrileriaUtil.extractAdresseFromPlanningDebarras(debarras).replace("\r", "\n"));

			if (StringUtils.isNotBlank(debarras.getInformations())) {
				concat.append("\n").append(debarras.getInformations().replace("\r", "\n"));
			}

			// Looks up the devis whose id equals the débarras's fkDevis; the loop does not stop,
			// so if several match, the last one is used.
			ComDebarrasDevisDTO tmpDevisTrouve = null;
			if (dto.getListeDebarras() != null && !dto.getListeDebarras().isEmpty()) {
				for (ComDebarrasDevisDTO tmpDevis : dto.getListeDebarras()) {
					if (tmpDevis.getId().equals(debarras.getFkDevis())) {
						tmpDevisTrouve = tmpDevis;
					}
				}
			}

			// With no fkDevis or no match, the text ends after the address and informations.
			if (tmpDevisTrouve != null) {
				String tmpInfoDevis = PrileriaUtil.extractInformationsFromDevis(tmpDevisTrouve);
				if (StringUtils.isNotBlank(tmpInfoDevis)) {
					concat.append("\n").append(tmpInfoDevis);
				}
			}
		}

		return concat.toString();
	}

	private static Map<LocalDate, List<PlanningHotelDTO>> createMapDateListeHotels(IntervalleLocalDateTimeDTO intervallePlanning, List<PlanningHotelDTO> listePlanningsHotels) {

		// Maps every day of the interval, first and last day included, to the hotels that start on
		// that day.
		Map<LocalDate, List<PlanningHotelDTO>> map = new HashMap<LocalDate, List<PlanningHotelDTO>>();

		// On rempli les dates
		LocalDate pointeur = intervallePlanning.getDebut().toLocalDate();
		// The loop runs until it passes the end date, so an interval of five days gives five keys,
		// each with a list, even an empty one.
		while (pointeur.isBefore(intervallePlanning.getFin().toLocalDate()) || pointeur.isEqual(intervallePlanning.getFin().toLocalDate())) {
			if (map.get(pointeur) == null) {
				map.put(pointeur, new ArrayList<PlanningHotelDTO>());
			}
			// Only the start date of a hotel counts; hotels starting outside the interval are left
			// out of the map.
			for (PlanningHotelDTO tmpHotel : listePlanningsHotels) {
				if (tmpHotel.getDebut().toLocalDate().isEqual(pointeur)) {
					map.get(pointeur).add(tmpHotel);
				}
			}
			pointeur = pointeur.plusDays(1);
		}

		return map;
	}

	private static Map<LocalDate, List<RHAbsencesDTO>> createMapAbsencesParDate(PlanningExportDTO tmpPlanningDTO) {

		// Maps each day of the interval, both ends included, to the absences that cover that day.
		Map<LocalDate, List<RHAbsencesDTO>> mapDateListeAbsences = new HashMap<LocalDate, List<RHAbsencesDTO>>();
		// Returns an empty map when the absence list is null or empty, so no day key exists then.
		if (tmpPlanningDTO.getListeAbsences() != null && !tmpPlanningDTO.getListeAbsences().isEmpty()) {
			LocalDate pointerDate = tmpPlanningDTO.getIntervalle().getDebut().toLocalDate();
			// Every day of the interval gets a list, even an empty one, when there are absences.
			while (pointerDate.isBefore(tmpPlanningDTO.getIntervalle().getFin().toLocalDate()) || pointerDate.isEqual(tmpPlanningDTO.getIntervalle().getFin().toLocalDate())) {
				mapDateListeAbsences.put(pointerDate, new ArrayList<RHAbsencesDTO>());
				for (RHAbsencesDTO tmpAbsence : tmpPlanningDTO.getListeAbsences()) {
					// An absence is kept for a day when its start date is on or before the day and
					// its end date on or after it; an absence from day 2 to day 4 is thus listed
					// under three days.
					if (tmpAbsence.getDateDebut().toLocalDate().isBefore(pointerDate) || tmpAbsence.getDateDebut().toLocalDate().isEqual(pointerDate)) {
						if (tmpAbsence.getDateFin().toLocalDate().isAfter(pointerDate) || tmpAbsence.getDateFin().toLocalDate().isEqual(pointerDate)) {
							mapDateListeAbsences.get(pointerDate).add(tmpAbsence);
						}
					}
				}
				pointerDate = pointerDate.plusDays(1);
			}
		}
		return mapDateListeAbsences;
	}

	/** Renomme le premier onglet en "Planning" si nécessaire et retourne son sheetId. */
	private static SheetInfo ensureSingleSheetNamedPlanning(Sheets sheets, String spreadsheetId) throws Exception {

		// Asks only for each sheet's id and title, which is all this method needs.
		Spreadsheet ss = sheets.spreadsheets().get(spreadsheetId).setFields("sheets(properties(sheetId,title))").execute();

		// Only the first tab is used; any other tabs are left as they are.
		Sheet sheet1 = ss.getSheets().get(0);
		SheetProperties sheet1Props = sheet1.getProperties();
		// The numeric sheet id, unlike the title, is what the grid ranges of the formatting batch
		// refer to.
		int sheet1Id = sheet1Props.getSheetId();

		// Renomme en "Planning" si besoin
		if (!"Planning".equals(sheet1Props.getTitle())) {
			// The fields mask "title" changes the name only and leaves the other sheet properties
			// as they are.
			Request rename = new Request().setUpdateSheetProperties(new UpdateSheetPropertiesRequest().setProperties(new SheetProperties().setSheetId(sheet1Id).setTitle("Planning"))
					.setFields("title"));
			// Sent as its own batch right away so the later calls can address the tab by the name
			// "Planning".
			sheets.spreadsheets().batchUpdate(spreadsheetId, new BatchUpdateSpreadsheetRequest().setRequests(List.of(rename))).execute();
		}

		return new SheetInfo(sheet1Id);
	}

	/**
	 * Holds the numeric id of the target tab, passed to both request builders.
	 */
	private static class SheetInfo {

		private final int sheetId;

		SheetInfo(int sheetId) {
			this.sheetId = sheetId;
		}

		public int getSheetId() {
			return sheetId;
		}

	}
}
