/*
 * Singleton event with no payload; every sender shares one mutable identifier.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

object MenuItemUpdated : Event {
    override var identifier: String? = null
}
