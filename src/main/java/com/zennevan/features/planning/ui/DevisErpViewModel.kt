/*
 * Loads the quotes (devis) list through DevisErpRepository, keeps a sorted master copy in
 * _allDevis and publishes its filtered subset through devis. charger fetches on the IO dispatcher,
 * sorts with trierDevis and then runs appliquerFiltres. Each update action calls the repository,
 * swaps the item with the same id in the master list, re-sorts and re-filters. It then posts the
 * id on a success LiveData or a message on an error LiveData, which the screen clears with the
 * matching consommer method. uiState tracks only list loading, not the update actions.
 */
package com.zennevan.features.planning.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prileria.server.dto.commercial.ComDebarrasDevisLightDTO
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.features.planning.data.DevisErpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DevisErpViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "DevisErpViewModel"

    /**
     * The service is created once, when the ViewModel is built, from whatever
     * EnvironmentManager.get returns at that moment.
     */
    private val repository = DevisErpRepository(
        RetrofitClient.createDevisErpService(EnvironmentManager.get(application))
    )

    private val _uiState = MutableStateFlow<DevisErpUiState>(DevisErpUiState.Idle)
    val uiState: StateFlow<DevisErpUiState> = _uiState.asStateFlow()

    /**
     * Full sorted list, never filtered; every write to it is followed by appliquerFiltres so that
     * devis stays derived from it.
     */
    private val _allDevis = MutableStateFlow<List<ComDebarrasDevisLightDTO>>(emptyList())
    private val _devis = MutableStateFlow<List<ComDebarrasDevisLightDTO>>(emptyList())
    val devis: StateFlow<List<ComDebarrasDevisLightDTO>> = _devis.asStateFlow()

    /**
     * Plain fields rather than flows, so a change shows up only through the appliquerFiltres call
     * that follows it.
     */
    private var filtreTexte: String = ""
    private var filtreValidesSeulement: Boolean = false

    /**
     * One-shot results holding the id of the handled devis, or null once consumed; LiveData
     * replays its last value to a new observer, so an unconsumed result would fire again.
     */
    private val _validationOk = MutableLiveData<Int?>()
    val validationOk: LiveData<Int?> = _validationOk

    private val _validationErreur = MutableLiveData<String?>()
    val validationErreur: LiveData<String?> = _validationErreur

    // Validation provisoire
    private val _validationProvisoireOk = MutableLiveData<Int?>()
    val validationProvisoireOk: LiveData<Int?> = _validationProvisoireOk

    private val _validationProvisoireErreur = MutableLiveData<String?>()
    val validationProvisoireErreur: LiveData<String?> = _validationProvisoireErreur

    // Confirmation réception physique
    private val _receptionPhysiqueOk = MutableLiveData<Int?>()
    val receptionPhysiqueOk: LiveData<Int?> = _receptionPhysiqueOk

    private val _receptionPhysiqueErreur = MutableLiveData<String?>()
    val receptionPhysiqueErreur: LiveData<String?> = _receptionPhysiqueErreur

    fun charger() {
        // Set on the caller's thread before the launch, so Loading is visible at once; on failure
        // both lists keep their previous content.
        _uiState.value = DevisErpUiState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val liste = repository.getListeDevis()
                // trierDevis puts valide false or null before true, then the newest dateDevis
                // first: A(valide=true, recent), B(valide=null, old), C(valide=false, recent)
                // gives C, B, A.
                _allDevis.value = trierDevis(liste)
                appliquerFiltres()
                _uiState.value = DevisErpUiState.Idle
            } catch (e: Throwable) {
                AppLogger.e(TAG, "Erreur chargement devis ERP", e)
                _uiState.value = DevisErpUiState.Error(e.message ?: "Erreur inconnue")
            }
        }
    }

    fun filtrerTexte(texte: String) {
        filtreTexte = texte
        appliquerFiltres()
    }

    fun filtrerValidesSeulement(actif: Boolean) {
        filtreValidesSeulement = actif
        appliquerFiltres()
    }

    /**
     * Runs from the filter setters and from the IO coroutines; the lock keeps one run's read of
     * _allDevis and write of _devis from interleaving with another's.
     */
    @Synchronized
    private fun appliquerFiltres() {
        var liste = _allDevis.value

        if (filtreValidesSeulement) {
            // A null valide counts as not validated and is dropped.
            liste = liste.filter { it.valide == true }
        }

        if (filtreTexte.isNotBlank()) {
            // A blank text disables this filter. For example, "  Lyon " becomes "lyon" and matches
            // a ville "LYON", a matching code postal, client or numero; null fields never match.
            val f = filtreTexte.trim().lowercase()
            liste = liste.filter { d ->
                listOf(d.identiteClient, d.codePostal, d.ville, d.numero)
                    .any { champ -> champ?.lowercase()?.contains(f) == true }
            }
        }

        _devis.value = liste
    }

    fun validerDevis(devis: ComDebarrasDevisLightDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Copies the listed fields with valide forced to true; this same local copy, not a
                // server reply, then replaces the row in the list.
                val dtoAEnvoyer = ComDebarrasDevisLightDTO().apply {
                    id                  = devis.id
                    valide              = true
                    fkEntreprise        = devis.fkEntreprise
                    fkSalarie           = devis.fkSalarie
                    fkClient            = devis.fkClient
                    fkPlanningDevis     = devis.fkPlanningDevis
                    identiteClient      = devis.identiteClient
                    numero              = devis.numero
                    dateDevis           = devis.dateDevis
                    adresse             = devis.adresse
                    complement          = devis.complement
                    codePostal          = devis.codePostal
                    ville               = devis.ville
                    volume              = devis.volume
                    valeur              = devis.valeur
                    total               = devis.total
                    statut              = devis.statut
                    devisSigne          = devis.devisSigne
                    facture             = devis.facture
                    numeroFacture       = devis.numeroFacture
                    totalReajuste       = devis.totalReajuste
                    infosReglement      = devis.infosReglement
                    acompteCouvert      = devis.acompteCouvert
                }
                repository.updateValidationDevis(dtoAEnvoyer)
                // The validated copy replaces the item with the same id (the list may have been
                // reloaded meanwhile): the list's diff then sees a new status and rebinds the row.
                // Validity is the first sort key, so a newly validated devis moves below every
                // non-validated one and has to be re-sorted.
                _allDevis.update { courante -> trierDevis(courante.map { if (it.id == devis.id) dtoAEnvoyer else it }) }
                appliquerFiltres()
                // postValue because this runs on an IO thread.
                _validationOk.postValue(devis.id)
            } catch (e: Throwable) {
                AppLogger.e(TAG, "Erreur validation devis id=${devis.id}", e)
                _validationErreur.postValue(e.message ?: "Erreur inconnue")
            }
        }
    }

    /**
     * These two use setValue, so they must be called on the main thread.
     */
    fun consommerValidationOk() { _validationOk.value = null }
    fun consommerValidationErreur() { _validationErreur.value = null }

    fun validerProvisoire(devisId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Unlike validerDevis, the DTO returned by the repository is what replaces the
                // row.
                val updated = repository.validerProvisoire(devisId)
                _allDevis.update { courante -> trierDevis(courante.map { if (it.id == devisId) updated else it }) }
                appliquerFiltres()
                _validationProvisoireOk.postValue(devisId)
            } catch (e: Throwable) {
                AppLogger.e(TAG, "Erreur validation provisoire devis id=$devisId", e)
                _validationProvisoireErreur.postValue(e.message ?: "Erreur inconnue")
            }
        }
    }

    /**
     * devisSigne is passed unchanged to the repository; the returned DTO replaces the row as in
     * validerProvisoire.
     */
    fun confirmerReceptionPhysique(devisId: Int, devisSigne: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val updated = repository.confirmerReceptionPhysique(devisId, devisSigne)
                _allDevis.update { courante -> trierDevis(courante.map { if (it.id == devisId) updated else it }) }
                appliquerFiltres()
                _receptionPhysiqueOk.postValue(devisId)
            } catch (e: Throwable) {
                AppLogger.e(TAG, "Erreur confirmation réception physique devis id=$devisId", e)
                _receptionPhysiqueErreur.postValue(e.message ?: "Erreur inconnue")
            }
        }
    }

    /**
     * The detail sheet observes these results too, after the list: a null posted for later lets
     * the current result reach every observer first (a null set during dispatch would replace it).
     */
    fun consommerValidationProvisoireOk() { _validationProvisoireOk.postValue(null) }
    fun consommerValidationProvisoireErreur() { _validationProvisoireErreur.postValue(null) }
    /**
     * A posted null is dispatched after the value it clears, so a result posted between the two
     * calls can also be cleared.
     */
    fun consommerReceptionPhysiqueOk() { _receptionPhysiqueOk.postValue(null) }
    fun consommerReceptionPhysiqueErreur() { _receptionPhysiqueErreur.postValue(null) }

    // Non validés d'abord, puis du plus récent au plus ancien
    private fun trierDevis(liste: List<ComDebarrasDevisLightDTO>): List<ComDebarrasDevisLightDTO> =
        liste.sortedWith(
            compareBy<ComDebarrasDevisLightDTO> { it.valide == true }.thenByDescending { it.dateDevis }
        )
}
