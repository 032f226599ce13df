/*
 * Turns Radar location updates and event batches into RadarStatusUpdate values sent through the
 * StatusUpdateSender. Each provider is called as a function and cast at every use, so values are
 * fetched again each time rather than cached. Location updates re-evaluate the whole set of
 * current geofences. Event batches fold their enter and exit events, in order, into one update.
 * When settingsDao.shouldOverrideConfig is set, neither path sends a status.
 */
package com.alretra.android.radar

import android.content.Context
import android.location.Location
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RadarListener(
    private val onVisit: ManagerFlagSetter,
    private val settingsDao: SettingsDao,
    private val analyticsHandler: AnalyticsHandler,
    private val geofenceAnalyzer: GeofenceAnalyzer,
    private val coroutineScope: CoroutineScope,
    private val getParkCode: RadarStateProvider,
    private val isForceParkUpdate: RadarStateProvider,
    private val getIsUserEnteredGamingArea: RadarStateProvider,
    private val setIsUserEnteredGamingArea: ManagerFlagSetter,
    private val updateSender: StatusUpdateSender
) : RadarReceiver() {

    /**
     * Ignored, as are errors and logs. Status changes come only from onLocationUpdated and
     * onEventsReceived.
     */
    override fun onClientLocationUpdated(context: Context, location: Location, stopped: Boolean, source: Radar.RadarLocationSource) {}
    override fun onError(context: Context, status: Radar.RadarStatus) {}

    override fun onLocationUpdated(context: Context, location: Location, user: RadarUser) {
        if (settingsDao.shouldOverrideConfig) return
        // The work is launched on the shared scope, so the SDK callback does not wait for the
        // update to be sent.
        coroutineScope.launch {
            val currentActiveGeofences = user.geofences
            // The park code is fetched twice: uppercased here for metadata matching, and as given
            // for the analyzer.
            val requestedParkCode = (getParkCode() as String?)?.uppercase(Locale.ROOT)

            val parkCode = getParkCode() as String?
            val active = geofenceAnalyzer.evaluate(currentActiveGeofences, parkCode)
            val isInsideGamingAreaNow = geofenceAnalyzer.isInsideGamingArea(currentActiveGeofences)
            // The gaming flag is written before either update is built, and each update then reads
            // its gaming value through getIsUserEnteredGamingArea.
            setIsUserEnteredGamingArea(isInsideGamingAreaNow)

            // With no park code, requestedParkCode is null, so only a geofence with null metadata
            // counts as inside.
            val isInsidePark = currentActiveGeofences?.any {
                it.metadata?.optString("park")
                    ?.uppercase(Locale.ROOT) == requestedParkCode
            } ?: false
            val isForce = isForceParkUpdate() as Boolean
            // An analyzer park id wins unless a forced update is requested. For example, with
            // active = 5 and no force, the update carries id 5, isInsidePark true and
            // isForceUpdate false.
            if (!(isForceParkUpdate() as Boolean) && active != null) {
                updateSender.sendUpdate(
                    RadarStatusUpdate(
                        updatedParkId = active, isInsidePark = true,
                        isInsideGamingArea = getIsUserEnteredGamingArea() as Boolean
                    )
                )
            } else {
                // With a forced update or no analyzer id, the metadata match alone decides
                // isInsidePark, and no park id is sent.
                when {
                    isInsidePark -> {
                        updateSender.sendUpdate(
                            RadarStatusUpdate(
                                isInsidePark = true,
                                isForceUpdate = isForceParkUpdate() as Boolean,
                                isInsideGamingArea = getIsUserEnteredGamingArea() as Boolean
                            )
                        )
                    }
                    else -> {
                        updateSender.sendUpdate(
                            RadarStatusUpdate(
                                isInsidePark = false,
                                isForceUpdate = isForce,
                                isInsideGamingArea = getIsUserEnteredGamingArea() as Boolean
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onEventsReceived(context: Context, events: Array<RadarEvent>, user: RadarUser?) {
        // In override mode each batch is reported through onVisit(true), and no status update is
        // built.
        if (settingsDao.shouldOverrideConfig) {
            onVisit(true)
            return
        }

        // Accumulated in event order, so later events override earlier ones. A null id or gaming
        // value keeps the earlier one. For example, entering park id 7 and then exiting leaves
        // isInsidePark false with updatedParkId still 7.
        var isInsidePark = false
        var updatedParkId: Int? = null
        var gamingState: Boolean? = null
        var hasRelevantEvents = false

        // Fetched once for the whole loop. A null code disables the park filter, so every event
        // passes.
        val expectedParkCode = (getParkCode() as String?)?.uppercase(Locale.ROOT)

        for (event in events) {
            // With a selected park, events of other parks are skipped
            if (expectedParkCode != null &&
                event.geofence?.metadata?.optString("park")?.uppercase(Locale.ROOT) != expectedParkCode
            ) {
                continue
            }
            val tag = event.geofence
            val type = event.type
            // A missing geofence or tag gives an empty tag, which matches neither branch yet still
            // marks the batch as relevant.
            val safeTag = tag?.tag ?: ""

            // The gaming check runs first, so a tag containing both words goes only to the gaming
            // branch.
            when {
                // Gaming area events (Camp Snoopy)
                safeTag.contains("camp snoopy", ignoreCase = true) -> {
                    // Enter and exit events log analytics with the description as code and
                    // externalId as display name, yielding true or false. Other types yield null
                    // and leave gamingState unchanged.
                    val analyticRegion = event.geofence?.let { region ->
                        val analyticCode = region.description; val analyticDisplayName = region.externalId
                        when (type) {
                            RadarEvent.RadarEventType.USER_ENTERED_GEOFENCE -> {
                                logGeofenceEvent(analyticsHandler, event._id, analyticDisplayName, analyticCode, true)
                                true
                            }
                            RadarEvent.RadarEventType.USER_EXITED_GEOFENCE -> {
                                logGeofenceEvent(analyticsHandler, event._id, analyticDisplayName, analyticCode, false)
                                false
                            }
                            else -> null
                        }
                    }
                    if (analyticRegion != null) {
                        gamingState = analyticRegion
                    }
                }

                // Park events
                safeTag.contains("park", ignoreCase = true) -> {
                    val (entered, analyticParkId) = when (type) {
                        // The entry id comes from the user's current geofences, not from the
                        // event's own geofence. With a null user it stays null.
                        RadarEvent.RadarEventType.USER_ENTERED_GEOFENCE -> true to user?.let {
                            geofenceAnalyzer.evaluate(it.geofences, getParkCode() as String?)
                        }
                        RadarEvent.RadarEventType.USER_EXITED_GEOFENCE -> false to null
                        else -> null to null
                    }
                    if (entered != null) {
                        isInsidePark = entered
                    }
                    if (analyticParkId != null) {
                        updatedParkId = analyticParkId
                    }
                }
            }
            // Set for every event past the park filter, whatever its tag or type.
            hasRelevantEvents = true
        }

        val result = BatchResult(isInsidePark, updatedParkId, gamingState, hasRelevantEvents)
        // Stored synchronously, before the launched update runs.
        gamingState?.let { state -> setIsUserEnteredGamingArea(state) }

        // A batch with no event past the filter sends nothing. A batch without park events reports
        // isInsidePark false.
        if (hasRelevantEvents) {
            coroutineScope.launch {
                // The gaming value falls back to the provider when the batch held no gaming enter
                // or exit event.
                updateSender.sendUpdate(
                    RadarStatusUpdate(
                        updatedParkId = result.updatedParkId,
                        isInsidePark = result.isInsidePark,
                        isForceUpdate = false,
                        isInsideGamingArea = result.gamingAreaState ?: (getIsUserEnteredGamingArea() as Boolean)
                    )
                )
            }
        }
    }

    override fun onLog(context: Context, message: String) {}

    /**
     * Holds one folded batch. The update takes its fields from here, while the send decision reads
     * hasRelevantEvents directly.
     */
    data class BatchResult(
        val isInsidePark: Boolean,
        val updatedParkId: Int?,
        val gamingAreaState: Boolean?,
        val anyRelevantEvents: Boolean
    )
}
