package com.alretra.kmp.core.ui.sessionManager

import com.alretra.android.wallet.screens.DispatchLambda
import com.alretra.kmp.core.ui.sessionManager.model.SessionData

class FakeQMSessionManager : QMSessionManager {
    /**
     * Calls onSuccess synchronously with a fixed session and never fails.
     */
    override fun fetchSession(onSuccess: DispatchLambda) {
        onSuccess.invoke(
            SessionData(sessionId = "123", userId = "123")
        )
    }
}
