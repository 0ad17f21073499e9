/*
 * Checks the planning rules without driving any screen. Hotel stays run from 20:00 to 07:00, and a
 * clearance over several days is split into per-day entries within working hours. A date moved
 * into another ISO week disables saving until a planning is chosen. The client repository syncs
 * from its last known id and searches its cache locally. Robolectric supplies the application that
 * the view model and the repository's cache on disk both need.
 */
package com.zennevan.features.planning

import com.google.gson.GsonBuilder
import com.prileria.server.dto.commercial.ComClientDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.zennevan.core.network.converters.LocalDateTimeAdapter
import com.zennevan.features.client.data.ClientApiService
import com.zennevan.features.client.data.ClientRepository
import com.zennevan.features.planning.domain.PlanningUtil
import com.zennevan.features.planning.ui.ModificationViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the planning forms rest on: hotel hours, the day split, the week-change check, the client cache. */
@RunWith(RobolectricTestRunner::class)
class PlanningFormsRulesTest {

    @Test
    fun hotelsRunFromEightPmToSevenAmAndAModifiedCopyKeepsItsIdentity() {
        // 9 March 2026 is a Monday.
        val d = LocalDate.of(2026, 3, 9)
        val hotel = PlanningUtil.buildHotelDTO(d, d.plusDays(2), 4, "Hôtel")
        assertEquals(d.atTime(20, 0) to d.plusDays(2).atTime(7, 0), hotel.debut to hotel.fin)
        hotel.id = 12
        // The copy keeps the id, the planning and the name; only the dates move, again set at
        // 20:00 and 07:00.
        val copie = PlanningUtil.copierHotelAvecDates(hotel, d.plusDays(1), d.plusDays(3))
        assertEquals(listOf(12, 4, "Hôtel"), listOf(copie.id, copie.fkPlanning, copie.nom))
        assertEquals(d.plusDays(1).atTime(20, 0) to d.plusDays(3).atTime(7, 0), copie.debut to copie.fin)
    }

    @Test
    fun aClearanceOverSeveralDaysIsSplitIntoWorkingDays() {
        val lundi = LocalDateTime.of(2026, 3, 9, 10, 0)
        val source = PlanningDebarrasDTO().apply { id = 5; fkDevis = 7; fkPlanning = 3; debut = lundi; fin = lundi.plusDays(2).withHour(15) }
        val jours = PlanningUtil.explodePlanningDebarras(source)
        // Monday 10:00 to Wednesday 15:00 gives three days: 10:00–19:00, 08:00–19:00 and
        // 08:00–15:00. The first day keeps the source's start and the last day keeps its end.
        assertEquals(listOf(lundi to lundi.withHour(19), lundi.plusDays(1).withHour(8) to lundi.plusDays(1).withHour(19),
            lundi.plusDays(2).withHour(8) to lundi.plusDays(2).withHour(15)), jours.map { it.debut to it.fin })
        // The split days are new entries, so they have no id, and they keep the source's planning.
        // Each one carries a single intervention date that copies its own day and the source's
        // fkDevis.
        assertTrue(jours.all { it.id == null && it.fkPlanning == 3 })
        assertEquals(jours.map { Triple(it.debut, it.fin, 7) },
            jours.map { j -> j.listeDatesIntervention.single().let { Triple(it.debut, it.fin, it.fkDevis) } })

        val memeJour = PlanningDebarrasDTO().apply { debut = lundi; fin = lundi.plusHours(3) }
        // A clearance within one day is returned as the same object, not a copy.
        assertSame(memeJour, PlanningUtil.explodePlanningDebarras(memeJour).single())
        // Without a replacement, debarrasToReplace has no id; with one, it is the source object
        // itself.
        assertNull(PlanningUtil.buildSplittedDTO(jours).debarrasToReplace.id)
        assertSame(source, PlanningUtil.buildSplittedDTOWithReplacement(jours, source).debarrasToReplace)
    }

    @Test
    fun aMoveToAnotherIsoWeekWaitsForItsPlanning() {
        val vm = ModificationViewModel(RuntimeEnvironment.getApplication())
        // 30 December 2024 belongs to ISO week 1 of 2025, so 3 January 2025 is in the same week. 1
        // January 2024 is also week 1, but the week-based year differs, so it counts as a change.
        vm.initialiser(LocalDateTime.of(2024, 12, 30, 9, 0))       // ISO week 1 of 2025
        vm.onDateChanged(LocalDate.of(2025, 1, 3))
        assertFalse(vm.semaineChanged.value)
        assertTrue(vm.enregistrerActif.value)

        vm.onDateChanged(LocalDate.of(2024, 1, 1))                   // week 1 too, but of 2024
        assertTrue(vm.semaineChanged.value)
        assertFalse(vm.enregistrerActif.value)
        assertTrue(vm.messageChangementSemaine.value!!.contains("semaine 1 "))

        // Choosing a planning for the new week enables saving again and clears the message.
        vm.onPlanningSelectionneSurChangementSemaine()
        assertTrue(vm.enregistrerActif.value)
        assertNull(vm.messageChangementSemaine.value)
    }

    @Test
    fun clientsSyncFromTheLastKnownIdAndAreSearchedLocally() = runBlocking {
        val serveur = mutableListOf(client(3, "MARTIN", "LILLE", "0612345678", null), client(7, "DUBOIS", "ROUBAIX", null, "Dubois Immobilier"))
        val demandes = mutableListOf<Int>()
        val api = object : ClientApiService {
            // Returns the server clients whose id is above the one requested and records each id
            // that was asked for.
            override suspend fun getListeClientWithIdGreaterThan(lastId: Int): List<ComClientDTO> {
                demandes += lastId
                return serveur.filter { it.id > lastId }
            }
        }
        val context = RuntimeEnvironment.getApplication()
        val gson = GsonBuilder().registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter()).create()
        // The first sync asks from 0, gets both clients and writes them to the cache on disk.
        assertEquals(2, ClientRepository(context, api, gson).syncClients().size)
        serveur += client(12, "LEROY", "LENS", null, null)
        // Ids 12 and 9 are added out of order, so the next request must start from the highest id
        // known, 7, and not from the last one received.
        serveur += client(9, "PETIT", "ARRAS", null, null)

        // A new repository resumes from the cache on disk and asks only for what follows its last id.
        val repo = ClientRepository(context, api, gson)
        assertEquals(2, repo.getAllCached().size)
        // The new repository resumes from 7 and gets 9 and 12. The next sync asks from 12 and
        // finds nothing new, so the requests are 0, 7 and 12, and the count stays at 4.
        assertEquals(4, repo.syncClients().size)
        assertEquals(4, repo.syncClients().size)
        assertEquals(listOf(0, 7, 12), demandes)

        // Search trims the query, ignores case, and matches the city, the company name or part of
        // the phone number. A blank query returns every cached client.
        assertEquals(listOf("MARTIN"), repo.search(" lil ").map { it.nom })
        assertEquals(listOf("DUBOIS"), repo.search("immobilier").map { it.nom })
        assertEquals(listOf("MARTIN"), repo.search("061234").map { it.nom })
        assertEquals(4, repo.search("  ").size)
    }

    private fun client(id: Int, nom: String, ville: String, tel: String?, entreprise: String?) = ComClientDTO().apply {
        this.id = id; this.nom = nom; this.ville = ville; telephone = tel; entrepriseNom = entreprise
    }
}
