package com.alretra.kmp.core.domain.auth

/**
 * Supplies the auth token for requests.
 */
interface AuthTokenProvider {
    /**
     * May return null, so callers must handle a missing token.
     */
    suspend fun fetchToken(): String?
}
