/*
 * Event whose barcode, ticket id and holder name are required; only identifier defaults to null.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

data class OnPassActivated(
    val barcode: String,
    val ticketId: String,
    val seasonPassHolderName: String,
    override var identifier: String? = null
) : Event
