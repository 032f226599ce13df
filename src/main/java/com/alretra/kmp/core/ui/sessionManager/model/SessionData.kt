/*
 * Immutable value pairing a session id with a user id; equality compares both fields.
 */
package com.alretra.kmp.core.ui.sessionManager.model

data class SessionData(val sessionId: String, val userId: String)
