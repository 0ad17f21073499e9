package com.zennevan.features.devis.ui

class RestoreFromTrashToast(
    private val viewModel: DevisViewModel,
) {
    operator fun invoke() {
        // The message is fixed and gives no cause; loading is left unchanged.
        viewModel._toast.value = "Impossible de restaurer le devis"
    }
}
