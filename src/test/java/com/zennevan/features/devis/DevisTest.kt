/*
 * Drives the quote screens end to end under Robolectric. After logging in, the tests open the home
 * cards, type into the editor, work the list of quotes and the trash, and send quotes to the test
 * backend, then read back what that backend received and the planning entries it holds. Quotes
 * live as JSON files under the app's files directory, in devis and in devis_trash, so many checks
 * list those folders or parse a saved file with the backend's Gson. Every UI step goes through
 * small helpers that click or type and then run the main looper for 100 ms. Results that arrive
 * asynchronously are awaited with idleUntil rather than assumed after one settle.
 */
package com.zennevan.features.devis

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.zennevan.R
import com.zennevan.TestBackend
import com.zennevan.features.devis.ui.DevisViewModel
import com.zennevan.features.home.ui.MainActivity
import com.zennevan.idleUntil
import com.zennevan.loginToMain
import com.zennevan.stubs.backend.BackendStub
import com.zennevan.stubs.backend.DevisRoutes
import com.zennevan.stubs.backend.PlanningRoutes
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The quote jobs, from the home cards, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DevisTest {

    /**
     * Runs the main-looper tasks due within the next 100 ms of virtual time. This is enough for
     * posted UI work, but saves, loads and sends are awaited separately with idleUntil.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); settle() }

    private fun Activity.type(id: Int, text: String) { findViewById<EditText>(id).setText(text); settle() }

    /**
     * French number formatting puts narrow and plain no-break spaces before units and currency.
     * These are turned into ordinary spaces, so expected strings such as "270,00 €" can be written
     * with plain spaces.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString().replace('\u202f', ' ').replace('\u00a0', ' ')

    /**
     * Walks the views depth first and gathers the text of every TextView in child order. EditText
     * and Button are included because they extend TextView.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString().replace('\u202f', ' ').replace('\u00a0', ' '))
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows that a list lays out, each as the texts it holds. */
    private fun Activity.rows(id: Int): List<List<String>> {
        // Only children that are laid out are read, so rows scrolled off screen are absent. Use
        // row to reach a given quote.
        settle()
        val rv = findViewById<RecyclerView>(id)
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)) }
    }

    private fun Activity.count(id: Int): Int { settle(); return findViewById<RecyclerView>(id).adapter!!.itemCount }

    /** The row of a list of quotes that shows the quote [name], scrolled into view. */
    @Suppress("UNCHECKED_CAST")
    private fun Activity.row(id: Int, name: String): View {
        val rv = findViewById<RecyclerView>(id)
        // A lambda, so that each call reads the adapter's current list, which is swapped whenever
        // the list refreshes.
        val quotes = { (rv.adapter as ListAdapter<ComDebarrasPhoneDevisDTO, *>).currentList }
        // The list loads asynchronously, so the test waits for the quote to appear. Its view
        // holder can be found only after scrolling to it and laying it out.
        idleUntil { quotes().any { it.fileNameOnPhone == name } }
        val i = quotes().indexOfFirst { it.fileNameOnPhone == name }
        rv.scrollToPosition(i)
        settle()
        // The !! fails the test if no holder was bound at that position even after scrolling.
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun Activity.clickInRow(list: Int, name: String, button: Int) {
        row(list, name).findViewById<View>(button).performClick()
        settle()
    }

    /**
     * This is the last dialog shown, so confirm must follow directly after the action that opened
     * the dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * The positive button by default, and the list helpers pass no other.
     */
    private fun confirm(button: Int = AlertDialog.BUTTON_POSITIVE) {
        dialog().getButton(button).performClick()
        settle()
    }

    /**
     * Sorted, so the result can be compared with expected lists. A folder that does not exist
     * gives an empty list.
     */
    private fun Activity.files(dir: String) = File(filesDir, dir).list().orEmpty().sorted()

    /**
     * Parses the quote file as the editor wrote it, so the checks see the stored values and not
     * what the screen shows.
     */
    private fun Activity.saved(name: String): ComDebarrasPhoneDevisDTO? =
        BackendStub.GSON.fromJson(File(filesDir, "devis/$name").readText(), ComDebarrasPhoneDevisDTO::class.java)

    /** Waits for a toast that starts with [prefix], then forgets it. */
    private fun toastUntil(prefix: String) {
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith(prefix) == true }
        // Clearing the toast stops a later toastUntil from matching this same toast.
        ShadowToast.reset()
    }

    private fun Activity.back() { onBackPressed(); settle() }

    private fun Activity.generateTestData() {
        click(R.id.cardDevisListe)
        click(R.id.btnGenererTestData)
        toastUntil("15 devis de test créés")
        // The toast alone is not enough: the list must also show all fifteen quotes before the
        // tests use it.
        idleUntil { count(R.id.recyclerDevisListe) == 15 }
    }

    private fun received() = DevisRoutes.devis(TestBackend.stub).values

    @Test
    fun aQuoteTypedIntoItsTabsShowsItsTotals() {
        val main = loginToMain()
        main.click(R.id.cardDevisNouveau)
        main.type(R.id.editEtage, "RdC")
        main.type(R.id.editPiece, "Salon")
        main.type(R.id.editDesignation, "Canapé")
        main.type(R.id.editVolume, "4,5")
        main.type(R.id.editValeur, "50")
        main.type(R.id.editNom, "Durand")
        main.type(R.id.editNbLuminaires, "2")
        main.type(R.id.editTarifLuminaire, "10")

        // The prestation is 270 for 4.5 m³, which gives 60 per m³. The quote total is 240 = 270 −
        // 50 for the item value + 2 × 10 for the light fixtures.
        assertEquals("4,5 m³", main.text(R.id.tvVolTotalValue))
        assertEquals("270,00 €", main.text(R.id.tvTotalPrestation))
        assertEquals("240,00 €", main.text(R.id.tvTotalDevisValue))
        // The totals tab shows one row per floor and room, holding that group's volume and value.
        assertEquals(listOf(listOf("RdC — Salon\n4,5 m³ · 50,00 €")), main.rows(R.id.recyclerTotaux))
        // Nothing is saved by a button: the editor writes the file by itself. The client name is
        // stored in upper case.
        idleUntil { main.files("devis").size == 1 }
        val name = main.files("devis").single()
        idleUntil { main.saved(name)?.phoneClient?.clientNom == "DURAND" }
        assertEquals("Canapé", main.saved(name)!!.listeLignes.single().designation)

        // Numbers being typed stay as typed while they read as the stored value.
        main.type(R.id.editCoutM3, "60,")
        main.type(R.id.editNbLuminaires, "")
        assertEquals(listOf("60,", ""), listOf(main.text(R.id.editCoutM3), main.text(R.id.editNbLuminaires)))
        assertEquals("220,00 €", main.text(R.id.tvTotalDevisValue))
    }

    @Test
    fun aRecreatedEditorKeepsTheQuoteBeingTyped() {
        loginToMain()
        // A second activity is built after login, so that recreate goes through a configuration
        // change with the view model kept across it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().click(R.id.cardDevisNouveau)
        controller.get().type(R.id.editNom, "Durand")
        val name = ViewModelProvider(controller.get())[DevisViewModel::class.java].devis!!.fileNameOnPhone
        controller.recreate()
        settle()
        // The same file name shows that the view model kept the quote instead of starting a new
        // one, and the recreated screen refills the name field from that quote.
        assertEquals(name, ViewModelProvider(controller.get())[DevisViewModel::class.java].devis!!.fileNameOnPhone)
        assertEquals("DURAND", controller.get().text(R.id.editNom))
    }

    @Test
    fun aCiviliteTypedUnderAutreIsSavedAndKeptWhenTheQuoteIsReopened() {
        val main = loginToMain()
        main.click(R.id.cardDevisNouveau)
        // Choosing Autre shows a free-text field whose content is stored as the client's civility.
        main.click(R.id.rbCivAutre)
        main.type(R.id.editCiviliteAutre, "Dr")
        idleUntil { main.files("devis").size == 1 }
        val name = main.files("devis").single()
        idleUntil { main.saved(name)?.phoneClient?.clientCivilite == "Dr" }

        main.back()
        main.click(R.id.cardDevisListe)
        // Reopening the quote from the list must put the saved civility back into the free-text
        // field.
        main.row(R.id.recyclerDevisListe, name).performClick()
        settle()
        assertEquals("Dr", main.text(R.id.editCiviliteAutre))
        main.type(R.id.editNom, "Durand")
        idleUntil { main.saved(name)?.phoneClient?.clientNom == "DURAND" }
        assertEquals("Dr", main.saved(name)!!.phoneClient.clientCivilite)
        // An emptied field stores "Autre" and stays empty.
        main.type(R.id.editCiviliteAutre, "")
        // When the field is emptied, the file stores the word "Autre", but that word is not
        // written back into the field.
        idleUntil { main.saved(name)?.phoneClient?.clientCivilite == "Autre" }
        assertEquals("", main.text(R.id.editCiviliteAutre))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port")
    fun onAPortraitPhoneEveryColumnOfALineIsOnScreen() {
        val main = loginToMain()
        main.click(R.id.cardDevisNouveau)
        val line = main.findViewById<RecyclerView>(R.id.recyclerLines).getChildAt(0)
        val columns = listOf(R.id.tvNumero, R.id.editEtage, R.id.editPiece, R.id.editDesignation, R.id.editVolume, R.id.editValeur, R.id.btnExpand)
            .map { line.findViewById<View>(it) }
        val dp = main.resources.displayMetrics.density
        for (v in columns) {
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            // Each column must start on screen and end within the window's width, so that no
            // column is pushed off the right edge.
            assertTrue(at[0] >= 0 && v.width > 0 && at[0] + v.width <= main.window.decorView.width)
        }
        // The designation field must be at least 64 dp wide and the expand button at least 32 dp
        // wide.
        assertTrue(columns[3].width >= 64 * dp && columns[6].width >= 32 * dp)
    }

    @Test
    fun testDataFillsTheListAndItsDeletionCountsTheQuotesMoved() {
        val main = loginToMain()
        main.generateTestData()
        // The first row shows quote 2026-03-20-001, then a placeholder for its missing client
        // name, then the site address.
        assertEquals(
            listOf("2026-03-20-001", "(Client non renseigné)", "Appartement 3B, résidence Les Pins, 13100 Aix-en-Provence"),
            main.rows(R.id.recyclerDevisListe).first().take(3)
        )
        main.clickInRow(R.id.recyclerDevisListe, "2026-03-20-001", R.id.btnSupprimer)
        confirm()
        idleUntil { main.files("devis_trash") == listOf("2026-03-20-001") }

        // The warning counts all fifteen generated quotes, but the toast reports fourteen moved,
        // because one of them is already in the trash.
        main.click(R.id.btnSupprimerTestData)
        assertEquals("Les 15 devis fictifs seront déplacés dans la corbeille.",
            dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm()
        toastUntil("14 devis de test déplacés en corbeille")
        assertEquals(emptyList<String>(), main.files("devis"))
        idleUntil { main.count(R.id.recyclerDevisListe) == 0 }
    }

    @Test
    fun aQuoteOfTheListOpensForEditing() {
        val main = loginToMain()
        main.generateTestData()
        // Opening a quote loads all fifteen of its lines into the editor. An edit is then saved
        // under the same file name.
        main.row(R.id.recyclerDevisListe, "2026-01-15-001").performClick()
        idleUntil { main.text(R.id.editNom) == "DUBOIS" }
        assertEquals(15, main.findViewById<RecyclerView>(R.id.recyclerLines).adapter!!.itemCount)
        main.type(R.id.editNom, "Dubois-Martin")
        idleUntil { main.saved("2026-01-15-001")?.phoneClient?.clientNom == "DUBOIS-MARTIN" }
    }

    @Test
    fun aQuoteMovedToTheTrashIsRestored() {
        val main = loginToMain()
        main.generateTestData()
        main.clickInRow(R.id.recyclerDevisListe, "2026-03-19-002", R.id.btnSupprimer)
        confirm()
        idleUntil { main.files("devis_trash") == listOf("2026-03-19-002") }
        main.back()
        main.click(R.id.cardDevisPoubelle)
        idleUntil { main.rows(R.id.recyclerDevisPoubelle).map { it.first() } == listOf("2026-03-19-002") }

        // Restoring the quote moves it back to devis, which holds fifteen quotes again.
        main.clickInRow(R.id.recyclerDevisPoubelle, "2026-03-19-002", R.id.btnRestore)
        confirm()
        idleUntil { main.count(R.id.recyclerDevisPoubelle) == 0 }
        assertEquals(15, main.files("devis").size)
    }

    @Test
    fun theTrashDeletesForeverAndEmpties() {
        val main = loginToMain()
        main.generateTestData()
        listOf("2026-03-20-001", "2026-03-19-002", "2026-03-19-001").forEachIndexed { i, name ->
            main.clickInRow(R.id.recyclerDevisListe, name, R.id.btnSupprimer)
            confirm()
            // Each deletion must lower the list by one, so the list reads 14, then 13, then 12.
            idleUntil { main.count(R.id.recyclerDevisListe) == 14 - i }
        }
        main.back()
        main.click(R.id.cardDevisPoubelle)
        idleUntil { main.count(R.id.recyclerDevisPoubelle) == 3 }

        main.clickInRow(R.id.recyclerDevisPoubelle, "2026-03-20-001", R.id.btnDeleteForever)
        confirm()
        idleUntil { main.count(R.id.recyclerDevisPoubelle) == 2 }
        // Deleting forever removes the file from devis_trash and leaves the other two.
        assertEquals(listOf("2026-03-19-001", "2026-03-19-002"), main.files("devis_trash"))

        main.click(R.id.btnViderCorbeille)
        confirm()
        idleUntil { main.count(R.id.recyclerDevisPoubelle) == 0 }
        assertEquals(emptyList<String>(), main.files("devis_trash"))
    }

    @Test
    fun theChosenQuoteIsSentWithOrWithoutAPlanningLink() {
        val main = loginToMain()
        main.generateTestData()
        // Another quote open in the editor does not change what the list sends.
        main.row(R.id.recyclerDevisListe, "2026-03-20-001").performClick()
        idleUntil { main.text(R.id.editVilleChantier) == "AIX-EN-PROVENCE" }
        main.back()

        // Dated months away from any appointment: sent at once, without a link.
        main.clickInRow(R.id.recyclerDevisListe, "2026-03-17-001", R.id.btnEnvoyer)
        confirm()
        toastUntil("Devis envoyé.")
        val sent = received().single { it.fileNameOnPhone == "2026-03-17-001" }
        // The quote is sent with no planning link, with user 1 and with all ten of its lines, and
        // it then lands in the trash.
        assertEquals(listOf(null, 1, 10), listOf(sent.fkPlanningDevis, sent.fkUtilisateur, sent.listeLignes.size))
        assertTrue("2026-03-17-001" in main.files("devis_trash"))

        // Dated today: the appointments around it are offered, and the chosen one is linked.
        main.back()
        main.click(R.id.cardDevisNouveau)
        main.type(R.id.editVolume, "3")
        main.type(R.id.editNom, "Durand")
        main.type(R.id.editAdresseChantier, "12 rue des Lilas")
        main.type(R.id.editVilleChantier, "Lille")
        // The name is read from the view model because it depends on today's date and on the names
        // already taken.
        val name = ViewModelProvider(main)[DevisViewModel::class.java].devis!!.fileNameOnPhone
        main.back()
        main.click(R.id.cardDevisListe)
        main.clickInRow(R.id.recyclerDevisListe, name, R.id.btnEnvoyer)
        confirm()
        // For a quote dated today, the send first shows a list of nearby appointments. The first
        // item is picked and then confirmed.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && dialog().listView != null }
        val list = dialog().listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        confirm()
        toastUntil("Devis envoyé.")
        val linked = received().single { it.fileNameOnPhone == name }.fkPlanningDevis
        // The link that was sent must be one of the planning quote entries that the backend holds.
        assertTrue(PlanningRoutes.of(TestBackend.stub).devis.any { it.id == linked })
    }

    @Test
    fun aRefusedSendShowsItsErrorAndKeepsTheQuote() {
        val main = loginToMain()
        // "Créer devis" on an appointment that has been cancelled since.
        ViewModelProvider(main)[DevisViewModel::class.java]
            .startNewDevisFromPlanning("M.", "Petit", "Luc", "0611223344", "3 rue Haute", "59000", "Lille", 9999)
        Navigation.findNavController(main, R.id.navHostFragment).navigate(R.id.nav_devis_nouveau, bundleOf("arg_from_planning" to true))
        settle()
        main.type(R.id.editVolume, "3")
        idleUntil { main.files("devis").size == 1 }
        val name = main.files("devis").single()
        main.back()
        main.click(R.id.cardDevisListe)
        main.clickInRow(R.id.recyclerDevisListe, name, R.id.btnEnvoyer)
        confirm()
        toastUntil("Envoi impossible : HTTP 400")
        // A refused send leaves the quote in devis and does not move it to the trash.
        assertEquals(listOf(name), main.files("devis"))
    }

    @Test
    fun criteriaComeFromTheServerThenFromTheCache() {
        val main = loginToMain()
        main.click(R.id.cardDevisNouveau)
        // Waits for the criteria loaded from the server to be listed.
        idleUntil { "Accès" in texts(main.findViewById(R.id.recyclerCriteres)) }
        // The criteria list sits on the third tab.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayoutDevis).getTabAt(2)!!.select()
        settle()
        val rv = main.findViewById<RecyclerView>(R.id.recyclerCriteres)
        rv.scrollToPosition(2)
        settle()
        val ascenseur = rv.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Ascenseur", texts(ascenseur).first())
        // Finds the Oui radio button in the Ascenseur row. The saved file must then hold the
        // chosen predefined value against its criterion.
        val oui = ArrayList<View>().also { ascenseur.findViewsWithText(it, "Oui", View.FIND_VIEWS_WITH_TEXT) }
        (oui.single() as RadioButton).performClick()
        settle()
        idleUntil { main.files("devis").size == 1 }
        val name = main.files("devis").single()
        idleUntil { main.saved(name)?.listeCriteres.orEmpty().any { it.fkCritereChamp == 12 && it.fkValeurPredefinie == 121 } }

        // Once the sessions are dropped, the server no longer answers. The second editor must then
        // fill its criteria from the cache and show no error text.
        TestBackend.stub.dropSessions()
        main.back()
        main.click(R.id.cardDevisNouveau)
        idleUntil { main.findViewById<View>(R.id.progressCriteres).visibility == View.GONE }
        assertTrue("Accès" in texts(main.findViewById(R.id.recyclerCriteres)))
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvCriteresError).visibility)
    }
}
