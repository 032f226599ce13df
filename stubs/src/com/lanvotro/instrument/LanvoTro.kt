// Stand-in for the LanvoTro session-analytics SDK (com.lanvotro.instrument, not served here): starts a
// session on the device and tells listeners its ID; nothing is recorded or sent.
package com.lanvotro.instrument

import android.app.Application
import okhttp3.Interceptor
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Told when the session cookie (session ID and user ID) changes. */
abstract class SessionCookieOnChangeListener {
    abstract fun onChange(sessionId: String?, userId: String?)
}

class LanvoTro private constructor(val projectId: String, val apiKey: String, val application: Application) {

    /** Starts a new session and tells the listeners its ID. */
    fun start() {
        val id = UUID.randomUUID().toString()
        sessionId = id
        listeners.forEach { it.onChange(id, null) }
    }

    companion object {
        private val listeners = CopyOnWriteArrayList<SessionCookieOnChangeListener>()

        /** The ID of the session started last, null before [start]. */
        @Volatile
        @JvmStatic
        var sessionId: String? = null
            private set

        @JvmStatic
        fun initialize(projectId: String, apiKey: String, application: Application) =
            LanvoTro(projectId, apiKey, application)

        @JvmStatic
        fun addSessionCookieOnChangeListener(listener: SessionCookieOnChangeListener) {
            listeners.add(listener)
        }

        /** An interceptor for the app's HTTP client; with nothing to record, requests pass unchanged. */
        @JvmStatic
        fun getOkHttp3Interceptor(): Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
    }
}
