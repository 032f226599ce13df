/*
 * A per-event function that ignores its argument and always returns null.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel

object EventItemsKeyDefault : Function1<EventUiModel, Nothing?> {
    override fun invoke(item: EventUiModel): Nothing? = null
}
