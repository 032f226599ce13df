// Stand-in for the session-replay/analytics SDK's entry point (com.lanvotro.instrument.LanvoTro), which no
// registry serves: it records nothing and sends nothing; start() opens a local session and tells the
// session-cookie listeners its id.
package com.lanvotro.instrument

import android.app.Application
import okhttp3.Interceptor
import java.util.UUID

object LanvoTro {
    private val listeners = mutableListOf<SessionCookieOnChangeListener>()
    private var sessionId: String? = null

    @JvmStatic
    fun initialize(projectId: String, apiKey: String, application: Application): LanvoTro = this

    fun start() {
        val id = UUID.randomUUID().toString()
        sessionId = id
        synchronized(listeners) { listeners.toList() }.forEach { it.onChange(id, null) }
    }

    @JvmStatic
    fun addSessionCookieOnChangeListener(listener: SessionCookieOnChangeListener) {
        synchronized(listeners) { listeners.add(listener) }
        sessionId?.let { listener.onChange(it, null) }
    }

    /** Passes every request on unchanged. */
    @JvmStatic
    fun getOkHttp3Interceptor(): Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
}

abstract class SessionCookieOnChangeListener {
    abstract fun onChange(sessionId: String?, userId: String?)
}
