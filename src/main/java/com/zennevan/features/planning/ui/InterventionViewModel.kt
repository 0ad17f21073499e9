/*
 * Loads the I-series plannings, previews the day slots for a date range, and saves an
 * intervention, publishing each result through its own StateFlow. The list and save run on the IO
 * dispatcher with network repositories; the preview is computed at once on the calling thread. A
 * save goes Saving, then Succes or Error. After a successful save, a planning refresh is
 * requested.
 */
package com.zennevan.features.planning.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.prileria.server.dto.commercial.ComDebarrasDatesInterventionDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.session.AppRefreshManager
import com.zennevan.core.session.AppSession
import com.zennevan.features.planning.data.BaseGroupeRepository
import com.zennevan.features.planning.data.InterventionRepository
import com.zennevan.features.planning.domain.PlanningUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * ViewModel de création d'une intervention depuis le module Planning.
 *
 *   • SEULS les plannings I-series sont proposés
 *   • Marquage source : sourceCreation = "MOBILE_APP"
 */
class InterventionViewModel(application: Application) : AndroidViewModel(application) {

    private val tag: String = "InterventionViewModel"

    /**
     * Both repositories are built once, at construction, from the same environment.
     */
    private val env        = EnvironmentManager.get(application)
    private val baseGroupeRepo   = BaseGroupeRepository(RetrofitClient.createBaseGroupeService(env))
    private val interventionRepo = InterventionRepository(RetrofitClient.createPlanningService(env))

    /**
     * Starts Idle and changes only in enregistrer.
     */
    private val _uiState = MutableStateFlow<InterventionUiState>(InterventionUiState.Idle)
    val uiState: StateFlow<InterventionUiState> = _uiState.asStateFlow()

    private val _planningsI = MutableStateFlow<List<PlanningDTO>>(emptyList())
    val planningsI: StateFlow<List<PlanningDTO>> = _planningsI.asStateFlow()

    private val _recap = MutableStateFlow<List<CreneauRecap>>(emptyList())
    val recap: StateFlow<List<CreneauRecap>> = _recap.asStateFlow()

    /**
     * Charge la liste des plannings avec labelCourt commençant par "I".
     * Filtre côté client ; les plannings en cours passent en premier, puis par id décroissant,
     * un seul planning gardé par labelCourt.
     */
    fun chargerPlanningsI() {
        // Any error is only logged, so _planningsI keeps its previous value, which is empty the
        // first time.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val tous  = baseGroupeRepo.getListePlannings()
                val today = LocalDate.now()
                // distinctBy keeps the first item of each label after sorting, so the current
                // planning wins, then the highest id. For example, "I1" with id 5 (not current)
                // and "i1" with id 3 (current) leave only id 3. A null labelCourt fails the
                // startsWith test and is dropped.
                _planningsI.value = tous
                    .filter { it.labelCourt?.startsWith("I", ignoreCase = true) == true }
                    .sortedWith(compareByDescending<PlanningDTO> {
                        // Both bounds are inclusive calendar days, and a planning missing either
                        // date counts as not current. true sorts above false in descending order.
                        val dbt = it.dateDebut; val dfn = it.dateFin
                        dbt != null && dfn != null && !today.isBefore(dbt.toLocalDate()) && !today.isAfter(dfn.toLocalDate())
                    }.thenByDescending { it.id ?: 0 })
                    .distinctBy { it.labelCourt?.uppercase() }
            }.onFailure { AppLogger.e(tag, "Erreur chargement plannings I-series", it) }
        }
    }

    /** Recalcule le récap des créneaux à créer quand les dates changent. */
    fun mettreAJourRecap(debut: LocalDateTime?, fin: LocalDateTime?) {
        // An empty recap covers missing dates, an end not after the start, and a range within one
        // calendar day. For example, 09:00 to 17:00 on the same day gives an empty list, since
        // such a save is not split.
        if (debut == null || fin == null || !fin.isAfter(debut) || debut.toLocalDate() == fin.toLocalDate()) {
            _recap.value = emptyList()
            return
        }
        val dto = PlanningDebarrasDTO().apply { this.debut = debut; this.fin = fin }
        // Assumes every exploded slot carries both debut and fin.
        _recap.value = PlanningUtil.explodePlanningDebarras(dto).map { CreneauRecap(it.debut!!, it.fin!!) }
    }

    /**
     * Enregistre l'intervention sur le serveur.
     * Un seul enregistrement si même jour, sinon découpage en créneaux journaliers.
     */
    fun enregistrer(
        fkDevis: Int,
        fkPlanning: Int,
        identiteClient: String?,
        codePostal: String?,
        debut: LocalDateTime,
        fin: LocalDateTime
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set before any network work, so the UI can show progress while saving.
            _uiState.value = InterventionUiState.Saving

            // Only the calendar dates are compared, not the times. For a single day,
            // nbJoursAEclater stays 1, so Succes reports one slot.
            val mono = debut.toLocalDate() == fin.toLocalDate()
            var nbJoursAEclater = 1

            runCatching {
                val principal = PlanningDebarrasDTO().apply {
                    this.fkDevis   = fkDevis
                    this.fkPlanning = fkPlanning
                    this.debut = debut
                    this.fin   = fin
                    this.typeDebarras   = "DEBARRAS"
                    this.sourceCreation = "MOBILE_APP"
                    // Holds a single date entry with the same range and devis as the principal
                    // record.
                    this.listeDatesIntervention = mutableListOf(
                        ComDebarrasDatesInterventionDTO().apply {
                            this.debut = debut
                            this.fin   = fin
                            this.fkDevis = fkDevis
                        }
                    )
                }

                if (mono) {
                    interventionRepo.saveSingleDay(principal)
                } else {
                    // The whole principal DTO is split, and the number of pieces becomes the slot
                    // count reported in Succes.
                    val eclates = PlanningUtil.explodePlanningDebarras(principal)
                    nbJoursAEclater = eclates.size
                    interventionRepo.saveMultiDay(PlanningUtil.buildSplittedDTO(eclates))
                }
                // Reached only after the repository call returns. If this or the logging throws,
                // the flow ends in Error instead.
                AppRefreshManager.requestPlanningRefresh()
                _uiState.value = InterventionUiState.Succes(nbCreneaux = nbJoursAEclater)
                AppLogger.i(tag, "Intervention créée fkDevis=$fkDevis userId=${AppSession.userId}")
            }.onFailure { throwable ->
                AppLogger.e(tag, "Erreur enregistrement intervention", throwable)
                val message = when (throwable) {
                    is HttpException -> when (throwable.code()) {
                        // For 422, the message comes from the JSON "erreur" field of the error
                        // body. An unreadable body, invalid JSON or a blank value falls back to
                        // the validation message.
                        422 -> runCatching {
                            throwable.response()?.errorBody()?.string()?.let { JSONObject(it).optString("erreur") }
                        }.getOrNull()?.takeIf { it.isNotBlank() }
                            ?: "Ce devis n'est pas encore valide. Validez-le d'abord."
                        else -> "Erreur serveur. L'équipe technique a été prévenue."
                    }
                    is UnknownHostException, is SocketTimeoutException -> "Impossible de joindre le serveur. Vérifiez votre connexion."
                    else -> "Erreur serveur. L'équipe technique a été prévenue."
                }
                // Replaces Saving, so the UI leaves its progress state on every failure.
                _uiState.value = InterventionUiState.Error(message)
            }
        }
    }
}
