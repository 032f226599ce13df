/*
 * Turns an event model and a favourite callback into a no-argument action that does nothing when
 * the model's fimsId is null.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel

internal class EventFavouriteAction(
    private val model: EventUiModel,
    private val onFavourite: (String, Boolean?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The callback gets the non-null fimsId and the current isFavourite flag, which may be
        // null.
        model.fimsId?.let { onFavourite.invoke(it, model.isFavourite) }
    }
}
