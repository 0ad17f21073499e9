/*
 * Checks, under Robolectric, what the planning use case and the week view produce from inputs that
 * each test builds itself. The first test builds one PlanningData with six plannings, two colours
 * and four appointments, then reads the events of several months, the swimlane bands overall and
 * per day, and the active swimlane ids. The second test gives a WeekView its events through the
 * month listener, measures, lays out and draws it once at 800×1600 with two visible days, and then
 * compares the reported event rectangles with one another. It ends with taps that check which
 * event the click listener receives.
 */
package com.zennevan.features.planning

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.prileria.server.dto.planning.PlanningCouleurDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.core.utils.toCalendar
import com.zennevan.features.planning.domain.PlanningData
import com.zennevan.features.planning.domain.PlanningUseCase
import com.zennevan.features.planning.ui.PlanningViewModel
import com.zennevan.features.planning.ui.components.WeekView
import com.zennevan.features.planning.ui.components.WeekViewEvent
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the planning screen rests on: PlanningUseCase's events, swimlanes and colours, WeekView's placement. */
@RunWith(RobolectricTestRunner::class)
class PlanningRulesTest {

    /**
     * Builds a PlanningDTO whose label comes from its id ("Planning 3"). Court and style accept
     * null, which the data below uses for planning 5 (no court) and plannings 3 and 6 (no style).
     */
    private fun planning(id: Int, court: String?, type: String, style: String?) = PlanningDTO().apply {
        this.id = id; labelCourt = court; label = "Planning $id"; typePlanning = type; this.style = style
    }

    /**
     * Channels are fractions from 0 to 1 with alpha fixed at 1.0. The test expects them back as
     * Color.argb(1f, r, g, b), so 0.1, 0.2 and 0.9 become planning 1's blue.
     */
    private fun couleur(label: String, r: Double, g: Double, b: Double) = PlanningCouleurDTO().apply {
        this.label = label; alpha = 1.0; red = r; green = g; blue = b
    }

