/*
 * Models an intervention screen's state, with Saving kept separate from Loading and Succes
 * carrying nbCreneaux as an Int.
 */
package com.zennevan.features.planning.ui

// ─── UI State ─────────────────────────────────────────────────────────────────
sealed class InterventionUiState {
    object Idle    : InterventionUiState()
    object Loading : InterventionUiState()
    object Saving  : InterventionUiState()
    data class Succes(val nbCreneaux: Int) : InterventionUiState()
    data class Error(val message: String) : InterventionUiState()
}
