/*
 * Loads planning data for a fixed window around today and turns it into week-view events,
 * swimlanes and per-day swimlane lists. getPlanningData fetches the planning list, colours, devis,
 * debarras and hotels concurrently into a PlanningData, which the other public methods then read.
 * Events and swimlanes are both keyed by labelCourt: buildFkToLabel maps a planning id to its
 * label, and swimlaneIdForLabel turns that label into the lane id, so an event lands in the lane
 * built for the same label. Colours go through colorForPlanning, whose cache and palette counter
 * live on the instance. Because of that, a label keeps its colour across calls, and fallback
 * colours depend on the order in which labels are first coloured.
 */
package com.zennevan.features.planning.domain

import android.graphics.Color
import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO
import com.prileria.server.dto.planning.PlanningCouleurDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.core.utils.toCalendar
import com.zennevan.features.planning.data.BaseGroupeRepository
import com.zennevan.features.planning.data.PlanningRepository
import com.zennevan.features.planning.ui.components.WeekView
import com.zennevan.features.planning.ui.components.WeekViewEvent
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PlanningUseCase(
    private val repository: PlanningRepository,
    private val baseGroupeRepository: BaseGroupeRepository
) {
    /**
     * Incremented each time a label without a database colour first needs a palette colour, and
     * never reset. With the ten palette entries, the eleventh such label gets the first colour
     * again.
     */
    private var nextColorIndex = 0
    /** labelCourt -> couleur ARGB, stable pour toute la session */
    private val planningColorCache = mutableMapOf<String?, Int>()

    /**
     * If today falls in month M, the window runs from day 1 of M-1 at 00:00 to the last day of M+5
     * at 23:59:59, which is seven calendar months. Inside coroutineScope, a failure in any async
     * call cancels the other calls and the exception propagates to the caller.
     */
    suspend fun getPlanningData(): PlanningData = coroutineScope {
            val debutMois = LocalDate.now().minusMonths(1).withDayOfMonth(1)
            val finMois = LocalDate.now().plusMonths(5).with(TemporalAdjusters.lastDayOfMonth())
            val intervalle = IntervalleLocalDateTimeDTO(
                debutMois.atStartOfDay(),
                finMois.atTime(23, 59, 59)
            )

            // The five requests run concurrently. Only the devis, debarras and hotel requests are
            // limited to the interval; the planning list and colours are fetched whole.
            val deferredPlannings = async { baseGroupeRepository.getListePlannings() }
            val deferredCouleurs = async { repository.getPlanningCouleur() }
            val deferredDevis = async { repository.getPlanningDevisInIntervalle(intervalle) }
            val deferredDebarras = async { repository.getPlanningDebarrasInIntervalle(intervalle) }
            val deferredHotels = async { repository.getPlanningHotelsInIntervalle(intervalle) }

            PlanningData(
                plannings = deferredPlannings.await(),
                couleurs = deferredCouleurs.await(),
                devis = deferredDevis.await(),
                debarras = deferredDebarras.await(),
                hotels = deferredHotels.await()
            )
        }

    /**
     * Transforms raw planning data into [WeekViewEvent]s for the given month.
     *
     * Couleur strategy:
     *   1. If the PlanningDTO has a `style`, look up the couleur by label in the couleurs list.
     *   2. If no style or no usable match, pick from a local palette by index (kept in cache per labelCourt).
     */
    fun transformToEvents(data: PlanningData, year: Int, month: Int): List<WeekViewEvent> {
        // Events are appended in a fixed order: devis first, then debarras, then hotels.
        val events = mutableListOf<WeekViewEvent>()

        // fkPlanning → labelCourt, used for the event colour and swimlane
        val planningLabelMap = buildFkToLabel(data.plannings)

        // An event is kept when its start or its end lies in the requested month and year, or when it spans that whole month.
        data.devis
            .filter { isInMonth(it.debut, it.fin, month, year) }
            .forEach { d ->
                val sig = planningLabelMap[d.fkPlanning] ?: data.plannings.find { it.id == d.fkPlanning }?.labelCourt
                // sig comes from the label map; otherwise the raw labelCourt is used, which can be
                // blank or null because the map excludes such plannings. findCouleur scans both
                // lists linearly for every event.
                val couleur = findCouleur(d.fkPlanning, data.plannings, data.couleurs)
                // The title joins the non-null nom and codePostal with " - ", for example "N -
                // 75001". When both are null or blank it becomes "Devis".
                events.add(WeekViewEvent(
                    "${d.id}_${d.id}",
                    listOfNotNull(d.nom, d.codePostal).joinToString(" - ").ifBlank { "Devis" },
                    d.debut.toCalendar(),
                    d.fin.toCalendar()
                ).apply {
                    userObjectType = TYPE_DEVIS
                    // The colour is cached under sig. A database colour found here therefore
                    // overwrites any palette colour that label was given earlier.
                    color = colorForPlanning(sig, couleur)
                    userObject = d
                    // An event with no usable label gets lane -1, which buildSwimlanes never
                    // produces.
                    swimlaneId = swimlaneIdForLabel(sig)
                })
            }

        // Same steps as for devis, with "Intervention" as the placeholder title and TYPE_DEBARRAS
        // as the tag.
        data.debarras
            .filter { isInMonth(it.debut, it.fin, month, year) }
            .forEach { d ->
                val sig = planningLabelMap[d.fkPlanning] ?: data.plannings.find { it.id == d.fkPlanning }?.labelCourt
                val couleur = findCouleur(d.fkPlanning, data.plannings, data.couleurs)
                events.add(WeekViewEvent(
                    "${d.id}_${d.id}",
                    listOfNotNull(d.nom, d.codePostal).joinToString(" - ").ifBlank { "Intervention" },
                    d.debut.toCalendar(),
                    d.fin.toCalendar()
                ).apply {
                    userObjectType = TYPE_DEBARRAS
                    color = colorForPlanning(sig, couleur)
                    userObject = d
                    swimlaneId = swimlaneIdForLabel(sig)
                })
            }

        // Same steps again for hotels, with "Hôtel" as the placeholder title and TYPE_HOTEL as the
        // tag.
        data.hotels
            .filter { isInMonth(it.debut, it.fin, month, year) }
            .forEach { h ->
                val sig = planningLabelMap[h.fkPlanning] ?: data.plannings.find { it.id == h.fkPlanning }?.labelCourt
                val couleur = findCouleur(h.fkPlanning, data.plannings, data.couleurs)
                events.add(WeekViewEvent(
                    "${h.id}_${h.id}",
                    listOfNotNull(h.nom, h.codePostal).joinToString(" - ").ifBlank { "Hôtel" },
                    h.debut.toCalendar(),
                    h.fin.toCalendar()
                ).apply {
                    userObjectType = TYPE_HOTEL
                    color = colorForPlanning(sig, couleur)
                    userObject = h
                    swimlaneId = swimlaneIdForLabel(sig)
                })
            }

        return events
    }

    // ─── Swimlane helpers ──────────────────────────────────────────────────

    /**
     * Construit une swimlane par labelCourt.
     * - DEVIS en premier, puis le reste par ordre alpha.
     * - Filtre optionnel par liste d'IDs de labelCourt actifs.
     */
    fun buildSwimlanes(data: PlanningData, activeIds: Set<Int>? = null): List<WeekView.Swimlane> {
        // Only the first planning of each labelCourt group makes a lane, so its style alone picks
        // the lane colour. A null or empty activeIds keeps every lane. The sort puts plannings
        // typed DEVIS (in any case) before the others, then orders by label. For example,
        // INTERVENTION "B", DEVIS "Z" and INTERVENTION "A" sort as Z, A, B.
        return data.plannings
            .filter { it.id != null }
            // On ne garde que les plannings de type DEVIS ou INTERVENTION.
            .filter { it.typePlanning?.uppercase() == "DEVIS" || it.typePlanning?.uppercase() == "INTERVENTION" }
            .groupBy { it.labelCourt }
            .filterKeys { !it.isNullOrBlank() }
            .values.map { it.first() }
            .filter { planning -> activeIds.isNullOrEmpty() || swimlaneIdForLabel(planning.labelCourt) in activeIds }
            .sortedWith(compareBy(
                { if (it.typePlanning?.uppercase() == "DEVIS") 0 else 1 },
                { it.labelCourt ?: it.label ?: "" }
            ))
            .map { planning ->
                val couleur = findCouleur(planning.id, data.plannings, data.couleurs)
                // The id is computed with the same swimlaneIdForLabel call used for events, which
                // is what ties events to their lane.
                WeekView.Swimlane(
                    swimlaneIdForLabel(planning.labelCourt),
                    planning.labelCourt ?: planning.label ?: "?",
                    colorForPlanning(planning.labelCourt, couleur)
                )
            }
    }

    /** Retourne les ids de swimlane ayant au moins un événement. */
    fun activeSwimlaneIds(data: PlanningData): Set<Int> {
        // No date filter is applied here, so every loaded event counts. Events whose planning has
        // no usable label are skipped, so -1 never appears in the result.
        val fkToLabel = buildFkToLabel(data.plannings)
        val ids = mutableSetOf<Int>()
        data.devis.forEach   { fkToLabel[it.fkPlanning]?.let { label -> ids.add(swimlaneIdForLabel(label)) } }
        data.debarras.forEach{ fkToLabel[it.fkPlanning]?.let { label -> ids.add(swimlaneIdForLabel(label)) } }
        data.hotels.forEach  { fkToLabel[it.fkPlanning]?.let { label -> ids.add(swimlaneIdForLabel(label)) } }
        return ids
    }

    /**
     * Pré-calcule les swimlanes par jour pour une plage de dates.
     * Retourne une map jour (yyyyMMdd) → liste de swimlanes ayant au moins un événement ce jour-là,
     * complétée par les bandeaux DEVIS et hors DEVIS par défaut.
     */
    fun buildSwimlanesPerDay(
        data: PlanningData,
        start: LocalDate,
        end: LocalDate
    ): Map<Int, List<WeekView.Swimlane>> {
        // fkPlanning -> labelCourt
        val fkToLabel  = buildFkToLabel(data.plannings)
        // The lanes are built without an activeIds filter, so each day can pick from every DEVIS
        // or INTERVENTION label.
        val allSwimlanes = buildSwimlanes(data)

        // Premières swimlanes DEVIS et hors DEVIS, utilisées par défaut
        val devisSwimlane  = allSwimlanes.firstOrNull { isDevisLabel(it.labelCourt) }
        // Both defaults, and the sort below, classify a lane by the first letter of its labelCourt
        // through isDevisLabel. This differs from buildSwimlanes, which classifies by
        // typePlanning.
        val interSwimlane  = allSwimlanes.firstOrNull { !isDevisLabel(it.labelCourt) }

        val result = mutableMapOf<Int, List<WeekView.Swimlane>>()
        var date = start
        // The range is inclusive at both ends. If start is after end, the map comes back empty.
        while (!date.isAfter(end)) {
            // Holds the labels of events whose date span covers this day. Times are ignored, so an
            // event ending at 00:30 still counts on that day.
            val rawIds = mutableSetOf<String>()
            data.devis.filter    { it.debut.toLocalDate() <= date && it.fin.toLocalDate() >= date }
                .forEach { e -> fkToLabel[e.fkPlanning]?.let { rawIds.add(it) } }
            data.debarras.filter { it.debut.toLocalDate() <= date && it.fin.toLocalDate() >= date }
                .forEach { e -> fkToLabel[e.fkPlanning]?.let { rawIds.add(it) } }
            data.hotels.filter   { it.debut.toLocalDate() <= date && it.fin.toLocalDate() >= date }
                .forEach { e -> fkToLabel[e.fkPlanning]?.let { rawIds.add(it) } }
            // Labels with no lane in allSwimlanes are dropped, including those of plannings that
            // are neither DEVIS nor INTERVENTION.
            val swims = allSwimlanes.filter { it.labelCourt in rawIds }.toMutableList()
            // Garantir la présence des bandeaux DEVIS et INTERVENTION même vides
            if (swims.none { isDevisLabel(it.labelCourt) }) {
                // The DEVIS lane is inserted at the front.
                devisSwimlane?.let { swims.add(0, it) }
            }
            // all() is also true on an empty list. So a day with no events gets both default
            // lanes, and a day with only D-labels gets the first non-D lane added.
            if (swims.all { isDevisLabel(it.labelCourt) }) {
                interSwimlane?.let { swims.add(it) }
            }
            // Trier : DEVIS d'abord, puis par labelCourt
            swims.sortWith(compareBy(
                { if (isDevisLabel(it.labelCourt)) 0 else 1 },
                { it.labelCourt }
            ))
            // Days are keyed as yyyyMMdd integers; year Y, month 3, day 7 gives Y*10000 + 307.
            result[date.year * 10000 + date.monthValue * 100 + date.dayOfMonth] = swims
            date = date.plusDays(1)
        }
        return result
    }

    /**
     * Any label starting with "D" or "d" counts as DEVIS.
     */
    private fun isDevisLabel(label: String?): Boolean =
        label != null && label.startsWith("D", ignoreCase = true)

    /** Retourne les ids de swimlane ayant au moins un événement dans la plage [start, end]. */
    fun activeSwimlaneIdsForDateRange(data: PlanningData, start: LocalDate, end: LocalDate): Set<Int> {
        // The overlap test is inclusive. An event whose date span touches start or end, for
        // example one ending on the start day, makes its lane active.
        val fkToLabel = buildFkToLabel(data.plannings)
        val ids = mutableSetOf<Int>()
        data.devis.filter    { it.debut.toLocalDate() <= end && it.fin.toLocalDate() >= start }
            .forEach { fkToLabel[it.fkPlanning]?.let { label -> ids.add(swimlaneIdForLabel(label)) } }
        data.debarras.filter { it.debut.toLocalDate() <= end && it.fin.toLocalDate() >= start }
            .forEach { fkToLabel[it.fkPlanning]?.let { label -> ids.add(swimlaneIdForLabel(label)) } }
        data.hotels.filter   { it.debut.toLocalDate() <= end && it.fin.toLocalDate() >= start }
            .forEach { fkToLabel[it.fkPlanning]?.let { label -> ids.add(swimlaneIdForLabel(label)) } }
        return ids
    }

    // ─── Helpers ──────────────────────────────────────────────────────────

    /** Nom complet du client avec civilité : "Civilité NOM PRENOM" */
    fun getClientLabel(devis: PlanningDevisDTO): String {
        // Blank parts are skipped and the trailing space is trimmed. A null civilite with nom "N"
        // and prenom "P" gives "N P"; all blank gives "".
        val sb = StringBuilder()
        if (!devis.civilite.isNullOrBlank()) sb.append("${devis.civilite} ")
        if (!devis.nom.isNullOrBlank()) sb.append("${devis.nom} ")
        if (!devis.prenom.isNullOrBlank()) sb.append(devis.prenom)
        return sb.toString().trim()
    }

    /** Adresse complète : "adresse CP ville" */
    fun getAdresseLabel(devis: PlanningDevisDTO): String {
        // Same joining rule as the client label, so all blank gives "".
        val sb = StringBuilder()
        if (!devis.adresse.isNullOrBlank()) sb.append("${devis.adresse} ")
        if (!devis.codePostal.isNullOrBlank()) sb.append("${devis.codePostal} ")
        if (!devis.ville.isNullOrBlank()) sb.append(devis.ville)
        return sb.toString().trim()
    }

    /** Nom complet du client avec civilité : "Civilité NOM PRENOM" */
    fun getClientLabel(debarras: PlanningDebarrasDTO): String {
        val sb = StringBuilder()
        if (!debarras.civilite.isNullOrBlank()) sb.append("${debarras.civilite} ")
        if (!debarras.nom.isNullOrBlank()) sb.append("${debarras.nom} ")
        if (!debarras.prenom.isNullOrBlank()) sb.append(debarras.prenom)
        return sb.toString().trim()
    }

    /** Adresse complète : "adresse [complément] CP ville" */
    fun getAdresseLabel(debarras: PlanningDebarrasDTO): String {
        // Like the devis address, but with complement placed between the street and the postal
        // code.
        val sb = StringBuilder()
        if (!debarras.adresse.isNullOrBlank()) sb.append("${debarras.adresse} ")
        if (!debarras.complement.isNullOrBlank()) sb.append("${debarras.complement} ")
        if (!debarras.codePostal.isNullOrBlank()) sb.append("${debarras.codePostal} ")
        if (!debarras.ville.isNullOrBlank()) sb.append(debarras.ville)
        return sb.toString().trim()
    }

    /** Nom de l'hôtel, sans espaces superflus (vide si absent) */
    fun getClientLabel(hotel: PlanningHotelDTO): String {
        // A null nom gives "".
        return hotel.nom?.trim().orEmpty()
    }

    /** Adresse complète : "adresse CP ville" */
    fun getAdresseLabel(hotel: PlanningHotelDTO): String {
        val sb = StringBuilder()
        if (!hotel.adresse.isNullOrBlank()) sb.append("${hotel.adresse} ")
        if (!hotel.codePostal.isNullOrBlank()) sb.append("${hotel.codePostal} ")
        if (!hotel.ville.isNullOrBlank()) sb.append(hotel.ville)
        return sb.toString().trim()
    }

    // ─── Private helpers ──────────────────────────────────────────────────

    /** Stable swimlaneId keyed on labelCourt. -1 for null/blank. */
    private fun swimlaneIdForLabel(labelCourt: String?): Int =
        if (labelCourt.isNullOrBlank()) -1 else labelCourt.hashCode()

    /** Map planning.id → labelCourt for event colours and swimlanes. */
    private fun buildFkToLabel(plannings: List<PlanningDTO>): Map<Int, String> =
        plannings.filter { it.id != null && !it.labelCourt.isNullOrBlank() }
            .associate { it.id!! to it.labelCourt!! }

    /**
     * A valid database colour always wins and replaces the cached value. Otherwise a palette
     * colour is taken once per label and reused. A null label is an ordinary cache key, so every
     * unlabelled event shares one colour.
     */
    private fun colorForPlanning(labelCourt: String?, couleur: PlanningCouleurDTO?): Int {
        // 1. Couleur DB avec valeurs non-nulles
        couleur?.toAndroidColor()?.let { c ->
            planningColorCache[labelCourt] = c
            // let is inline, so this return leaves colorForPlanning itself.
            return c
        }

        // 2. Palette de fallback (stable en cache pour chaque labelCourt)
        return planningColorCache.getOrPut(labelCourt) {
            // The modulo wraps the ever-growing counter into the palette.
            EVENT_COLORS[nextColorIndex++ % EVENT_COLORS.size]
        }
    }

    /**
     * Returns null when no planning has the given id or the planning has no style. Style and
     * colour label are compared case-insensitively, and the first matching colour wins.
     */
    private fun findCouleur(fkPlanning: Int?, plannings: List<PlanningDTO>, couleurs: List<PlanningCouleurDTO>): PlanningCouleurDTO? {
        val planning = plannings.find { it.id == fkPlanning } ?: return null
        val style = planning.style?.uppercase() ?: return null
        return couleurs.find { it.label?.uppercase() == style }
    }

    /**
     * Returns null when any channel is null or alpha is zero or below, so the caller falls back to
     * the palette.
     */
    private fun PlanningCouleurDTO.toAndroidColor(): Int? {
        val a = alpha?.toFloat() ?: return null
        val r = red?.toFloat() ?: return null
        val g = green?.toFloat() ?: return null
        val b = blue?.toFloat() ?: return null
        if (a <= 0f) return null
        // The near-black check below reads the channels back as 0–255 integers. A colour with red,
        // green and blue all under 30 is rejected, which makes the caller use the palette instead.
        val color = Color.argb(a, r, g, b)
        // Écarter les couleurs quasi noires
        if (Color.red(color) < 30 &&
            Color.green(color) < 30 &&
            Color.blue(color) < 30) return null
        return color
    }

    private fun matchesMonth(eventMonth: Int, eventYear: Int, month: Int, year: Int): Boolean =
        eventMonth == month && eventYear == year

    /**
     * Months are counted as year*12 + monthValue, so month must be 1-based. An event running from
     * month 1 to month 4 of one year, checked for month 3, has neither end in month 3. It is still
     * kept because 1 < 3 < 4.
     */
    private fun isInMonth(debut: LocalDateTime, fin: LocalDateTime, month: Int, year: Int): Boolean {
        val target = year * 12 + month
        return matchesMonth(debut.monthValue, debut.year, month, year) || matchesMonth(fin.monthValue, fin.year, month, year) ||
            (debut.year * 12 + debut.monthValue < target && fin.year * 12 + fin.monthValue > target)
    }

    /**
     * The TYPE constants tag userObjectType so that readers of an event know which DTO class
     * userObject holds.
     */
    companion object {
        const val TYPE_DEVIS = "DEVIS"
        const val TYPE_DEBARRAS = "DEBARRAS"
        const val TYPE_HOTEL = "HOTEL"

        /**
         * Ten ARGB integers that serve as the fallback palette, cycled by nextColorIndex.
         */
        private val EVENT_COLORS = listOf(
            -15374912,
            -1683200,
            -13730510,
            -9823334,
            -3790808,
            -16750244,
            -688361,
            -12245088,
            -14142061,
            -11171025,
        )
    }
}
