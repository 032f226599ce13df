/*
 * Renders the show at a given index of a lazy list. It looks up the model, wraps the click and
 * favourite callbacks in actions bound to that model, and hands them to UpcomingShowItem with the
 * shared state and details callback.
 */
package com.alretra.android.events.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

class ShowItemContent(
    private val items: List<ShowUiModel>,
    private val state: UpcomingEventState,
    private val onClick: (ShowUiModel) -> Unit,
    private val onFavourite: (String, Boolean?) -> Unit,
    private val onDetails: (ShowUiModel) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val model = items[index]
        // Keyed on the callback and the model, so the action is rebuilt only when either one
        // changes.
        val onItemClick = remember(onClick, model) { ShowItemClickAction(onClick, model) }
        val onItemFavourite = remember(onFavourite, model) { ShowFavouriteAction(onFavourite, model) }
        UpcomingShowItem(
            state,
            model,
            onItemClick,
            onItemFavourite,
            onDetails,
        )
    }
}
