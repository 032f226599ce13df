package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

/**
 * Published when a favourite changes, so screens showing favourites load them again.
 */
data class OnFavouriteUpdate(
    override var identifier: String? = null
) : Event
