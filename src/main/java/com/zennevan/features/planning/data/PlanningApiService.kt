/*
 * Declares the Retrofit endpoints for the planning server: interval reads for plannings, devis,
 * débarras and hotels, saves and deletes for the last three, and a colour list. Each read sends
 * the interval as a JSON POST body rather than as query parameters, and each suspend call returns
 * the decoded body. PlanningRepository wraps the reads and the devis save, while
 * PlanningModificationRepository wraps the update, multi-day and delete calls. With Retrofit's
 * suspend support, a non-2xx response reaches the caller as a thrown exception, not as a null
 * result.
 */
package com.zennevan.features.planning.data

import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO
import com.prileria.server.dto.planning.PlanningCouleurDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDebarrasSplittedDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface PlanningApiService {

    // ── Planning principal ────────────────────────────────────────────────────
    @Headers("Content-Type: application/json")
    @POST("Planning/getListePlanningsInIntervalle")
    suspend fun getListePlanningsInIntervalle(
        @Body intervalle: IntervalleLocalDateTimeDTO,
    ): List<PlanningDTO>

    // ── PlanningDevis ─────────────────────────────────────────────────────────
    @Headers("Content-Type: application/json")
    @POST("PlanningDevis/getListePlanningDevisInIntervalle")
    suspend fun getListePlanningDevisInIntervalle(
        @Body intervalle: IntervalleLocalDateTimeDTO,
    ): List<PlanningDevisDTO>

    /**
     * Sends the whole devis as JSON and returns the server's stored copy; PlanningRepository calls
     * it without requiring an id.
     */
    @Headers("Content-Type: application/json")
    @POST("PlanningDevis/savePlanningDevis")
    suspend fun savePlanningDevis(
        @Body dto: PlanningDevisDTO,
    ): PlanningDevisDTO

    /**
     * Uses the same path, body type and return type as savePlanningDevis, so the two send
     * identical requests. PlanningModificationRepository calls this one only after checking that
     * the id is set.
     */
    @Headers("Content-Type: application/json")
    @POST("PlanningDevis/savePlanningDevis")
    suspend fun updatePlanningDevis(
        @Body dto: PlanningDevisDTO,
    ): PlanningDevisDTO

    /**
     * The id goes into the URL path and no body is sent; with a Unit return, success is signalled
     * only by the call completing without throwing.
     */
    @DELETE("PlanningDevis/{id}")
    suspend fun deletePlanningDevis(
        @Path("id") id: Int,
    )

    // ── PlanningDebarras ──────────────────────────────────────────────────────
    @Headers("Content-Type: application/json")
    @POST("PlanningDebarras/getListePlanningDebarrasInIntervalle")
    suspend fun getListePlanningDebarrasInIntervalle(
        @Body intervalle: IntervalleLocalDateTimeDTO,
    ): List<PlanningDebarrasDTO>

    /**
     * Single-day save. Multi-day slots go through savePlanningDebarrasExploded instead, which can
     * return several rows for one request.
     */
    @Headers("Content-Type: application/json")
    @POST("PlanningDebarras/savePlanningDebarras")
    suspend fun savePlanningDebarras(
        @Body dto: PlanningDebarrasDTO,
    ): PlanningDebarrasDTO

    /** Créneau multi-jour. Retourne la liste des débarras renvoyée par le serveur. */
    @Headers("Content-Type: application/json")
    @POST("PlanningDebarras/savePlanningDebarrasExploded")
    suspend fun savePlanningDebarrasExploded(
        @Body dto: PlanningDebarrasSplittedDTO,
    ): List<PlanningDebarrasDTO>

    /** Modification d'un débarras single-day (même endpoint que save). */
    @Headers("Content-Type: application/json")
    @POST("PlanningDebarras/savePlanningDebarras")
    suspend fun updatePlanningDebarras(
        @Body dto: PlanningDebarrasDTO,
    ): PlanningDebarrasDTO

    @DELETE("PlanningDebarras/{id}")
    suspend fun deletePlanningDebarras(
        @Path("id") id: Int,
    )

    // ── PlanningHotel ─────────────────────────────────────────────────────────
    @Headers("Content-Type: application/json")
    @POST("PlanningHotel/getListePlanningHotelsInIntervalle")
    suspend fun getListePlanningHotelsInIntervalle(
        @Body intervalle: IntervalleLocalDateTimeDTO,
    ): List<PlanningHotelDTO>

    @Headers("Content-Type: application/json")
    @POST("PlanningHotel/savePlanningHotel")
    suspend fun savePlanningHotel(
        @Body dto: PlanningHotelDTO,
    ): PlanningHotelDTO

    /**
     * Like updatePlanningDevis, this sends the same request as savePlanningHotel under another
     * name.
     */
    @Headers("Content-Type: application/json")
    @POST("PlanningHotel/savePlanningHotel")
    suspend fun updatePlanningHotel(
        @Body dto: PlanningHotelDTO,
    ): PlanningHotelDTO

    @DELETE("PlanningHotel/{id}")
    suspend fun deletePlanningHotel(
        @Path("id") id: Int,
    )

    // ── PlanningCouleur ───────────────────────────────────────────────────────
    @Headers("Content-Type: application/json")
    @POST("PlanningCouleur/getListePlanningCouleur")
    suspend fun getListePlanningCouleur(): List<PlanningCouleurDTO>
}
