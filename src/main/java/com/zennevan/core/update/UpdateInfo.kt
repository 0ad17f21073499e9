/*
 * Holds the integer version and download link that UpdateChecker parses from the update JSON.
 */
package com.zennevan.core.update

data class UpdateInfo(
    val version: Int,
    val downloadUrl: String
)
