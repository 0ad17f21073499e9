/*
 * Converts java.time dates and date-times to Calendar instances in the system default zone; a date
 * becomes its midnight.
 */
package com.zennevan.core.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

fun LocalDateTime.toCalendar(): Calendar {
    val date = Date.from(this.atZone(ZoneId.systemDefault()).toInstant())
    return Calendar.getInstance().apply { time = date }
}

fun LocalDate.toCalendar(): Calendar =
    this.atStartOfDay().toCalendar()
