/*
 * Keeps an OAuth2 authentication token between runs by storing it in the settings store as Jackson
 * JSON, together with an absolute expiry in epoch milliseconds. setToken writes both values, or
 * clears them by storing an expiry of -1. getToken reads them back and recomputes the token's
 * expiresIn as the number of seconds remaining from now.
 */
package com.alretra.android.utils

import com.fasterxml.jackson.databind.ObjectMapper
import com.alretra.kmp.core.data.local.SettingsDao

import io.zalsavan.rmf.base.client.AuthenticationToken
import io.zalsavan.rmf.base.client.oauth2.TokenStorage

import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.time.toKotlinInstant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toLocalDateTime

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CTTokenStorage : TokenStorage, KoinComponent {
    @Suppress("UNUSED")
    abstract class AuthenticationTokenMixIn

    private val settingsDao: SettingsDao by inject()
    /**
     * Created on first use, with the mix-in applied to AuthenticationToken both when it is read
     * and when it is written.
     */
    private val objectMapper: ObjectMapper by lazy {
        ObjectMapper().apply {
            addMixIn(AuthenticationToken::class.java, AuthenticationTokenMixIn::class.java)
        }
    }

    override fun getToken(): AuthenticationToken? {
        val stringAuthToken =
            settingsDao.ctAnonymousToken
        val time = settingsDao.ctExpiresAt
        // A cleared entry, marked by a -1 expiry, or missing JSON means there is no token.
        if (stringAuthToken == null || time < 0) {
            return null
        }
        return try {
            val token = objectMapper.readValue(stringAuthToken, AuthenticationToken::class.java)
            // A stored expiry of zero, or one already in the past, gives 0; for example, an expiry
            // 90500 ms after now gives 90 seconds, because integer division drops the remainder.
            val ttl = if (time > 0) {
                // Convert the stored absolute expiry into the seconds remaining from now.
                val current = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                val currentJava = current.toJavaLocalDateTime()

                val localTime = Instant.fromEpochMilliseconds(time).toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()

                if (localTime.isAfter(currentJava)) {
                    val localMillis = currentJava.toKotlinLocalDateTime()
                        .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

                    (time - localMillis) / 1000
                } else 0L
            } else 0L

            token.expiresIn = ttl
            token
        } catch (e: Exception) {
            // JSON that cannot be parsed is treated the same as having no token.
            null
        }
    }

    override fun setToken(authToken: AuthenticationToken?) {
        if (authToken == null) {
            settingsDao.ctAnonymousToken = null
            settingsDao.ctExpiresAt = -1
            return
        }

        // Both fields are written only after serialization and the expiry conversion succeed, so a
        // failure leaves the previously stored token unchanged.
        try {
            val stringAuthToken = objectMapper.writeValueAsString(authToken)
            val expInstant = authToken.expiresInZonedDateTime.toInstant().toKotlinInstant()
            val expiry = expInstant.toLocalDateTime(TimeZone.currentSystemDefault())
                .toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
            settingsDao.ctAnonymousToken = stringAuthToken
            settingsDao.ctExpiresAt = expiry
        } catch (e: Exception) {
            // Ignored.
        }
    }
}
