package com.alretra.android.sessionManager

import com.lanvotro.instrument.LanvoTro
import com.alretra.kmp.core.ui.sessionManager.QMSessionManager
import com.alretra.kmp.core.ui.sessionManager.model.SessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object AndroidQMSessionManager: QMSessionManager {

    /**
     * Listens for the session-replay SDK's session ids, which arrive once it starts.
     */
    fun startSession() {
        LanvoTro.addSessionCookieOnChangeListener(AndroidQMSessionManagerStartSessionListener())
    }

    /**
     * Holds empty ids until the session listener publishes a real session.
     */
    internal val sessionDataFlow: MutableStateFlow<SessionData> = MutableStateFlow(
        SessionData(
            sessionId = "",
            userId = ""
        )
    )

    private var sessionJob: Job? = null

    override fun fetchSession(onSuccess: (SessionData) -> Unit) {
        // A new fetch replaces the previous one's collector, so only the latest callback is kept.
        sessionJob?.cancel()
        sessionJob = CoroutineScope(Dispatchers.Main).launch{
            // StateFlow sends the current value first, then every change, and this collect returns
            // only when the next fetch cancels it.
            sessionDataFlow.collect{
                onSuccess(it)
            }
        }
    }

}
