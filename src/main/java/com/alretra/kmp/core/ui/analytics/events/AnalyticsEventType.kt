/*
 * Defines a sealed set of analytics event payloads, with one subtype for each reportable action
 * and only that action's values as immutable properties. Callers build an instance and pass it on
 * for reporting. Because the hierarchy is sealed, any exhaustive when over AnalyticsEventType must
 * handle a newly added case. Most cases use the generated data-class members. Three barcode and
 * pass cases replace hashCode and toString to set the field order, but their equals stays
 * generated and still compares every constructor property.
 */
package com.alretra.kmp.core.ui.analytics.events

import com.alretra.kmp.core.ui.analytics.events.model.ErrorType

// =============================================================================
// Analytics Event Types
// =============================================================================

sealed class AnalyticsEventType {

    // --- Navigation / POI ---
    data class PoiDetail(val name: String, val category: String) : AnalyticsEventType()
    /**
     * NavigateToPoi has the same name and category pair as PoiDetail and FavouritePoi, so all
     * three report a point of interest with the same field names.
     */
    data class NavigateToPoi(val name: String, val category: String) : AnalyticsEventType()
    data class ParkSwitch(val parkId: String) : AnalyticsEventType()
    data class SearchCompleted(val searchTerm: String) : AnalyticsEventType()
    data class FavouritePoi(val name: String, val category: String) : AnalyticsEventType()

    // --- Auth ---
    data class Login(val method: String = "email") : AnalyticsEventType()
    /**
     * A data object has a single instance, so equality is identity and toString prints just the
     * object name; events that carry no values use this form.
     */
    data object CreateAccount : AnalyticsEventType()
    data class LoginAttempt(
        val stage: String,
        val authProvider: String,
        val emailDomain: String,
    ) : AnalyticsEventType() {
        /**
         * The two-argument form fills authProvider with the fixed provider string, so
         * LoginAttempt(stage, domain) equals the three-argument call with that string in the
         * middle position.
         */
        constructor(stage: String, emailDomain: String) : this(stage, "amplify_cognito", emailDomain)
    }
    data class LoginFailed(
        val stage: String,
        val reason: String,
        val authProvider: String,
        val emailDomain: String,
        val errorMessage: String,
    ) : AnalyticsEventType() {
        /**
         * This follows the LoginAttempt pattern: the four-argument form inserts the fixed provider
         * string as the third property, so both constructors give equal instances when the other
         * values match.
         */
        constructor(
            stage: String,
            reason: String,
            emailDomain: String,
            errorMessage: String,
        ) : this(stage, reason, "amplify_cognito", emailDomain, errorMessage)
    }

    // --- Passes & Tickets ---
    data class MoreOptions(val name: String) : AnalyticsEventType()
    data class AddToCart(val name: String, val category: String) : AnalyticsEventType()
    data class Purchase(val name: String, val category: String) : AnalyticsEventType()
    data class DeleteEntitlement(val type: String) : AnalyticsEventType()
    data class EntitlementShared(val type: String) : AnalyticsEventType()
    data object AddEntitlement : AnalyticsEventType()
    data class AddBarcodeAttempt(
        val barcodeCount: Int,
        val parkCode: String,
        val parkId: String,
        val barcodeValue: String,
        val barcodes: String,
    ) : AnalyticsEventType() {
        // Hashed and printed with the park fields first, not in constructor order.
        override fun hashCode(): Int {
            // equals is still generated over all five properties, so this hash stays consistent
            // with it: equal instances hash equally, and only the order in which fields are
            // combined changes.
            var result = parkCode.hashCode()
            // Each step multiplies by 31 and adds the next field's hash, wrapping silently on Int
            // overflow. With parkCode hashing to 1 and parkId to 2, the result after this line is
            // 31 * 1 + 2 = 33.
            result = 31 * result + parkId.hashCode()
            result = 31 * result + barcodeCount.hashCode()
            result = 31 * result + barcodeValue.hashCode()
            return 31 * result + barcodes.hashCode()
        }

        /**
         * The output starts with parkCode, e.g. AddBarcodeAttempt(parkCode=A, parkId=B,
         * barcodeCount=2, ...), even though barcodeCount is the first constructor parameter.
         */
        override fun toString(): String =
            "AddBarcodeAttempt(parkCode=$parkCode, parkId=$parkId, barcodeCount=$barcodeCount, " +
                "barcodeValue=$barcodeValue, barcodes=$barcodes)"
    }
    data class AddBarcodeSuccess(
        val barcodeCount: Int,
        val associatedCount: Int,
        val parkCode: String,
        val parkId: String,
        val barcodeValue: String,
        val barcodes: String,
    ) : AnalyticsEventType() {
        // Hashed and printed with the park fields first, not in constructor order.
        override fun hashCode(): Int {
            // This uses the same scheme as AddBarcodeAttempt, with associatedCount folded in right
            // after barcodeCount, so six field hashes are combined.
            var result = parkCode.hashCode()
            result = 31 * result + parkId.hashCode()
            result = 31 * result + barcodeCount.hashCode()
            result = 31 * result + associatedCount.hashCode()
            result = 31 * result + barcodeValue.hashCode()
            return 31 * result + barcodes.hashCode()
        }

        override fun toString(): String =
            "AddBarcodeSuccess(parkCode=$parkCode, parkId=$parkId, barcodeCount=$barcodeCount, " +
                "associatedCount=$associatedCount, barcodeValue=$barcodeValue, barcodes=$barcodes)"
    }
    /**
     * There are no overrides here because parkCode and parkId are already declared first, so the
     * generated hashCode and toString follow the same park-first order on their own.
     */
    data class AddBarcodeFailed(
        val parkCode: String,
        val parkId: String,
        val barcodeCount: Int,
        val responseCode: Int,
        val barcodeValue: String,
        val barcodes: String,
        val errorMessage: String,
    ) : AnalyticsEventType()
    data class CompleteSUFLPurchase(
        val name: String,
        val category: String,
        val totalInSpUpgrades: String,
        val date: String,
    ) : AnalyticsEventType()
    data object AddStoredPayment : AnalyticsEventType()

