/*
 * Request body; model and max_tokens have defaults, so only messages is required.
 */
package com.zennevan.features.jarvis.data

import com.google.gson.annotations.SerializedName

data class ClaudeRequest(
    val model: String = "claude-opus-4-6",
    @SerializedName("max_tokens") val maxTokens: Int = 4096,
    val system: String? = null,
    val messages: List<ClaudeMessage>
)
