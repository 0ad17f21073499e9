package com.zennevan.features.devis.ui

/**
 * Puts the exception message into the user toast after a failed send.
 */
internal fun DevisViewModel.showSendError(e: Exception) {
    _toast.value = "Envoi impossible : ${e.message}"
}
