package com.zennevan.features.planning.data

import com.prileria.server.dto.planning.PlanningDTO
import com.zennevan.core.logging.AppLogger

class BaseGroupeRepository(private val api: BaseGroupeApiService) {

    private val tag = "BaseGroupeRepository"

    /**
     * Récupère tous les plannings.
     */
    suspend fun getListePlannings(): List<PlanningDTO> {
        AppLogger.d(tag, "Chargement des groupes planning")
        return api.getListePlanning()
    }

    /**
     * Vérifie si l'utilisateur appartient au groupe "Gérants"
     * en parcourant TOUS les groupes de base.
     * On cherche : dans la liste des groupes, celui dont nom == "Gérants",
     * ET dont listeUsers contient un user avec id == userId.
     */
    suspend fun isUtilisateurGerant(userId: Int): Boolean {
        // Fetches every group on each call. Errors from the API reach the caller. The name must
        // equal "Gérants" exactly, and an empty list gives false.
        val tousLesGroupes = api.getListeBaseGroupe()
        return tousLesGroupes.any { groupe ->
            groupe.nom == "Gérants" && groupe.listeUsers.any { user ->
                user.id == userId
            }
        }
    }
}
