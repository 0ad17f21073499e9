package com.zennevan.features.planning.ui

import com.prileria.server.dto.planning.PlanningDTO

/** Alimente l'autocomplete avec les plannings reçus et pré-sélectionne le planning d'origine. */
private fun ModificationFragment.onPlanningsLoaded(plannings: List<PlanningDTO>) {
    listePlannings = plannings
    alimenterSelectorPlanning(plannings)
    val idPlanningOrig = when (typeCreneau) {
        TypeCreneau.DEVIS    -> devisOriginal?.fkPlanning
        TypeCreneau.DEBARRAS -> debarrasOriginal?.fkPlanning
        TypeCreneau.HOTEL    -> null // Hôtel : pas de planning
    }
    if (idPlanningOrig != null) {
        val index = plannings.indexOfFirst { it.id == idPlanningOrig }
        if (index >= 0) {
            planningSelectionne = plannings[index]
            // Index is reused on the adapter, so its items must follow the order of plannings;
            // false keeps the dropdown from opening.
            actvPlanning.setText(actvPlanning.adapter?.getItem(index)?.toString() ?: "", false)
        }
    }
}
