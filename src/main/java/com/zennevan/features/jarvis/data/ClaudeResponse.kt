/*
 * Parsed reply body, read through text().
 */
package com.zennevan.features.jarvis.data

import com.google.gson.annotations.SerializedName

data class ClaudeResponse(
    val id: String,
    val type: String,
    val role: String,
    val content: List<ClaudeContent>,
    val model: String,
    @SerializedName("stop_reason") val stopReason: String?
) {
    /**
     * Keeps only text blocks, joins them with newlines and trims, so a reply with no text blocks
     * gives an empty string.
     */
    fun text(): String = content
        .filter { it.type == "text" }
        .joinToString("\n") { it.text }
        .trim()
}
