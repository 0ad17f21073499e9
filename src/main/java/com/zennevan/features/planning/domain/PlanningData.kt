/*
 * Bundles the five planning lists, one per PlanningRepository read: plannings, colours, devis,
 * débarras and hotels. Because it is a data class, two instances are equal when all five lists are
 * equal.
 */
package com.zennevan.features.planning.domain

import com.prileria.server.dto.planning.PlanningCouleurDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO

data class PlanningData(
    val plannings:  List<PlanningDTO>,
    val couleurs:   List<PlanningCouleurDTO>,
    val devis:      List<PlanningDevisDTO>,
    val debarras:   List<PlanningDebarrasDTO>,
    val hotels:     List<PlanningHotelDTO>,
)
