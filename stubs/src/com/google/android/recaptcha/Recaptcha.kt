// Stand-in for reCAPTCHA (com.google.android.recaptcha, not served here): issues a token on request; no
// reCAPTCHA service is reached.
package com.google.android.recaptcha

import android.app.Application
import android.util.Base64
import java.security.SecureRandom

/** An action the token is requested for. */
class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmStatic
        fun custom(customAction: String) = RecaptchaAction(customAction)
    }
}

class RecaptchaException(message: String) : Exception(message)

/** Issues tokens for one site key. */
interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}

object Recaptcha {

    /** A client for [siteKey]; a blank key fails with [RecaptchaException]. */
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient {
        if (siteKey.isBlank()) throw RecaptchaException("Invalid site key")
        return DeviceRecaptchaClient(siteKey)
    }

    private class DeviceRecaptchaClient(private val siteKey: String) : RecaptchaClient {
        private val random = SecureRandom()

        /** A fresh token naming the site key and the action. */
        override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> {
            val bytes = ByteArray(32).also { random.nextBytes(it) }
            val nonce = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            return Result.success("$siteKey.${action.action}.$nonce")
        }
    }
}
