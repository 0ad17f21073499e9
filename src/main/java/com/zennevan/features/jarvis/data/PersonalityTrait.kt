/*
 * Slider trait whose value can change in place; DEFAULTS seeds the starting set.
 */
package com.zennevan.features.jarvis.data

// Slider widget data
data class PersonalityTrait(
    val key: String,
    val label: String,
    val emoji: String,
    var value: Float
) {
    companion object {
        /**
         * These are single shared instances, so setting value on one of them changes DEFAULTS for
         * every reader.
         */
        val DEFAULTS = listOf(
            PersonalityTrait("empathie", "Empathie", "💙", 0.5f),
            PersonalityTrait("creativite", "Créativité", "🎨", 0.5f),
            PersonalityTrait("formalite", "Formalité", "👔", 0.5f),
            PersonalityTrait("humour", "Humour", "😄", 0.3f),
            PersonalityTrait("concision", "Concision", "✂️", 0.6f),
        )
    }
}
