/*
 * Tracks the state of quote actions: idle, loading, or an error carrying a message.
 */
package com.zennevan.features.planning.ui

sealed class DevisErpUiState {
    object Idle : DevisErpUiState()
    object Loading : DevisErpUiState()
    data class Error(val message: String) : DevisErpUiState()
}
