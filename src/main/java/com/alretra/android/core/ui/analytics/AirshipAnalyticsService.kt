/*
 * Forwards the app's analytics calls to the Airship SDK. logEvent and logScreenView first read
 * Airship.isFlying, counting an exception as not flying, and build nothing unless it is true.
 * logEvent maps each AnalyticsEventType case to one of three things: a named custom event, a
 * retail, account or search template event, or, for a park switch, a channel attribute; cases with
 * no branch reach else and send nothing. User id, login status and selected park are read from
 * AnalyticsProvider at each call, so the class holds no state of its own. setUserId and
 * setUserProperties call Airship without the isFlying check.
 */
package com.alretra.android.core.ui.analytics

import com.alretra.kmp.core.ui.analytics.AnalyticsProvider
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.analytics.events.AnalyticPlatform
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AddBarcodeAttempt
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AddBarcodeFailed
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AddBarcodeSuccess
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AddEntitlement
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AddToCart
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AirshipHeadersFetchFailed
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AirshipPassUrlFailed
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AirshipPassUrlRequested
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.AirshipPassUrlSuccess
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.CompleteSUFLPurchase
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.DeleteEntitlement
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.EnteredGeofence
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.EntitlementShared
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.EventsDetails
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.ExitedGeofence
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.FavouritePoi
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.LaunchGame
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.Login
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.LoginAttempt
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.LoginFailed
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.NavigateToPoi
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.ParkSwitch
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.PoiDetail
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType.SearchCompleted
import com.alretra.kmp.core.ui.analytics.model.NonFatalError
import com.urbanairship.Airship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.analytics.templates.AccountEventTemplate
import com.urbanairship.analytics.templates.RetailEventTemplate
import com.urbanairship.analytics.templates.SearchEventTemplate

class AirshipAnalyticsService : AnalyticsService {
    /**
     * A getter with no backing field; every read returns AnalyticPlatform.Airship, the value that
     * names this service's destination.
     */
    override val platform: AnalyticPlatform
        get() = AnalyticPlatform.Airship

    /**
     * This call is not behind the Airship.isFlying check, so an exception from Airship.contact reaches the
     * caller.
     */
    override fun setUserId(userId: String) {
        Airship.contact.identify(userId)
    }

