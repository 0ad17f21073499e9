package com.zennevan.features.devis.ui

class SendToServerNoSelectionToast(
    private val viewModel: DevisViewModel,
) {
    operator fun invoke() {
        // Only the toast is set; loading and any pending link request stay untouched.
        viewModel._toast.value = "Aucun devis sélectionné."
    }
}
