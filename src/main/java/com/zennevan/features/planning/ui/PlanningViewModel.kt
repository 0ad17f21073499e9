/*
 * Fetches planning data through the use case on the IO dispatcher and exposes the outcome as a
 * PlanningUiState LiveData, along with swimlane lists derived from that data. Each successful load
 * stores planningData and rebuilds the full swimlane list. It then reapplies the user's filter,
 * intersected with the fresh ids, on the main thread. The filter methods change only the displayed
 * subset and the filter ids, so allSwimlanes keeps the complete list. The date range set through
 * updateCurrentViewRange feeds the per-range active-id query, and chargerDroits copies the manager
 * flag from AppSession into isGerant.
 */
package com.zennevan.features.planning.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.session.AppSession
import com.zennevan.features.planning.data.BaseGroupeRepository
import com.zennevan.features.planning.data.PlanningRepository
import com.zennevan.features.planning.domain.PlanningData
import com.zennevan.features.planning.domain.PlanningUseCase
import com.zennevan.features.planning.ui.components.WeekView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlanningViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "PlanningViewModel"
    private val env = EnvironmentManager.get(application)
    private val repository = PlanningRepository(
        RetrofitClient.createPlanningService(env)
    )
    private val baseGroupeRepo = BaseGroupeRepository(
        RetrofitClient.createBaseGroupeService(env)
    )
    val useCase = PlanningUseCase(repository, baseGroupeRepo)

    @Volatile
    var creneauEnCoursDeModification: Any? = null

    private val _uiState = MutableLiveData<PlanningUiState>()
    val uiState: LiveData<PlanningUiState> = _uiState

    /**
     * The IO coroutine writes this and main-thread callers read it, so volatile makes the latest
     * reference visible to them; the private setter leaves the load methods as the only writers.
     */
    @Volatile
    var planningData: PlanningData? = null
        private set

    private val _isGerant = MutableStateFlow(false)
    val isGerant: StateFlow<Boolean> = _isGerant.asStateFlow()

    fun chargerDroits() {
        _isGerant.value = AppSession.isGerant()
    }

    /**
     * Tous les swimlanes disponibles.
     * Mis à jour après chaque chargement. Jamais filtré.
     */
    private val _allSwimlanes = MutableLiveData<List<WeekView.Swimlane>>(emptyList())
    val allSwimlanes: LiveData<List<WeekView.Swimlane>> = _allSwimlanes

    /**
     * Swimlanes à afficher = allSwimlanes ∩ filtre actif.
     */
    private val _swimlanesToShow = MutableLiveData<List<WeekView.Swimlane>>(emptyList())
    val swimlanesToShow: LiveData<List<WeekView.Swimlane>> = _swimlanesToShow

    /**
     * IDs effectivement affichés (après filtrage).
     */
    private val _swimlaneFilterIds = MutableLiveData<Set<Int>>(emptySet())
    val swimlaneFilterIds: LiveData<Set<Int>> = _swimlaneFilterIds

    /**
     * Filtre choisi par l'utilisateur.
     * Null = aucun filtre actif → comportement par défaut (tous les swimlanes).
     */
    private var customSwimlaneFilter: Set<Int>? = null

    fun loadData() {
        // Prevents overlapping loads: while Loading is the current state, a second call returns
        // without starting another request. Because setValue is used here, the call must come from
        // the main thread.
        if (_uiState.value is PlanningUiState.Loading) return
        _uiState.value = PlanningUiState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val data = useCase.getPlanningData()
                planningData = data
                refreshSwimlaneState(data)
                // postValue is needed because this runs on an IO thread, where LiveData.setValue
                // is not allowed.
                _uiState.postValue(PlanningUiState.Success(data))
                AppLogger.i(tag, "Données planning chargées avec succès")
            }.getOrElse { error ->
                AppLogger.e(tag, "Erreur lors du chargement du planning", error)
                // A null exception message becomes the fixed fallback text, so the Error state
                // always carries a string.
                _uiState.postValue(
                    PlanningUiState.Error(error.message ?: "Erreur inconnue")
                )
            }
        }
    }

    /**
     * Runs the same fetch as loadData but never emits Loading, so the current screen stays
     * visible. A failure is only logged, and the previous state remains.
     */
    fun loadDataSilent() {
        if (_uiState.value is PlanningUiState.Loading) return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val data = useCase.getPlanningData()
                planningData = data
                refreshSwimlaneState(data)
                _uiState.postValue(PlanningUiState.Success(data))
            }.onFailure { error ->
                AppLogger.e(tag, "Erreur lors du rafraîchissement silencieux", error)
            }
        }
    }

    /**
     * Applique un filtre personnalisé choisi par l'utilisateur.
     * Ne touche jamais _allSwimlanes → la source de vérité reste intacte.
     */
    fun setSwimlanesFilter(ids: Set<Int>) {
        // The filter is stored so that the next reload reapplies it. For example, ids {1,5} over
        // lanes 1,2,3 shows only lane 1, while swimlaneFilterIds still reports {1,5}.
        customSwimlaneFilter = ids
        val all = _allSwimlanes.value ?: emptyList()
        val filtered = all.filter { it.id in ids }
        _swimlaneFilterIds.value = ids
        _swimlanesToShow.value = filtered
    }

    /**
     * Supprime le filtre personnalisé et revient au comportement par défaut.
     */
    fun resetSwimlanesFilter() {
        customSwimlaneFilter = null
        // If no data has loaded yet, the filter is cleared but the displayed lists stay as they
        // were.
        val data = planningData ?: return
        val all = _allSwimlanes.value ?: emptyList()
        applyDefaultSwimlaneFilter(data, all)
    }

    /**
     * IDs actifs pour initialiser le bottom sheet.
     */
    fun getActiveSwimlaneIds(): Set<Int> {
        val data = planningData ?: return emptySet()
        // A null result from the use case is turned into an empty set for callers.
        return useCase.activeSwimlaneIds(data) ?: emptySet()
    }

    /**
     * This is true even when the stored filter is an empty set.
     */
    val hasCustomFilter: Boolean get() = customSwimlaneFilter != null

    /**
     * The window defaults to seven days, from today through today plus six.
     */
    private var currentViewStart: java.time.LocalDate = java.time.LocalDate.now()
    private var currentViewEnd: java.time.LocalDate = java.time.LocalDate.now().plusDays(6)

    /**
     * Met à jour la plage de dates de la vue courante.
     */
    fun updateCurrentViewRange(start: java.time.LocalDate, end: java.time.LocalDate) {
        currentViewStart = start
        currentViewEnd = end
    }

    /**
     * IDs des chantiers ayant des créneaux dans la vue courante.
     */
    fun getActiveSwimlaneIdsForCurrentView(): Set<Int> {
        val data = planningData ?: return emptySet()
        return useCase.activeSwimlaneIdsForDateRange(data, currentViewStart, currentViewEnd)
    }

    private fun refreshSwimlaneState(data: PlanningData) {
        // Always called with null here, so the stored list does not depend on
        // customSwimlaneFilter.
        val all = useCase.buildSwimlanes(data, null)
        val allIds = all.map { it.id }.toSet()
        // The LiveData updates use setValue, which requires the main thread, so they are switched
        // there from the IO caller.
        viewModelScope.launch(Dispatchers.Main) {
            // With filter {2,9} and fresh ids {1,2,3} the result is {2}. With filter {9} the
            // intersection is empty, so it falls back to all ids. With no filter, all ids are
            // shown.
            val filterIds = customSwimlaneFilter?.intersect(allIds)?.ifEmpty { allIds } ?: allIds

            _allSwimlanes.value = all
            _swimlaneFilterIds.value = filterIds
            _swimlanesToShow.value = all.filter { it.id in filterIds }
        }
    }

    private fun applyDefaultSwimlaneFilter(
        data: PlanningData,
        all: List<WeekView.Swimlane>
    ) {
        // The default shows every lane, with the filter ids equal to all ids.
        val defaultIds = all.map { it.id }.toSet()

        _swimlaneFilterIds.value = defaultIds
        _swimlanesToShow.value = all
    }
}
