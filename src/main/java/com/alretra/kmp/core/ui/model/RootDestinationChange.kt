/*
 * Event carrying a RootDestination, plus an optional identifier that can be changed after
 * creation.
 */
package com.alretra.kmp.core.ui.model

import com.alretra.kmp.core.model.Event

data class RootDestinationChange(
    override var identifier: String? = null,
    val destination: RootDestination
) : Event
