package com.zennevan.features.devis.ui

class SendToServerLoadingReset(
    private val viewModel: DevisViewModel,
) {
    fun execute() {
        // Only clears loading; any toast or link request already set is left as is.
        viewModel._loading.value = false
    }
}
