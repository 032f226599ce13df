/*
 * Turns a per-show function into a per-index one by passing items[index] to content.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel

class EventItemsContentTypeAt(
    private val content: Function1<ShowUiModel, Any?>,
    private val items: List<ShowUiModel>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = content.invoke(items[index])
}
