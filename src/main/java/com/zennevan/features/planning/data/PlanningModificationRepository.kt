/*
 * Wraps the PlanningApiService update and delete calls for devis, débarras and hotels, adding id
 * checks and logging before each request. The update methods return the server's copy. The cancel
 * methods return nothing and succeed only if the DELETE call does not throw. Network exceptions
 * are not caught here, so they reach the caller.
 */
package com.zennevan.features.planning.data

import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDebarrasSplittedDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.core.logging.AppLogger

/**
 * Modification et annulation des entités planning existantes.
 *
 * Les modifications de devis, de débarras single-day et d'hôtel exigent un id non-nul.
 */
class PlanningModificationRepository(
    private val api: PlanningApiService,
) {
    private val tag = "PlanningModificationRepository"

    suspend fun modifierDevis(dto: PlanningDevisDTO): PlanningDevisDTO {
        // require throws IllegalArgumentException before any request is made, so a DTO without an
        // id never reaches the shared save endpoint.
        require(dto.id != null) { "id obligatoire pour une modification de devis" }
        AppLogger.d(tag, "Modification devis planning id=${dto.id}")
        return api.updatePlanningDevis(dto)
    }

    /** Single-day : sauvegarde directe via savePlanningDebarras. */
    suspend fun modifierDebarrasSingleDay(dto: PlanningDebarrasDTO): PlanningDebarrasDTO {
        require(dto.id != null) { "id obligatoire pour une modification de débarras" }
        AppLogger.d(tag, "Modification débarras single-day id=${dto.id}")
        return api.updatePlanningDebarras(dto)
    }

    /**
     * Multi-day : utilise savePlanningDebarrasExploded.
     * [splitted.debarrasToReplace] porte l'original remplacé.
     */
    suspend fun modifierDebarrasMultiDay(splitted: PlanningDebarrasSplittedDTO): List<PlanningDebarrasDTO> {
        // There is no id check here. debarrasToReplace is nullable, and when it is null the log
        // shows id=null and the request is still sent.
        AppLogger.d(tag, "Modification débarras multi-day (remplacement original id=${splitted.debarrasToReplace?.id})")
        return api.savePlanningDebarrasExploded(splitted)
    }

    suspend fun modifierHotel(dto: PlanningHotelDTO): PlanningHotelDTO {
        require(dto.id != null) { "id obligatoire pour une modification d'hôtel" }
        AppLogger.d(tag, "Modification hôtel id=${dto.id}")
        return api.updatePlanningHotel(dto)
    }

    suspend fun annulerDevis(id: Int) {
        // Cancellations log at info level, whereas modifications log at debug.
        AppLogger.i(tag, "Annulation devis planning id=$id")
        api.deletePlanningDevis(id)
    }

    suspend fun annulerDebarras(id: Int) {
        AppLogger.i(tag, "Annulation débarras planning id=$id")
        api.deletePlanningDebarras(id)
    }

    suspend fun annulerHotel(id: Int) {
        AppLogger.i(tag, "Annulation hôtel planning id=$id")
        api.deletePlanningHotel(id)
    }
}
