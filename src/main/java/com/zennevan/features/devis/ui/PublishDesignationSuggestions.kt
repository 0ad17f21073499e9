package com.zennevan.features.devis.ui

/**
 * Replaces the previous suggestions wholesale; an empty list clears them.
 */
internal fun DevisViewModel.publishDesignationSuggestions(list: List<String>) {
    _designationSuggestions.value = list
}
