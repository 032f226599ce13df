/*
 * Ties one show model to a click callback, so it can be passed on as a no-argument action.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel

internal class ShowItemClickAction(private val onClick: (ShowUiModel) -> Unit, private val model: ShowUiModel) : () -> Unit {
    override fun invoke() = onClick.invoke(model)
}
