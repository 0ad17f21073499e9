/*
 * Wraps one SpeechRecognizer for French free-form dictation and turns its listener events into
 * four optional callbacks that the caller assigns. startListening opens a session; the recognizer
 * then reports readiness, end of speech, the best result or an error, each error turned into a
 * French message. destroy releases the recognizer, after which the instance can't be used again.
 */
package com.zennevan.core.speech

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

/**
 * Dictée vocale en français par le SpeechRecognizer d'Android. À utiliser depuis le thread
 * principal ; la permission RECORD_AUDIO est demandée par l'appelant.
 */
class SpeechHelper(context: Context) {

    /**
     * These callbacks can be set or changed at any time; while one is null, its event is dropped.
     */
    var onReadyForSpeech: (() -> Unit)? = null
    var onEndOfSpeech: (() -> Unit)? = null
    var onResult: ((String) -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    private val recognizer: SpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
        setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) { onReadyForSpeech?.invoke() }
            override fun onEndOfSpeech() { onEndOfSpeech?.invoke() }
            override fun onResults(results: Bundle?) {
                // Only the first hypothesis is kept; a missing or blank one is reported through
                // onError as a no-match rather than passing empty text to onResult.
                val texte = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                if (texte.isNullOrBlank()) onError?.invoke(messageErreur(SpeechRecognizer.ERROR_NO_MATCH))
                else onResult?.invoke(texte)
            }
            override fun onError(error: Int) { onError?.invoke(messageErreur(error)) }
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}
        })
    }

    fun startListening() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR")
        }
        recognizer.startListening(intent)
    }

    fun stopListening() {
        recognizer.stopListening()
    }

    fun destroy() {
        recognizer.destroy()
    }

    /**
     * Both network codes share one message, and an unlisted code n keeps its number as "Erreur de
     * reconnaissance (n)".
     */
    private fun messageErreur(error: Int): String = when (error) {
        SpeechRecognizer.ERROR_NO_MATCH -> "Aucune correspondance"
        SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "Délai d'écoute dépassé"
        SpeechRecognizer.ERROR_AUDIO -> "Erreur audio"
        SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Erreur réseau"
        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Permission micro refusée"
        SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "Reconnaissance déjà en cours"
        else -> "Erreur de reconnaissance ($error)"
    }
}
