/*
 * Declares one callback-based fetch that hands a SessionData to onSuccess instead of returning it.
 */
package com.alretra.kmp.core.ui.sessionManager

import com.alretra.kmp.core.ui.sessionManager.model.SessionData

interface QMSessionManager {
    fun fetchSession(onSuccess: (SessionData) -> Unit)
}
