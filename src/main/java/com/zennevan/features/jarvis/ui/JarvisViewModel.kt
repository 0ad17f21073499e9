/*
 * Drives a chat screen that talks to Claude. Each send adds the user's turn to an in-memory
 * history, rebuilds a system prompt from the current personality traits, posts the whole history
 * through a Retrofit service and publishes the reply through LiveData. The service is built lazily
 * from an API key fetched from the app's parameter server, then cached. A reply may end with a
 * <jarvis_action> JSON tag, which is removed from the visible text and turned into a widget state.
 * A loading flag rejects further sends until the running request finishes.
 */
package com.zennevan.features.jarvis.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.features.jarvis.data.ClaudeApiService
import com.zennevan.features.jarvis.data.ClaudeMessage
import com.zennevan.features.jarvis.data.ClaudeRequest
import com.zennevan.features.jarvis.data.ClaudeRetrofitClient
import com.zennevan.features.jarvis.data.JarvisMessage
import com.zennevan.features.jarvis.data.JarvisWidgetState
import com.zennevan.features.jarvis.data.PersonalityTrait
import kotlinx.coroutines.launch

/**
 * History, traits and the cached service live as long as the view model, so they survive
 * configuration changes but are lost when its owner is cleared.
 */
class JarvisViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "JarvisViewModel"

    // --- État public -------------------------------------------------------

    private val _loading        = MutableLiveData(false)
    /**
     * Set before the coroutine starts and cleared in finally, so it stays true for the whole
     * request, including early returns and exceptions.
     */
    val loading: LiveData<Boolean> = _loading

    /**
     * Holds either the reply text without its action tag or a French error message, and both
     * arrive through the same value.
     */
    private val _latestResponse = MutableLiveData<String?>(null)
    val latestResponse: LiveData<String?> = _latestResponse

    /**
     * Changes only when a reply carries a recognised action tag, so a reply without one leaves the
     * current widget in place.
     */
    private val _widgetState = MutableLiveData<JarvisWidgetState>(JarvisWidgetState.None)
    val widgetState: LiveData<JarvisWidgetState> = _widgetState

    /** Traits de personnalité (copies modifiables des valeurs par défaut) */
    val personalityTraits: MutableList<PersonalityTrait> =
        PersonalityTrait.DEFAULTS.map { it.copy() }.toMutableList()

    // --- Historique conversation -------------------------------------------

    private val history = mutableListOf<JarvisMessage>()

    // --- Clé API Claude (chargée depuis le serveur) ------------------------

    private var claudeService: ClaudeApiService? = null

    // --- Regex pour extraire la balise widget de la réponse -----------------

    private val actionRegex = Regex("<jarvis_action>(.*?)</jarvis_action>", RegexOption.DOT_MATCHES_ALL)

    // === SYSTEM PROMPT ========================================================

    private fun generateSystemPrompt(): String = """
            Tu es Jarvis, l'assistant IA personnel de Julien, intégré à l'application Second Life BO.
            Second Life BO est une application de gestion de l'activité de débarras : plannings, devis clients, rapports de chantier.
            Tu aides Julien à analyser son activité, préparer des devis, rédiger des communications, ou simplement répondre à ses questions.
            Réponds toujours en français.

            === Traits de personnalité actuels ===
            ${personalityTraits.joinToString("\n") { "- ${it.label} (${it.key}) : ${(it.value * 100).toInt()}%" }}

            Adapte ton style selon ces valeurs :
            - Empathie haute → réponses chaleureuses et bienveillantes
            - Humour haut → léger et parfois drôle, mais jamais déplacé
            - Concision haute → réponses courtes et directes
            - Formalité haute → professionnel et poli
            - Créativité haute → réponses originales et imaginatives

            === Widgets interactifs ===
            Tu peux afficher des widgets en ajoutant À LA FIN de ta réponse une balise JSON :
            <jarvis_action>{"type":"CANVAS"}</jarvis_action>  → ouvre une toile de dessin
            <jarvis_action>{"type":"SLIDERS"}</jarvis_action> → affiche les curseurs de personnalité
            <jarvis_action>{"type":"NONE"}</jarvis_action>    → revient à l'écran neutre

            N'inclus la balise que si l'utilisateur demande explicitement un widget ou si c'est manifestement utile.
            La balise ne doit PAS apparaître dans le texte visible de ta réponse.
        """.trimIndent()

    // === API PUBLIQUE ==========================================================

    /** Envoie un message textuel à Jarvis. */
    fun sendMessage(text: String) {
        val clean = text.trim()
        // Both send methods read this flag on the main thread, and viewModelScope dispatches there
        // too, so a second tap during a request returns here without touching history.
        if (clean.isEmpty() || _loading.value == true) return

        // The entry is added before any network call; if the key fetch or request fails, it stays
        // in history with no Jarvis reply after it and is sent again with the next message.
        history.add(JarvisMessage(JarvisMessage.Role.USER, clean))
        _loading.value = true

        viewModelScope.launch {
            try {
                // Gives the cached service or fetches the key now; null means no key could be
                // loaded, and the finally block still clears loading after this early return.
                val service = getOrInitClaudeService()
                if (service == null) {
                    _latestResponse.value = "Impossible de récupérer la clé API Claude depuis le serveur."
                    return@launch
                }

                // The system prompt is rebuilt for every request, so trait changes made through
                // updateTrait apply from the next message on.
                val request = ClaudeRequest(
                    system   = generateSystemPrompt(),
                    messages = buildClaudeMessages()
                )
                val resp = service.sendMessage(request)

                // Only a successful response with a parsed body counts as a reply; history gets
                // the cleaned text, so the tag is never sent back to the model.
                if (resp.isSuccessful && resp.body() != null) {
                    val rawText = resp.body()!!.text()
                    val (cleanText, action) = parseAndStrip(rawText)
                    history.add(JarvisMessage(JarvisMessage.Role.JARVIS, cleanText))
                    action?.let { _widgetState.value = it }
                    _latestResponse.value = cleanText
                } else {
                    val code = resp.code()
                    // Reading the error body consumes it, so it is read once and logged with the
                    // status code.
                    val err = resp.errorBody()?.string()
                    Log.w(TAG, "Erreur Claude API HTTP $code : $err")
                    _latestResponse.value = "Erreur de communication (HTTP ${resp.code()})."
                }
            } catch (e: Exception) {
                // Failures of the key fetch are already caught inside getOrInitClaudeService, so
                // this catches errors from the Claude call itself and from reading its body.
                Log.e(TAG, "Exception lors de l'appel Claude", e)
                _latestResponse.value = "Erreur réseau : ${e.message}"
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * Envoie une image (base64 PNG) + un prompt texte à Claude (vision).
     * Les messages précédents sont conservés pour le contexte.
     */
    fun sendMessageWithImage(base64Png: String, prompt: String) {
        if (_loading.value == true) return

        // History keeps only this text marker for the drawing, so later requests, built from
        // history, send the marker instead of the image.
        history.add(JarvisMessage(JarvisMessage.Role.USER, "[Dessin] $prompt"))
        _loading.value = true

        viewModelScope.launch {
            try {
                val service = getOrInitClaudeService()
                if (service == null) {
                    _latestResponse.value = "Impossible de récupérer la clé API Claude depuis le serveur."
                    return@launch
                }

                // Construire la liste de messages :
                // - tous les messages textuels précédents (sans l'entrée « [Dessin] »)
                // - + le nouveau message user avec image
                val textMessages = buildClaudeMessages().dropLast(1) // drop le dernier ajouté (text)
                // The earlier turns come from history minus its last entry, the marker just added;
                // the image message takes its place, so the model sees the picture once, with the
                // prompt as its text.
                val imageMessage = ClaudeMessage.withImage(
                    role       = "user",
                    base64Png  = base64Png,
                    textPrompt = prompt
                )
                // Example: history [user "a", jarvis "b", user "[Dessin] p"] gives [user a,
                // assistant b] followed by the image message carrying prompt p.
                val allMessages = textMessages + imageMessage

                val request = ClaudeRequest(
                    system   = generateSystemPrompt(),
                    messages = allMessages
                )
                val resp = service.sendMessage(request)

                if (resp.isSuccessful && resp.body() != null) {
                    val rawText = resp.body()!!.text()
                    val (cleanText, action) = parseAndStrip(rawText)
                    history.add(JarvisMessage(JarvisMessage.Role.JARVIS, cleanText))
                    action?.let { _widgetState.value = it }
                    _latestResponse.value = cleanText
                } else {
                    // Unlike sendMessage, this branch neither reads nor logs the error body.
                    _latestResponse.value = "Erreur d'analyse visuelle (HTTP ${resp.code()})."
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception lors de l'analyse canvas", e)
                _latestResponse.value = "Erreur réseau : ${e.message}"
            } finally {
                _loading.value = false
            }
        }
    }

    /** Met à jour un trait de personnalité. */
    fun updateTrait(key: String, value: Float) {
        // An unknown key is ignored and the value is stored as given; the prompt prints it as
        // value*100 truncated to an int, so 0.756 appears as 75%.
        personalityTraits.firstOrNull { it.key == key }?.value = value
    }

    // === HELPERS ===============================================================

    /** Parse la réponse brute et retire la balise <jarvis_action>…</jarvis_action>. */
    private fun parseAndStrip(rawText: String): Pair<String, JarvisWidgetState?> {
        // Only the first tag is parsed; with no tag, the trimmed raw text comes back with a null
        // state, and the caller leaves the widget unchanged.
        val match = actionRegex.find(rawText) ?: return Pair(rawText.trim(), null)
        // The group is lazy, and DOT_MATCHES_ALL lets it span line breaks, so it ends at the first
        // closing tag.
        val json  = match.groupValues[1].trim()
        // Retire la balise et nettoie les espaces en trop
        var cleanText = rawText.replace(match.value, "").trim()

        // Invalid JSON, a missing type field or an unknown type all give null, but the tag is
        // still removed from the text. Example: "Voilà
        // <jarvis_action>{"type":"CANVAS"}</jarvis_action>" returns ("Voilà", Canvas).
        val state = try {
            val obj  = Gson().fromJson(json, com.google.gson.JsonObject::class.java)
            val type = obj.get("type")?.asString
            // SLIDERS gets a new list built from the traits at this moment, but its elements are
            // the same trait objects that updateTrait changes.
            when (type) {
                "CANVAS"  -> JarvisWidgetState.Canvas
                "SLIDERS" -> JarvisWidgetState.Sliders(personalityTraits.toList())
                "NONE"    -> JarvisWidgetState.None
                else      -> null
            }
        } catch (_: Exception) { null }

        return Pair(cleanText, state)
    }

    /** Construit la liste de ClaudeMessage depuis l'historique (format texte). */
    private fun buildClaudeMessages(): List<ClaudeMessage> =
        history
            .filter { it.role != JarvisMessage.Role.ERROR }
            .map { msg ->
                ClaudeMessage.text(
                    role = if (msg.role == JarvisMessage.Role.USER) "user" else "assistant",
                    text = msg.content
                )
            }

    /** Récupère la clé API Claude depuis le serveur et initialise le service Retrofit. */
    private suspend fun getOrInitClaudeService(): ClaudeApiService? {
        // Si déjà initialisé, retourner directement
        claudeService?.let { return it }

        // The service is cached only after a non-blank key arrives; every failure returns null
        // without caching, so the next send fetches the key again.
        return try {
            val env = EnvironmentManager.get(getApplication())
            val parametresService = RetrofitClient.createBaseParametresService(env)
            val response = parametresService.getStringParametreByCode("CLAUDE_API_KEY")

            if (response.isSuccessful) {
                // The body is trimmed and a surrounding pair of double quotes is removed, so a
                // JSON-quoted string and a bare string give the same key; a quote on one side only
                // is kept.
                val apiKey = response.body()?.trim()?.removeSurrounding("\"")
                if (!apiKey.isNullOrBlank()) {
                    claudeService = ClaudeRetrofitClient.create(apiKey)
                    Log.d(TAG, "Clé Claude API chargée depuis le serveur")
                    claudeService
                } else {
                    Log.w(TAG, "Clé Claude API vide ou null")
                    null
                }
            } else {
                Log.w(TAG, "Échec récupération clé API : HTTP ${response.code()}")
                null
            }
        } catch (e: Exception) {
            // Any exception, network or parsing, is logged and turned into null, which the callers
            // report as the key-fetch error message.
            Log.e(TAG, "Erreur récupération clé API Claude", e)
            null
        }
    }
}
