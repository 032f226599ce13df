/*
 * Event carrying a selected tab index, zero by default, plus a reassignable identifier.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

data class OnWalletTabUpdate(
    val selectedTabIndex: Int = 0,
    override var identifier: String? = null
) : Event
