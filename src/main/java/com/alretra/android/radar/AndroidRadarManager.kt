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
import kotlinx.coroutines.launch
import org.json.JSONObject

class AndroidRadarManager(val radarClient: RadarClient, val coroutineScope: CoroutineScope, val context: Context, val locationHandler: LocationHandler, val settingsDao: SettingsDao, analyticsHandler: AnalyticsHandler, val radarStatusRepository: RadarStatusRepository, val dispatcherProvider: DispatcherProvider) : RadarManager {
    private var parkForced = false

    private var radarInitialized = false
    private var selectedParkCode: String? = null

    private val analyzer = GeofenceAnalyzer()
    private val trackingController = TrackingController(radarClient)
    private val statusEvaluator = StatusEvaluator(radarClient, analyzer)
    private val radarListener = RadarListener(
        onInsideParkChanged = { isInsidePark ->
            coroutineScope.launch {
                updateRadarData(RadarStatusUpdate(isInsidePark))
            }
        },
        settingsDao = settingsDao,
        analyticsHandler = analyticsHandler,
        analyzer = analyzer,
        scope = coroutineScope,
        getParkForced = { parkForced },
        getSelectedParkId = { selectedParkCode },
        updateRadarData = { ::updateRadarData.invoke(it) },
        setParkForced = { parkForced = it },
        sendUserStatus = { StatusUpdateSender(this).call() }
    )

    fun updateRadarData(update: RadarStatusUpdate) {
        coroutineScope.launch {
            var parkId = update.updatedParkId
            val forceUpdate = update.isForceUpdate

            // Only a non-forced update that carries a park id clears the forced selection. Forced
            // updates and updates without a park id leave it set.
            if (!forceUpdate && parkId != null && parkForced) {
                parkForced = false
            }

            radarStatusRepository.updateStatus(RadarStatusInfo(parkId, update.isInsidePark, update.isInsideGamingArea, forceUpdate))
        }
    }

    /**
     * The caller stays suspended until the coroutine launched on coroutineScope gets a location
     * back.
     */
    override suspend fun getRadarLocation() = suspendCoroutine { cont ->
        coroutineScope.launch {
            cont.resume(locationHandler.requestLocation())
        }
    }

    override fun reset() {
        // starts tracking unless it is already running
        val client = trackingController.radarClient
        // If tracking is already running, nothing changes and its current options stay as they
        // are.
        if (!client.isTracking()) {
            // The same three option settings are used in initRadar and forceSelectPark, so keep
            // all three in step.
            val options = RadarTrackingOptions.x
            options.a = 30
            options.c = 30
            client.startTracking(options)
        }
    }

    override suspend fun initRadar() {
        parkForced = false
        // radar initialization
        val key = when (EnvironmentUtils.getBuildType()) {
            "debug" -> AlreTraBuildConfig.RADAR_KEY_DEBUG
            "release" -> AlreTraBuildConfig.RADAR_KEY_RELEASE
            else -> AlreTraBuildConfig.RADAR_KEY_UAT
        }
        // The listener is registered before connect() so that it can receive events from the
        // connection.
        radarClient.initialize(context, radarListener, key)
        // attaches the Airship channel and session ids to Radar
        CoroutineScope(dispatcherProvider.io).launch {
            Airship.d().t_2.collect { channelId ->
                val sessionId = Airship.b().q
                Radar.v(JSONObject().put("airshipChannelId", channelId).put("airshipSessionId", sessionId))
            }
        }
        radarClient.connect()

        // Without permission, tracking does not start here. It starts later through reset() or
        // forceSelectPark().
        if (locationHandler.checkPermission() && !trackingController.radarClient.isTracking()) {
            val options = RadarTrackingOptions.x
            options.a = 30
            options.c = 30
            trackingController.radarClient.startTracking(options)
        }
    }

    override suspend fun isInsideParkStatus(parkCode: String) = run {
        // The park code is recorded before any early return, so the listener sees it on every
        // path.
        selectedParkCode = parkCode
        if (settingsDao.shouldOverrideConfig()) {
            val currentPark = settingsDao.currentParkKey
            // The stored park key is compared with the upper-cased code, so it only matches if it
            // is stored in upper case.
            return@run RadarDataModel(currentPark == parkCode.uppercase(), null, false)
        }
        if (!locationHandler.checkPermission()) {
            // Without location permission the user is always reported as outside the park.
            return@run RadarDataModel(false, null, false)
        }
        val status = statusEvaluator.evaluate(parkCode)
        RadarDataModel(status.isInsidePark, status.updatedParkId, status.isInsideGamingArea)
    }

    override fun forceSelectPark(parkCode: String, forceUpdate: Boolean) {
        selectedParkCode = parkCode
        // This flag is set before the async evaluation and stays set until a non-forced update
        // with a park id arrives, or until stop().
        parkForced = true
        if (settingsDao.shouldOverrideConfig()) {
            // With the config override on, the user is reported inside the park with no park id,
            // and no evaluation runs.
            updateRadarData(RadarStatusUpdate(true, null, false))
            return
        }
        coroutineScope.launch {
            val status = statusEvaluator.evaluate(parkCode)
            // a forced selection counts as inside the park
            val isInPark = status.isInsidePark || forceUpdate
            updateRadarData(RadarStatusUpdate(isInPark, status.updatedParkId, status.isInsideGamingArea))

            if (!trackingController.radarClient.isTracking()) {
                val options = RadarTrackingOptions.x
                options.a = 30
                options.c = 30
                trackingController.radarClient.startTracking(options)
            }
        }
    }

    override fun stop() {
        parkForced = false
        trackingController.radarClient.stopTracking()
    }
}
