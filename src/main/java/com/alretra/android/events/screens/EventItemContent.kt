/*
 * Renders the event at a given index of a lazy list. It looks up the model, wraps the click and
 * favourite callbacks in actions bound to that model, and hands them to UpcomingEventItem with the
 * shared state and details callback.
 */
package com.alretra.android.events.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

class EventItemContent(
    private val items: List<EventUiModel>,
    private val state: UpcomingEventState,
    private val onClick: (EventUiModel) -> Unit,
    private val onFavourite: (String, Boolean?) -> Unit,
    private val onDetails: (EventUiModel) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val model = items[index]
        // Keyed on the callback and the model, so the same action instance is reused across
        // recompositions until either one changes.
        val onItemClick = remember(onClick, model) { EventItemClickAction(onClick, model) }
        // The favourite action is cached on the same inputs, in the opposite key order.
        val onItemFavourite = remember(model, onFavourite) { EventFavouriteAction(model, onFavourite) }
        UpcomingEventItem(
            state,
            model,
            onItemClick,
            onItemFavourite,
            onDetails
        )
    }
}
