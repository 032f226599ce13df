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
import com.urbanairship.json.JsonValue

/**
 * Sends shared analytics events to Airship. Only event types with a branch in logEvent produce
 * anything; the rest are dropped.
 */
class AirshipAnalyticsService : AnalyticsService {
    override val platform: AnalyticPlatform
        get() = AnalyticPlatform.Airship

    /**
     * This call is not behind the Airship.k() check, so an exception from Airship.e() reaches the
     * caller.
     */
    override fun setUserId(userId: String) {
        Airship.e().g(userId)
    }

    /**
     * Events are sent only when Airship.k() returns true. An exception from that check counts as
     * false, so the event is skipped instead of failing the caller.
     */
    override fun logEvent(eventType: AnalyticsEventType) {
        val shouldTrack =
            try {
                Airship.k()
            } catch (e: Exception) {
                false
            }
        if (shouldTrack) {
            // Each branch picks its own event name and keys. Subtypes are matched with is; types
            // without a branch fall to else and send nothing.
            when(eventType) {
                is AddEntitlement -> {
                    val event = CustomEvent(CustomEvent.c("add_entitlement_manually"))
                    event.e()
                }
                is DeleteEntitlement -> {
                    CustomEvent(
                        CustomEvent.c("delete_entitlement").apply {
                            b("type", eventType.type)
                        },
                    ).e()
                }
                is EntitlementShared -> {
                    // Entitlement sharing, favourites, cart and purchase events use the retail
                    // template. The numeric argument is 250 here and 252 in the other retail
                    // branches.
                    val template = RetailEventTemplate.Type.Shared("Entitlements", "App")
                    val properties =
                        RetailEventTemplate.Properties(250, AnalyticsProvider.getUserId(), null, eventType.type)
                    CustomEvent(
                        CustomEvent.b(template, properties).apply {
                            b("type", eventType.type)
                        },
                    ).e()
                }
                is FavouritePoi -> {
                    val retail = RetailEventTemplate.Type.Starred
                    val props =
                        RetailEventTemplate.Properties(252, AnalyticsProvider.getUserId(), eventType.category, null)
                    CustomEvent(
                        CustomEvent.b(retail, props).apply {
                            b("id", AnalyticsProvider.getUserId())
                            b("poi_name", eventType.name)
                            b("poi_category", eventType.category)
                        },
                    ).e()
                }
                is NavigateToPoi -> {
                    CustomEvent(
                        CustomEvent.c("navigate_to_poi").apply {
                            b("poi_name", eventType.name)
                            b("poi_category", eventType.category)
                        },
                    ).e()
                }
                is PoiDetail -> {
                    CustomEvent(
                        CustomEvent.c("poi_detail").apply {
                            b("poi_name", eventType.name)
                            b("poi_category", eventType.category)
                        },
                    ).e()
                }
                is LaunchGame ->{
                    CustomEvent(
                        CustomEvent.c("poi_detail").apply {
                            b("fimsId", eventType.fimsId)
                            b("poi_name", eventType.name)
                        },
                    ).e()
                }

                is EventsDetails -> {
                    CustomEvent(
                        CustomEvent.c("event_detail").apply {
                            b("poi_name", eventType.name)
                        },
                    ).e()
                }

                is EnteredGeofence -> {
                    CustomEvent(
                        CustomEvent.c("event_detail").apply {
                            b("geofence_id", eventType.id)
                            b("geofence_external_id", eventType.externalId)
                            b("geofence_description", eventType.description)
                        },
                    ).e()
                }

                is ExitedGeofence -> {
                    CustomEvent(
                        CustomEvent.c("event_detail").apply {
                            b("geofence_id", eventType.id)
                            b("geofence_external_id", eventType.externalId)
                            b("geofence_description", eventType.description)
                        },
                    ).e()
                }

                is AddToCart -> {
                    val retail = RetailEventTemplate.Type.AddedToCart
                    val props =
                        RetailEventTemplate.Properties(252, AnalyticsProvider.getUserId(), eventType.category, null)
                    CustomEvent(
                        CustomEvent.b(retail, props).apply {
                            b("id", AnalyticsProvider.getUserId())
                            b("item_name", eventType.name)
                            b("item_category", eventType.category)
                        },
                    ).e()
                }
                is CompleteSUFLPurchase -> {
                    val retail = RetailEventTemplate.Type.Purchased
                    val props =
                        RetailEventTemplate.Properties(252, AnalyticsProvider.getUserId(), eventType.category, null)
                    CustomEvent(
                        CustomEvent.b(retail, props).apply {
                            b("id", AnalyticsProvider.getUserId())
                            b("item_name", eventType.name)
                            b("item_category", eventType.category)
                        },
                    ).e()
                }
                // Matched by equality rather than with is, and no fields are read from it; the
                // event carries only the account template properties.
                AnalyticsEventType.CreateAccount -> {
                    val accountTemplate = AccountEventTemplate.Type.REGISTERED
                    val accountProps =
                        AccountEventTemplate.Properties(AnalyticsProvider.getUserId(), null, 12)
                    val event =
                        CustomEvent(
                            CustomEvent.a(accountTemplate, accountProps),
                        )
                    event.e()
                }
                is SearchCompleted -> {
                    val searchTemplate = SearchEventTemplate.Type.SEARCH
                    // The SEARCH template supplies only the event name here. Its properties are
                    // serialized with toJsonValue and passed in next to the id and search term.
                    val props =
                        SearchEventTemplate.Properties(AnalyticsProvider.getUserId(), 62)
                    CustomEvent(
                        CustomEvent.c(searchTemplate.eventName).apply {
                            g = "search"
                            c(props.toJsonValue().o())
                            b("id", AnalyticsProvider.getUserId())
                            b("search_term", eventType.searchTerm)
                        },
                    ).e()
                }
                is Login -> {
                    // The login method from the event goes into the account template properties,
                    // and the user id is added again under "id".
                    val accountTemplate = AccountEventTemplate.Type.LOGGED_IN
                    val accountProps =
                        AccountEventTemplate.Properties(AnalyticsProvider.getUserId(), eventType.method, 10)
                    CustomEvent(
                        CustomEvent.a(accountTemplate, accountProps).apply { b("id", AnalyticsProvider.getUserId()) },
                    ).e()
                }
                is LoginAttempt -> {
                    CustomEvent(
                        CustomEvent.c("login_attempt").apply {
                            b("login_stage", eventType.stage)
                            b("auth_provider", eventType.authProvider)
                            b("email_domain", eventType.emailDomain)
                        },
                    ).e()
                }
                is LoginFailed -> {
                    CustomEvent(
                        CustomEvent.c("login_failed").apply {
                            b("login_stage", eventType.stage)
                            b("login_reason", eventType.reason)
                            b("auth_provider", eventType.authProvider)
                            b("email_domain", eventType.emailDomain)
                            b("error_msg", eventType.errorMessage)
                        },
                    ).e()
                }
                is ParkSwitch -> {
                    // No event is built here: park_code is set as an Airship attribute through the
                    // editor from Airship.d().
                    Airship.d().editAttributes().apply {
                        f("park_code", eventType.parkId)
                        b()
                    }
                }

                is AddBarcodeAttempt -> {
                    CustomEvent(
                        CustomEvent.c("add_barcode_attempt").apply {
                            b("park_code", eventType.parkCode)
                            b("park_id", eventType.parkId)
                            // Counts go through a() with the value first and the key second, the
                            // opposite order from b(key, value).
                            a(eventType.barcodeCount, "barcode_count")
                            b("barcode_value", eventType.barcodeValue)
                            b("barcodes", eventType.barcodes)
                        },
                    ).e()
                }
                is AddBarcodeSuccess -> {
                    CustomEvent(
                        CustomEvent.c("add_barcode_success").apply {
                            b("park_code", eventType.parkCode)
                            b("park_id", eventType.parkId)
                            a(eventType.barcodeCount, "barcode_count")
                            a(eventType.associatedCount, "associated_count")
                            b("barcode_value", eventType.barcodeValue)
                            b("barcodes", eventType.barcodes)
                        },
                    ).e()
                }
                is AddBarcodeFailed -> {
                    CustomEvent(
                        CustomEvent.c("add_barcode_failed").apply {
                            b("park_code", eventType.parkCode)
                            b("park_id", eventType.parkId)
                            a(eventType.barcodeCount, "barcode_count")
                            a(eventType.responseCode, "response_code")
                            b("barcode_value", eventType.barcodeValue)
                            b("barcodes", eventType.barcodes)
                            b("error_msg", eventType.errorMessage)
                        },
                    ).e()
                }
                is AirshipHeadersFetchFailed -> {
                    CustomEvent(
                        CustomEvent.c("airship_headers_fetch_failed").apply {
                            b("error_msg", eventType.errorMessage)
                        },
                    ).e()
                }
                is AirshipPassUrlRequested -> {
                    CustomEvent(
                        CustomEvent.c("airship_pass_url_requested").apply {
                            b("pass_id", eventType.passId)
                            b("home_park", eventType.homePark)
                            b("pass_type", eventType.passType)
                            b("barcode_value", eventType.barcodeValue)
                        },
                    ).e()
                }
                is AirshipPassUrlSuccess -> {
                    CustomEvent(
                        CustomEvent.c("airship_pass_url_success").apply {
                            b("pass_id", eventType.passId)
                            b("home_park", eventType.homePark)
                            b("pass_type", eventType.passType)
                            b("barcode_value", eventType.barcodeValue)
                        },
                    ).e()
                }
                is AirshipPassUrlFailed -> {
                    CustomEvent(
                        CustomEvent.c("airship_pass_url_failed").apply {
                            b("pass_id", eventType.passId)
                            b("home_park", eventType.homePark)
                            b("pass_type", eventType.passType)
                            b("barcode_value", eventType.barcodeValue)
                            // response_code also goes through a(), value before key, like the
                            // barcode counts.
                            a(eventType.responseCode, "response_code")
                            b("error_msg", eventType.errorMessage)
                        },
                    ).e()
                }

                else -> Unit
            }
        }
    }

