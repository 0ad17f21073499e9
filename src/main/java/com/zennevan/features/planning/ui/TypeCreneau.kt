/*
 * Declares three constants, DEVIS, DEBARRAS and HOTEL, whose ordinals follow declaration order.
 */
package com.zennevan.features.planning.ui

enum class TypeCreneau {
    DEVIS,
    DEBARRAS,
    HOTEL
}
