/*
 * One chat entry for display, stamped at creation by default.
 */
package com.zennevan.features.jarvis.data

data class JarvisMessage(
    val role: Role,
    val content: String,
    val timestamp: Long = System.currentTimeMillis()
) {
    enum class Role { USER, JARVIS, ERROR }
}
