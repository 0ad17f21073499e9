/*
 * Saves débarras interventions through PlanningApiService. A single-day save sends one
 * PlanningDebarrasDTO and gets one back. A multi-day save sends the split DTO and receives a list.
 * Each path logs the devis key before calling the API.
 */
package com.zennevan.features.planning.data

import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDebarrasSplittedDTO
import com.zennevan.core.logging.AppLogger

/**
 * Repository pour la planification des interventions débarras (BO).
 */
class InterventionRepository(private val api: PlanningApiService) {

    private val tag = "InterventionRepository"

    /**
     * Enregistre une intervention d'un seul jour.
     */
    suspend fun saveSingleDay(dto: PlanningDebarrasDTO): PlanningDebarrasDTO {
        AppLogger.d(tag, "Enregistrement intervention single-day fkDevis=${dto.fkDevis}")
        return api.savePlanningDebarras(dto)
    }

    /**
     * Enregistre une intervention multi-jours.
     */
    suspend fun saveMultiDay(dto: PlanningDebarrasSplittedDTO): List<PlanningDebarrasDTO> {
        val firstDto = dto.listeDebarrasReplace.firstOrNull()
        // Only the first entry's fkDevis is logged. When listeDebarrasReplace is empty, this logs
        // null and the request is still sent.
        AppLogger.d(tag, "Enregistrement intervention multi-day fkDevis=${firstDto?.fkDevis}")
        return api.savePlanningDebarrasExploded(dto)
    }

}
