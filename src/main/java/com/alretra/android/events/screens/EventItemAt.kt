/*
 * Turns a per-event function into a per-index one by passing items[index] to content.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel

class EventItemAt(
    private val content: Function1<EventUiModel, Any?>,
    private val items: List<EventUiModel>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException from the list lookup.
     */
    override fun invoke(index: Int): Any? = content.invoke(items[index])
}
