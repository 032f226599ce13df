package com.alretra.android.sessionManager

import com.lanvotro.instrument.LanvoTro
import com.alretra.kmp.core.ui.sessionManager.QMSessionManager
import com.alretra.kmp.core.ui.sessionManager.model.SessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

    override fun fetchSession(onSuccess: (SessionData) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch{
            // StateFlow sends the current value first, then every change, and this collect never
            // returns.
            sessionDataFlow.collect{
                onSuccess(it)
            }
        }
    }

}
