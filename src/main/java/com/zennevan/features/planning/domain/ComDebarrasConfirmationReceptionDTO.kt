/*
 * Pairs a devis id with whether that devis has been signed.
 */
package com.zennevan.features.planning.domain

data class ComDebarrasConfirmationReceptionDTO(
    val idDevis: Int,
    val devisSigne: Boolean,
)
