/*
 * Turns a show model and a favourite callback into a no-argument action.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel

internal class ShowFavouriteAction(
    private val onFavourite: (String, Boolean?) -> Unit,
    private val model: ShowUiModel
) : () -> Unit {
    /**
     * A null fimsId is sent as an empty string, so the callback runs on every invocation.
     */
    override fun invoke() = onFavourite.invoke(model.fimsId ?: "", model.isFavourite)
}
