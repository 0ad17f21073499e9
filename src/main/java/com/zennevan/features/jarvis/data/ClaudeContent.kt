/*
 * One response content block; only blocks typed text feed ClaudeResponse.text().
 */
package com.zennevan.features.jarvis.data

data class ClaudeContent(
    val type: String,
    val text: String
)
