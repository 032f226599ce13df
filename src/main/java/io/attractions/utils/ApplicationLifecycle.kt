/*
 * Tracks whether any activity of the app is started or resumed, and tells listeners when the app
 * as a whole starts, resumes or pauses. Listeners added before startup go into a Pending list.
 * InitContextProvider then replaces it with a RegisteredImplementation that takes over that same
 * list and receives the Activity callbacks. Counts of started and resumed activities decide when
 * listeners fire, and a 700 ms delay on the main thread stops a switch between activities from
 * looking like a pause.
 */
package io.attractions.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper

object ApplicationLifecycle {

    var implementation: Implementation = Implementation.Pending()

    interface LifecycleListener {

        fun onStarted(context: Context)
        fun onResumed(context: Context)
        fun onPaused(context: Context)
    }

    sealed class Implementation {

        abstract fun addListener(listener: LifecycleListener)
        abstract fun removeListener(listener: LifecycleListener)

        class RegisteredImplementation(
                private val applicationContext: Context,
                pending: Pending
        ): Implementation(), Application.ActivityLifecycleCallbacks {

            // Takes the Pending instance's own list, so listeners registered before startup stay
            // registered.
            private val listeners = pending.listeners

            private var startedCount = 0
            private var resumedCount = 0

            private val handler = Handler(Looper.getMainLooper())
            // Only resets the count; no listener is told about a stop.
            private val stopCallback = Runnable {
                startedCount = 0
            }
            private val pauseCallback = Runnable {
                resumedCount = 0
                // Iterates over a copy, so a listener may add or remove listeners during the
                // callback.
                listeners.toList().forEach { listener ->
                    listener.onPaused(applicationContext)
                }
            }

            // Replays the current state to a late listener. It gets onStarted and onResumed only
            // if those counts are above zero right now, so a listener added while a pause is
            // pending gets no onResumed.
            override fun addListener(listener: LifecycleListener) {
                listeners.add(listener)
                if (startedCount > 0) {
                    listener.onStarted(applicationContext)
                }
                if (resumedCount > 0) {
                    listener.onResumed(applicationContext)
                }
            }

            override fun removeListener(listener: LifecycleListener) {
                listeners.remove(listener)
            }

            override fun onActivityStarted(activity: Activity) {
                // Fires only when the count goes from zero to one. When activity A hands over to
                // activity B, B starts while A is still started, so the count goes from 1 to 2 and
                // listeners hear nothing.
                if (startedCount == INITIAL_COUNT) {
                    handler.removeCallbacks(stopCallback)
                    listeners.toList().forEach { listener ->
                        listener.onStarted(applicationContext)
                    }
                }
                startedCount++
            }

            override fun onActivityResumed(activity: Activity) {
                // If A pauses (count 1 to 0) and B resumes within 700 ms, this cancels the queued
                // pause, and listeners get onResumed again with no onPaused before it.
                if (resumedCount == INITIAL_COUNT) {
                    handler.removeCallbacks(pauseCallback)
                    listeners.toList().forEach { listener ->
                        listener.onResumed(applicationContext)
                    }
                }
                resumedCount++
            }

            override fun onActivityPaused(activity: Activity) {
                // Pre-decrements, so the pause is scheduled only when the last resumed activity
                // pauses.
                if (--resumedCount == INITIAL_COUNT) {
                    // Add a small delay to allow the [onActivityResumed] for our other Activity to trigger.
                    handler.postDelayed(pauseCallback, 700)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Add a small delay to allow the [onActivityStarted] for our other Activity to trigger.
                if (--startedCount == INITIAL_COUNT) {
                    handler.postDelayed(stopCallback, 700)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit

            companion object {
                private const val INITIAL_COUNT = 0
            }
        }

        class Pending : Implementation() {

            val listeners = ArrayList<LifecycleListener>()
            override fun addListener(listener: LifecycleListener) {
                listeners.add(listener)
            }

            override fun removeListener(listener: LifecycleListener) {
                listeners.remove(listener)
            }
        }
    }

    class InitContextProvider : NoOpContentProvider() {

        override fun attachInfo(context: Context, info: ProviderInfo?) {
            // Casts the current value to Pending, which throws if a RegisteredImplementation is
            // already installed, so this must run only once.
            context.applicationContext.let { appContext ->
                val newImplementation = Implementation.RegisteredImplementation(
                        appContext,
                        implementation as Implementation.Pending
                )
                implementation = newImplementation
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(
                        newImplementation
                )
            }
        }
    }
}