    // --- Errors ---
    data class Error(
        val errorType: ErrorType,
        val errorCode: Int,
        val errorMessage: String,
        val endpoint: String,
    ) : AnalyticsEventType()

    // --- Settings ---
    data class SettingsRedirect(val screen: String? = null) : AnalyticsEventType()

    // --- Home Screen ---
    data class EventsDetails(val name: String) : AnalyticsEventType()
    data class LaunchGame(val fimsId: String, val name: String) : AnalyticsEventType()
    data class NavigationInteraction(val name: String) : AnalyticsEventType()

    // --- Geofence ---
    data class EnteredGeofence(val id: String, val externalId: String, val description: String) : AnalyticsEventType()
    /**
     * ExitedGeofence has the same three fields as EnteredGeofence, so only the subtype tells an
     * exit from an entry.
     */
    data class ExitedGeofence(val id: String, val externalId: String, val description: String) : AnalyticsEventType()

    // --- Location Permission ---
    data object LocationApproved : AnalyticsEventType()
    data object LocationDenied : AnalyticsEventType()

    // --- Airship Wallet ---
    data class AirshipPassUrlRequested(
        val passId: String,
        val homePark: String,
        val passType: String,
        val barcodeValue: String,
    ) : AnalyticsEventType()
    data class AirshipPassUrlSuccess(
        val passId: String,
        val homePark: String,
        val passType: String,
        val barcodeValue: String,
    ) : AnalyticsEventType()
    data class AirshipPassUrlFailed(
        val responseCode: Int,
        val passId: String,
        val homePark: String,
        val passType: String,
        val barcodeValue: String,
        val errorMessage: String,
    ) : AnalyticsEventType() {
        // Hashed and printed with the response code after the pass fields, not in constructor order.
        override fun hashCode(): Int {
            // responseCode is the first constructor property but is combined fifth, after
            // barcodeValue. The generated equals compares by value regardless of order, so
            // equality is unaffected.
            var result = passId.hashCode()
            result = 31 * result + homePark.hashCode()
            result = 31 * result + passType.hashCode()
            result = 31 * result + barcodeValue.hashCode()
            result = 31 * result + responseCode.hashCode()
            return 31 * result + errorMessage.hashCode()
        }

        // The printed order matches the hash order above, with the pass fields first and
        // responseCode just before errorMessage.
        override fun toString(): String =
            "AirshipPassUrlFailed(passId=$passId, homePark=$homePark, passType=$passType, " +
                "barcodeValue=$barcodeValue, responseCode=$responseCode, errorMessage=$errorMessage)"
    }
    data class AirshipHeadersFetchFailed(val errorMessage: String) : AnalyticsEventType()

    // --- Logout ---
    data class LogoutCompletenessCheckFailed(
        val cuid: String,
        val failedFields: String,
        val timestamp: String,
    ) : AnalyticsEventType()

    // --- Recaptcha ---
    data object RecaptchaInitFailed : AnalyticsEventType()

    // --- Home Park Reselection ---
    data object HomeParkReselectionShown : AnalyticsEventType()
    /**
     * fromCode and toCode are plain strings and nothing here compares them, so equal codes still
     * build a valid event; durationSeconds is taken as given.
     */
    data class HomeParkReselected(
        val fromCode: String,
        val toCode: String,
        val kept: Boolean,
        val durationSeconds: Long,
    ) : AnalyticsEventType()
    data class HomeParkReselectionFailed(val errorMessage: String) : AnalyticsEventType()

    // --- Force Park Selection ---
    data object ForceParkSelectionShown : AnalyticsEventType()
    /**
     * ForceParkSelected carries the chosen parkCode and a caller-supplied durationSeconds,
     * matching the shape of HomeParkReselected without the from and kept fields.
     */
    data class ForceParkSelected(
        val parkCode: String,
        val durationSeconds: Long,
    ) : AnalyticsEventType()
}
