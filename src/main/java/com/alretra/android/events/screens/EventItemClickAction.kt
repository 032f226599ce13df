/*
 * Ties one event model to a click callback, so it can be passed on as a no-argument action.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel

internal class EventItemClickAction(
    private val onClick: (EventUiModel) -> Unit,
    private val model: EventUiModel
) : () -> Unit {
    override fun invoke() = onClick.invoke(model)
}
