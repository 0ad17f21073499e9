/*
 * Builds chat messages whose content is either plain text or an array of typed blocks, so Gson
 * serializes both shapes from one field.
 */
package com.zennevan.features.jarvis.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

data class ClaudeMessage(
    val role: String,
    val content: JsonElement    // String ou JsonArray selon le type de contenu
) {
    companion object {
        /**
         * Wraps the text as a JSON string primitive, the short form for text-only content.
         */
        fun text(role: String, text: String) = ClaudeMessage(role, JsonPrimitive(text))

        /**
         * The image block comes before the text block, and the media type is fixed to PNG, so the
         * base64 data must be PNG-encoded.
         */
        fun withImage(role: String, base64Png: String, textPrompt: String): ClaudeMessage {
            val imageBlock = JsonObject().apply {
                addProperty("type", "image")
                add("source", JsonObject().apply {
                    addProperty("type", "base64")
                    addProperty("media_type", "image/png")
                    addProperty("data", base64Png)
                })
            }
            val textBlock = JsonObject().apply {
                addProperty("type", "text")
                addProperty("text", textPrompt)
            }
            return ClaudeMessage(role, JsonArray().apply {
                add(imageBlock)
                add(textBlock)
            })
        }
    }
}
