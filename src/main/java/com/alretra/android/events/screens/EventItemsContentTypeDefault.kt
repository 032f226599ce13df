/*
 * A per-show function that ignores its argument and always returns null.
 */
package com.alretra.android.events.screens

import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel

object EventItemsContentTypeDefault : Function1<ShowUiModel, Nothing?> {
    override fun invoke(item: ShowUiModel): Nothing? = null
}
