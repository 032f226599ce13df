/*
 * Copies the session-replay SDK's ids into AndroidQMSessionManager's shared flow, ignoring null
 * session ids and storing a null user id as an empty string.
 */
package com.alretra.android.sessionManager

import com.lanvotro.instrument.SessionCookieOnChangeListener
import com.alretra.kmp.core.ui.sessionManager.model.SessionData

class AndroidQMSessionManagerStartSessionListener: SessionCookieOnChangeListener() {
    override fun onChange(sessionId: String?, userId: String?) {
        if (sessionId!=null){
         AndroidQMSessionManager.sessionDataFlow.value = SessionData(
             sessionId = sessionId,
             userId = userId ?: ""
         )
        }
    }
}