    /**
     * Events are sent only when Airship.isFlying is true. An exception from that check counts as
     * false, so the event is skipped instead of failing the caller.
     */
    override fun logEvent(eventType: AnalyticsEventType) {
        val shouldTrack =
            try {
                Airship.isFlying
            } catch (e: Exception) {
                false
            }
        // When the check gives false, logEvent returns without touching Airship, for every event
        // type including ParkSwitch.
        if (shouldTrack) {
            // Every branch but ParkSwitch builds one CustomEvent and calls track on it; event
            // names and property keys are string literals, so renaming one changes the name under
            // which that data is reported.
            when(eventType) {
                is AddEntitlement -> {
                    // Built from the name alone, so this event carries no properties.
                    val event = CustomEvent.newBuilder("add_entitlement_manually").build()
                    event.track()
                }
                is DeleteEntitlement -> {
                    (
                        CustomEvent.newBuilder("delete_entitlement").apply {
                            // The entitlement type is the only property attached to the deletion
                            // event.
                            addProperty("type", eventType.type)
                        }
                    ).build().track()
                }
                is EntitlementShared -> {
                    // Shared retail template with two fixed strings; the entitlement type is set
                    // in the template properties and again under the custom key type, so it is
                    // sent twice.
                    val template = RetailEventTemplate.Type.Shared("Entitlements", "App")
                    val properties =
                        RetailEventTemplate.Properties(id = AnalyticsProvider.userId, type = eventType.type)
                    (
                        CustomEvent.newBuilder(template, properties).apply {
                            addProperty("type", eventType.type)
                        }
                    ).build().track()
                }
                is FavouritePoi -> {
                    // Starred retail template. The AnalyticsProvider user id fills the template id
                    // and is also added as id, and the POI category appears both as the template
                    // category and as poi_category.
                    val retail = RetailEventTemplate.Type.Starred
                    val props =
                        RetailEventTemplate.Properties(id = AnalyticsProvider.userId, category = eventType.category)
                    (
                        CustomEvent.newBuilder(retail, props).apply {
                            addProperty("id", AnalyticsProvider.userId)
                            addProperty("poi_name", eventType.name)
                            addProperty("poi_category", eventType.category)
                        }
                    ).build().track()
                }
                is NavigateToPoi -> {
                    (
                        CustomEvent.newBuilder("navigate_to_poi").apply {
                            // NavigateToPoi and PoiDetail send the same poi_name and poi_category
                            // keys and differ only in event name; neither attaches the user id.
                            addProperty("poi_name", eventType.name)
                            addProperty("poi_category", eventType.category)
                        }
                    ).build().track()
                }
                is PoiDetail -> {
                    (
                        CustomEvent.newBuilder("poi_detail").apply {
                            addProperty("poi_name", eventType.name)
                            addProperty("poi_category", eventType.category)
                        }
                    ).build().track()
                }
                is LaunchGame ->{
                    (
                        CustomEvent.newBuilder("launch_ar_game").apply {
                            // The key is spelled fimsId exactly as written here, and the game is
                            // also described by its POI name.
                            addProperty("fimsId", eventType.fimsId)
                            addProperty("poi_name", eventType.name)
                        }
                    ).build().track()
                }

                is EventsDetails -> {
                    (
                        CustomEvent.newBuilder("event_detail").apply {
                            // Event details reuse the poi_name key for the event's name, so they
                            // share that key with the POI events.
                            addProperty("poi_name", eventType.name)
                        }
                    ).build().track()
                }

                is EnteredGeofence -> {
                    (
                        CustomEvent.newBuilder("entered_geofence").apply {
                            // Entry and exit events carry the same three geofence keys and differ
                            // only in event name, so an entry and a later exit for one geofence
                            // share geofence_id.
                            addProperty("geofence_id", eventType.id)
                            addProperty("geofence_external_id", eventType.externalId)
                            addProperty("geofence_description", eventType.description)
                        }
                    ).build().track()
                }

                is ExitedGeofence -> {
                    (
                        CustomEvent.newBuilder("exited_geofence").apply {
                            addProperty("geofence_id", eventType.id)
                            addProperty("geofence_external_id", eventType.externalId)
                            addProperty("geofence_description", eventType.description)
                        }
                    ).build().track()
                }

                is AddToCart -> {
                    // AddToCart and CompleteSUFLPurchase differ only in template type. The user id
                    // and category go into the retail template and again as id and item_category,
                    // and item_name is added.
                    val retail = RetailEventTemplate.Type.AddedToCart
                    val props =
                        RetailEventTemplate.Properties(id = AnalyticsProvider.userId, category = eventType.category)
                    (
                        CustomEvent.newBuilder(retail, props).apply {
                            addProperty("id", AnalyticsProvider.userId)
                            addProperty("item_name", eventType.name)
                            addProperty("item_category", eventType.category)
                        }
                    ).build().track()
                }
                is CompleteSUFLPurchase -> {
                    // Purchased template; the rest matches the AddToCart branch field for field.
                    val retail = RetailEventTemplate.Type.Purchased
                    val props =
                        RetailEventTemplate.Properties(id = AnalyticsProvider.userId, category = eventType.category)
                    (
                        CustomEvent.newBuilder(retail, props).apply {
                            addProperty("id", AnalyticsProvider.userId)
                            addProperty("item_name", eventType.name)
                            addProperty("item_category", eventType.category)
                        }
                    ).build().track()
                }
                // Matched by equality rather than is, so this case is a single object. The
                // registered account event carries only the user id in its template properties and
                // adds no custom keys.
                AnalyticsEventType.CreateAccount -> {
                    val accountTemplate = AccountEventTemplate.Type.REGISTERED
                    val accountProps =
                        AccountEventTemplate.Properties(userId = AnalyticsProvider.userId)
                    val event =
                        CustomEvent.newBuilder(accountTemplate, accountProps).build()
                    event.track()
                }
                is SearchCompleted -> {
                    val searchTemplate = SearchEventTemplate.Type.SEARCH
                    val props =
                        SearchEventTemplate.Properties(id = AnalyticsProvider.userId)
                    (
                        CustomEvent.newBuilder(searchTemplate.eventName).apply {
                            setTemplateType("search")
                            setProperties(props.toJsonValue().optMap())
                            addProperty("id", AnalyticsProvider.userId)
                            addProperty("search_term", eventType.searchTerm)
                        }
                    ).build().track()
                }
                is Login -> {
                    // The login method goes into the account template's category field, and the
                    // user id is sent both as the template userId and as id.
                    val accountTemplate = AccountEventTemplate.Type.LOGGED_IN
                    val accountProps =
                        AccountEventTemplate.Properties(userId = AnalyticsProvider.userId, category = eventType.method)
                    (
                        CustomEvent.newBuilder(accountTemplate, accountProps).apply { addProperty("id", AnalyticsProvider.userId) }
                    ).build().track()
                }
                is LoginAttempt -> {
                    (
                        CustomEvent.newBuilder("login_attempt").apply {
                            // Attempt and failure share login_stage, auth_provider and
                            // email_domain; the failure adds login_reason and error_msg on top of
                            // those three.
                            addProperty("login_stage", eventType.stage)
                            addProperty("auth_provider", eventType.authProvider)
                            addProperty("email_domain", eventType.emailDomain)
                        }
                    ).build().track()
                }
                is LoginFailed -> {
                    (
                        CustomEvent.newBuilder("login_failed").apply {
                            addProperty("login_stage", eventType.stage)
                            addProperty("login_reason", eventType.reason)
                            addProperty("auth_provider", eventType.authProvider)
                            addProperty("email_domain", eventType.emailDomain)
                            addProperty("error_msg", eventType.errorMessage)
                        }
                    ).build().track()
                }
                is ParkSwitch -> {
                    // No event is built here: park_code is set as an Airship attribute through the
                    // editor from Airship.channel.
                    Airship.channel.editAttributes().apply {
                        setAttribute("park_code", eventType.parkId)
                        // Called with no arguments inside Kotlin's apply block, this resolves to
                        // the attribute editor's own apply, which commits the park_code change;
                        // without it the edit stays uncommitted.
                        apply()
                    }
                }

                is AddBarcodeAttempt -> {
                    (
                        CustomEvent.newBuilder("add_barcode_attempt").apply {
                            // The three barcode events share park_code, park_id, barcode_count,
                            // barcode_value and barcodes; success adds associated_count, and
                            // failure adds response_code and error_msg.
                            addProperty("park_code", eventType.parkCode)
                            addProperty("park_id", eventType.parkId)
                            addProperty("barcode_count", eventType.barcodeCount)
                            addProperty("barcode_value", eventType.barcodeValue)
                            addProperty("barcodes", eventType.barcodes)
                        }
                    ).build().track()
                }
                is AddBarcodeSuccess -> {
                    (
                        CustomEvent.newBuilder("add_barcode_success").apply {
                            addProperty("park_code", eventType.parkCode)
                            addProperty("park_id", eventType.parkId)
                            addProperty("barcode_count", eventType.barcodeCount)
                            addProperty("associated_count", eventType.associatedCount)
                            addProperty("barcode_value", eventType.barcodeValue)
                            addProperty("barcodes", eventType.barcodes)
                        }
                    ).build().track()
                }
                is AddBarcodeFailed -> {
                    (
                        CustomEvent.newBuilder("add_barcode_failed").apply {
                            addProperty("park_code", eventType.parkCode)
                            addProperty("park_id", eventType.parkId)
                            addProperty("barcode_count", eventType.barcodeCount)
                            addProperty("response_code", eventType.responseCode)
                            addProperty("barcode_value", eventType.barcodeValue)
                            addProperty("barcodes", eventType.barcodes)
                            addProperty("error_msg", eventType.errorMessage)
                        }
                    ).build().track()
                }
                is AirshipHeadersFetchFailed -> {
                    (
                        CustomEvent.newBuilder("airship_headers_fetch_failed").apply {
                            // Only the error message is reported for a failed header fetch.
                            addProperty("error_msg", eventType.errorMessage)
                        }
                    ).build().track()
                }
                is AirshipPassUrlRequested -> {
                    (
                        CustomEvent.newBuilder("airship_pass_url_requested").apply {
                            // The three pass URL events share pass_id, home_park, pass_type and
                            // barcode_value; only the failure adds response_code and error_msg.
                            addProperty("pass_id", eventType.passId)
                            addProperty("home_park", eventType.homePark)
                            addProperty("pass_type", eventType.passType)
                            addProperty("barcode_value", eventType.barcodeValue)
                        }
                    ).build().track()
                }
                is AirshipPassUrlSuccess -> {
                    (
                        CustomEvent.newBuilder("airship_pass_url_success").apply {
                            addProperty("pass_id", eventType.passId)
                            addProperty("home_park", eventType.homePark)
                            addProperty("pass_type", eventType.passType)
                            addProperty("barcode_value", eventType.barcodeValue)
                        }
                    ).build().track()
                }
                is AirshipPassUrlFailed -> {
                    (
                        CustomEvent.newBuilder("airship_pass_url_failed").apply {
                            addProperty("pass_id", eventType.passId)
                            addProperty("home_park", eventType.homePark)
                            addProperty("pass_type", eventType.passType)
                            addProperty("barcode_value", eventType.barcodeValue)
                            addProperty("response_code", eventType.responseCode)
                            addProperty("error_msg", eventType.errorMessage)
                        }
                    ).build().track()
                }

                else -> Unit
            }
        }
    }

