/*
 * Which widget shows: none, trait sliders carrying their traits, or a canvas.
 */
package com.zennevan.features.jarvis.data

// Widget state management
sealed class JarvisWidgetState {
    object None : JarvisWidgetState()
    data class Sliders(val traits: List<PersonalityTrait>) : JarvisWidgetState()
    object Canvas : JarvisWidgetState()
}
