/*
 * Event carrying a required parkCode; identifier defaults to null and may be reassigned later.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

data class OnManualParkUpdated(
    override var identifier: String? = null,
    val parkCode: String
) : Event
