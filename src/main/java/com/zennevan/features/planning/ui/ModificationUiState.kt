/*
 * Sealed set of modification states: idle, loading, success, or an error with a message.
 */
package com.zennevan.features.planning.ui

/**
 * États possibles de la modification.
 */
sealed class ModificationUiState {
    object Idle : ModificationUiState()
    object Loading : ModificationUiState()
    object Succes : ModificationUiState()
    /**
     * The only state that carries data: the error text.
     */
    data class Erreur(val message: String) : ModificationUiState()
}
