/*
 * Exposes session and identity values kept in a Settings store as properties, using the
 * multiplatform-settings delegates, and clears the login-related part on logout. Each property
 * access reads or writes the store directly, so nothing is cached here. clearSession also marks
 * the paired SettingsDao so the cart is cleared later.
 */
package com.alretra.kmp.core.data.local

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean
import com.russhwolf.settings.long
import com.russhwolf.settings.nullableLong
import com.russhwolf.settings.nullableString

class SessionManagerDao(
    private val settings: Settings,
    private val settingsDao: SettingsDao
) {
    /**
     * The nullable delegates read null for a missing key, and assigning null removes the key.
     */
    var accessToken by settings.nullableString("token")
    var refreshToken by settings.nullableString("refresh")
    var correlationId by settings.nullableString("x-correlation-id")

    var awsAccessToken by settings.nullableString("aws_access_token")
    var awsRefreshToken by settings.nullableString("aws_refresh_token")
    var awsIdentityId by settings.nullableString("aws_identity_id")

    var cuid by settings.nullableString("customer_id")
    var userId by settings.nullableString("user_id")
    var resetPasswordMail by settings.nullableString("reset_password_email")
    var resetPasswordVerificationCode by settings.nullableString("reset_password_verification_code")

    var ctAnonymousToken by settings.nullableString("ct_anonymous_token")
    /**
     * No key is given, so the delegate stores this under the property name "ctExpires".
     */
    var ctExpires by settings.long(defaultValue = 0L)
    var isUserLoggedIn by settings.boolean("is_user_logged_in", false)

    /**
     * This can be used to check if the user proceeded as guest user
     **/
    var isGuest by settings.boolean("is_guest", false)

    var cacheTimes by settings.nullableString("cache_time")

    var wafToken by settings.nullableString("waf_token")
    var lastTokenRefreshTime by settings.nullableLong("last_token_refresh_time")

    /**
     * Store the time when app goes to background
     */
    var lastAppBackgroundTimestamp by settings.nullableLong("last_app_background_timestamp")


    /**
     * Removes the login and identity keys, but leaves accessToken, refreshToken, correlationId,
     * the reset-password values, cacheTimes and wafToken in place.
     */
    fun clearSession() {
        settings.remove("aws_access_token")
        settings.remove("aws_refresh_token")
        settings.remove("aws_identity_id")

        settings.remove("is_user_logged_in")
        settings.remove("customer_id")
        settings.remove("user_id")
        settings.remove("is_guest")
        settings.remove("ct_anonymous_token")
        // Matches the key that ctExpires is stored under, since its delegate uses the property
        // name.
        settings.remove("ctExpires")

        settings.remove("last_token_refresh_time")
        settings.remove("last_app_background_timestamp")

        // Written to the SettingsDao store, so the flag stays set after these keys are gone.
        settingsDao.shouldClearCartOnUserLogout = true
    }
}