    @Test
    fun useCaseBuildsEventsSwimlanesAndColours() {
        val useCase = PlanningViewModel(RuntimeEnvironment.getApplication()).useCase
        val jan = LocalDate.of(2025, 1, 1)
        // jan plus 30 days is 31 January, so this devis runs from 23:00 on 31 January to 01:00 on
        // 1 February and crosses the month end.
        val devis = PlanningDevisDTO().apply { id = 1; fkPlanning = 1; nom = "Martin"; codePostal = "59000"; debut = jan.plusDays(30).atTime(23, 0); fin = jan.plusDays(31).atTime(1, 0) }
        // Planning 5 has no labelCourt and this devis has no nom, which gives the name "Devis" and
        // swimlane id -1 below.
        val sansLabel = PlanningDevisDTO().apply { id = 2; fkPlanning = 5; debut = jan.plusDays(2).atTime(9, 0); fin = jan.plusDays(2).atTime(10, 0) }
        val debarras = PlanningDebarrasDTO().apply { id = 3; fkPlanning = 2; nom = "Dubois"; debut = jan.plusDays(9).atTime(8, 0); fin = jan.plusDays(9).atTime(17, 0) }
        // From 20:00 on 12 January to 07:00 on 13 January, on planning 3, whose type is lower case
        // and which has no style.
        val hotel = PlanningHotelDTO().apply { id = 4; fkPlanning = 3; nom = "Hôtel"; debut = jan.plusDays(11).atTime(20, 0); fin = jan.plusDays(12).atTime(7, 0) }
        // Planning 4 (type AUTRE) and planning 5 (no court) give no band. Planning 6 repeats "D1"
        // and has no events, yet the bands below hold a single D1.
        val data = PlanningData(
            plannings = listOf(planning(1, "D1", "DEVIS", "bleu"), planning(2, "I1", "INTERVENTION", "NOIR"),
                planning(3, "I0", "intervention", null), planning(4, "X1", "AUTRE", "BLEU"),
                planning(5, null, "DEVIS", "BLEU"), planning(6, "D1", "DEVIS", null)),
            couleurs = listOf(couleur("BLEU", 0.1, 0.2, 0.9), couleur("NOIR", 0.0, 0.05, 0.0)),
            devis = listOf(devis, sansLabel), debarras = listOf(debarras), hotels = listOf(hotel)
        )

        // An event comes in each month that its start or its end falls in, or that it covers whole.
        val janvier = useCase.transformToEvents(data, 2025, 1).associateBy { it.userObject }
        assertEquals(setOf(devis, sansLabel, debarras, hotel), janvier.keys)
        // February gets only the devis, through its end at 01:00 on 1 February.
        assertEquals(listOf(devis), useCase.transformToEvents(data, 2025, 2).map { it.userObject })
        assertEquals(emptyList<WeekViewEvent>(), useCase.transformToEvents(data, 2024, 1))
        // Starts on 31 December 2024 and ends on 1 February 2025, so January can take it only
        // because it covers the whole month.
        val longue = PlanningHotelDTO().apply { id = 5; fkPlanning = 3; debut = jan.minusDays(1).atTime(20, 0); fin = jan.plusDays(31).atTime(7, 0) }
        // The other lists are emptied, so longue is the only event that can come back.
        assertEquals(listOf(longue), useCase.transformToEvents(data.copy(devis = emptyList(), debarras = emptyList(), hotels = listOf(longue)), 2025, 1).map { it.userObject })

        val d = janvier.getValue(devis)
        assertEquals(PlanningUseCase.TYPE_DEVIS, d.userObjectType)
        // The nom and the postal code are joined with " - ".
        assertEquals("Martin - 59000", d.name)
        // The swimlane id is the hashCode of the linked planning's labelCourt.
        assertEquals("D1".hashCode(), d.swimlaneId)
        // The style names the colour, whatever its case.
        assertEquals(Color.argb(1f, 0.1f, 0.2f, 0.9f), d.color)
        assertEquals("Devis", janvier.getValue(sansLabel).name)
        assertEquals(-1, janvier.getValue(sansLabel).swimlaneId)
        assertEquals(PlanningUseCase.TYPE_DEBARRAS, janvier.getValue(debarras).userObjectType)
        assertEquals(PlanningUseCase.TYPE_HOTEL, janvier.getValue(hotel).userObjectType)
        // A near-black colour and a missing style fall back to distinct palette colours.
        val i1 = janvier.getValue(debarras).color
        val i0 = janvier.getValue(hotel).color
        // Planning 2's style NOIR does match a couleur, yet the test expects its events to get
        // some other colour than those near-black channels.
        assertNotEquals(Color.argb(1f, 0f, 0.05f, 0f), i1)
        assertNotEquals(i1, i0)

        // One band per labelCourt of a DEVIS or INTERVENTION planning, devis first, each with its events' colour.
        val lanes = useCase.buildSwimlanes(data)
        // I0 comes before I1 even though its planning id (3) is higher than I1's (2). The AUTRE
        // planning, the court-less planning and the second D1 add no band.
        assertEquals(listOf("D1", "I0", "I1"), lanes.map { it.labelCourt })
        // Each band carries the colour its events got: D1 the devis's, I0 the hotel's, I1 the
        // debarras's.
        assertEquals(listOf(d.color, i0, i1), lanes.map { it.color })
        // The second argument lists swimlane ids and keeps only the bands whose id is in it.
        assertEquals(listOf("D1"), useCase.buildSwimlanes(data, setOf("D1".hashCode())).map { it.labelCourt })

        // Per day: the bands with events, with a devis band and another band always present.
        val parJour = useCase.buildSwimlanesPerDay(data, jan.plusDays(9), jan.plusDays(10))
        // Days are keyed as yyyyMMdd integers. On 10 January only the debarras (I1) has an event,
        // and D1 shows with none.
        assertEquals(listOf("D1", "I1"), parJour.getValue(20250110).map { it.labelCourt })
        // No event falls on 11 January, yet two bands still show: D1 and I0.
        assertEquals(listOf("D1", "I0"), parJour.getValue(20250111).map { it.labelCourt })
        // Across 10–11 January only I1 holds an event. D1 and I0 appear in the per-day lists but
        // are not counted as active.
        assertEquals(setOf("I1".hashCode()), useCase.activeSwimlaneIdsForDateRange(data, jan.plusDays(9), jan.plusDays(10)))
    }

