/*
 * Persists app preferences in a Settings store through the preference delegates, each under a key
 * of the form "AlreTra:Name", and works out whether the cart has expired from its stored creation
 * time. Every property access reads or writes the store directly. String properties read null when
 * their key is missing, Boolean ones read false and Long ones read 0. SessionManagerDao holds an
 * instance and sets shouldClearCartOnUserLogout when it clears a session. userId and
 * ctAnonymousToken here use keys that are separate from the same-named SessionManagerDao values.
 */
package com.alretra.kmp.core.data.local

import com.russhwolf.settings.Settings
import com.alretra.kmp.core.data.delegates.BooleanPreferenceDelegate
import com.alretra.kmp.core.data.delegates.LongPreferenceDelegate
import com.alretra.kmp.core.data.delegates.StringPreferenceDelegate
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

// Number of minutes to tolerate after the cart was created
private const val CART_CREATION_TIMEOUT_THRESHOLD_MINUTES = 30

/**
 * Keys are built from KEY_SETTINGS_PREFIX, e.g. "AlreTra:DeviceId".
 */
class SettingsDao(val settings: Settings) {
    var deviceId by StringPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:DeviceId")
    var userId by StringPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:UserId")
    var loggedInStatus by BooleanPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:LoggedInStatus")
    var parkSelected by StringPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:ParkSelected")

    var fpUserToken by StringPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:FPUserToken")

    var ctAnonymousToken by StringPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:CTAnonymousToken")
    var ctExpiresAt by LongPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:CTTokenExpiresAt")
    /**
     * Epoch milliseconds; with no key stored it reads 0, so isCartExpired measures the age from
     * the epoch and is true.
     */
    var cartCreatedAt by LongPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:CartCreatedAt")

    var previousSelectedPark by StringPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:SelectedPark")

    // FastLane
    var isFastLaneLoqueueEnabled by BooleanPreferenceDelegate(settings, key = fastLaneLoqueueParkKey)
    /**
     * Read-only here, so it only reflects whatever is already stored under its key.
     */
    val isManualParkSelection by BooleanPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:ManualParkSelection")
    var fastLaneLoqueueURL by StringPreferenceDelegate(settings, key = fastLaneLoqueueURLKey)

    // Notification preferences
    var selectedHomeParkForNotificationPreferences by StringPreferenceDelegate(settings, key = selectedHomeParkForNotificationPreferencesKey)
    var pendingHomeParkReselectionSignupEmail by StringPreferenceDelegate(settings, key = pendingHomeParkReselectionSignupEmailKey)

    /**
     * Set to true by SessionManagerDao.clearSession.
     */
    var shouldClearCartOnUserLogout by BooleanPreferenceDelegate(settings, key = clearCartOnUserLogoutKey)

    // Helpers
    companion object {
        const val KEY_SETTINGS_PREFIX = "AlreTra"

        // Example: imageCacheKey("a.png") gives "AlreTra:ImageCache:a.png".
        fun imageCacheKey(imageUrl: String) = "$KEY_SETTINGS_PREFIX:ImageCache:$imageUrl"

    }

    var shouldOverrideConfig by BooleanPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:OverrideConfiguration")
    var overrideParkCode by StringPreferenceDelegate(settings, "$KEY_SETTINGS_PREFIX:OverrideParkCode")

    var isNotificationPermissionGranted by BooleanPreferenceDelegate(settings, key = isNotificationPreferenceKey)
    var notificationPreference by StringPreferenceDelegate(settings, key = isNotificationPreferenceDisabledKey)

    /**
     * Converts both the creation time and the current time to local date-time in the system zone
     * and back to instants, then subtracts them. For example, a cart created at 12:00 is still
     * valid at 12:29 and expired from 12:30.
     */
    val isCartExpired: Boolean
        get() {
            val cartCreatedAt = Instant
                .fromEpochMilliseconds(cartCreatedAt)
                .toLocalDateTime(TimeZone.currentSystemDefault())

            val cartAge = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                .toInstant(TimeZone.currentSystemDefault())
                .minus(cartCreatedAt.toInstant(TimeZone.currentSystemDefault()))

            // inWholeMinutes truncates, so an age of 29 minutes 59 seconds counts as 29 and the
            // cart is not yet expired.
            return cartAge.inWholeMinutes >= CART_CREATION_TIMEOUT_THRESHOLD_MINUTES
        }

}
