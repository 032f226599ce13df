/*
 * The selected tab decides whether events or shows drive the empty view.
 */
package com.alretra.kmp.events.presentation.eventlist.model

enum class EventTabs {
    EVENTS,
    SHOWS
}
