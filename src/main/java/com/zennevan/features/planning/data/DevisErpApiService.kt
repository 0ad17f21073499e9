package com.zennevan.features.planning.data

import com.prileria.server.dto.commercial.ComDebarrasDevisLightDTO
import com.zennevan.features.planning.domain.ComDebarrasConfirmationReceptionDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Interface Retrofit pour la validation de devis ERP (BO).
 */
interface DevisErpApiService {

    /**
     * Récupère la liste de tous les devis ERP en version allégée.
     * POST vers ComDebarrasDevis/getListeComDebarrasDevisLight
     */
    @Headers("Content-Type: application/json")
    @POST("ComDebarrasDevis/getListeComDebarrasDevisLight")
    suspend fun getListeComDebarrasDevisLight(): List<ComDebarrasDevisLightDTO>

    /**
     * Valide un devis ERP.
     * POST vers ComDebarrasDevis/updateValidationDevis
     */
    @Headers("Content-Type: application/json")
    @POST("ComDebarrasDevis/updateValidationDevis")
    suspend fun updateValidationDevis(@Body dto: ComDebarrasDevisLightDTO): ComDebarrasDevisLightDTO

    /**
     * Valide un devis provisoire.
     * POST vers ComDebarrasDevis/validerProvisoire
     */
    @Headers("Content-Type: application/json")
    @POST("ComDebarrasDevis/validerProvisoire")
    suspend fun validerProvisoire(@Body idDevis: Int): Response<ComDebarrasDevisLightDTO>

    /**
     * Confirme la réception physique du devis officiel signé.
     * POST vers ComDebarrasDevis/confirmerReceptionPhysique
     */
    @Headers("Content-Type: application/json")
    @POST("ComDebarrasDevis/confirmerReceptionPhysique")
    suspend fun confirmerReceptionPhysique(
        @Body dto: ComDebarrasConfirmationReceptionDTO
    ): Response<ComDebarrasDevisLightDTO>

}
