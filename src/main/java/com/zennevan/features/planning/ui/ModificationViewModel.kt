/*
 * Edits and cancels planning slots of three kinds (devis, débarras, hôtel) and exposes the results
 * to the UI as StateFlows. Every write runs on Dispatchers.IO and follows the same sequence: set
 * Loading, call PlanningModificationRepository, request a global planning refresh, then publish
 * Succes, or publish Erreur if anything throws. The form-helper flows are fed by separate calls:
 * the destination plannings list, the multi-day débarras recap, and the ISO week-change flags.
 * initialiser must run before onDateChanged, and onPlanningSelectionneSurChangementSemaine only
 * has an effect after onDateChanged has flagged a week change.
 */
package com.zennevan.features.planning.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.session.AppRefreshManager
import com.zennevan.features.planning.data.BaseGroupeRepository
import com.zennevan.features.planning.data.PlanningModificationRepository
import com.zennevan.features.planning.domain.PlanningUtil
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.WeekFields
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ModificationViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "ModificationViewModel"

    /**
     * The environment and the two Retrofit services are built once, when the ViewModel is created,
     * and are shared by every call for its whole lifetime.
     */
    private val env        = EnvironmentManager.get(application)
    private val planningApi = RetrofitClient.createPlanningService(env)
    private val modifRepo  = PlanningModificationRepository(planningApi)
    private val baseGroupeRepo =
        BaseGroupeRepository(RetrofitClient.createBaseGroupeService(env))

    /**
     * Starts at Idle. The modify and cancel methods move it through Loading to Succes or Erreur,
     * and resetState brings it back. chargerPlannings only ever sets Erreur here, never Loading or
     * Succes.
     */
    private val _uiState = MutableStateFlow<ModificationUiState>(ModificationUiState.Idle)
    val uiState: StateFlow<ModificationUiState> = _uiState.asStateFlow()

    /**
     * Holds the plannings offered as a destination. It stays empty for HOTEL.
     */
    private val _plannings = MutableStateFlow<List<PlanningDTO>>(emptyList())
    val plannings: StateFlow<List<PlanningDTO>> = _plannings.asStateFlow()

    /**
     * Holds one entry per day segment of a débarras that crosses midnight. It is empty when the
     * period fits on one day or is invalid.
     */
    private val _recapMultiJours = MutableStateFlow<List<CreneauRecap>>(emptyList())
    val recapMultiJours: StateFlow<List<CreneauRecap>> = _recapMultiJours.asStateFlow()

    /** Vrai si la date modifiée change la semaine ISO ou l'année ISO */
    private val _semaineChanged = MutableStateFlow(false)
    val semaineChanged: StateFlow<Boolean> = _semaineChanged.asStateFlow()

    /** Message à afficher quand la semaine change (invite à choisir un planning cible) */
    private val _messageChangementSemaine = MutableStateFlow<String?>(null)
    val messageChangementSemaine: StateFlow<String?> = _messageChangementSemaine.asStateFlow()

    /** True si le bouton "Enregistrer" doit être actif malgré un changement de semaine */
    private val _enregistrerActif = MutableStateFlow(true)
    val enregistrerActif: StateFlow<Boolean> = _enregistrerActif.asStateFlow()

    // Date de début du créneau original (pour détecter le changement de semaine)
    private var dateDebutOriginale: LocalDateTime? = null

    // ──────────────────────────────────────────────────────────────────────────
    // Initialisation
    // ──────────────────────────────────────────────────────────────────────────

    fun initialiser(dateDebutCreneau: LocalDateTime) {
        // Only stores the reference date. The week-change flags are not recomputed until
        // onDateChanged is called.
        dateDebutOriginale = dateDebutCreneau
    }

    fun chargerPlannings(type: TypeCreneau) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val liste = baseGroupeRepo.getListePlannings()
                val filtre = when (type) {
                    // Sorting by id descending before distinctBy keeps the highest-id planning
                    // among labels that differ only by case. For example, "D12" id 3 and "d12" id
                    // 7 leave only id 7. A null id counts as 0, and a null labelCourt fails the
                    // filter.
                    TypeCreneau.DEVIS    -> liste
                        .filter { it.labelCourt?.startsWith("D", ignoreCase = true) == true }
                        .sortedByDescending { it.id ?: 0 }
                        .distinctBy { it.labelCourt?.uppercase() }
                    TypeCreneau.DEBARRAS -> liste
                        .filter { it.labelCourt?.startsWith("I", ignoreCase = true) == true }
                        .sortedByDescending { it.id ?: 0 }
                        .distinctBy { it.labelCourt?.uppercase() }
                    // Hôtel slots are not offered any destination planning.
                    TypeCreneau.HOTEL    -> emptyList()
                }
                _plannings.value = filtre
            } catch (e: Throwable) {
                AppLogger.e(tag, "Erreur chargement plannings pour modification", e)
                // On failure the previous plannings list is kept as is.
                _uiState.value = ModificationUiState.Erreur(e.message ?: "Erreur inconnue")
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Détection de changement de semaine ISO
    // ──────────────────────────────────────────────────────────────────────────

    /**
     * À appeler à chaque modification de la date de début dans le formulaire.
     * Compare la semaine ISO + l'année ISO entre la date originale et la nouvelle.
     */
    fun onDateChanged(nouvelleDate: LocalDate) {
        // If initialiser was never called, this returns without touching the flags.
        val original = dateDebutOriginale ?: return
        val weekFields = WeekFields.ISO

        val semOriginale = original.toLocalDate()
            .get(weekFields.weekOfWeekBasedYear())
        // The week-based year must be compared, not the calendar year. Monday 2024-12-30 is ISO
        // week 1 of 2025, while Sunday 2024-12-29 is week 52 of 2024, so moving between those two
        // days counts as a change.
        val anneeOriginale = original.toLocalDate().get(weekFields.weekBasedYear())

        val semNouvelle  = nouvelleDate.get(weekFields.weekOfWeekBasedYear())
        val anneeNouvelle = nouvelleDate.get(weekFields.weekBasedYear())

        // The same week number in another year also counts as a change, for example week 10 of
        // 2024 versus week 10 of 2025.
        val changed = (semNouvelle != semOriginale || anneeNouvelle != anneeOriginale)

        // Moving the date back into the original week clears the message and re-enables saving in
        // the else branch.
        _semaineChanged.value = changed

        if (changed) {
            _messageChangementSemaine.value =
                "Ce déplacement vers la semaine $semNouvelle nécessite " +
                "de sélectionner le planning de destination."
            // Bouton désactivé tant que le planning cible n'est pas sélectionné
            _enregistrerActif.value = false
        } else {
            _messageChangementSemaine.value = null
            _enregistrerActif.value = true
        }
    }

    /** Appelé quand l'utilisateur a sélectionné un planning cible suite à un changement de semaine */
    fun onPlanningSelectionneSurChangementSemaine() {
        // Calls made without a pending week change are ignored. semaineChanged stays true after a
        // selection, so the UI can still tell that a destination is required.
        if (_semaineChanged.value) {
            _messageChangementSemaine.value = null
            _enregistrerActif.value = true
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Récap multi-jours (débarras traversant minuit)
    // ──────────────────────────────────────────────────────────────────────────

    /**
     * Calcule le récapitulatif de découpage multi-jours pour une période donnée.
     */
    fun mettreAJourRecapDebarras(debut: LocalDateTime?, fin: LocalDateTime?) {
        // The recap is empty for a missing bound, a zero or negative duration, or a same-day
        // period. 22:00→23:30 on one day gives an empty list, while 22:00→02:00 the next day is
        // split.
        if (debut == null || fin == null || !fin.isAfter(debut) || debut.toLocalDate() == fin.toLocalDate()) {
            _recapMultiJours.value = emptyList()
            return
        }
        // This throwaway DTO carries only debut and fin so the splitting logic can be reused. It
        // is never sent to the repository.
        val tempDto = PlanningDebarrasDTO().apply {
            this.debut = debut
            this.fin   = fin
        }
        // A segment with a null bound falls back to the overall start or end of the period.
        _recapMultiJours.value = PlanningUtil
            .explodePlanningDebarras(tempDto)
            .map { CreneauRecap(it.debut ?: debut, it.fin ?: fin) }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Modifications
    // ──────────────────────────────────────────────────────────────────────────

    // ── Devis ────────────────────────────────────────────────────────────────

    fun modifierDevis(dto: PlanningDevisDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = ModificationUiState.Loading
            try {
                // The refresh and Succes only happen if the repository call returns; an exception
                // jumps to the catch with no refresh.
                modifRepo.modifierDevis(dto)
                AppRefreshManager.requestPlanningRefresh()
                AppLogger.i(tag, "Devis planning modifié id=${dto.id}")
                _uiState.value = ModificationUiState.Succes
            } catch (e: Throwable) {
                AppLogger.e(tag, "Erreur modification devis planning id=${dto.id}", e)
                _uiState.value = ModificationUiState.Erreur(e.message ?: "Erreur inconnue")
            }
        }
    }

    // ── Débarras ─────────────────────────────────────────────────────────────

    /**
     * Modifie un créneau débarras.
     *  — Si le créneau tient sur un seul jour → modification simple
     *  — Si le créneau couvre plusieurs jours  → découpage par jour, remplaçant l'ancien créneau
     */
    fun modifierDebarras(
        ancienCreneau : PlanningDebarrasDTO,   // créneau d'origine, remplacé lors du découpage
        nouveauDto    : PlanningDebarrasDTO
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = ModificationUiState.Loading
            try {
                val dateDebut = nouveauDto.debut?.toLocalDate()
                val dateFin   = nouveauDto.fin?.toLocalDate()

                // Missing dates are reported directly, without an exception. return@launch ends
                // the coroutine, so neither the repository nor the refresh is reached.
                if (dateDebut == null || dateFin == null) {
                    _uiState.value = ModificationUiState.Erreur(
                        "Dates de début et fin obligatoires"
                    )
                    return@launch
                }

                // Only calendar dates are compared, so 08:00→23:59 is single-day while 22:00→01:00
                // the next day takes the split path.
                if (dateDebut == dateFin) {
                    // → créneau sur un seul jour
                    modifRepo.modifierDebarrasSingleDay(nouveauDto)
                } else {
                    // → créneau multi-jours : découpage par jour
                    val splitted   = PlanningUtil.explodePlanningDebarras(nouveauDto)
                    // Only the multi-day path uses ancienCreneau, passing it alongside the split
                    // pieces. The single-day path sends nouveauDto unchanged.
                    val withTarget = PlanningUtil.buildSplittedDTOWithReplacement(splitted, ancienCreneau)
                    modifRepo.modifierDebarrasMultiDay(withTarget)
                }

                AppRefreshManager.requestPlanningRefresh()
                // Logs the original slot's id, not nouveauDto's.
                AppLogger.i(tag, "Débarras modifié id=${ancienCreneau.id}")
                _uiState.value = ModificationUiState.Succes
            } catch (e: Throwable) {
                AppLogger.e(tag, "Erreur modification débarras id=${ancienCreneau.id}", e)
                _uiState.value = ModificationUiState.Erreur(e.message ?: "Erreur inconnue")
            }
        }
    }

    // ── Hôtel ────────────────────────────────────────────────────────────────

    fun modifierHotel(dto: PlanningHotelDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = ModificationUiState.Loading
            try {
                // Unlike débarras, missing dates throw here. The catch below turns the exception
                // message into the Erreur text.
                val dateDebut = dto.debut?.toLocalDate()
                    ?: throw IllegalArgumentException("Date d'arrivée manquante")
                val dateFin   = dto.fin?.toLocalDate()
                    ?: throw IllegalArgumentException("Date de départ manquante")

                // Only the calendar dates of debut and fin are passed on, so their time-of-day
                // parts are not given to copierHotelAvecDates.
                val corrige = PlanningUtil.copierHotelAvecDates(dto, dateDebut, dateFin)
                modifRepo.modifierHotel(corrige)

                AppRefreshManager.requestPlanningRefresh()
                AppLogger.i(tag, "Hôtel modifié id=${dto.id}")
                _uiState.value = ModificationUiState.Succes
            } catch (e: Throwable) {
                AppLogger.e(tag, "Erreur modification hôtel id=${dto.id}", e)
                _uiState.value = ModificationUiState.Erreur(e.message ?: "Erreur inconnue")
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Annulation
    // ──────────────────────────────────────────────────────────────────────────

    fun annuler(type: TypeCreneau, id: Int) {
        // Each type maps to exactly one repository cancel call. The when is exhaustive over
        // TypeCreneau, so a new type would fail to compile until it is handled.
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = ModificationUiState.Loading
            try {
                when (type) {
                    TypeCreneau.DEVIS    -> modifRepo.annulerDevis(id)
                    TypeCreneau.DEBARRAS -> modifRepo.annulerDebarras(id)
                    TypeCreneau.HOTEL    -> modifRepo.annulerHotel(id)
                }
                AppRefreshManager.requestPlanningRefresh()
                AppLogger.i(tag, "Créneau annulé type=$type id=$id")
                _uiState.value = ModificationUiState.Succes
            } catch (e: Throwable) {
                AppLogger.e(tag, "Erreur annulation type=$type id=$id", e)
                _uiState.value = ModificationUiState.Erreur(e.message ?: "Erreur inconnue")
            }
        }
    }

    /**
     * Resets only uiState. The plannings, the recap, the week-change flags and dateDebutOriginale
     * keep their values.
     */
    fun resetState() { _uiState.value = ModificationUiState.Idle }
}
