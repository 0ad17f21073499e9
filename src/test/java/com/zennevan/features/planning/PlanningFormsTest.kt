/*
 * Drives the planning's detail sheet, its slot, hotel and intervention forms and the ERP quote
 * list through their real screens under Robolectric, then checks both the views and the test
 * backend's planning and ERP stores. Each test logs in, adds its own slots with devisRdv or
 * debarras, opens a screen and acts through helpers that tap calendar events, pick list items and
 * fill the date and time pickers. The stores live on the shared TestBackend.stub, so noterIds
 * records the id counter before each test and retirerCreneaux deletes every slot at or above it
 * afterwards. The dialog helpers act on ShadowDialog.getLatestDialog, so each must run right after
 * the click that opens its dialog.
 */
package com.zennevan.features.planning

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.R
import com.zennevan.TestBackend
import com.zennevan.features.devis.ui.DevisViewModel
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.features.planning.ui.ClientBottomSheet
import com.zennevan.features.planning.ui.CreateDevisFragment
import com.zennevan.features.planning.ui.DevisErpDetailBottomSheet
import com.zennevan.features.planning.ui.PlanningDetailBottomSheet
import com.zennevan.features.planning.ui.PlanningFragment
import com.zennevan.features.planning.ui.PlanningViewModel
import com.zennevan.features.planning.ui.components.WeekView
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import com.zennevan.stubs.backend.PlanningFormsRoutes
import com.zennevan.stubs.backend.PlanningRoutes
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The planning's forms and the ERP quotes, driven through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlanningFormsTest {

    /**
     * These are getters, not stored values, so each use reads whatever TestBackend.stub holds at
     * that moment rather than an object captured when the test class was built.
     */
    private val stub get() = TestBackend.stub
    private val store get() = PlanningRoutes.of(stub)
    private val erp get() = PlanningFormsRoutes.of(stub)
    /**
     * Taken once per test instance; every slot and every picked date in a test is built from it,
     * so the values the test creates and the values it asserts agree.
     */
    private val today = LocalDate.now()
    /**
     * Set before each test, so every slot whose id the counter hands out during the test is at or
     * above it.
     */
    private var premierId = 0

    @Before
    fun noterIds() { premierId = store.nextId.get() }

    /** The slots that a test added or made leave the shared stand-in. */
    @After
    fun retirerCreneaux() {
        // With the counter at 40 before a test, slots 40, 41 and later are removed while the
        // seeded slots below 40 stay for the next test.
        store.devis.removeIf { it.id >= premierId }
        store.debarras.removeIf { it.id >= premierId }
        store.hotels.removeIf { it.id >= premierId }
    }

    @Test
    fun detailSheetOpensMapDialerQuoteFileAndTheQuoteEditor() {
        val main = loginToMain()
        // The fkDevis, address and phone are set so the detail sheet has a quote file, a map link
        // and a dialer link to follow.
        val deb = debarras(today.atTime(9, 0), today.atTime(11, 0)).apply { fkDevis = 1; adresse = "5 rue Haute"; telephone = "06 11.22-33" }
        val rdv = devisRdv(today.atTime(14, 0), today.atTime(15, 0))
        val sheet = tapEvent(openPlanning(main), deb)
        assertEquals(main.getString(R.string.planning_type_intervention), sheet.text(R.id.chipType))
        assertTrue(sheet.view(R.id.btnModifier).isShown)

        sheet.view(R.id.tvAdresse).performClick()
        // The address becomes a search path with its spaces turned into '+', as the expected
        // prefix shows.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("https://www.google.fr/maps/place/5+rue+Haute"))
        sheet.view(R.id.tvTelephone).performClick()
        // The dots, dashes and spaces are stripped, so "06 11.22-33" is dialled as tel:06112233.
        shadowOf(main).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:06112233", it.dataString) }

        sheet.view(R.id.btnOuvrirDevis).performClick()
        var chooser: Intent? = null
        // nextStartedActivity consumes the recorded intent, so the loop keeps it in chooser; the
        // file is fetched before the chooser starts, so one pass is not enough.
        idleUntil { shadowOf(main).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps the real viewing intent, whose URI points at the file copied into the
        // cache and named after fkDevis 1.
        val open = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.zennevan.fileprovider/cache/devis_1.pdf", open.dataString)
        assertEquals("%PDF", File(main.cacheDir, "devis_1.pdf").readText().take(4))
        // Closed so that the next tapEvent finds the new sheet under the same tag and not this
        // one.
        sheet.dismiss()

        // planningFragment rather than openPlanning, because the planning is still on top and does
        // not need another navigation.
        tapEvent(planningFragment(main), rdv).view(R.id.btnCreerDevis).performClick()
        idleUntil { main.findNavController(R.id.navHostFragment).currentDestination?.id == R.id.nav_devis_nouveau }
        // The ViewModel is scoped to the activity, so the new-quote screen and the test see the
        // same instance with the appointment's id and client already set.
        val devisVm = ViewModelProvider(main)[DevisViewModel::class.java]
        assertEquals(rdv.id, devisVm.devis?.fkPlanningDevis)
        // The appointment's name "Test" is shown uppercased.
        assertEquals("TEST", devisVm.client.clientNom)
    }

    @Test
    fun modifyingAHotelOfAnotherWeekMovesItsNights() {
        val main = loginToMain()
        val hotel = PlanningHotelDTO().apply {
            id = store.nextId.getAndIncrement(); fkPlanning = 1; nom = "Hôtel Test"
            // A hotel one week ahead, from 20:00 to 07:00 the next morning, so it is not on the
            // week shown at first.
            debut = today.plusDays(7).atTime(20, 0); fin = today.plusDays(8).atTime(7, 0)
        }
        store.hotels.add(hotel)
        val planning = openPlanning(main)
        // Moves the calendar to that week so the hotel is drawn and tapEvent can find it.
        planning.requireView().findViewById<WeekView>(R.id.weekView).goToDate(today.plusDays(7))
        tapEvent(planning, hotel).view(R.id.btnModifier).performClick()
        val modif = current(main)
        val save = modif.requireView().findViewById<View>(R.id.btnEnregistrer)

        modif.requireView().findViewById<View>(R.id.etDebut).performClick()
        // The arrival moves from day 7 to day 8, which would leave a departure on day 8.
        pickDate(today.plusDays(8))
        assertEquals(today.plusDays(9), modif.date(R.id.etFin))      // a departure not after the arrival moves a night on
        modif.requireView().findViewById<View>(R.id.etFin).performClick()
        pickDate(today.plusDays(8))                                   // a stay without a night is refused
        assertFalse(save.isEnabled)
        modif.requireView().findViewById<View>(R.id.etFin).performClick()
        pickDate(today.plusDays(10))
        assertTrue(save.isEnabled)

        save.performClick()
        idleUntil { main.findNavController(R.id.navHostFragment).currentDestination?.id == R.id.nav_planning }
        assertEquals(main.getString(R.string.modif_succes), ShadowToast.getTextOfLatestToast())
        val saved = store.hotels.first { it.id == hotel.id }
        // The arrival keeps its 20:00 and the departure its 07:00; only the days picked in the
        // forms change.
        assertEquals(today.plusDays(8).atTime(20, 0), saved.debut)
        assertEquals(today.plusDays(10).atTime(7, 0), saved.fin)
    }

    @Test
    fun aStartAfterTheSlotsEndIsRefused() {
        val main = loginToMain()
        val rdv = devisRdv(today.atTime(14, 0), today.atTime(15, 0))
        tapEvent(openPlanning(main), rdv).view(R.id.btnModifier).performClick()
        val modif = current(main)
        modif.view(R.id.etDebut).performClick()
        pickDate(today)
        pickTime(16, 0)
        // A 16:00 start after the slot's 15:00 end puts the error on the end field, not on the
        // start, and keeps saving disabled.
        assertEquals(main.getString(R.string.interv_erreur_fin_avant_debut), modif.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilFin).error)
        assertFalse(modif.view(R.id.btnEnregistrer).isEnabled)
    }

    @Test
    fun aGerantCancelsASlotFromItsDetail() {
        val main = loginToMain()
        val rdv = devisRdv(today.atTime(16, 0), today.atTime(17, 0))
        val sheet = tapEvent(openPlanning(main), rdv)
        sheet.view(R.id.btnAnnulerCreneauSheet).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits both for the backend to lose the appointment and for the sheet to close once it is
        // gone.
        idleUntil { store.devis.none { it.id == rdv.id } && !sheet.isAdded }
    }

    @Test
    fun aDevisAppointmentTakesAClientFromTheSearchSheet() {
        val main = loginToMain()
        val planning = openPlanning(main)
        planning.requireView().findViewById<View>(R.id.fabNewDevis).performClick()
        // Item 0 of the new-slot choice opens the quote-appointment panel inside the planning.
        chooseItem(0)
        val form = planning.childFragmentManager.findFragmentByTag(CreateDevisFragment.TAG) as CreateDevisFragment
        // The client list and the selected planning load asynchronously; the search sheet and the
        // saved fkPlanning rely on both.
        idleUntil { form.viewModel.clients.value.isNotEmpty() && form.planningSelectionne != null }

        form.requireView().findViewById<View>(R.id.btnChoisirClient).performClick()
        idleUntil { planning.childFragmentManager.findFragmentByTag("ClientBottomSheet")?.view != null }
        val sheet = planning.childFragmentManager.findFragmentByTag("ClientBottomSheet") as ClientBottomSheet
        // The search narrows the client list to one row.
        sheet.requireView().findViewById<EditText>(R.id.etSearch).setText("roubaix")
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvClients)
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // The picked client fills the surname, shown uppercased, and the company name.
        assertEquals("DUBOIS", form.text(R.id.etNom))
        assertEquals("Dubois Immobilier", form.text(R.id.etEntrepriseNom))

        // Only the start hour is typed; the saved slot runs from 10:00 to 11:00, so the end
        // follows one hour after the start.
        form.requireView().findViewById<EditText>(R.id.etDebutHeure).setText("10")
        val before = store.devis.size
        form.requireView().findViewById<View>(R.id.btnSauvegarder).performClick()
        // Saving adds one appointment and hides the panel; the test waits for both.
        idleUntil { store.devis.size == before + 1 && !planning.requireView().findViewById<View>(R.id.createDevisContainer).isShown }
        val saved = store.devis.last()
        // The client picked from the search, who has a company, is saved as a professional client.
        assertEquals("PROFESSIONNEL", saved.typeClient)
        assertEquals(form.planningSelectionne?.id, saved.fkPlanning)
        assertEquals(today.atTime(10, 0) to today.atTime(11, 0), saved.debut to saved.fin)
    }

    @Test
    fun aHotelIsBookedForItsNights() {
        val main = loginToMain()
        openPlanning(main).requireView().findViewById<View>(R.id.fabNewDevis).performClick()
        chooseItem(1)
        val form = current(main)
        // The planning field is filled once the plannings have loaded; saving needs it.
        idleUntil { form.text(R.id.actvPlanning).isNotEmpty() }
        form.requireView().findViewById<View>(R.id.etArrivee).performClick()
        pickDate(today.plusDays(3))
        assertEquals(today.plusDays(4), form.date(R.id.etDepart))    // one night by default
        form.requireView().findViewById<View>(R.id.etDepart).performClick()
        pickDate(today.plusDays(3))
        // A departure on the arrival day is refused with an error on the departure field.
        assertEquals(main.getString(R.string.hotel_erreur_fin_avant_debut), form.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilDepart).error)
        form.requireView().findViewById<View>(R.id.etArrivee).performClick()
        pickDate(today.plusDays(3))                                   // picking the arrival again moves the departure on and clears its error
        assertEquals(null, form.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilDepart).error)
        form.requireView().findViewById<View>(R.id.etDepart).performClick()
        pickDate(today.plusDays(5))
        form.requireView().findViewById<EditText>(R.id.etNom).setText("Hôtel de la Gare")
        form.requireView().findViewById<View>(R.id.btnEnregistrer).performClick()

        idleUntil { store.hotels.any { it.nom == "Hôtel de la Gare" } }
        val saved = store.hotels.first { it.nom == "Hôtel de la Gare" }
        // The form picks only days; the arrival is stored at 20:00 and the departure at 07:00.
        assertEquals(today.plusDays(3).atTime(20, 0), saved.debut)
        assertEquals(today.plusDays(5).atTime(7, 0), saved.fin)
        // After saving, the form closes back to the planning.
        idleUntil { main.findNavController(R.id.navHostFragment).currentDestination?.id == R.id.nav_planning }
    }

    @Test
    fun erpQuotesAreSearchedFilteredAndValidated() {
        val main = loginToMain()
        val liste = openErp(main)
        // The search matches a single quote in the list.
        liste.requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("toulon", false)
        idleUntil { rows(liste) == listOf("DEV-2026-104") }
        // The query is cleared first so the valid-only chip is checked alone, not combined with
        // the text.
        liste.requireView().findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("", false)
        liste.requireView().findViewById<View>(R.id.chipValidesSeulement).performClick()
        // Every row left must be a quote marked valid in the ERP store, looked up by its number.
        idleUntil { rows(liste).isNotEmpty() && rows(liste).all { n -> erp.devisErp.first { it.numero == n }.valide } }
        // Back to all quotes, so an unvalidated quote such as 102 is listed again.
        liste.requireView().findViewById<View>(R.id.chipTous).performClick()

        val sheet = openQuote(main, liste, "DEV-2026-102")
        // For a quote not yet validated, the main button offers validation.
        assertEquals(main.getString(R.string.devis_erp_valider_devis), sheet.text(R.id.btnActionPrincipale))
        sheet.view(R.id.btnActionPrincipale).performClick()
        // The row's status label changes and the store records it as valid.
        idleUntil { statut(liste, "DEV-2026-102") == main.getString(R.string.devis_erp_statut_valide) }
        assertTrue(erp.devisErp.first { it.id == 102 }.valide)
    }

    @Test
    fun aGerantAcceptsProvisionallyAndConfirmsTheSignedCopy() {
        // A user with the gerant role sees the provisional acceptance and physical-receipt actions
        // used below.
        stub.addUser(3, "amartin", "gerant")
        val main = loginToMain("amartin", "gerant")
        val liste = openErp(main)
        val sheet = openQuote(main, liste, "DEV-2026-105")
        sheet.view(R.id.btnValidationProvisoire).performClick()
        // The sheet closes before the list row shows the provisional status.
        idleUntil { !sheet.isAdded }
        idleUntil { statut(liste, "DEV-2026-105") == main.getString(R.string.devis_erp_statut_accepte_provisoire) }

        val reception = openQuote(main, liste, "DEV-2026-104")
        reception.view(R.id.btnConfirmerReceptionPhysique).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The signed box is ticked before confirming, which is what sets devisSigne in the store.
        dialog.findViewById<CheckBox>(R.id.checkboxDevisSigne)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !reception.isAdded }
        assertEquals(true, erp.devisErp.first { it.id == 104 }.devisSigne)
    }

    @Test
    fun anInterventionFromAValidatedQuoteIsSplitPerDay() {
        val main = loginToMain()
        val liste = openErp(main)
        val sheet = openQuote(main, liste, "DEV-2026-001")
        // On an already validated quote, the main button opens the intervention form instead of
        // validating.
        sheet.view(R.id.btnActionPrincipale).performClick()
        idleUntil { main.findNavController(R.id.navHostFragment).currentDestination?.id == R.id.nav_formulaire_intervention }
        val form = current(main)
        assertEquals("MARTIN Claire", form.text(R.id.tvDevisNomClient))
        // Waits for the planning list to load before filling dates.
        idleUntil { form.text(R.id.actvPlanningI).isNotEmpty() }

        val jour = today.plusDays(20)
        form.requireView().findViewById<View>(R.id.etDebut).performClick()
        pickDate(jour); pickTime(9, 0)
        form.requireView().findViewById<View>(R.id.etFin).performClick()
        // From 09:00 on the first day to 12:00 the next day, so the recap counts 2 days.
        pickDate(jour.plusDays(1)); pickTime(12, 0)
        assertEquals(main.resources.getString(R.string.interv_recap_titre, 2), form.text(R.id.tvRecapTitre))
        form.requireView().findViewById<View>(R.id.btnEnregistrer).performClick()

        idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.interv_succes_multi, 2) }
        // Only slots for quote 1 from that day on, so the seeded slots for the same quote are left
        // out.
        val slots = store.debarras.filter { it.fkDevis == 1 && it.debut.toLocalDate() >= jour }.sortedBy { it.debut }
        // Each day becomes its own slot: the first ends at 19:00 and the second begins at 08:00,
        // as the split into working days gives.
        assertEquals(listOf(jour.atTime(9, 0) to jour.atTime(19, 0), jour.plusDays(1).atTime(8, 0) to jour.plusDays(1).atTime(12, 0)),
            slots.map { it.debut to it.fin })
        assertEquals("MARTIN Claire", slots[0].nom)
    }

    @Test
    fun anInterventionOnAQuoteNotValidatedShowsTheServersReason() {
        val main = loginToMain()
        // Opens the form straight from a navigation, with the quote id and name as its arguments.
        main.findNavController(R.id.navHostFragment).navigate(R.id.nav_formulaire_intervention,
            android.os.Bundle().apply { putInt("arg_devis_id", 103); putString("arg_devis_nom", "Dubois Marc") })
        val form = current(main)
        idleUntil { form.text(R.id.actvPlanningI).isNotEmpty() }
        form.requireView().findViewById<View>(R.id.etDebut).performClick()
        pickDate(today.plusDays(30)); pickTime(8, 0)
        form.requireView().findViewById<View>(R.id.btnEnregistrer).performClick()
        // The error text sent by the server is shown as it is in a toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Le devis DEV-2025-103 n'est pas validé" }
        // Saving is enabled again after the failure, so the user can retry.
        assertTrue(form.requireView().findViewById<View>(R.id.btnEnregistrer).isEnabled)
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun devisRdv(debut: LocalDateTime, fin: LocalDateTime) = PlanningDevisDTO().also {
        // An appointment on planning 1 that is written straight into the store, with its id taken
        // from the shared counter.
        it.id = store.nextId.getAndIncrement(); it.fkPlanning = 1; it.debut = debut; it.fin = fin
        it.nom = "Test"; it.codePostal = "59000"; it.ville = "Lille"
        store.devis.add(it)
    }

    private fun debarras(debut: LocalDateTime, fin: LocalDateTime) = PlanningDebarrasDTO().also {
        // A débarras on planning 3 that is added in the same way as devisRdv.
        it.id = store.nextId.getAndIncrement(); it.fkPlanning = 3; it.debut = debut; it.fin = fin
        it.typeDebarras = "DEBARRAS"; it.nom = "Test"; it.codePostal = "59000"; it.ville = "Lille"
        store.debarras.add(it)
    }

    /**
     * Lets the main looper finish pending work first, then returns the navigation host's primary
     * fragment, which is the current destination.
     */
    private fun current(main: MainActivity): Fragment =
        idleUntil { true }.let { main.supportFragmentManager }.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun planningFragment(main: MainActivity) = current(main) as PlanningFragment

    private fun openPlanning(main: MainActivity): PlanningFragment {
        main.findNavController(R.id.navHostFragment).navigate(R.id.nav_planning)
        // The planning data loads asynchronously; tapEvent and the calendar need it before they
        // can act.
        idleUntil { ViewModelProvider(main)[PlanningViewModel::class.java].planningData != null }
        return planningFragment(main)
    }

    /** Taps the event of [dto] in the calendar and returns the detail sheet that opens. */
    private fun tapEvent(planning: PlanningFragment, dto: Any): PlanningDetailBottomSheet {
        val weekView = planning.requireView().findViewById<WeekView>(R.id.weekView)
        // Waits until the event has been laid out as a rectangle in the calendar.
        idleUntil { weekView.eventRects().any { sameId(it.first.userObject, dto) } }
        // A slot over midnight has a part in each day: the later one in its day is below the header.
        val rect = weekView.eventRects().filter { sameId(it.first.userObject, dto) }.maxBy { it.second.centerY() }.second
        // A down and an up at the same point 50 ms apart count as a tap on that event.
        val t = SystemClock.uptimeMillis()
        weekView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0))
        weekView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0))
        idleUntil { planning.childFragmentManager.findFragmentByTag(PlanningDetailBottomSheet.TAG)?.view != null }
        // The sheet is a child of the planning fragment, found by its tag once its view exists.
        return planning.childFragmentManager.findFragmentByTag(PlanningDetailBottomSheet.TAG) as PlanningDetailBottomSheet
    }

    /**
     * Events hold DTOs of unrelated classes, so two objects match when they have the same class
     * and the same getId value, read by reflection.
     */
    private fun sameId(a: Any?, b: Any) = a != null && a.javaClass == b.javaClass &&
        a.javaClass.getMethod("getId").invoke(a) == b.javaClass.getMethod("getId").invoke(b)

    private fun openErp(main: MainActivity): Fragment {
        // Opens the ERP quote list from the drawer menu, as a user would.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_devis_erp, 0)
        val liste = current(main)
        idleUntil { rows(liste).isNotEmpty() }
        return liste
    }

    private fun rowViews(liste: Fragment): List<View> {
        val recycler = liste.requireView().findViewById<RecyclerView>(R.id.recyclerDevis)
        // Forces a measure and a layout into a 1080 by 4000 area, so the rows are bound before
        // they are read.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /**
     * The quote numbers of the rows, in the order they are laid out.
     */
    private fun rows(liste: Fragment) = rowViews(liste).map { it.findViewById<TextView>(R.id.tvNumero).text.toString() }

    /**
     * The status label of the first row with that number.
     */
    private fun statut(liste: Fragment, numero: String) = rowViews(liste)
        .first { it.findViewById<TextView>(R.id.tvNumero).text == numero }.findViewById<TextView>(R.id.tvStatutLabel).text.toString()

    private fun openQuote(main: MainActivity, liste: Fragment, numero: String): DevisErpDetailBottomSheet {
        idleUntil { numero in rows(liste) }
        rowViews(liste).first { it.findViewById<TextView>(R.id.tvNumero).text == numero }.performClick()
        // The sheet is opened in the list's parent fragment manager; the test waits until it is
        // added and has a view.
        idleUntil { (liste.parentFragmentManager.findFragmentByTag("DevisErpDetailBottomSheet") as? DevisErpDetailBottomSheet)?.let { it.view != null && it.isAdded } == true }
        return liste.parentFragmentManager.findFragmentByTag("DevisErpDetailBottomSheet") as DevisErpDetailBottomSheet
    }

    private fun chooseItem(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Clicks a list row by position; no view is passed, which the list's item click accepts.
        dialog.listView.performItemClick(null, position, position.toLong())
        idleUntil { true }
    }

    private fun pickDate(date: LocalDate) {
        // Lets the dialog opened by the preceding click be created before it is read.
        idleUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months start at 0, so monthValue is lowered by 1.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    private fun pickTime(hour: Int, minute: Int) {
        // In every use pickDate runs just before and idles at its end, so the time dialog it opens
        // is already the latest dialog.
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.date(id: Int): LocalDate =
        LocalDate.parse(text(id), java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
}
