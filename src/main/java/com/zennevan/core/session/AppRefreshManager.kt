package com.zennevan.core.session

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Demande de rafraîchissement du planning, gardée jusqu'à ce que l'écran planning la prenne.
 */
object AppRefreshManager {
    private val planningRefreshPending = AtomicBoolean(false)

    fun requestPlanningRefresh() {
        planningRefreshPending.set(true)
    }

    /** Rend true une seule fois par demande. */
    fun consumePlanningRefresh(): Boolean = planningRefreshPending.getAndSet(false)
}
