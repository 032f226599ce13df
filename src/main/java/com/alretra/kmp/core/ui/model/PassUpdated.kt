/*
 * Event carrying a required folioId; identifier defaults to null and stays reassignable.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

data class PassUpdated(
    override var identifier: String? = null,
    val folioId: String
) : Event
