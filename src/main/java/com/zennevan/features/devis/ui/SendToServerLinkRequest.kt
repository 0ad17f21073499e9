package com.zennevan.features.devis.ui

import com.prileria.server.dto.planning.PlanningDevisDTO

class SendToServerLinkRequest(
    private val viewModel: DevisViewModel,
    private val targetName: String,
    private val candidates: List<PlanningDevisDTO>,
) {
    fun execute() {
        // Loading is cleared before the link request is published, so observers of the request
        // never see loading still true.
        viewModel._loading.value = false
        viewModel._planningLinkRequired.value = PlanningLinkRequired(targetName, candidates)
    }
}
