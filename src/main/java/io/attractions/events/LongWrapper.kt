package io.attractions.events

/**
 * A timestamp carried as a message's obj between the event threads.
 */
internal class LongWrapper(val value: Long)
