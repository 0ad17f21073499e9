/*
 * Checks the planning screen opened from the home card: which events WeekView draws for the
 * visible days, their swimlanes and colours, the type and swimlane filters, the day-count chips
 * and the previous and next buttons, the detail sheet, a refresh requested while away, and the
 * new-slot choices. Drawn events are compared with expected(), which recomputes from the planning
 * store every slot overlapping the visible range, reduced to type-prefixed keys so that quote,
 * débarras and hotel ids cannot collide. Each test calls open() first, which sets main; the other
 * helpers look up the current planning fragment on every call. Tests that add slots remove them in
 * a finally block.
 */
package com.zennevan.features.planning

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.R
import com.zennevan.TestBackend
import com.zennevan.core.session.AppRefreshManager
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.features.planning.domain.PlanningUseCase
import com.zennevan.features.planning.ui.CreateDevisFragment
import com.zennevan.features.planning.ui.PlanningDetailBottomSheet
import com.zennevan.features.planning.ui.PlanningFragment
import com.zennevan.features.planning.ui.SwimlanesFilterBottomSheet
import com.zennevan.features.planning.ui.components.WeekView
import com.zennevan.features.planning.ui.components.WeekViewEvent
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import com.zennevan.stubs.backend.PlanningRoutes
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The planning screen, opened from the home card, against the backend stand-in's planning store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp")
class PlanningFragmentTest {

    /**
     * A getter, so each use reads the planning routes of the current TestBackend.stub.
     */
    private val store get() = PlanningRoutes.of(TestBackend.stub)
    /**
     * Set by open(), which every test calls before any other helper.
     */
    private lateinit var main: MainActivity

