/*
 * Loads planning data from the server: each method logs a debug message and then forwards to the
 * matching PlanningApiService call, returning its result unchanged. Four reads take the same
 * interval DTO and the colour read takes none; these five results match the five lists held by
 * PlanningData. Errors from the API are not caught here.
 */
package com.zennevan.features.planning.data

import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO
import com.prileria.server.dto.planning.PlanningCouleurDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.core.logging.AppLogger

class PlanningRepository(private val api: PlanningApiService) {

    private val tag = "PlanningRepository"

    /**
     * The interval is passed through untouched, with no check of its bounds on the client.
     */
    suspend fun getPlanningsInIntervalle(intervalle: IntervalleLocalDateTimeDTO): List<PlanningDTO> {
        AppLogger.d(tag, "Chargement des plannings")
        return api.getListePlanningsInIntervalle(intervalle)
    }

    suspend fun getPlanningDevisInIntervalle(intervalle: IntervalleLocalDateTimeDTO): List<PlanningDevisDTO> {
        AppLogger.d(tag, "Chargement des devis planning")
        return api.getListePlanningDevisInIntervalle(intervalle)
    }

    suspend fun getPlanningDebarrasInIntervalle(intervalle: IntervalleLocalDateTimeDTO): List<PlanningDebarrasDTO> {
        AppLogger.d(tag, "Chargement des débarras planning")
        return api.getListePlanningDebarrasInIntervalle(intervalle)
    }

    suspend fun getPlanningHotelsInIntervalle(intervalle: IntervalleLocalDateTimeDTO): List<PlanningHotelDTO> {
        AppLogger.d(tag, "Chargement des hôtels planning")
        return api.getListePlanningHotelsInIntervalle(intervalle)
    }

    suspend fun getPlanningCouleur(): List<PlanningCouleurDTO> {
        AppLogger.d(tag, "Chargement des couleurs planning")
        return api.getListePlanningCouleur()
    }

    /**
     * Unlike modifierDevis, this save does not require an id, yet it reaches the same server path
     * as updatePlanningDevis.
     */
    suspend fun savePlanningDevis(dto: PlanningDevisDTO): PlanningDevisDTO {
        AppLogger.d(tag, "Enregistrement devis planning")
        return api.savePlanningDevis(dto)
    }
}
