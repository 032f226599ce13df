/*
 * Records events: track wraps the name and properties in an Event and posts it to the rate
 * limiter's handler thread, returning without waiting for it to be handled. The first access to
 * the object also wraps the current default uncaught exception handler.
 */
package io.attractions.events

import app.bridge.LooperQuittingExceptionHandler

object EventTracker {
	@JvmField
	internal val rateLimiter = RateLimiter()

	// Wraps the current default uncaught exception handler
	init {
		Thread.setDefaultUncaughtExceptionHandler(
			LooperQuittingExceptionHandler(
				Thread.getDefaultUncaughtExceptionHandler(),
			),
		)
	}

	fun <P : EventProperties> track(eventName: EventName<P>, eventProperties: P) {
		val event = Event(eventName, eventProperties)
		val handler = rateLimiter.handler
		handler.sendMessage(handler.obtainMessage(rateLimiter.eventWhat, event))
	}
}
