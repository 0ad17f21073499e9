/*
 * View model for a quote-planning creation screen. It loads plannings whose short label starts
 * with "D", keeps the full list in _allPlannings, and exposes only those covering a chosen date.
 * It also syncs clients and falls back to the cache when the sync fails, and it saves a
 * PlanningDevisDTO. Loading and saving report progress through uiState. Failures are logged and
 * turned into an Error state. Call chargerPlannings before filtrerPlanningsParDate, because the
 * latter only refilters the list held in memory.
 */
package com.zennevan.features.planning.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.prileria.server.dto.commercial.ComClientDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.google.gson.GsonBuilder
import com.zennevan.R
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.network.converters.LocalDateTimeAdapter
import com.zennevan.features.client.data.ClientRepository
import com.zennevan.features.planning.data.BaseGroupeRepository
import com.zennevan.features.planning.data.PlanningRepository
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreateDevisViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "CreateDevisViewModel"
    private val env = EnvironmentManager.get(application)
    /**
     * The LocalDateTime adapter is needed for date-time fields; this Gson instance is handed only
     * to the client repository.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        .create()

    private val baseGroupeRepo = BaseGroupeRepository(RetrofitClient.createBaseGroupeService(env))
    private val planningRepo   = PlanningRepository(RetrofitClient.createPlanningService(env))
    private val clientRepo     = ClientRepository(
        application,
        RetrofitClient.createClientService(env),
        gson
    )

    private val _uiState = MutableStateFlow<CreateDevisUiState>(CreateDevisUiState.Idle)
    val uiState: StateFlow<CreateDevisUiState> = _uiState.asStateFlow()

    /**
     * The unfiltered list is kept so a new date can be applied without another network call; only
     * _plannings is exposed to the screen.
     */
    private val _allPlannings = MutableStateFlow<List<PlanningDTO>>(emptyList())
    private val _plannings    = MutableStateFlow<List<PlanningDTO>>(emptyList())
    val plannings: StateFlow<List<PlanningDTO>> = _plannings.asStateFlow()

    private val _clients = MutableStateFlow<List<ComClientDTO>>(emptyList())
    val clients: StateFlow<List<ComClientDTO>> = _clients.asStateFlow()

    private val _selectedClient = MutableStateFlow<ComClientDTO?>(null)
    val selectedClient: StateFlow<ComClientDTO?> = _selectedClient.asStateFlow()

    /** Charge les plannings de type Devis (labelCourt commence par "D") depuis le serveur. */
    fun chargerPlannings(dateReference: LocalDate = LocalDate.now()) {
        // Network work runs on the IO dispatcher; StateFlow values can be set from there and are
        // observed on the collector's side.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                _uiState.value = CreateDevisUiState.Loading
                val toutes = baseGroupeRepo.getListePlannings()
                    .filter { p -> p.labelCourt?.startsWith("D", ignoreCase = true) == true }
                _allPlannings.value = toutes
                // With no argument the reference date is today, as set by the default parameter.
                _plannings.value    = filtrerParDate(toutes, dateReference)
                _uiState.value      = CreateDevisUiState.Idle
            }.onFailure { e ->
                AppLogger.e(tag, "Erreur chargement plannings", e)
                // The user sees a fixed localized network message, while the exception itself goes
                // only to the log.
                _uiState.value = CreateDevisUiState.Error(
                    getApplication<Application>()
                        .getString(R.string.create_devis_error_plannings_reseau)
                )
            }
        }
    }

    /**
     * Until chargerPlannings has succeeded, _allPlannings is empty, so this produces an empty
     * list.
     */
    fun filtrerPlanningsParDate(date: LocalDate) {
        _plannings.value = filtrerParDate(_allPlannings.value, date)
    }

    private fun filtrerParDate(liste: List<PlanningDTO>, date: LocalDate): List<PlanningDTO> =
        exposeFiltrerParDate(liste, date)

    /** Garde les plannings couvrant la date ; ceux sans début ou fin sont toujours gardés. */
    internal fun exposeFiltrerParDate(liste: List<PlanningDTO>, date: LocalDate): List<PlanningDTO> =
        liste.filter { plan ->
            val debut = plan.dateDebut?.toLocalDate()
            val fin   = plan.dateFin?.toLocalDate()

            when {
                // Both bounds are inclusive: a planning from the 1st to the 10th is kept for the
                // 1st and the 10th and dropped for the 11th. A planning with only one bound set
                // falls through to the else branch and is kept.
                debut != null && fin != null -> !date.isBefore(debut) && !date.isAfter(fin)
                else -> true
            }
        }

    /** Synchronise les clients ; en cas d'échec, reprend la liste en cache. */
    fun chargerClients() {
        viewModelScope.launch(Dispatchers.IO) {
            // On success the freshly synced list replaces the exposed one.
            runCatching { clientRepo.syncClients() }
                .onSuccess { _clients.value = it }
                .onFailure { e ->
                    AppLogger.e(tag, "Erreur sync clients", e)
                    _clients.value = clientRepo.getAllCached()
                }
        }
    }

    fun selectionnerClient(client: ComClientDTO) {
        _selectedClient.value = client
    }

    /** Recherche locale dans la liste des clients déjà synchronisée. */
    fun rechercherClients(query: String): List<ComClientDTO> = clientRepo.search(query)

    fun sauvegarder(dto: PlanningDevisDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Saving is published before the request, so the screen can block a second
                // submission while it waits.
                _uiState.value = CreateDevisUiState.Saving
                val saved = planningRepo.savePlanningDevis(dto)
                // Success carries the DTO returned by the server, not the one passed in.
                _uiState.value = CreateDevisUiState.Success(saved)
                AppLogger.i(tag, "Devis planning enregistré id=${saved.id}")
            }.onFailure { e ->
                AppLogger.e(tag, "Erreur enregistrement devis planning", e)
                // The raw exception message is shown here, with a generic fallback when it is
                // null.
                _uiState.value = CreateDevisUiState.Error(e.message ?: "Erreur inconnue")
            }
        }
    }
}