    override fun setUserProperties(props: Map<String, String>) {
        // Each entry opens its own editor and commits it. Every value is written to park_code and
        // the entry name is not read, e.g. entries a=X then b=Y set park_code to X and then to Y,
        // in the map's iteration order.
        props.forEach { (name, value) ->
            Airship.channel.editAttributes().apply {
                setAttribute("park_code", value)
                apply()
            }
        }
    }

    override fun logNonFatalError(error: NonFatalError.ExceptionError) {
    }

    override fun logScreenView(
        screenName: String,
        extra: String?,
    ) {
        val shouldTrack =
            try {
                Airship.isFlying
            } catch (e: Exception) {
                false
            }
        // When not flying, nothing is sent: neither the trackScreen call nor the screen_view
        // event.
        if (!shouldTrack) return
        // The screen name is passed to Airship.analytics first, then the same screen is sent again as a
        // custom screen_view event with user details.
        val analytics = Airship.analytics
        analytics.trackScreen(screenName)
        val loggedIn = AnalyticsProvider.isLoggedIn
        val event =
            (
                CustomEvent.newBuilder("screen_view").apply {
                    addProperty("screen_name", screenName)
                    // user_id and park_selected are read from AnalyticsProvider while the event is
                    // built, so they hold the values at the moment the screen is logged.
                    addProperty("user_id", AnalyticsProvider.userId)
                    // The Boolean from isLoggedIn is the value.
                    addProperty("logged_in_status", loggedIn)
                    addProperty("park_selected", AnalyticsProvider.parkSelected)
                }
            ).build()
        event.track()
    }
}
