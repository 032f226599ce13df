/*
 * Implements RadarManager on Android by joining the Radar SDK client with location permission,
 * settings overrides and a shared status repository. Park status from visits, checkPark and
 * updateParkStatus is published as a RadarStatusInfo on the coroutine scope, and handleVisit and
 * updateParkStatus do this through updateRadarData. refresh initializes the client with a key
 * chosen by build type, sends Airship ids to Radar as metadata, and starts tracking when
 * permission is granted. The listener gets this instance through RadarStateProvider,
 * ManagerFlagSetter and StatusUpdateSender objects, each built with an index.
 */
package com.alretra.android.radar

import android.content.Context
import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.domain.radar.RadarStatusInfo
import com.alretra.kmp.core.domain.radar.RadarStatusRepository
import com.alretra.kmp.core.domain.radar.model.RadarDataModel
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.LocationHandler
import com.urbanairship.Airship
import io.radar.sdk.Radar
import io.radar.sdk.RadarTrackingOptions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class AndroidRadarManager(val radarClient: RadarClient, val coroutineScope: CoroutineScope, val context: Context, val locationHandler: LocationHandler, val settingsDao: SettingsDao, analyticsHandler: AnalyticsHandler, val radarStatusRepository: RadarStatusRepository, val dispatcherProvider: DispatcherProvider) : RadarManager {
    /**
     * Set by updateParkStatus. Cleared by refresh, by stop, and by any update that is not forced
     * but carries a park id.
     */
    @JvmField
    var parkForced = false

    @JvmField
    var isUserEnteredGamingArea = false
    @JvmField
    var selectedParkCode: String? = null

    private var metadataJob: Job? = null

    private val analyzer = GeofenceAnalyzer
    private val trackingController = TrackingController(radarClient)
    private val statusEvaluator = StatusEvaluator(radarClient, analyzer)
    /**
     * The listener gets this manager only through these wrappers, so the public fields above are
     * the state it shares with the manager.
     */
    private val radarListener = RadarListener(
        onVisit = ManagerFlagSetter(this, 0),
        settingsDao = settingsDao,
        analyticsHandler = analyticsHandler,
        geofenceAnalyzer = analyzer,
        coroutineScope = coroutineScope,
        getParkCode = RadarStateProvider(this, 0),
        isForceParkUpdate = RadarStateProvider(this, 1),
        getIsUserEnteredGamingArea = RadarStateProvider(this, 2),
        setIsUserEnteredGamingArea = ManagerFlagSetter(this, 1),
        updateSender = StatusUpdateSender(this),
    )

    /** A visit reports the user inside or outside the park. */
    fun handleVisit(isInsidePark: Boolean) {
        // Going through updateRadarData gives visits the same parkForced handling as every other
        // update.
        updateRadarData(RadarStatusUpdate(isInsidePark))
    }

    fun updateRadarData(update: RadarStatusUpdate) {
        coroutineScope.launch {
            var parkId = update.updatedParkId
            val forceUpdate = update.isForceUpdate

            // For example, after a forced selection, a later normal update with park id "X" clears
            // parkForced. Updates with a null id leave it set.
            if (!forceUpdate && parkId != null && parkForced) {
                parkForced = false
            }

            radarStatusRepository.updateStatus(RadarStatusInfo(update.isInsidePark, update.isInsideGamingArea, parkId, forceUpdate))
        }
    }

    /**
     * Suspends the caller until requestLocation finishes on coroutineScope, then resumes with its
     * result.
     */
    override suspend fun load() = suspendCoroutine { cont ->
        coroutineScope.launch {
            cont.resume(locationHandler.requestLocation())
        }
    }

    override fun startTracking() {
        // starts tracking unless it is already running
        val client = trackingController.radarClient
        if (!client.isTracking()) {
            // The same three option settings are used in refresh and updateParkStatus, so keep
            // all three in step.
            val options = RadarTrackingOptions.RESPONSIVE
            options.desiredStoppedUpdateInterval = 30
            options.desiredMovingUpdateInterval = 30
            client.startTracking(options)
        }
    }

    override suspend fun refresh() {
        parkForced = false
        // radar initialization
        val key = when (EnvironmentUtils.getBuildType()) {
            "debug" -> AlreTraBuildConfig.RADAR_KEY_DEBUG
            "release" -> AlreTraBuildConfig.RADAR_KEY_RELEASE
            else -> AlreTraBuildConfig.RADAR_KEY_UAT
        }
        // The listener is registered here, so Radar callbacks only reach this manager after
        // refresh has run.
        radarClient.initialize(context, radarListener, key)
        // attaches the Airship channel and session ids to Radar
        metadataJob?.cancel()
        // Uses its own scope on the io dispatcher rather than coroutineScope, so only the next
        // refresh cancels this collector.
        metadataJob = CoroutineScope(dispatcherProvider.io).launch {
            Airship.channel.channelIdFlow.collect { channelId ->
                val sessionId = Airship.analytics.sessionId
                // Each channel id the flow emits resends the metadata, paired with the session id
                // read at that moment.
                Radar.setMetadata(JSONObject().put("airshipChannelId", channelId).put("airshipSessionId", sessionId))
            }
        }
        radarClient.updateLogLevel()

        // Without permission, tracking does not start here. It starts later through startTracking() or
        // updateParkStatus().
        if (locationHandler.checkPermission() == true && !trackingController.radarClient.isTracking()) {
            val options = RadarTrackingOptions.RESPONSIVE
            options.desiredStoppedUpdateInterval = 30
            options.desiredMovingUpdateInterval = 30
            trackingController.radarClient.startTracking(options)
        }
    }

    /**
     * Stores the park code before any early return, so selectedParkCode changes even when the
     * override or permission path decides the result.
     */
    override suspend fun checkPark(parkCode: String) = run {
        selectedParkCode = parkCode
        if (settingsDao.shouldOverrideConfig) {
            val currentPark = settingsDao.overrideParkCode
            // Only the requested code is uppercased, so override "ABC" with request "abc" counts
            // as inside.
            return@run RadarDataModel(currentPark == parkCode.uppercase(), null, isInsideGamingArea = false)
        }
        // A null permission result is treated the same as a denied one.
        if (locationHandler.checkPermission() != true) {
            return@run RadarDataModel(false, null, isInsideGamingArea = false)
        }
        val status = statusEvaluator.evaluate(parkCode)
        RadarDataModel(status.isInsidePark, status.updatedParkId, isInsideGamingArea = status.isInsideGamingArea)
    }

    override fun updateParkStatus(parkCode: String, forceUpdate: Boolean) {
        selectedParkCode = parkCode
        parkForced = true
        if (settingsDao.shouldOverrideConfig) {
            // The override reports inside the park without asking Radar or starting tracking.
            updateRadarData(RadarStatusUpdate(true, null, false))
            return
        }
        coroutineScope.launch {
            val status = statusEvaluator.evaluate(parkCode)
            // a forced selection counts as inside the park
            val isInPark = status.isInsidePark || forceUpdate
            updateRadarData(RadarStatusUpdate(isInPark, status.updatedParkId, status.isInsideGamingArea))

            // Tracking starts after the status is sent, even when permission was never checked on
            // this path.
            if (!trackingController.radarClient.isTracking()) {
                val options = RadarTrackingOptions.RESPONSIVE
                options.desiredStoppedUpdateInterval = 30
                options.desiredMovingUpdateInterval = 30
                trackingController.radarClient.startTracking(options)
            }
        }
    }

    override fun stop() {
        parkForced = false
        // Clearing the flag first means a later update is not treated as a leftover forced
        // selection.
        trackingController.radarClient.stopTracking()
    }
}
