package com.zennevan.features.devis.ui

class SendToServerFailureToast(
    private val viewModel: DevisViewModel,
    private val e: Exception,
) {
    fun execute() {
        // If e.message is null, the string template inserts the text "null" into the toast.
        viewModel._toast.value = "Envoi impossible : ${e.message}"
    }
}
