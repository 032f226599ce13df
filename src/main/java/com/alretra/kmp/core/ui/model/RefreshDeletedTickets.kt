/*
 * Event that carries a ticket's id and type, plus an optional identifier that can be changed after
 * the event is created.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

data class RefreshDeletedTickets(
    override var identifier: String? = null,
    val ticketId: String,
    val ticketType: String
) : Event
