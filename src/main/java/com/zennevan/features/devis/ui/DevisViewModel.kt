/*
 * Holds one quote under edit together with its client, mirrors its fields into LiveData for the
 * screens, saves each change to local storage, and manages the local quote list, the trash and
 * sending to the server. A quote enters through startNewDevis, startNewDevisFromPlanning or
 * startEditing, which set devis and client and then call populateLiveData. The update methods then
 * write into devis first, push the same value to LiveData, recompute totals where amounts change
 * and queue saveAsync. Repository and network work runs on Dispatchers.IO, and results come back
 * through withContext(Dispatchers.Main) before LiveData values are set. Until a start method has
 * run, devis is null, so edits reach only LiveData, the client object and the criteria maps, and
 * nothing is saved.
 */
package com.zennevan.features.devis.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneClientDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisCritereDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisLigneDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisPrestaSupDTO
import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zennevan.core.logging.AppLogger
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.network.converters.LocalDateTimeAdapter
import com.zennevan.core.session.AppSession
import com.zennevan.features.devis.data.DevisRepository
import com.zennevan.features.devis.domain.DevisDataHelper
import com.zennevan.features.planning.data.PlanningRepository
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel so that filesDir is reachable when new quotes are created and the
 * repository gets an Application context; its coroutines live in viewModelScope and are cancelled
 * when the ViewModel is cleared.
 */
class DevisViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = "DevisViewModel"

    /**
     * Serialises LocalDateTime through LocalDateTimeAdapter. The same instance is handed to
     * DevisRepository and used by saveAsync to deep-copy a quote through a JSON round trip, so
     * both read and write dates the same way.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            LocalDateTime::class.java,
            LocalDateTimeAdapter()
        )
        .create()

    /**
     * The environment resolved here feeds both the quote service below and the planning service,
     * so both talk to the same server.
     */
    private val env = EnvironmentManager.get(application)
    private val api = RetrofitClient.createDevisService(env)

    /**
     * Quotes and criteria go through this object for both local storage (active files, trash,
     * criteria cache) and server calls.
     */
    private val repository = DevisRepository(application, api, gson)

    // ── Devis courant en édition ──────────────────────────────────────────────

    var devis: ComDebarrasPhoneDevisDTO? = null
        /**
         * Null until a start method runs. It is the source of truth: populateLiveData reads from
         * it, the update methods write into it before mirroring the value to LiveData, and
         * saveAsync persists it.
         */
        private set

    // Planning
    private val planningRepository: PlanningRepository =
        PlanningRepository(
            RetrofitClient.createPlanningService(env)
        )

    // Client du devis courant
    var client: ComDebarrasPhoneClientDTO =
        ComDebarrasPhoneClientDTO()
        /**
         * This is the same object as devis.phoneClient once a start method has found a client on
         * the quote. When the quote has none, it is a fresh object that the client setters attach
         * through devis.phoneClient = client on their first change.
         */
        private set

    // ── LiveData réactives ────────────────────────────────────────────────────

    private val _version = MutableLiveData(0)
    /**
     * Counter bumped after each recomputation or line change. Totals computed into devis have no
     * LiveData of their own, so observers use this as the signal to re-read them.
     */
    val version: LiveData<Int> = _version

    private val _loading = MutableLiveData(false)
    /**
     * Busy flag for long operations: set true on the main thread before a launch and set back to
     * false in the matching completion handler or finally block.
     */
    val loading: LiveData<Boolean> = _loading

    private val _toast = MutableLiveData<String?>()
    /**
     * One-shot message for the UI. It stays set until clearToast() resets it to null, so an
     * observer that subscribes again receives the last message again.
     */
    val toast: LiveData<String?> = _toast

    private val _listeLignes = MutableLiveData<List<ComDebarrasPhoneDevisLigneDTO>?>()
    /**
     * Emitted by structural changes and by étage/pièce edits only. Volume, valeur and designation
     * edits change devis.listeLignes in place without emitting, so this can hold the same list
     * instance whose elements have changed since.
     */
    val listeLignes: LiveData<List<ComDebarrasPhoneDevisLigneDTO>?> = _listeLignes

    // ── Listes devis ──────────────────────────────────────────────────────────

    private val _listeDevis = MutableLiveData<List<ComDebarrasPhoneDevisDTO>?>()
    /**
     * Active local quotes, replaced as a whole by refreshDevisList.
     */
    val listeDevis: LiveData<List<ComDebarrasPhoneDevisDTO>?> = _listeDevis

    private val _listeDevisPoubelle = MutableLiveData<List<ComDebarrasPhoneDevisDTO>?>()
    /**
     * Trashed quotes, replaced by refreshTrashList or emptied locally by emptyTrash.
     */
    val listeDevisPoubelle: LiveData<List<ComDebarrasPhoneDevisDTO>?> = _listeDevisPoubelle

    // ── Lien planning lors de l'envoi ─────────────────────────────────────────

    private val _planningLinkRequired = MutableLiveData<PlanningLinkRequired?>(null)
    /**
     * Non-null while the UI must ask which planning appointment to link before sending; it holds
     * the file name and the candidate appointments. confirmSendWithLink and
     * clearPlanningLinkRequired reset it to null.
     */
    val planningLinkRequired: LiveData<PlanningLinkRequired?> = _planningLinkRequired

    // ── Suggestions designations (autocomplete) ───────────────────────────────

    private val _designationSuggestions = MutableLiveData<List<String>>(emptyList())
    /**
     * Starts empty and is replaced by loadDesignationSuggestions. A failed load publishes an empty
     * list rather than keeping the previous suggestions.
     */
    val designationSuggestions: LiveData<List<String>> = _designationSuggestions

    // ── Critères (champs personnalisés / sélecteurs) ──────────────────────────

    /** Liste complète des critères (serveur, ou cache local en repli). */
    private val _listeCriteres = MutableLiveData<List<ComDebarrasCriteresDTO>?>()
    val listeCriteres: LiveData<List<ComDebarrasCriteresDTO>?> = _listeCriteres

    private val _criteresLoading = MutableLiveData(false)
    /**
     * True from the start of loadCriteres until the server list or the fallback outcome is
     * published.
     */
    val criteresLoading: LiveData<Boolean> = _criteresLoading
    private val _criteresError = MutableLiveData<String?>()
    /**
     * Reset to null when a load starts. It is set only when the server fails and the local cache
     * yields no list either.
     */
    val criteresError: LiveData<String?> = _criteresError

    // ── Prestations supplémentaires ───────────────────────────────────────────

    private val _listePrestaSup = MutableLiveData<List<ComDebarrasPhoneDevisPrestaSupDTO>?>()
    /**
     * Set only by populateLiveData, with the quote's own list instance.
     * updatePrestationsSupplementaires refills that list and updates the total but does not
     * re-emit here.
     */
    val listePrestaSup: LiveData<List<ComDebarrasPhoneDevisPrestaSupDTO>?> = _listePrestaSup

    // ── Champs scalaires exposés à la UI ──────────────────────────────────────
    //
    // Peuplés par populateLiveData() et mis à jour par les méthodes updateXxx().

    private val _clientType      = MutableLiveData<String?>()
    private val _clientCivilite  = MutableLiveData<String?>()
    private val _clientNom       = MutableLiveData<String?>()
    private val _clientPrenom    = MutableLiveData<String?>()
    private val _clientTelephone = MutableLiveData<String?>()
    private val _clientEmail     = MutableLiveData<String?>()
    private val _clientAdresse   = MutableLiveData<String?>()
    private val _clientComplement = MutableLiveData<String?>()
    private val _clientCodePostal = MutableLiveData<String?>()
    private val _clientVille     = MutableLiveData<String?>()
    private val _entNom          = MutableLiveData<String?>()
    private val _entSiret        = MutableLiveData<String?>()
    private val _entTel          = MutableLiveData<String?>()
    private val _entEmail        = MutableLiveData<String?>()
    private val _succCabinet     = MutableLiveData<String?>()
    private val _succNotaire     = MutableLiveData<String?>()
    private val _succFamille     = MutableLiveData<String?>()
    private val _debarrasAdresse    = MutableLiveData<String?>()
    private val _debarrasComplement = MutableLiveData<String?>()
    private val _debarrasCodePostal = MutableLiveData<String?>()
    private val _debarrasVille      = MutableLiveData<String?>()

    /**
     * Publishes the raw argument of updateClientType, while client.typeClient receives that
     * argument after DevisDataHelper.trimOrNull.
     */
    val clientType:           LiveData<String?> get() = _clientType
    val clientParticulierCivilite: LiveData<String?> get() = _clientCivilite
    val clientParticulierNom:  LiveData<String?> get() = _clientNom
    val clientParticulierPrenom: LiveData<String?> get() = _clientPrenom
    val clientParticulierTelephone: LiveData<String?> get() = _clientTelephone
    val clientParticulierEmail:  LiveData<String?> get() = _clientEmail
    val clientParticulierAdresse: LiveData<String?> get() = _clientAdresse
    val clientParticulierComplement: LiveData<String?> get() = _clientComplement
    val clientParticulierCodePostal: LiveData<String?> get() = _clientCodePostal
    val clientParticulierVille:  LiveData<String?> get() = _clientVille
    val clientEntrepriseNom:   LiveData<String?> get() = _entNom
    val clientEntrepriseSiret: LiveData<String?> get() = _entSiret
    /**
     * The entreprise phone and email share client.clientTelephone and client.clientEmail with the
     * particulier fields. An edit through either setter changes the same stored value, but only
     * that setter's own LiveData is updated.
     */
    val clientEntrepriseTelephone: LiveData<String?> get() = _entTel
    val clientEntrepriseEmail: LiveData<String?> get() = _entEmail
    val clientSuccessionCabinet: LiveData<String?> get() = _succCabinet
    val clientSuccessionNotaire: LiveData<String?> get() = _succNotaire
    val clientSuccessionFamille: LiveData<String?> get() = _succFamille
    val debarrasAdresse:           LiveData<String?> get() = _debarrasAdresse
    val debarrasComplement:        LiveData<String?> get() = _debarrasComplement
    val debarrasCodePostal: LiveData<String?> get() = _debarrasCodePostal
    val debarrasVille:      LiveData<String?> get() = _debarrasVille

    /**
     * Amount and detail fields mirror the quote DTO. populateLiveData fills defaults for some
     * missing values, and the update methods keep DTO and LiveData in step.
     */
    private val _coutAuMetreCube   = MutableLiveData<BigDecimal?>()
    private val _remise            = MutableLiveData<BigDecimal?>()
    private val _nbLuminaires      = MutableLiveData<Int?>()
    private val _tarifParLuminaire = MutableLiveData<BigDecimal?>()
    private val _montantPrestaSup  = MutableLiveData<BigDecimal?>()
    private val _autorisationVoirie        = MutableLiveData<Boolean?>()
    private val _autorisationVoirieDetails = MutableLiveData<String?>()
    private val _materiel         = MutableLiveData<String?>()
    private val _remarques        = MutableLiveData<String?>()
    private val _remarquesPerso   = MutableLiveData<String?>()

    val coutAuMetreCube: LiveData<BigDecimal?>   get() = _coutAuMetreCube
    val remise:          LiveData<BigDecimal?>   get() = _remise
    val nbLuminaires:    LiveData<Int?>           get() = _nbLuminaires
    val tarifParLuminaire: LiveData<BigDecimal?> get() = _tarifParLuminaire
    val montantPrestaSup: LiveData<BigDecimal?>  get() = _montantPrestaSup
    val autorisationVoirie:        LiveData<Boolean?> get() = _autorisationVoirie
    val autorisationVoirieDetails: LiveData<String?>  get() = _autorisationVoirieDetails
    val materiel:        LiveData<String?> get() = _materiel
    val remarques:       LiveData<String?> get() = _remarques
    val remarquesPerso:  LiveData<String?> get() = _remarquesPerso

    // ── Sélections critères prédéfinies ──────────────────────────────────────
    // Map<idCritereChamp, idValeurPredefinie>
    private val criterePredefSelections = mutableMapOf<Int, Int?>()
    // Map<idCritereChamp, valeur saisie>
    private val criterePersoValues = mutableMapOf<Int, String?>()

    // ═════════════════════════════════════════════════════════════════════════
    // Création / édition
    // ═════════════════════════════════════════════════════════════════════════

    fun startNewDevis() {
        // Each call replaces any quote held in devis. Unlike startNewDevisFromPlanning, this
        // method does not call saveAsync, so its first write happens on the first edit.
        devis = DevisDataHelper.newDevis(getApplication<Application>().filesDir)
        // A quote without a client gets a detached empty one, which becomes devis.phoneClient on
        // the first client edit.
        client = devis!!.phoneClient ?: ComDebarrasPhoneClientDTO()
        populateLiveData(devis!!)
        // Recomputes totals on the new quote, including the defaults populateLiveData has just
        // written back into it, and bumps version.
        recomputeAndTick()
        // Suggestions are reloaded for every quote created or opened; the load runs in the
        // background while editing starts.
        loadDesignationSuggestions()
        AppLogger.i(tag, "Nouveau devis créé : ${devis!!.fileNameOnPhone}")
    }

    /**
     * Crée un nouveau devis pré-rempli avec les données d'un rendez-vous planning.
     *
     * Ordre d'opérations :
     * 1. On injecte les données client dans phoneClient AVANT populateLiveData()
     * 2. saveAsync() persiste immédiatement le nouveau devis
     */
    fun startNewDevisFromPlanning(
        civilite:            String?,
        nom:                 String?,
        prenom:              String?,
        telephone:           String?,
        adresseChantier:     String?,
        codePostalChantier:  String?,
        villeChantier:       String?,
        idPlanningDevis:     Int? = null   // PK serveur du RDV — stockée dans le devis
    ) {
        devis = DevisDataHelper.newDevis(getApplication<Application>().filesDir)

        // 1. Nettoyer et mettre à jour l'objet client AVANT toute opération LiveData
        //    (populateLiveData lit devis.phoneClient)
        val clientExistant = devis!!.phoneClient ?: ComDebarrasPhoneClientDTO()
        // Blank inputs become null through trim and takeIf: " Dupont " is stored as "Dupont",
        // while a value made only of spaces gives null. The type is forced to PARTICULIER whatever
        // the new quote held before.
        clientExistant.apply {
            typeClient = "PARTICULIER"
            clientCivilite = civilite?.trim()?.takeIf { it.isNotEmpty() }
            clientNom = nom?.trim()?.takeIf { it.isNotEmpty() }
            clientPrenom = prenom?.trim()?.takeIf { it.isNotEmpty() }
            clientTelephone = telephone?.trim()?.takeIf { it.isNotEmpty() }
            debarrasAdresse = adresseChantier?.trim()?.takeIf { it.isNotEmpty() }
            debarrasCodePostal = codePostalChantier?.trim()?.takeIf { it.isNotEmpty() }
            debarrasVille = villeChantier?.trim()?.takeIf { it.isNotEmpty() }
        }
        // 1b. Stocker le lien planning dans le devis (PK serveur du planning)
        devis!!.fkPlanningDevis = idPlanningDevis

        // Assigned back explicitly because clientExistant is a new object when the new quote had
        // no client; client then shares that same instance.
        devis!!.phoneClient = clientExistant
        client = clientExistant

        // 2. Synchroniser les LiveData depuis phoneClient
        populateLiveData(devis!!)
        // Runs after phoneClient is set, so populateLiveData reads the injected values. The save
        // queued next stores a quote that already carries fkPlanningDevis, which makes
        // sendToServer skip its planning lookup for it.
        recomputeAndTick()

        // 3. Persister immédiatement
        saveAsync(devis!!)
        loadDesignationSuggestions()
        AppLogger.i(tag, "Nouveau devis depuis planning : ${devis!!.fileNameOnPhone}, client=$nom, fkPlanning=$idPlanningDevis")
    }

    /**
     * Charge un devis existant depuis le téléphone pour édition.
     */
    fun startEditing(fileName: String) {
        // Set before the launch so the UI shows progress during the file read; loadDevisForEditing
        // clears it on both outcomes.
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val loaded = repository.loadDevis(fileName)
            // On a missing file the previously edited devis stays in memory.
            withContext(Dispatchers.Main) { loadDevisForEditing(loaded, fileName) }
        }
    }

    /**
     * Ouvre le devis chargé [d] en édition, ou signale qu'il est introuvable. [fileName] ne sert
     * qu'aux messages.
     */
    private fun loadDevisForEditing(d: ComDebarrasPhoneDevisDTO?, fileName: String) {
        // Runs on the main thread, so LiveData can be set directly.
        _loading.value = false
        if (d != null) {
            devis = d
            // Same fallback as startNewDevis: a stored quote without a client is given a detached
            // empty one.
            client = d.getPhoneClient() ?: ComDebarrasPhoneClientDTO()
            populateLiveData(d)
            recomputeAndTick()
            loadDesignationSuggestions()
            AppLogger.i(tag, "Devis ouvert en édition : $fileName")
        } else {
            AppLogger.w(tag, "Impossible d'ouvrir le devis : $fileName introuvable")
            _toast.value = "Impossible d'ouvrir le devis $fileName"
        }
    }

    /** Charge tous les LiveData scalaires depuis l'objet devis. */
    private fun populateLiveData(d: ComDebarrasPhoneDevisDTO) {
        // A quote without a client yields an all-null client, so every client LiveData is reset
        // rather than keeping values from the previous quote.
        val c = d.phoneClient ?: ComDebarrasPhoneClientDTO()

        // ── Rétablir les sélections critères depuis la liste sauvegardée ──
        criterePredefSelections.clear()
        // Both maps are emptied first, so selections from a previously edited quote never carry
        // over.
        criterePersoValues.clear()
        d.listeCriteres?.forEach { critere ->
            val idChamp = critere.fkCritereChamp ?: return@forEach
            // Entries without fkCritereChamp are skipped. One entry can fill both maps when it has
            // a predefined id and a custom value; flushCriteresToDevis later writes these back as
            // two separate entries.
            if (critere.fkValeurPredefinie != null) {
                criterePredefSelections[idChamp] = critere.fkValeurPredefinie!!
            }
            critere.valeurPersonnalisee?.let { criterePersoValues[idChamp] = it }
        }

        // ── Prestations ──────────────────────────────────────────────────
        _listeLignes.value = d.listeLignes
        // The LiveData receive the quote's own list instances, not copies, so later in-place edits
        // of those lists show through them without a new emission.
        _listePrestaSup.value = d.listePrestaSup
        // Valeurs par défaut pour les champs absents
        if (d.coutAuMetreCube == null) d.coutAuMetreCube = BigDecimal("60")
        // The defaults for coutAuMetreCube (60), nbDouilles (0) and tarifParDouilles (zero) are
        // written back into the DTO, so the next save stores them. remise defaults to zero only in
        // LiveData and stays null in the DTO. montantPrestaSup is published as it is, possibly
        // null.
        _coutAuMetreCube.value = d.coutAuMetreCube
        _remise.value         = d.remise ?: BigDecimal.ZERO
        if (d.nbDouilles == null) d.nbDouilles = 0
        _nbLuminaires.value   = d.nbDouilles
        if (d.tarifParDouilles == null) d.tarifParDouilles = BigDecimal.ZERO
        _tarifParLuminaire.value = d.tarifParDouilles
        _montantPrestaSup.value  = d.montantPrestaSup
        _autorisationVoirie.value        = d.autorisationVoirie
        _autorisationVoirieDetails.value = d.autorisationVoirieDetails
        _materiel.value       = d.materielNecessaire
        _remarques.value      = d.remarques
        _remarquesPerso.value = d.remarquesPersonnelles

        // ── Client ───────────────────────────────────────────────────────
        _clientType.value      = c.typeClient
        _clientCivilite.value  = c.clientCivilite
        _clientNom.value       = c.clientNom
        _clientPrenom.value    = c.clientPrenom
        _clientTelephone.value = c.clientTelephone
        _clientEmail.value     = c.clientEmail
        _clientAdresse.value   = c.clientAdresse
        _clientComplement.value = c.clientComplement
        _clientCodePostal.value = c.clientCodePostal
        _clientVille.value     = c.clientVille
        _entNom.value          = c.entrepriseNom
        _entSiret.value        = c.entrepriseSiret
        // Les entreprises reprennent "clientTelephone" / "clientEmail"
        _entTel.value          = c.clientTelephone
        _entEmail.value        = c.clientEmail
        _succCabinet.value     = c.notaireCabinet
        _succNotaire.value     = c.notaireNom
        _succFamille.value     = c.successionFamille
        _debarrasAdresse.value    = c.debarrasAdresse
        _debarrasComplement.value = c.debarrasAdresseComplement
        _debarrasCodePostal.value = c.debarrasCodePostal
        _debarrasVille.value      = c.debarrasVille
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Chargement des critères depuis le serveur
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Charge la liste complète des critères depuis le serveur.
     * En cas d'échec réseau, repli sur le cache local (dernier chargement réussi).
     * Les données sont postées dans [listeCriteres].
     */
    fun loadCriteres() {
        // Reset on the main thread before the IO work, so a stale error is not shown while a new
        // load is running.
        _criteresLoading.value = true
        _criteresError.value = null
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val liste = repository.getListeCriteres()
                // The cache is written only after a successful server fetch, so it holds the last
                // list this method obtained from the server.
                repository.saveCriteresCache(liste)
                AppLogger.i(tag, "Critères chargés depuis le serveur : ${liste.size} entrées")
                // Seule action : poster la liste brute.
                withContext(Dispatchers.Main) { publishCriteres(liste) }
            } catch (e: Exception) {
                val msg = "${e.javaClass.simpleName} — ${e.message}"
                AppLogger.e(tag, "loadCriteres failed: $msg", e)
                // Reached by any exception from the fetch or from the cache write, so a failing
                // cache write also leads to the fallback path.
                val cache = repository.loadCriteresCache()
                // Repli : cache local (dernier chargement réussi)
                withContext(Dispatchers.Main) { publishCriteresFallback(cache, e) }
            }
        }
    }

    /**
     * Success path: the list replaces the previous one and loading ends. criteresError keeps the
     * null set at the start of loadCriteres.
     */
    private fun publishCriteres(list: List<ComDebarrasCriteresDTO>) {
        _listeCriteres.value = list
        _criteresLoading.value = false
    }

    /**
     * Loading ends in both branches. When the cache is null there is no fallback: the exception
     * message, or the class name when the message is null, becomes the error text, and
     * listeCriteres keeps its previous value.
     */
    private fun publishCriteresFallback(
        cache: List<ComDebarrasCriteresDTO>?,
        e: Exception
    ) {
        _criteresLoading.value = false
        if (cache != null) {
            AppLogger.w(tag, "Critères chargés depuis le cache local : ${cache.size} entrées")
            _listeCriteres.value = cache
        } else {
            _criteresError.value =
                "Impossible de charger les critères (${e.message ?: e.javaClass.simpleName})"
        }
    }

    // ── Gestion des sélections critères ──────────────────────────────────────

    /** Retourne l'id de la valeur prédéfinie sélectionnée pour ce critère (ou null). */
    fun getCriterePredefSelection(idChamp: Int?): Int? =
        idChamp?.let { criterePredefSelections[it] }

    /** Enregistre la sélection d'une valeur prédéfinie pour ce critère. */
    fun setCriterePredef(idChamp: Int?, idVal: Int?) {
        // Null ids are ignored and nothing is saved. A null idVal keeps the key with a null value,
        // which flushCriteresToDevis leaves out, so it clears the selection.
        if (idChamp == null) return
        criterePredefSelections[idChamp] = idVal
        // Flush immédiat dans l'objet devis puis sauvegarde
        flushCriteresToDevis()
        // Each selection change rebuilds devis.listeCriteres from both maps and queues a save;
        // with no quote open, only the map changes.
        devis?.let { saveAsync(it) }
    }

    /** Retourne la valeur personnalisée saisie pour ce critère (ou null). */
    fun getCriterePersoValue(idChamp: Int?): String? =
        idChamp?.let { criterePersoValues[it] }

    /** Enregistre la valeur personnalisée pour ce critère. */
    fun setCriterePerso(idChamp: Int?, value: String?) {
        // Blank values stay in the map but are left out by flushCriteresToDevis, so clearing the
        // text removes the entry from the saved quote.
        if (idChamp == null) return
        criterePersoValues[idChamp] = value
        flushCriteresToDevis()
        devis?.let { saveAsync(it) }
    }

    /** Synchronise criterePredefSelections + criterePersoValues → devis.listeCriteres. */
    private fun flushCriteresToDevis() {
        // Rebuilds the list from scratch instead of patching it, so ids that are no longer in the
        // maps disappear. Predefined entries come first, then custom ones, each in map insertion
        // order.
        val d = devis ?: return
        d.listeCriteres.clear()
        // Sélections prédéfinies
        criterePredefSelections.forEach { (idChamp, idVal) ->
            if (idVal != null) {
                d.listeCriteres.add(
                    ComDebarrasPhoneDevisCritereDTO().apply {
                        fkCritereChamp = idChamp
                        fkValeurPredefinie = idVal
                    }
                )
            }
        }
        // Valeurs personnalisées
        criterePersoValues.forEach { (idChamp, value) ->
            if (!value.isNullOrBlank()) {
                d.listeCriteres.add(
                    ComDebarrasPhoneDevisCritereDTO().apply {
                        fkCritereChamp = idChamp
                        valeurPersonnalisee = value
                    }
                )
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Liste devis
    // ═════════════════════════════════════════════════════════════════════════

    fun refreshDevisList() {
        // Reads every local quote off the main thread and replaces listeDevis with the result.
        viewModelScope.launch(Dispatchers.IO) {
            val list = repository.loadAllLocal()
            withContext(Dispatchers.Main) { publishDevisList(list) }
        }
    }

    private fun publishDevisList(list: List<ComDebarrasPhoneDevisDTO>) {
        _listeDevis.value = list
    }

    fun refreshTrashList() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = repository.loadAllTrash()
            withContext(Dispatchers.Main) { setTrashList(list) }
        }
    }

    private fun setTrashList(list: List<ComDebarrasPhoneDevisDTO>) {
        _listeDevisPoubelle.value = list
    }

    private fun clearTrashList() {
        _listeDevisPoubelle.value = emptyList()
    }

    /**
     * The two refreshes run as independent coroutines, so the lists can be published in either
     * order.
     */
    fun refreshAll() {
        refreshDevisList()
        refreshTrashList()
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Dev / Test — génération de devis de test
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Génère les devis de test pas encore présents localement et les sauvegarde.
     * Ne fait pas d'appel API — les devis restent en brouillon local.
     */
    fun generateTestData() {
        // Test quotes are rebuilt on each call and checked by fileNameOnPhone against local
        // storage, so repeated calls create only the missing ones and report zero once all exist.
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val aGenerer = DevisTestDataGenerator.buildAll()
                .filter { repository.loadDevisLocal(it.fileNameOnPhone ?: "") == null }
            for (devisTest in aGenerer) {
                // Each test quote is attributed to the current session user before it is saved.
                devisTest.fkUtilisateur = AppSession.userId
                repository.saveLocal(devisTest)
            }
            // Only the count of written quotes is passed on; afterGenerateTestData turns it into
            // the toast and reloads the active list.
            withContext(Dispatchers.Main) { afterGenerateTestData(aGenerer.size) }
        }
    }

    private fun afterGenerateTestData(count: Int) {
        _loading.value = false
        refreshDevisList()
        _toast.value = if (count > 0) "$count devis de test créés avec succès"
                       else "Aucun nouveau devis (tous déjà présents)"
    }

    /**
     * Supprime les devis de test locaux (fichiers générés par DevisTestDataGenerator).
     * Déplace chaque devis trouvé vers la poubelle.
     */
    fun deleteAllTestData() {
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // Targets are taken from the generator's file names, so a generated quote without
            // fileNameOnPhone is never looked up.
            val idsTest = DevisTestDataGenerator.buildAll()
                .mapNotNull { it.fileNameOnPhone }
            var nbSuppr = 0
            for (id in idsTest) {
                // Only active files are counted, so the toast reports the number actually moved
                // to the trash.
                if (repository.loadDevisLocal(id) != null) {
                    repository.moveToTrash(id)
                    nbSuppr++
                }
            }
            withContext(Dispatchers.Main) { afterDeleteAllTestData(nbSuppr) }
        }
    }

    private fun afterDeleteAllTestData(deleted: Int) {
        _loading.value = false
        refreshDevisList()
        _toast.value = if (deleted > 0) "$deleted devis de test déplacés en corbeille"
                       else "Aucun devis de test à supprimer"
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Poubelle
    // ═════════════════════════════════════════════════════════════════════════

    fun moveToTrash(fileName: String) {
        // Any exception from the move shows a toast, and the lists are not refreshed in that case.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.moveToTrash(fileName)
                // Called from the IO coroutine; refreshAll only launches new coroutines, which
                // switch to Main themselves before publishing.
                refreshAll()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { moveToTrashFailed() }
            }
        }
    }

    private fun moveToTrashFailed() {
        _toast.value = "Impossible de supprimer le devis"
    }

    fun restoreFromTrash(fileName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repository.restoreFromTrash(fileName)
                refreshAll()
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { restoreFromTrashFailed() }
            }
        }
    }

    private fun restoreFromTrashFailed() {
        _toast.value = "Impossible de restaurer le devis"
    }

    fun deleteFromTrash(fileName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteFromTrash(fileName)
            refreshTrashList()
        }
    }

    fun emptyTrash() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.emptyTrash()
            withContext(Dispatchers.Main) {
                // The trash list is cleared locally instead of being reloaded from storage.
                clearTrashList()
                _toast.value = "Poubelle vidée"
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Envoi au serveur
    // ═════════════════════════════════════════════════════════════════════════

    // Envoi au serveur, avec garde côté client : un devis non relié à un rendez-vous de planning
    // propose d'abord les rendez-vous proches auxquels le lier.

    /**
     * Recharge le devis (par [fileName], sinon celui en cours d'édition) puis l'envoie.
     * La fin de traitement est toujours signalée sur le thread principal.
     */
    fun sendToServer(fileName: String? = null) {
        // Loading ends in the finally block on every path, including the early returns for a
        // missing quote and for a pending planning choice.
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // An explicit file name wins; otherwise the file name of the open quote is used.
                val target = fileName ?: devis?.fileNameOnPhone
                // When there is a target, the stored copy is reloaded, so the send uses what is on
                // disk and executeSend changes that copy, not devis. Only when no file name is
                // known is the in-memory devis sent as it is.
                val candidate = if (target != null) repository.loadDevis(target) else devis
                if (candidate == null) {
                    // A named file that cannot be read gives "Devis introuvable.", while having
                    // neither a file name nor an open quote gives "Aucun devis sélectionné.".
                    withContext(Dispatchers.Main) { if (target != null) showDevisNotFound() else onDevisMissing() }
                    return@launch
                }
                AppLogger.i(tag, "Tentative d'envoi devis : $target")

                // Garde client : devis non relié à un rendez-vous → proposer de choisir parmi les candidats.
                if (candidate.fkPlanningDevis == null && target != null) {
                    // The guard applies only to unlinked quotes that have a file name. The window
                    // spans five days on either side of the quote date, or of the current time
                    // when the quote has no date.
                    val daysBack = 5
                    val daysForward = 5
                    val reference = candidate.dateDevis ?: LocalDateTime.now()
                    // Example: a quote dated day D at 14:30 gives from = D−5 at 00:00:00 and to =
                    // D+5 at 23:59:59, eleven calendar days in all.
                    val from = reference.toLocalDate()
                        .minusDays(daysBack.toLong())
                        .atStartOfDay()
                    val to = reference.toLocalDate()
                        .plusDays(daysForward.toLong())
                        .atTime(23, 59, 59)
                    // A failed planning lookup counts as no candidates, so the quote is then sent
                    // without asking for a link.
                    val candidates = try {
                        planningRepository.getPlanningDevisInIntervalle(
                            IntervalleLocalDateTimeDTO(from, to)
                        )
                    } catch (e: Exception) {
                        emptyList()
                    }
                    // With candidates, sending stops here and resumes only through
                    // confirmSendWithLink; with none, control falls through to executeSend.
                    if (candidates.isNotEmpty()) {
                        AppLogger.i(tag, "Lien planning requis pour $target : ${candidates.size} candidat(s)")
                        withContext(Dispatchers.Main) {
                            onPlanningLinkRequired(target, candidates)
                        }
                        return@launch
                    }
                }
                // Exceptions from executeSend, including server errors, reach the catch below and
                // become a toast.
                executeSend(candidate, target)
            } catch (e: Exception) {
                AppLogger.e(tag, "Envoi devis échoué : ${e.javaClass.simpleName} — ${e.message}", e)
                withContext(Dispatchers.Main) { onSendFailed(e) }
            } finally {
                withContext(Dispatchers.Main) { onSendFinished() }
            }
        }
    }

    private fun showDevisNotFound() {
        _toast.value = "Devis introuvable."
    }

    private fun onDevisMissing() {
        _toast.value = "Aucun devis sélectionné."
    }

    /**
     * Clears loading at once so the choice is offered without a progress state; the finally block
     * of sendToServer sets it false again afterwards.
     */
    private fun onPlanningLinkRequired(targetName: String, candidates: List<PlanningDevisDTO>) {
        _loading.value = false
        _planningLinkRequired.value = PlanningLinkRequired(targetName, candidates)
    }

    private fun onSendFailed(e: Exception) {
        _toast.value = "Envoi impossible : ${e.message}"
    }

    private fun onSendFinished() {
        _loading.value = false
    }

    /**
     * Envoie un devis après le choix de l'utilisateur sur le lien planning.
     *
     * - [planningDevisId] non null : persiste le lien puis envoie le devis.
     * - [planningDevisId] null     : envoie le devis sans lien (décision utilisateur).
     */
    fun confirmSendWithLink(fileName: String, planningDevisId: Int?) {
        // Effacer la demande de lien immédiatement
        _planningLinkRequired.value = null
        // Loading is cleared in the finally block on every path, and also on the missing-file path
        // just before its return.
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val devisLocal = repository.loadDevis(fileName)
                if (devisLocal == null) {
                    withContext(Dispatchers.Main) {
                        _toast.value = "Devis local introuvable"
                        _loading.value = false
                    }
                    return@launch
                }
                // planningDevisId non null : l'utilisateur a choisi un RDV → écrire le lien
                // planningDevisId null    : l'utilisateur a choisi "envoyer sans lien" → pas d'écriture
                if (planningDevisId != null) {
                    // The link is saved locally before sending, so it stays on disk even if the
                    // send that follows fails.
                    devisLocal.fkPlanningDevis = planningDevisId
                    repository.saveLocal(devisLocal)
                    AppLogger.i(tag, "Lien planning enregistré : devis=$fileName, fkPlanning=$planningDevisId")
                } else {
                    AppLogger.i(tag, "Envoi sans lien planning pour : $fileName")
                }
                // The planning guard of sendToServer is not applied again here, so a null
                // planningDevisId sends the quote without a link.
                executeSend(devisLocal, fileName)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { _toast.value = "Erreur : ${e.message}" }
            } finally {
                withContext(Dispatchers.Main) { _loading.value = false }
            }
        }
    }

    /**
     * Réinitialise le flag de lien planning requis.
     */
    fun clearPlanningLinkRequired() {
        // Lets the UI close the planning choice without sending; the stored quote is left unsent
        // and unlinked.
        _planningLinkRequired.value = null
    }

    /**
     * Coroutine d'envoi : valide → normalise → recalcule → envoie → archive → notifie.
     * Doit être appelée depuis un bloc [viewModelScope] (jamais sur Dispatchers.Main).
     */
    private suspend fun executeSend(dto: ComDebarrasPhoneDevisDTO, fileName: String?) {
        // Validation errors stop the send before dto is changed, so nothing is saved or sent.
        // Warnings do not block and are appended to the success message.
        val result = DevisDataHelper.validateForSend(dto)
        if (result.hasErrors()) {
            withContext(Dispatchers.Main) {
                _toast.value = "Envoi impossible :\n${result.errors.joinToString("\n")}"
            }
            return
        }
        // An existing owner is kept; only a missing one is filled from the session.
        if (dto.fkUtilisateur == null) {
            dto.fkUtilisateur = AppSession.userId
        }
        // Normalisation runs before recalcTotals, so the totals sent are computed from the
        // normalised data.
        DevisDataHelper.normalizeForSend(dto)
        DevisDataHelper.recalcTotals(dto)

        // If this call throws, the local file stays where it was, because the move to the trash
        // comes only after the server call returns.
        val envoye = repository.saveDevisToServer(dto)
        envoye.fileNameOnPhone = dto.fileNameOnPhone
        // When no file name is known (an in-memory quote sent by sendToServer), nothing is moved
        // to the trash.
        fileName?.let { repository.moveToTrash(it) }

        // Called from the IO coroutine; it launches its own refreshes, which can publish before
        // the toast below.
        refreshAll()
        AppLogger.i(tag, "Devis envoyé avec succès : $fileName")

        val msg = buildString {
            append("Devis envoyé.")
            if (result.hasWarnings()) append("\n${result.warnings.joinToString("\n")}")
        }
        withContext(Dispatchers.Main) { _toast.value = msg }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // Mutations — objet devis (source de vérité pour populateLiveData & save)
    // ═════════════════════════════════════════════════════════════════════════

    fun updateCoutAuMetreCube(s: String) {
        // The parsed value can be null, and it is then stored as null in both the DTO and the
        // LiveData; the default of 60 comes back only when populateLiveData runs again.
        val v = DevisDataHelper.stringToBigDecimal(s)
        devis?.coutAuMetreCube = v
        _coutAuMetreCube.value = v
        recomputeAndTick()
        devis?.let { saveAsync(it) }
    }
    fun updateRemise(s: String) {
        // Same null handling as coutAuMetreCube: a null remise is shown as zero only after
        // populateLiveData runs again.
        val v = DevisDataHelper.stringToBigDecimal(s)
        devis?.remise = v
        _remise.value = v
        recomputeAndTick()
        devis?.let { saveAsync(it) }
    }
    fun updateNbLuminaires(n: Int?) {
        // A null count is stored as 0, the same default that populateLiveData sets.
        val v = n ?: 0
        devis?.nbDouilles = v
        _nbLuminaires.value = v
        recomputeAndTick()
        devis?.let { saveAsync(it) }
    }
    fun updateTarifParLuminaire(s: String) {
        // Unlike coutAuMetreCube and remise, an unparsable price becomes zero, never null.
        val v = DevisDataHelper.stringToBigDecimal(s) ?: BigDecimal.ZERO
        devis?.tarifParDouilles = v
        _tarifParLuminaire.value = v
        recomputeAndTick()
        devis?.let { saveAsync(it) }
    }

    /**
     * Remplace la liste complète des prestations supplémentaires et recalcule le total.
     */
    fun updatePrestationsSupplementaires(prestas: List<ComDebarrasPhoneDevisPrestaSupDTO>) {
        // 1. Copie défensive de la liste source
        val listeCopiee = prestas.toMutableList()

        // 2. Remplacer le contenu de la liste du DTO
        devis?.listePrestaSup?.clear()
        // Copying first matters when prestas is devis.listePrestaSup itself, because clearing that
        // list before addAll would otherwise empty both. When the DTO list is null, no items are
        // stored, although the total below is still set.
        devis?.listePrestaSup?.addAll(listeCopiee)

        // 3. Recalculer le total depuis la liste fraîche
        val total = listeCopiee.fold(BigDecimal.ZERO) { acc, ps -> acc + (ps.valeur ?: BigDecimal.ZERO) }
        // The total is summed from the copy, with a missing valeur counted as zero: valeurs 120,
        // null and 30.50 give 150.50. It is published even when no quote is open.
        devis?.montantPrestaSup = total
        _montantPrestaSup.value = total

        // 4. Recalculer le devis complet et persister
        recomputeAndTick()
        devis?.let { saveAsync(it) }
    }
    /**
     * Voirie and the text fields below do not enter the totals, so they save without recomputing
     * or bumping version.
     */
    fun updateAutorisationVoirie(b: Boolean?) {
        devis?.autorisationVoirie = b
        _autorisationVoirie.value = b
        devis?.let { saveAsync(it) }
    }
    fun updateAutorisationVoirieDetails(s: String) {
        // Text goes through DevisDataHelper.trimOrNull, and that same value is stored in the DTO
        // and published.
        val v = DevisDataHelper.trimOrNull(s)
        devis?.autorisationVoirieDetails = v
        _autorisationVoirieDetails.value = v
        devis?.let { saveAsync(it) }
    }
    fun updateMateriel(s: String) {
        val v = DevisDataHelper.trimOrNull(s)
        devis?.materielNecessaire = v
        _materiel.value = v
        devis?.let { saveAsync(it) }
    }
    fun updateRemarques(s: String) {
        val v = DevisDataHelper.trimOrNull(s)
        devis?.remarques = v
        _remarques.value = v
        devis?.let { saveAsync(it) }
    }
    fun updateRemarquesPerso(s: String) {
        val v = DevisDataHelper.trimOrNull(s)
        devis?.remarquesPersonnelles = v
        _remarquesPerso.value = v
        devis?.let { saveAsync(it) }
    }

    // ── Client ────────────────────────────────────────────────────────────────

    fun updateClientType(type: String?) {
        // A null or unchanged type returns early, and nothing is saved.
        if (type == null || type == client.typeClient) return
        client.typeClient = DevisDataHelper.trimOrNull(type)
        _clientType.value = type
        devis?.phoneClient = client
        devis?.let { saveAsync(it) }
    }
    /**
     * Each client setter follows one pattern: null or unchanged input returns without saving;
     * otherwise the value is stored untrimmed in client, published, client is attached as
     * devis.phoneClient, and the quote is saved.
     */
    fun updateClientCivilite(c: String?)  { if (c != null && c != client.clientCivilite) { client.clientCivilite = c; _clientCivilite.value = c; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientNom(n: String?)       { if (n != null && n != client.clientNom) { client.clientNom = n; _clientNom.value = n; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientPrenom(p: String?)    { if (p != null && p != client.clientPrenom) { client.clientPrenom = p; _clientPrenom.value = p; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientTelephone(t: String?) { if (t != null && t != client.clientTelephone) { client.clientTelephone = t; _clientTelephone.value = t; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientEmail(e: String?)     { if (e != null && e != client.clientEmail) { client.clientEmail = e; _clientEmail.value = e; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientAdresse(a: String?)   { if (a != null && a != client.clientAdresse) { client.clientAdresse = a; _clientAdresse.value = a; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientComplement(c: String?) { if (c != null && c != client.clientComplement) { client.clientComplement = c; _clientComplement.value = c; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientCodePostal(cp: String?){ if (cp != null && cp != client.clientCodePostal) { client.clientCodePostal = cp; _clientCodePostal.value = cp; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientVille(v: String?)     { if (v != null && v != client.clientVille) { client.clientVille = v; _clientVille.value = v; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }

    fun updateClientEntrepriseNom(n: String?)    { if (n != null && n != client.entrepriseNom)   { client.entrepriseNom = n;   _entNom.value = n;   devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientEntrepriseSiret(s: String?)  { if (s != null && s != client.entrepriseSiret) { client.entrepriseSiret = s; _entSiret.value = s; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    /**
     * Compares against clientTelephone, the field it shares with the particulier phone, so the
     * check sees whichever setter wrote last.
     */
    fun updateClientEntrepriseTelephone(t: String?) { if (t != null && t != client.clientTelephone) { client.clientTelephone = t; _entTel.value = t; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientEntrepriseEmail(e: String?)  { if (e != null && e != client.clientEmail) { client.clientEmail = e; _entEmail.value = e; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }

    fun updateClientNotaireCabinet(c: String?)  { if (c != null && c != client.notaireCabinet)   { client.notaireCabinet = c;     _succCabinet.value = c; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientNotaireNom(n: String?)      { if (n != null && n != client.notaireNom)       { client.notaireNom = n;         _succNotaire.value = n; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateClientNotaireFamille(f: String?)  { if (f != null && f != client.successionFamille) { client.successionFamille = f; _succFamille.value = f; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }

    /**
     * The worksite address fields live on the client object, not on the quote, and follow the same
     * null-or-unchanged rule.
     */
    fun updateDebarrasAdresse(a: String?)    { if (a != null && a != client.debarrasAdresse)              { client.debarrasAdresse = a;              _debarrasAdresse.value = a;    devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateDebarrasComplement(c: String?) { if (c != null && c != client.debarrasAdresseComplement)   { client.debarrasAdresseComplement = c;    _debarrasComplement.value = c; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateDebarrasCodePostal(cp: String?){ if (cp != null && cp != client.debarrasCodePostal)        { client.debarrasCodePostal = cp;        _debarrasCodePostal.value = cp; devis?.phoneClient = client; devis?.let { saveAsync(it) } } }
    fun updateDebarrasVille(v: String?)      { if (v != null && v != client.debarrasVille)               { client.debarrasVille = v;               _debarrasVille.value = v;      devis?.phoneClient = client; devis?.let { saveAsync(it) } } }

    // ── Lignes ────────────────────────────────────────────────────────────────

    fun updateLineEtage(index: Int, s: String)    { devis?.listeLignes?.getOrNull(index)?.etage = s;   afterLineChanged(false); _listeLignes.value = devis?.listeLignes ?: emptyList(); devis?.let { saveAsync(it) } }
    /**
     * An index outside the list is ignored by getOrNull, yet version still ticks and the quote is
     * still saved. Étage and pièce do not enter the totals, so they tick without recalculating but
     * do re-emit listeLignes.
     */
    fun updateLinePiece(index: Int, s: String)    { devis?.listeLignes?.getOrNull(index)?.piece = s;   afterLineChanged(false); _listeLignes.value = devis?.listeLignes ?: emptyList(); devis?.let { saveAsync(it) } }
    // Désignation : pas d'émission de _listeLignes, la source de vérité reste devis.listeLignes
    fun updateLineDesignation(index: Int, s: String) { devis?.listeLignes?.getOrNull(index)?.designation = s; afterLineChanged(false); devis?.let { saveAsync(it) } }

    /**
     * Volume and valeur feed the totals, so these recalculate before ticking. listeLignes is not
     * re-emitted, and observers learn of the change through version.
     */
    fun updateLineVolume(index: Int, s: String) {
        // The parsed value can be null, and it is stored on the line as it is.
        devis?.listeLignes?.getOrNull(index)?.volume = DevisDataHelper.stringToBigDecimal(s)
        afterLineChanged(true)
        devis?.let { saveAsync(it) }
    }
    fun updateLineValeur(index: Int, s: String) {
        devis?.listeLignes?.getOrNull(index)?.valeur = DevisDataHelper.stringToBigDecimal(s)
        afterLineChanged(true)
        devis?.let { saveAsync(it) }
    }

    fun addLineBefore(index: Int) {
        val d = devis ?: return
        val list = d.listeLignes
        // The insertion index is clamped: −3 becomes 0, and 10 on a four-line list becomes 4,
        // which appends at the end.
        list.add(index.coerceIn(0, list.size), ComDebarrasPhoneDevisLigneDTO())
        renumberLines(list)
        _listeLignes.value = list
        recomputeAndTick()
        saveAsync(d)
    }

    fun addLineAfter(index: Int) {
        val d = devis ?: return
        val list = d.listeLignes
        // Inserts at index + 1, clamped the same way: after index 1 of three lines, the new line
        // lands at position 2 and gets numeroLigne 3.
        list.add((index + 1).coerceIn(0, list.size), ComDebarrasPhoneDevisLigneDTO())
        renumberLines(list)
        _listeLignes.value = list
        recomputeAndTick()
        saveAsync(d)
    }

    fun deleteLine(index: Int) {
        val d = devis ?: return
        val list = d.listeLignes
        // At least one line remains: on a one-line list, or with an index out of range, nothing
        // happens, with no tick and no save.
        if (list.size <= 1 || index !in list.indices) return

        val ligneSuppr  = list[index]
        // Trimmed and turned into empty strings when null, so values made only of spaces count as
        // empty when choosing what to carry over.
        val etageSuppr  = ligneSuppr.etage?.trim().orEmpty()
        val pieceSuppr  = ligneSuppr.piece?.trim().orEmpty()

        // Reporter étage / pièce de la ligne supprimée sur la suivante si celle-ci ne les a pas
        val ligneSuivante = list.getOrNull(index + 1)
        // Only the following line can inherit, so deleting the last line carries nothing over.
        if (ligneSuivante != null) {
            val etageSuiv = ligneSuivante.etage?.trim().orEmpty()
            val pieceSuiv = ligneSuivante.piece?.trim().orEmpty()

            // If the deleted line has étage 1 and pièce Salon, an empty next line gets both, and a
            // next line with only pièce Cuisine gets étage 1. A deleted line with only an étage
            // passes it to a next line without one, whatever its pièce. A deleted line with only a
            // pièce passes it only to a fully empty next line. Any other combination carries
            // nothing.
            when {
                etageSuppr.isNotEmpty() && pieceSuppr.isNotEmpty() &&
                etageSuiv.isEmpty() && pieceSuiv.isEmpty() -> {
                    ligneSuivante.etage = etageSuppr
                    ligneSuivante.piece = pieceSuppr
                }
                etageSuppr.isNotEmpty() && pieceSuppr.isNotEmpty() &&
                etageSuiv.isEmpty() && pieceSuiv.isNotEmpty() -> {
                    ligneSuivante.etage = etageSuppr
                }
                etageSuppr.isNotEmpty() && pieceSuppr.isEmpty() &&
                etageSuiv.isEmpty() -> {
                    ligneSuivante.etage = etageSuppr
                }
                etageSuppr.isEmpty() && pieceSuppr.isNotEmpty() &&
                etageSuiv.isEmpty() && pieceSuiv.isEmpty() -> {
                    ligneSuivante.piece = pieceSuppr
                }
            }
        }

        // Removal comes after the carry-over, because index + 1 would no longer point at the
        // following line once the element is removed.
        list.removeAt(index)
        renumberLines(list)
        _listeLignes.value = list
        recomputeAndTick()
        saveAsync(d)
    }

    private fun renumberLines(lignes: List<ComDebarrasPhoneDevisLigneDTO>) {
        // Positions are 1-based: the first line gets 1.
        lignes.forEachIndexed { i, l -> l.numeroLigne = i + 1 }
    }

    // Recalcule les totaux si demandé, puis incrémente la version
    private fun afterLineChanged(recalc: Boolean) {
        // version is bumped even when no recalculation is requested, so every line edit is
        // signalled.
        if (recalc) devis?.let { DevisDataHelper.recalcTotals(it) }
        _version.value = (_version.value ?: 0) + 1
    }

    // ── Recalcul explicite ────────────────────────────────────────────────────

    private fun recomputeAndTick() {
        // Totals are recomputed in place on devis; with no quote open, version still increments.
        devis?.let { DevisDataHelper.recalcTotals(it) }
        _version.value = (_version.value ?: 0) + 1
    }

    // ── Suggestions designations ──────────────────────────────────────────────

    fun loadDesignationSuggestions() {
        // Each call starts a new load, so overlapping calls can publish in either order.
        viewModelScope.launch(Dispatchers.IO) {
            val suggestions = try {
                repository.getAllDesignations().also {
                    AppLogger.i(tag, "Suggestions désignation chargées : ${it.size} entrées")
                }
            } catch (e: Exception) {
                // Any failure yields an empty list without logging, which clears the previous
                // suggestions.
                emptyList()
            }
            withContext(Dispatchers.Main) { publishDesignationSuggestions(suggestions) }
        }
    }

    private fun publishDesignationSuggestions(list: List<String>) {
        _designationSuggestions.value = list
    }

    // ── Persist asynchrone ────────────────────────────────────────────────────

    private val saveMutex = Mutex()

    private fun saveAsync(d: ComDebarrasPhoneDevisDTO) {
        // Each edit saves a copy of the DTO taken on the main thread; saves run one at a time in
        // order, and a failure is logged and shown as a toast.
        viewModelScope.launch {
            // The lock is held across both the copy and the file write, so a later save cannot
            // start until the previous write has finished; pending launches wait on the lock.
            saveMutex.withLock {
                try {
                    // The copy is taken only once this save holds the lock, so when earlier saves
                    // are still running it reflects the quote at that later moment, including any
                    // edits made meanwhile.
                    val copy = gson.fromJson(gson.toJson(d), ComDebarrasPhoneDevisDTO::class.java)
                    // Only the detached copy goes to IO, so the main thread can keep changing
                    // devis while the file is written.
                    withContext(Dispatchers.IO) { repository.saveLocal(copy) }
                } catch (e: Exception) {
                    // Échec de sauvegarde locale signalé
                    AppLogger.e(tag, "Sauvegarde locale échouée : ${e.javaClass.simpleName} — ${e.message}", e)
                    // Set directly because this coroutine runs on viewModelScope's main
                    // dispatcher.
                    _toast.value = "Échec de la sauvegarde locale du devis"
                }
            }
        }
    }

    // ── Gestion toast ─────────────────────────────────────────────────────────

    fun clearToast() { _toast.value = null }
}
