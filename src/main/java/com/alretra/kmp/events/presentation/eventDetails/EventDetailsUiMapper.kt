package com.alretra.kmp.events.presentation.eventDetails

import com.alretra.kmp.core.utils.StringResolver

/**
 * Takes its StringResolver from the caller and keeps it private.
 */
class EventDetailsUiMapper(
    private val stringResolver: StringResolver,
)
