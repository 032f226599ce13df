/*
 * Sends the app's analytics events to Firebase Analytics, and its error and screen context to
 * Firebase Crashlytics, as the Android side of the shared AnalyticsService interface. logEvent
 * turns each AnalyticsEventType into a named Firebase event. Every branch except ParkSwitch first
 * adds the user, login and park values read from AnalyticsProvider at that moment, so those values
 * should be set there before events are logged. setUserId and setUserProperties store lasting user
 * attributes. logScreenView logs a screen_view event and also refreshes the Crashlytics custom
 * keys that later crash reports carry, while logNonFatalError writes a log line and records a
 * wrapped exception.
 */
package com.alretra.android.core.ui.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.alretra.android.core.ui.analytics.model.MessageException
import com.alretra.kmp.core.ui.analytics.AnalyticsProvider
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.analytics.events.AnalyticPlatform
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.model.NonFatalError

/**
 * The Analytics and Crashlytics instances are passed in rather than fetched here, so the caller
 * decides which instances receive every call below.
 */
class FirebaseAnalyticsService(
    val analytics: FirebaseAnalytics,
    val crashlytics: FirebaseCrashlytics
) : AnalyticsService {
    init {
        FirebaseInstallations.getInstance().id.addOnSuccessListener {  }
    }

    // Set user ID
    override fun setUserId(userId: String) {
        // The same id goes to both SDKs, so analytics events and crash reports for one user can be
        // matched on that id.
        analytics.setUserId(userId)
        crashlytics.setUserId(userId)
    }

    // Adds the user and park parameters shared by every logged event
    private fun ParametersBuilder.addCommonParams() {
        // AnalyticsProvider is read on every call, not cached, so each event carries the user,
        // login and park state as it is at the moment of logging.
        param("user_id", AnalyticsProvider.userId)
        // Sent as a Long: 1 when isLoggedIn is true, otherwise 0.
        param("logged_in_status", if (AnalyticsProvider.isLoggedIn) 1L else 0L)
        param("park_selected", AnalyticsProvider.parkSelected)
    }

    /**
     * Picks the branch by event subtype. Objects such as LocationApproved are matched by equality,
     * and types with fields are matched with is so that their properties can be read. Each branch
     * builds the parameter Bundle through ParametersBuilder; a later param with the same key
     * replaces an earlier one.
     */
    override fun logEvent(eventType: AnalyticsEventType) {
        when (eventType) {
            is AnalyticsEventType.AddToCart -> {
                analytics.logEvent("add_to_cart") {
                    addCommonParams()
                    param("item_name", eventType.name)
                    param("item_category", eventType.category)
                }
            }
            is AnalyticsEventType.CompleteSUFLPurchase -> {
                analytics.logEvent("complete_sufl_purchase") {
                    addCommonParams()
                    param("item_name", eventType.name)
                    param("item_category", eventType.category)
                }
            }
            is AnalyticsEventType.Error -> {
                analytics.logEvent("app_error") {
                    addCommonParams()
                    // errorType and errorCode are sent as their toString() text, so the error code
                    // arrives as a string parameter, not a number.
                    param("error_type", eventType.errorType.toString())
                    param("error_code", eventType.errorCode.toString())
                    param("error_msg", eventType.errorMessage)
                    param("error_endpoint", eventType.endpoint)
                }
            }
            is AnalyticsEventType.ParkSwitch -> {
                // This is the only branch that logs no event. It sets the user property Park
                // instead, which Firebase then attaches to the events that follow rather than to a
                // single event.
                analytics.setUserProperty("Park", eventType.parkId)
            }
            is AnalyticsEventType.SettingsRedirect -> {
                analytics.logEvent("directed_to_settings"){
                    addCommonParams()
                    // A null screen is sent as an empty string, so the screen key is present on
                    // every directed_to_settings event.
                    param("screen", eventType.screen.orEmpty())
                }
            }
            AnalyticsEventType.LocationApproved -> {
                analytics.logEvent("location_approved"){
                    addCommonParams()
                    // ParametersBuilder has no Boolean overload, so the permission flag is sent as
                    // the text "true" here and "false" in the denied branch.
                    param("permission", "true")
                }
            }
            AnalyticsEventType.LocationDenied -> {
                analytics.logEvent("location_denied"){
                    addCommonParams()
                    param("permission", "false")
                }
            }
            is AnalyticsEventType.Login -> {
                analytics.logEvent("logged_in") {
                    addCommonParams()
                    // Adds the fixed text "login" as the type parameter; this event takes nothing
                    // from the Login instance itself.
                    param("type", "login")
                }
            }
            is AnalyticsEventType.LoginAttempt -> {
                analytics.logEvent("login_attempt") {
                    addCommonParams()
                    param("login_stage", eventType.stage)
                    param("auth_provider", eventType.authProvider)
                    param("email_domain", eventType.emailDomain)
                }
            }
            is AnalyticsEventType.LoginFailed -> {
                analytics.logEvent("login_failed") {
                    addCommonParams()
                    param("login_stage", eventType.stage)
                    param("login_reason", eventType.reason)
                    param("auth_provider", eventType.authProvider)
                    param("email_domain", eventType.emailDomain)
                    param("error_msg", eventType.errorMessage)
                }
            }
            AnalyticsEventType.AddStoredPayment -> {
                analytics.logEvent("add_stored_payment"){
                    addCommonParams()
                    // The failed parameter is always the constant text "true" for this event;
                    // nothing from the event decides it.
                    param("failed", "true")
                }
            }
            is AnalyticsEventType.EnteredGeofence -> {
                analytics.logEvent("entered_geofence") {
                    addCommonParams()
                    param("geofence_external_id", eventType.externalId)
                    param("geofence_description", eventType.description)
                }
            }
            is AnalyticsEventType.ExitedGeofence -> {
                analytics.logEvent("exited_geofence") {
                    addCommonParams()
                    param("geofence_external_id", eventType.externalId)
                    param("geofence_description", eventType.description)
                }
            }
            is AnalyticsEventType.Purchase -> {
                analytics.logEvent("purchase") {
                    addCommonParams()
                    param("item_name", eventType.name)
                    param("item_category", eventType.category)
                }
            }
            is AnalyticsEventType.NavigationInteraction -> {
                analytics.logEvent("navigation_interaction"){
                    addCommonParams()
                    param("name", eventType.name)
                }
            }
            AnalyticsEventType.CreateAccount -> {
                analytics.logEvent("create_account"){
                    addCommonParams()
                }
            }
            is AnalyticsEventType.EntitlementShared -> {
                analytics.logEvent("entitlement_shared"){
                    addCommonParams()
                    param("type", eventType.type)
                }
            }
            is AnalyticsEventType.NavigateToPoi -> {
                analytics.logEvent("navigate_to_poi") {
                    addCommonParams()
                    param("item_name", eventType.name)
                    param("item_category", eventType.category)
                }
            }
            is AnalyticsEventType.LaunchGame -> {
                // The Firebase event name is launch_ar_game, which differs from the type name
                // LaunchGame. Reports and dashboards match on this string.
                analytics.logEvent("launch_ar_game") {
                    addCommonParams()
                    param("item_name", eventType.name)
                    param("fimsId", eventType.fimsId)
                }
            }
            is AnalyticsEventType.AddEntitlement -> {
                // Matched with is, but none of its properties are read, so this event carries only
                // the common params.
                analytics.logEvent("add_entitlement_manually") {
                    addCommonParams()
                }
            }
            is AnalyticsEventType.DeleteEntitlement -> {
                analytics.logEvent("delete_entitlement"){
                    addCommonParams()
                    param("type", eventType.type)
                }
            }
            is AnalyticsEventType.EventsDetails -> {
                analytics.logEvent("event_detail"){
                    addCommonParams()
                    param("item_name", eventType.name)
                }
            }
            is AnalyticsEventType.FavouritePoi -> {
                // The event name is spelled favorite_poi while the type is FavouritePoi. Keep the
                // string as it is if existing reports depend on it.
                analytics.logEvent("favorite_poi") {
                    addCommonParams()
                    param("item_name", eventType.name)
                    param("item_category", eventType.category)
                }
            }
            is AnalyticsEventType.MoreOptions -> {
                analytics.logEvent("more_options"){
                    addCommonParams()
                    param("name", eventType.name)
                }
            }
            is AnalyticsEventType.PoiDetail -> {
                analytics.logEvent("poi_detail") {
                    addCommonParams()
                    param("item_name", eventType.name)
                    param("item_category", eventType.category)
                }
            }
            AnalyticsEventType.RecaptchaInitFailed -> {
                analytics.logEvent("recaptcha_fail") {
                    addCommonParams()
                    param("failed", "true")
                }
            }
            is AnalyticsEventType.SearchCompleted -> {
                analytics.logEvent("search_completed"){
                    addCommonParams()
                    param("search_term", eventType.searchTerm)
                }
            }
            is AnalyticsEventType.AddBarcodeAttempt -> {
                analytics.logEvent("add_barcode_attempt") {
                    addCommonParams()
                    param("park_code", eventType.parkCode)
                    param("park_id", eventType.parkId)
                    // ParametersBuilder.param accepts Long but not Int, so the counts are widened
                    // with toLong(). For example, a barcodeCount of 3 is sent as 3L.
                    param("barcode_count", eventType.barcodeCount.toLong())
                    param("barcode_value", eventType.barcodeValue)
                    param("barcodes", eventType.barcodes)
                }
            }
            is AnalyticsEventType.AddBarcodeSuccess -> {
                analytics.logEvent("add_barcode_success") {
                    addCommonParams()
                    param("park_code", eventType.parkCode)
                    param("park_id", eventType.parkId)
                    param("barcode_count", eventType.barcodeCount.toLong())
                    param("associated_count", eventType.associatedCount.toLong())
                    param("barcode_value", eventType.barcodeValue)
                    param("barcodes", eventType.barcodes)
                }
            }
            is AnalyticsEventType.AddBarcodeFailed -> {
                analytics.logEvent("add_barcode_failed") {
                    addCommonParams()
                    param("park_code", eventType.parkCode)
                    param("park_id", eventType.parkId)
                    param("barcode_count", eventType.barcodeCount.toLong())
                    // The response code is widened to Long for the same reason as the counts, so
                    // it is reported as a number, not text.
                    param("response_code", eventType.responseCode.toLong())
                    param("barcode_value", eventType.barcodeValue)
                    param("barcodes", eventType.barcodes)
                    param("error_msg", eventType.errorMessage)
                }
            }
            is AnalyticsEventType.AirshipHeadersFetchFailed -> {
                analytics.logEvent("airship_headers_fetch_failed") {
                    addCommonParams()
                    param("error_msg", eventType.errorMessage)
                }
            }
            is AnalyticsEventType.AirshipPassUrlRequested -> {
                analytics.logEvent("airship_pass_url_requested") {
                    addCommonParams()
                    param("pass_id", eventType.passId)
                    param("home_park", eventType.homePark)
                    param("pass_type", eventType.passType)
                    param("barcode_value", eventType.barcodeValue)
                }
            }
            is AnalyticsEventType.AirshipPassUrlSuccess -> {
                analytics.logEvent("airship_pass_url_success") {
                    addCommonParams()
                    param("pass_id", eventType.passId)
                    param("home_park", eventType.homePark)
                    param("pass_type", eventType.passType)
                    param("barcode_value", eventType.barcodeValue)
                }
            }
            is AnalyticsEventType.AirshipPassUrlFailed -> {
                analytics.logEvent("airship_pass_url_failed") {
                    addCommonParams()
                    param("pass_id", eventType.passId)
                    param("home_park", eventType.homePark)
                    param("pass_type", eventType.passType)
                    param("barcode_value", eventType.barcodeValue)
                    param("response_code", eventType.responseCode.toLong())
                    param("error_msg", eventType.errorMessage)
                }
            }
            AnalyticsEventType.ForceParkSelectionShown -> {
                analytics.logEvent("force_park_selection_shown") {
                    addCommonParams()
                }
            }
            is AnalyticsEventType.ForceParkSelected -> {
                analytics.logEvent("force_park_selected") {
                    addCommonParams()
                    param("park_code", eventType.parkCode)
                    // The duration is sent as a whole Long value, taken from durationSeconds
                    // through toLong().
                    param("duration_seconds", eventType.durationSeconds.toLong())
                }
            }
            AnalyticsEventType.HomeParkReselectionShown -> {
                analytics.logEvent("home_park_reselection_shown") {
                    addCommonParams()
                }
            }
            is AnalyticsEventType.HomeParkReselected -> {
                analytics.logEvent("home_park_reselected") {
                    addCommonParams()
                    param("from_code", eventType.fromCode)
                    param("to_code", eventType.toCode)
                    // kept is sent as its toString() text, not as a typed value, because the
                    // builder takes only String, Long, Double or Bundle.
                    param("kept", eventType.kept.toString())
                    param("duration_seconds", eventType.durationSeconds.toLong())
                }
            }
            is AnalyticsEventType.HomeParkReselectionFailed -> {
                analytics.logEvent("home_park_reselection_failed") {
                    addCommonParams()
                    param("error_msg", eventType.errorMessage)
                }
            }
            is AnalyticsEventType.LogoutCompletenessCheckFailed -> {
                analytics.logEvent("profile_failed_completeness") {
                    addCommonParams()
                    // This comes after addCommonParams and uses the same user_id key, so the
                    // Bundle keeps cuid and the AnalyticsProvider user id set just before is
                    // replaced.
                    param("user_id", eventType.cuid)
                    param("profile_failed_fields", eventType.failedFields)
                    param("time", eventType.timestamp)
                }
            }
        }
    }

    /**
     * Writes the message to the Crashlytics log and then records a non-fatal exception. If message
     * is null, an empty line is logged. The recorded exception is built here from details, so its
     * stack trace points at this method rather than at the original failure.
     */
    override fun logNonFatalError(error: NonFatalError.ExceptionError) {
        crashlytics.log(error.message ?: "")
        crashlytics.recordException(MessageException(error.details.toString()))
    }

    // Set user properties
    override fun setUserProperties(props: Map<String, String>) {
        // Each map entry becomes one Firebase user property. Keys in a map are unique, so no
        // property is written twice in one call.
        props.forEach { entry ->
            analytics.setUserProperty(entry.key, entry.value)
        }
    }

    // Log screen view (Analytics) and set custom key (Crashlytics)
    override fun logScreenView(screenName: String, screenClass: String?) {
        // Logs a screen_view event. When screenClass is null it falls back to the name; for
        // example, screenName "Home" with no class sends screen_class "Home". The common params
        // use different keys, so their place after the screen params does not change the Bundle.
        analytics.logEvent("screen_view") {
            param("screen_name", screenName)
            param("screen_class", screenClass ?: screenName)
            addCommonParams()
        }
        // Crashlytics custom keys stay until they are overwritten, so current_screen names the
        // last screen shown when a later crash is reported.
        crashlytics.setCustomKey("current_screen", screenName)
        // screen_class is only written when a class is given, so after a call with null the key
        // still holds the class from an earlier screen.
        screenClass?.let {
            crashlytics.setCustomKey("screen_class", it)
        }

        // Set timestamp
        val timestamp = System.currentTimeMillis().toString()
        // Stores the wall-clock time in epoch milliseconds as text, so a crash report shows when
        // the last screen was logged.
        crashlytics.setCustomKey("last_screen_timestamp", timestamp)

        // Set user context
        crashlytics.setCustomKey("user_id", AnalyticsProvider.userId)
        // The login state is stored as the text "true" or "false", unlike the 1L or 0L sent in
        // event params.
        crashlytics.setCustomKey("logged_in", AnalyticsProvider.isLoggedIn.toString())
        crashlytics.setCustomKey("park_selected", AnalyticsProvider.parkSelected)
    }

    /**
     * Marks this implementation as the Firebase platform, so callers that work with several
     * AnalyticsService instances can tell them apart.
     */
    override val platform: AnalyticPlatform
        get() = AnalyticPlatform.Firebase

}
