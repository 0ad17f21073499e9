package com.zennevan.features.devis.ui

import com.prileria.server.dto.planning.PlanningDevisDTO

/**
 * Le devis [fileName] n'est relié à aucun rendez-vous de planning. [candidates]
 * sont les rendez-vous proches (J-5 / J+5) auxquels le lier avant d'envoyer.
 */
data class PlanningLinkRequired(
    val fileName: String,
    val candidates: List<PlanningDevisDTO>
)
