package com.zennevan.features.planning.ui.components

import java.util.Calendar

/**
 * Un créneau affiché par [WeekView] : de [start] à [end], dans la swimlane [swimlaneId]
 * (-1 : aucune, le créneau prend toute la largeur du jour), dessiné de sa [color] avec son [name].
 * [userObjectType] et [userObject] portent le type et le DTO d'origine.
 */
class WeekViewEvent(
    val id: String,
    val name: String,
    val start: Calendar,
    val end: Calendar
) {
    var userObjectType: String? = null
    var color: Int = 0
    var userObject: Any? = null
    var swimlaneId: Int = -1
}