    @Test
    fun weekViewPlacesEventsByTimeAndSwimlaneAndReportsClicks() {
        val wv = WeekView(RuntimeEnvironment.getApplication())
        val jan31 = LocalDate.of(2025, 1, 31)
        fun ev(name: String, lane: Int, debut: LocalDateTime, fin: LocalDateTime) =
            WeekViewEvent(name, name, debut.toCalendar(), fin.toCalendar()).apply { swimlaneId = lane }
        // All four events fall on 31 January. e3 (10:30–11:30) overlaps e1 in lane 1, e2
        // (10:00–12:00) is alone in lane 2, and e4 has lane -1.
        val e1 = ev("e1", 1, jan31.atTime(10, 0), jan31.atTime(11, 0))
        val e2 = ev("e2", 2, jan31.atTime(10, 0), jan31.atTime(12, 0))
        val e3 = ev("e3", 1, jan31.atTime(10, 30), jan31.atTime(11, 30))
        val e4 = ev("e4", -1, jan31.atTime(14, 0), jan31.atTime(15, 0))
        val nuit = ev("nuit", 2, jan31.atTime(20, 0), jan31.plusDays(1).atTime(7, 0))
        // Records each month number that the view asks its listener for.
        val mois = mutableListOf<Int>()
        // As transformToEvents does, the night across the month's end comes in both months.
        wv.monthChangeListener = { _, m -> mois += m; if (m == 1) listOf(e1, e2, e3, e4, nuit) else listOf(nuit) }
        var premier: LocalDate? = null
        wv.firstVisibleDayChangedListener = { premier = it }
        var clic: WeekViewEvent? = null
        wv.eventClickListener = { clic = it }
        // 1 February has only lane A, so the night's lane 2 is missing on that day.
        wv.swimlanesPerDay = mapOf(
            20250131 to listOf(WeekView.Swimlane(1, "A", Color.RED), WeekView.Swimlane(2, "B", Color.BLUE)),
            20250201 to listOf(WeekView.Swimlane(1, "A", Color.RED))
        )
        wv.goToDate(jan31)
        // Starting from 31 January, two visible days show 31 January and 1 February, so months 1
        // and 2 are both requested.
        wv.numberOfVisibleDays = 2
        wv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        wv.layout(0, 0, 800, 1600)
        // The view is measured, laid out and drawn once into an off-screen bitmap before any
        // rectangle is read.
        wv.draw(Canvas(Bitmap.createBitmap(800, 1600, Bitmap.Config.ARGB_8888)))

        // Groups the rectangles by event name, so an event drawn across two days has two.
        val r = wv.eventRects().groupBy({ it.first.name }, { it.second })
        assertEquals(jan31, premier)
        assertEquals(listOf(1, 2), mois.sorted())
        // single() requires exactly one rectangle for each of e1 to e4. jour is e4's rectangle,
        // which spans the whole day because e4 has no lane.
        val (r1, r2, r3, jour) = listOf("e1", "e2", "e3", "e4").map { r.getValue(it).single() }
        // e1 lasts one hour, so its height is the pixel height of an hour. The other checks
        // measure in it: e2 lasts 2 hours, e3 starts 30 minutes after e1, and e4 starts 4 hours
        // after it (14:00 − 10:00).
        val heure = r1.height()
        assertTrue(heure > 0)
        assertEquals(2 * heure, r2.height(), 0.01f)
        assertEquals(heure / 2, r3.top - r1.top, 0.01f)
        assertEquals(4 * heure, jour.top - r1.top, 0.01f)
        // Lane A holds e1 and e3 side by side (they overlap), lane B holds e2, e4 has no lane: the whole day.
        assertEquals(jour.left, r1.left, 0.01f)
        // Lane A is the left half of the day, split between the overlapping e1 and e3, so each
        // takes a quarter.
        assertEquals(jour.left + jour.width() / 4, r3.left, 0.01f)
        assertEquals(jour.left + jour.width() / 2, r2.left, 0.01f)
        assertEquals(jour.right, r2.right, 0.01f)
        // The night: lane B until midnight, then the whole next day (which has no lane B) until 07:00.
        val (soir, matin) = r.getValue("nuit").sortedBy { it.left }
        assertEquals(r2.left, soir.left, 0.01f)
        // From 20:00 to midnight is 4 hours. From midnight to 07:00 is 7 hours.
        assertEquals(4 * heure, soir.height(), 0.01f)
        assertEquals(7 * heure, matin.height(), 0.01f)
        assertTrue(matin.left > jour.right)
        // With no lane B on 1 February, the morning part takes the full width of that day's
        // column.
        assertEquals(jour.width(), matin.width(), 0.01f)

        tap(wv, r2.centerX(), r2.centerY())
        assertEquals(e2, clic)
        // This tap is in e3's column but at y = 1, near the top of the view and outside e3's
        // rectangle. No other event is reported, so clic keeps e2.
        tap(wv, r3.centerX(), 1f)
        assertEquals(e2, clic)
    }

    /**
     * Sends a press and a release at the same point 20 ms apart, both starting from one down time.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
    }
}
