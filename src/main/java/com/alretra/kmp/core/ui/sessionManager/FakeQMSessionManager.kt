/*
 * Implements QMSessionManager by calling onSuccess at once, on the caller's thread, with a fixed
 * SessionData whose ids are both "123".
 */
package com.alretra.kmp.core.ui.sessionManager

import com.alretra.kmp.core.ui.sessionManager.model.SessionData

class FakeQMSessionManager : QMSessionManager {
    override fun fetchSession(onSuccess: (SessionData) -> Unit) {
        onSuccess.invoke(
            SessionData(sessionId = "123", userId = "123")
        )
    }
}
