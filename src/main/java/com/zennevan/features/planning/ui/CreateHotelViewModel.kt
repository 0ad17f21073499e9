/*
 * Loads planning choices and saves a hotel stay for the planning screen, publishing both through
 * StateFlows that the UI collects. chargerPlannings fetches every planning, keeps those whose
 * labelCourt starts with "D", puts the ones active today first and then higher ids, and keeps one
 * entry per label. enregistrer builds a hotel DTO from the form values, sends it, asks for a
 * planning refresh, and reports progress through uiState. Both methods run on the IO dispatcher
 * and log any failure.
 */
package com.zennevan.features.planning.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.prileria.server.dto.planning.PlanningDTO
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.session.AppRefreshManager
import com.zennevan.features.planning.data.BaseGroupeRepository
import com.zennevan.features.planning.domain.PlanningUtil
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * CreateHotelViewModel
 *
 * - Chargement des plannings commençant par "D" (ex: D1, D2...)
 * - Construction du DTO via PlanningUtil.buildHotelDTO()
 * - Déclenchement du refresh planning après enregistrement
 */
class CreateHotelViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Both services below are built from this same environment, so loading and saving target the
     * same server.
     */
    private val env            = EnvironmentManager.get(application)
    private val planningApi    = RetrofitClient.createPlanningService(env)
    private val baseGroupeRepo = BaseGroupeRepository(RetrofitClient.createBaseGroupeService(env))

    /**
     * Starts as Idle. Only enregistrer changes it, to Saving and then to Succes or Erreur, and
     * nothing here sets it back to Idle.
     */
    private val _uiState = MutableStateFlow<CreateHotelUiState>(CreateHotelUiState.Idle)
    val uiState: StateFlow<CreateHotelUiState> = _uiState.asStateFlow()

    /**
     * Stays empty until chargerPlannings succeeds, and becomes empty again if a load fails.
     */
    private val _plannings = MutableStateFlow<List<PlanningDTO>>(emptyList())
    val plannings: StateFlow<List<PlanningDTO>> = _plannings.asStateFlow()

    private val tag = "CreateHotelViewModel"

    // --------------------------------------------------------------------------------------------
    // Chargement des plannings — filtrés labelCourt commence par "D"
    // Trié : actif aujourd'hui > id décroissant, dédupé
    // --------------------------------------------------------------------------------------------

    fun chargerPlannings() {
        // Each call launches its own coroutine, so the load that finishes last sets the list.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val toutes = baseGroupeRepo.getListePlannings()
                // Read once, so every planning in this load is compared against the same date.
                val today  = LocalDate.now()

                // Plannings with a null labelCourt fail the == true test. Because distinctBy keeps
                // the first item per key, sorting first decides the survivor: "D1" id 3, "d1" id 5
                // and an active "D2" id 2 give D2, then d1.
                _plannings.value = toutes
                    .filter { p -> p.labelCourt?.startsWith("D", ignoreCase = true) == true }
                    .sortedWith(
                        compareByDescending<PlanningDTO> { p ->
                            val dd = p.dateDebut?.toLocalDate()
                            // Descending on a Boolean puts true before false, so plannings active
                            // today come first.
                            val df = p.dateFin?.toLocalDate()
                            // Both bounds are inclusive. A planning with either date missing
                            // counts as not active.
                            dd != null && df != null && !today.isBefore(dd) && !today.isAfter(df)
                        }.thenByDescending { it.id ?: 0 }
                    )
                    .distinctBy { it.labelCourt?.uppercase() }
            } catch (e: Throwable) {
                // The error is logged only, not pushed to uiState, so the screen just sees an
                // empty list.
                AppLogger.e(tag, "Erreur chargement plannings hôtel", e)
                _plannings.value = emptyList()
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // Enregistrement d'un créneau HÔTEL
    // Utilise PlanningUtil.buildHotelDTO()
    // --------------------------------------------------------------------------------------------

    fun enregistrer(
        dateArrivee: LocalDate,
        dateDepart: LocalDate,
        fkPlanning: Int,
        nomHotel: String,
        adresse: String?,
        codePostal: String?,
        ville: String?,
        telephone: String?,
        prix: BigDecimal?,
        informations: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Set inside the coroutine, so it replaces any earlier Succes or Erreur on each
                // attempt.
                _uiState.value = CreateHotelUiState.Saving

                val dto = PlanningUtil.buildHotelDTO(
                    dateArrivee  = dateArrivee,
                    dateDepart   = dateDepart,
                    fkPlanning   = fkPlanning,
                    nomHotel     = nomHotel,
                    adresse      = adresse,
                    codePostal   = codePostal,
                    ville        = ville,
                    telephone    = telephone,
                    prix         = prix,
                    informations = informations
                )

                planningApi.savePlanningHotel(dto)

                // Reached only when the save call returns without throwing, so failed saves
                // trigger no refresh.
                AppRefreshManager.requestPlanningRefresh()

                AppLogger.i(tag, "Créneau hôtel planifié arrivée=$dateArrivee départ=$dateDepart")
                _uiState.value = CreateHotelUiState.Succes
            } catch (e: Throwable) {
                AppLogger.e(tag, "Erreur enregistrement créneau hôtel", e)
                // Falls back to a fixed text when the exception has no message, so Erreur always
                // carries a string.
                _uiState.value = CreateHotelUiState.Erreur(e.message ?: "Erreur inconnue")
            }
        }
    }
}
