/*
 * Event carrying a required parkId; identifier defaults to null and counts toward equality.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

data class OnAutoParkUpdated(
    override var identifier: String? = null,
    val parkId: String
) : Event
