package com.zennevan.features.devis.ui

/**
 * Only clears the loading flag; callers show any toast separately.
 */
internal fun DevisViewModel.stopSendLoading() {
    _loading.value = false
}
