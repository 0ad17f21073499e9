package com.zennevan.features.planning.data

import com.prileria.server.dto.base.BaseGroupeDTO
import com.prileria.server.dto.planning.PlanningDTO
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Both calls are POST without a body and return the full list; any filtering is left to the
 * caller.
 */
interface BaseGroupeApiService {

    /**
     * Récupère la liste de TOUS les plannings.
     * POST vers Planning/getListePlanning.
     */
    @Headers("Content-Type: application/json")
    @POST("Planning/getListePlanning")
    suspend fun getListePlanning(): List<PlanningDTO>

    /**
     * Récupère la liste des groupes de base (POST vers BaseGroupe/getListeBaseGroupe).
     * Utilisée pour déterminer si l'utilisateur est membre du groupe "Gérants".
     */
    @Headers("Content-Type: application/json")
    @POST("BaseGroupe/getListeBaseGroupe")
    suspend fun getListeBaseGroupe(): List<BaseGroupeDTO>
}
