package com.zennevan.features.planning.ui

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.zennevan.R
import android.view.View

/**
 * Met à jour l'interface selon l'état de la modification.
 */
private fun ModificationFragment.renderUiState(state: ModificationUiState) {
    when (state) {
        is ModificationUiState.Idle -> { /* état neutre */ }
        is ModificationUiState.Loading -> {
            btnEnregistrer.isEnabled = false
            btnAnnulerCreneau.isEnabled = false // pas d'annulation pendant un enregistrement
            progressEnregistrement.visibility = View.VISIBLE
        }
        is ModificationUiState.Succes -> {
            progressEnregistrement.visibility = View.GONE
            Toast.makeText(requireContext(), getString(R.string.modif_succes), Toast.LENGTH_SHORT).show()
            // Buttons stay disabled because the screen is popped right after.
            findNavController().popBackStack()
        }
        is ModificationUiState.Erreur -> {
            progressEnregistrement.visibility = View.GONE
            // Undoes the Loading lockout so the user can retry or cancel.
            btnEnregistrer.isEnabled = true
            btnAnnulerCreneau.isEnabled = true
            val message = when {
                // Case-insensitive substring match: host or timeout failures get the generic
                // network text, other messages are shown raw.
                state.message.contains("Unable to resolve host", ignoreCase = true) ||
                state.message.contains("timeout", ignoreCase = true) ->
                    getString(R.string.hotel_erreur_reseau)
                else -> state.message
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }
}
