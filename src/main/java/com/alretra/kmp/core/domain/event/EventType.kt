/*
 * Categorizes an item as an event or a show, or UNKNOWN.
 */
package com.alretra.kmp.core.domain.event

enum class EventType {
    EVENT,
    SHOW,
    UNKNOWN;

    companion object
}