    override fun setUserProperties(props: Map<String, String>) {
        props.forEach { (name, value) ->
            Airship.d().editAttributes().apply {
                f("park_code", value.firstOrNull().toString())
                b()
            }
        }
    }

    override fun logNonFatalError(error: NonFatalError.ExceptionError) {
    }

    override fun logScreenView(
        screenName: String,
        extra: String?,
    ) {
        // Same guard as logEvent: an exception or a false result skips both the screen call and
        // the screen_view event.
        val shouldTrack =
            try {
                Airship.k()
            } catch (e: Exception) {
                false
            }
        if (!shouldTrack) return
        // The screen name is passed to Airship.b() first, then the same screen is sent again as a
        // custom screen_view event with user details.
        val analytics = Airship.b()
        analytics.i(screenName)
        val loggedIn = AnalyticsProvider.isTrackingEnabled()
        val event =
            CustomEvent(
                CustomEvent.c("screen_view").apply {
                    b("screen_name", screenName)
                    b("user_id", AnalyticsProvider.getUserId())
                    // Put into h as a JsonValue rather than through b, with the Boolean from
                    // isTrackingEnabled as its value.
                    h.put("logged_in_status", JsonValue.h(loggedIn))
                    b("park_selected", AnalyticsProvider.getSyncToken())
                },
            )
        event.e()
    }
}
