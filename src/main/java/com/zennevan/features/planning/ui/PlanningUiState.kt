/*
 * Defines the three screen states of the planning view: loading, loaded with data, or failed with
 * a message.
 */
package com.zennevan.features.planning.ui

import com.zennevan.features.planning.domain.PlanningData

sealed class PlanningUiState {
    object Loading : PlanningUiState()
    data class Success(val data: PlanningData) : PlanningUiState()
    data class Error(val message: String) : PlanningUiState()
}
