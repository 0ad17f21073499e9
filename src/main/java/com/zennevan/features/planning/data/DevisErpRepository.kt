package com.zennevan.features.planning.data

import com.prileria.server.dto.commercial.ComDebarrasDevisLightDTO
import com.zennevan.core.logging.AppLogger
import com.zennevan.features.planning.domain.ComDebarrasConfirmationReceptionDTO

/**
 * Repository pour la validation de devis ERP (BO).
 */
class DevisErpRepository(private val api: DevisErpApiService) {

    private val tag = "DevisErpRepository"

    /**
     * Récupère la liste de tous les devis ERP.
     */
    suspend fun getListeDevis(): List<ComDebarrasDevisLightDTO> {
        AppLogger.d(tag, "Chargement liste devis ERP")
        return api.getListeComDebarrasDevisLight()
    }

    /**
     * Valide un devis ERP.
     * @param dto le devis à valider
     */
    suspend fun updateValidationDevis(dto: ComDebarrasDevisLightDTO): ComDebarrasDevisLightDTO {
        AppLogger.d(tag, "Validation devis id=${dto.id}")
        // Unlike the two methods below, a non-2xx reply here surfaces as Retrofit's HttpException,
        // not a plain Exception.
        return api.updateValidationDevis(dto)
    }

    /**
     * Valide un devis provisoire.
     * @param idDevis identifiant du devis ERP à valider provisoirement
     */
    suspend fun validerProvisoire(idDevis: Int): ComDebarrasDevisLightDTO {
        AppLogger.d(tag, "Validation provisoire devis id=$idDevis")
        // Returning a Response turns HTTP errors into a status code. Both an error code and an
        // empty body are rethrown, so callers only ever get a DTO or an exception.
        val response = api.validerProvisoire(idDevis)
        if (response.isSuccessful) {
            return response.body() ?: throw Exception("Réponse vide du serveur")
        } else {
            throw Exception("Erreur serveur ${response.code()} lors de la validation provisoire")
        }
    }

    /**
     * Confirme la réception physique du devis officiel signé.
     * @param idDevis      identifiant du devis ERP
     * @param devisSigne   true si le devis physique est reçu et signé, false sinon
     */
    suspend fun confirmerReceptionPhysique(idDevis: Int, devisSigne: Boolean): ComDebarrasDevisLightDTO {
        AppLogger.d(tag, "Confirmation réception physique devis id=$idDevis devisSigne=$devisSigne")
        // The id and flag travel wrapped in a DTO, whereas validerProvisoire sends the bare id as
        // the body.
        val dto = ComDebarrasConfirmationReceptionDTO(idDevis = idDevis, devisSigne = devisSigne)
        val response = api.confirmerReceptionPhysique(dto)
        if (response.isSuccessful) {
            return response.body() ?: throw Exception("Réponse vide du serveur")
        } else {
            throw Exception("Erreur serveur ${response.code()} lors de la confirmation réception physique")
        }
    }

}
