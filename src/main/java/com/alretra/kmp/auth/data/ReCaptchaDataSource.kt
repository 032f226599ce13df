/*
 * Declares reCAPTCHA setup and token retrieval; a token may be null.
 */
package com.alretra.kmp.auth.data

interface ReCaptchaDataSource {
    /**
     * Retrieve recaptcha token
     */
    suspend fun getToken(): String?

    fun init()
}
