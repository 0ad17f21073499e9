/*
 * Publishes vertical scroll deltas as LiveData events, each tagged with the id of the view that
 * produced it.
 */
package com.zennevan.features.devis.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DevisScrollSyncViewModel : ViewModel() {

    private val _scrollEvents = MutableLiveData<ScrollEvent?>()
    val scrollEvents: LiveData<ScrollEvent?> = _scrollEvents

    fun publishScrollDelta(sourceId: String, deltaY: Int) {
        // Zero deltas are dropped, so observers never receive an event that would not move
        // anything.
        if (deltaY == 0) return
        // setValue must be called on the main thread.
        _scrollEvents.value = ScrollEvent(sourceId = sourceId, deltaY = deltaY)
    }

    data class ScrollEvent(val sourceId: String, val deltaY: Int)
}
