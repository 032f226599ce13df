/*
 * Wraps an event identifier, which is a random UUID string when none is given.
 */
package io.attractions.events

import java.util.UUID

class EventId(identifier: String) {
    val value: String = identifier

    constructor() : this(UUID.randomUUID().toString())
}