    /**
     * Looked up afresh on each call, since navigating away and back can give a new fragment.
     */
    private fun planning(): PlanningFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PlanningFragment
    }

    private fun weekView() = planning().requireView().findViewById<WeekView>(R.id.weekView)
    private fun click(id: Int) = planning().requireView().findViewById<View>(id).performClick()
    private fun shown() = weekView().eventRects().map { it.first }
    /**
     * The prefix keeps a quote with id 5 and a hotel with id 5 apart in the sets being compared.
     */
    private fun key(o: Any?) = when (o) {
        is PlanningDevisDTO -> "D${o.id}"
        is PlanningDebarrasDTO -> "B${o.id}"
        is PlanningHotelDTO -> "H${o.id}"
        else -> "?"
    }

    private fun open() {
        main = loginToMain()
        main.findViewById<View>(R.id.cardPlanning).performClick()
        // runCatching covers the moment before the fragment and its view exist; the test waits
        // until the loading overlay is gone and at least one event is drawn.
        idleUntil { runCatching { planning().view!!.findViewById<View>(R.id.loadingOverlay).visibility == View.GONE && shown().isNotEmpty() }.getOrDefault(false) }
    }

    /** The store's appointments that overlap the visible days. */
    private fun expected(first: LocalDate, days: Long): Set<String> {
        // The range is half-open over whole days: with 7 days from Monday it runs from Monday
        // 00:00 to the next Monday 00:00.
        val (debut, fin) = first.atStartOfDay() to first.plusDays(days).atStartOfDay()
        // A slot overlaps when it starts before the range ends and ends after it starts; one from
        // 23:00 the day before to 01:00 on the first day is counted.
        fun overlaps(d: LocalDateTime, f: LocalDateTime) = d < fin && f > debut
        return (store.devis.filter { overlaps(it.debut, it.fin) } + store.debarras.filter { overlaps(it.debut, it.fin) } +
            store.hotels.filter { overlaps(it.debut, it.fin) }).map(::key).toSet()
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun planningShowsTheWeeksEventsInTheirSwimlanesAndColours() {
        open()
        val today = LocalDate.now()
        // Seven visible days from today by default.
        assertEquals(expected(today, 7), shown().map { key(it.userObject) }.toSet())
        val lanes = weekView().swimlanesPerDay.values.flatten()
        for (e in shown()) {
            // Any event that is not a quote or a débarras is taken to be a hotel.
            val fk = when (val o = e.userObject) { is PlanningDevisDTO -> o.fkPlanning; is PlanningDebarrasDTO -> o.fkPlanning; else -> (o as PlanningHotelDTO).fkPlanning }
            val lane = lanes.first { it.id == e.swimlaneId }
            // Each event's lane carries the short label of the planning its DTO belongs to.
            assertEquals(store.plannings.first { it.id == fk }.labelCourt, lane.labelCourt)
            assertEquals(lane.color, e.color)
        }
        // D1's style is the stand-in's BLEU colour; I2 has no style and takes a palette colour.
        assertEquals(Color.argb(1f, 0.13f, 0.40f, 0.80f), lanes.first { it.labelCourt == "D1" }.color)
        // The palette gives I2 a colour different from I1's.
        assertTrue(lanes.first { it.labelCourt == "I2" }.color != lanes.first { it.labelCourt == "I1" }.color)
    }

    @Test
    fun typeFilterHidesATypeAndThePanelToggles() {
        open()
        val panel = planning().requireView().findViewById<View>(R.id.filterPanel)
        click(R.id.btShowFilters)
        assertEquals(View.VISIBLE, panel.visibility)
        // A second click on the same chip restores the hotels, as checked below.
        click(R.id.chipHotel)
        assertTrue(shown().none { it.userObjectType == PlanningUseCase.TYPE_HOTEL })
        assertTrue(shown().any { it.userObjectType == PlanningUseCase.TYPE_DEVIS })
        click(R.id.chipHotel)
        assertTrue(shown().any { it.userObjectType == PlanningUseCase.TYPE_HOTEL })
        click(R.id.btShowFilters)
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun daysChipsAndPrevNextMoveTheRange() {
        open()
        val today = LocalDate.now()
        val date = planning().requireView().findViewById<TextView>(R.id.tvDateDuJour)
        click(R.id.chip1Jour)
        assertEquals(1, weekView().numberOfVisibleDays)
        // A one-day view titles the date in full in French.
        assertEquals(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", Locale.FRENCH).format(today), date.text.toString())
        click(R.id.btNextDate)
        assertEquals(today.plusDays(1), weekView().firstVisibleDay)
        // After moving one day on, only the slots overlapping tomorrow are drawn.
        assertEquals(expected(today.plusDays(1), 1), shown().map { key(it.userObject) }.toSet())
        click(R.id.chip3Jours)
        // The three-day view keeps tomorrow as its first day; the previous button goes back three
        // days, so the first day becomes today minus 2.
        click(R.id.btPrevDate)
        assertEquals(today.minusDays(2), weekView().firstVisibleDay)
        val f = DateTimeFormatter.ofPattern("dd/MM")
        // Several days are titled start – end, with the year shown only on the end date.
        assertEquals("${f.format(today.minusDays(2))} – ${DateTimeFormatter.ofPattern("dd/MM/yyyy").format(today)}", date.text.toString())
        assertEquals(expected(today.minusDays(2), 3), shown().map { key(it.userObject) }.toSet())
    }

    @Test
    fun eventClickOpensItsDetail() {
        open()
        val wv = weekView()
        // A débarras whose centre lies between 20% and 90% of the view height, so the tap lands in
        // the grid and not on the header.
        val (event, rect) = wv.eventRects().first { it.first.userObject is PlanningDebarrasDTO && it.second.centerY() in (wv.height * 0.2f)..(wv.height * 0.9f) }
        tap(wv, rect.centerX(), rect.centerY())
        idleUntil { planning().childFragmentManager.findFragmentByTag(PlanningDetailBottomSheet.TAG)?.view != null }
        val sheet = planning().childFragmentManager.findFragmentByTag(PlanningDetailBottomSheet.TAG)!!
        val dto = event.userObject as PlanningDebarrasDTO
        // The sheet's client line is the title, surname and first name, separated by spaces.
        assertEquals("${dto.civilite} ${dto.nom} ${dto.prenom}", sheet.requireView().findViewById<TextView>(R.id.tvClient).text.toString())
    }

    @Test
    fun swimlaneFilterApplies() {
        open()
        click(R.id.btFilterSwimlanes)
        idleUntil { planning().childFragmentManager.findFragmentByTag(SwimlanesFilterBottomSheet.TAG)?.view != null }
        val sheet = planning().childFragmentManager.findFragmentByTag(SwimlanesFilterBottomSheet.TAG)!!.requireView()
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerSwimlanes)
        idleUntil { rows.childCount > 0 }
        val i1 = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvSwimlaneLabel).text == "I1" }
        i1.performClick()
        sheet.findViewById<View>(R.id.btnSwimlaneAppliquer).performClick()
        idleUntil { true }
        val lanes = weekView().swimlanesPerDay.values.flatten()
        assertTrue(lanes.none { it.labelCourt == "I1" } && lanes.any { it.labelCourt == "I2" })
        // The test computes I1's swimlane id from its label with hashCode.
        val i1Id = "I1".hashCode()
        assertTrue(shown().none { it.swimlaneId == i1Id } && shown().isNotEmpty())
    }

    @Test
    fun refreshRequestedWhileAnotherScreenIsOnTopReloadsOnReturn() {
        open()
        val nav = planning().findNavControllerCompat()
        // Another screen is placed on top, so the planning is no longer the visible destination
        // when the refresh is asked for.
        nav.navigate(R.id.nav_rapport_chantier)
        idleUntil { true }
        val ajout = PlanningDevisDTO().apply {
            id = store.nextId.getAndIncrement(); fkPlanning = 2; nom = "Ajouté"
            debut = LocalDate.now().atTime(18, 0); fin = LocalDate.now().atTime(19, 0)
        }
        store.devis.add(ajout)
        try {
            AppRefreshManager.requestPlanningRefresh()
            nav.popBackStack()
            // Returning must reload the data and show the slot added meanwhile.
            idleUntil { runCatching { shown().any { (it.userObject as? PlanningDevisDTO)?.id == ajout.id } }.getOrDefault(false) }
        } finally {
            store.devis.remove(ajout)
        }
    }

    @Test
    fun newSlotChoiceOpensTheDevisPanelWhoseSaveReloadsOrTheHotelForm() {
        open()
        val nav = planning().findNavControllerCompat()
        val enfants = planning().childFragmentManager
        val container = planning().requireView().findViewById<View>(R.id.createDevisContainer)
        click(R.id.fabNewDevis)
        choose(0)
        val form = enfants.findFragmentByTag(CreateDevisFragment.TAG)!!
        // The quote form opens with today as its start date.
        assertEquals(LocalDate.now().toString(), form.requireArguments().getString("arg_debut_date"))
        assertEquals(View.VISIBLE, container.visibility)
        // Closing only hides the panel and keeps the form; saving removes it and reloads the planning.
        form.requireView().findViewById<View>(R.id.btnFermerFormulaire).performClick()
        assertEquals(View.GONE, container.visibility)
        click(R.id.fabNewDevis)
        choose(0)
        // Reopening reuses the same form instance, not a new one.
        assertSame(form, enfants.findFragmentByTag(CreateDevisFragment.TAG))
        idleUntil { form.requireView().findViewById<TextView>(R.id.actvPlanning).text.isNotEmpty() }
        form.requireView().findViewById<TextView>(R.id.etNom).text = "Essai"
        form.requireView().findViewById<View>(R.id.btnSauvegarder).performClick()
        try {
            idleUntil {
                container.visibility == View.GONE && enfants.findFragmentByTag(CreateDevisFragment.TAG) == null &&
                    shown().any { (it.userObject as? PlanningDevisDTO)?.nom == "ESSAI" }
            }
        } finally {
            store.devis.removeIf { it.nom == "ESSAI" }
        }

        click(R.id.fabNewDevis)
        choose(1)
        // Item 1 of the choice navigates to the hotel form instead of opening a panel.
        assertEquals(R.id.nav_create_hotel, nav.currentDestination?.id)
    }

    private fun choose(item: Int) {
        // Waits until the choice dialog is actually showing before clicking one of its items.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.listView.performItemClick(null, item, item.toLong())
        idleUntil { true }
    }

    /**
     * Resolves the navigation controller from this fragment through its NavHostFragment.
     */
    private fun Fragment.findNavControllerCompat() = NavHostFragment.findNavController(this)
}
