package com.alretra.android.airship

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.airship.NotificationPermissionListener
import app.airship.RadarChannelListener
import app.airship.NoOpPushListener
import com.alretra.android.profile.core.NotificationManagerHelper
import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.permission.Permission
import com.urbanairship.permission.SinglePermissionDelegate

/**
 * Airship autopilot that builds the Airship config for the current build type and
 * registers listeners and the notification channel once Airship is ready.
 */
class AlreTraAutopilot : Autopilot() {

    /** Application context saved by [createAirshipConfigOptions] for use in [onAirshipReady]. */
    private lateinit var appContext: Context

    /**
     * Stores the application context before returning, because onAirshipReady reads appContext and
     * would throw on the unset lateinit property if it ran first.
     */
    override fun createAirshipConfigOptions(context: Application): AirshipConfigOptions {
        this.appContext = context.applicationContext
        return with(AirshipConfigOptions.Builder()) {
            // Any build type other than "debug", "uat" or "release" falls back to the stage
            // values. Both blocks must list the same cases so key and secret always come from one
            // environment.
            setAppKey(when (EnvironmentUtils.getBuildType()) {
                "debug" -> AlreTraBuildConfig.UA_Test_App_Key
                "uat" -> AlreTraBuildConfig.UA_Stage_App_Key
                "release" -> AlreTraBuildConfig.UA_Prod_App_Key
                else -> AlreTraBuildConfig.UA_Stage_App_Key
            })
            setAppSecret(when (EnvironmentUtils.getBuildType()) {
                "debug" -> AlreTraBuildConfig.UA_Test_App_Key_Secret
                "uat" -> AlreTraBuildConfig.UA_Stage_App_Key_Secret
                "release" -> AlreTraBuildConfig.UA_Prod_App_Key_Secret
                else -> AlreTraBuildConfig.UA_Stage_App_Key_Secret
            })
            setSite(AirshipConfigOptions.Site.SITE_US)
            setUrlAllowList(arrayOf("*").toList())
            setInProduction(true)
            setFcmFirebaseAppName("[DEFAULT]")
            setAnalyticsEnabled(true)
            build()
        }
    }

    override fun onAirshipReady(context: Context) {
        super.onAirshipReady(context)

        // Register a permission listener and the delegate for the location permission.
        val delegate = SinglePermissionDelegate(Manifest.permission.ACCESS_FINE_LOCATION)
        // The location delegate requests only ACCESS_FINE_LOCATION, not coarse location.
        Airship.permissionsManager.addOnPermissionStatusChangedListener(NotificationPermissionListener())
        Airship.permissionsManager.setPermissionDelegate(Permission.LOCATION, delegate)

        // Initialize our notification handler.
        NotificationManagerHelper.configureNotificationProvider()

        // Create the Android notification channel.
        val notificationManager = appContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Running this on every start is harmless: recreating an existing channel id keeps the
        // user's importance setting and only updates name and description.
        val notificationChannel = NotificationChannel(
            /* id= */ "defaultChannel",
            /* name= */ "Default Channel",
            /* importance= */ NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "General Notifications"
        }
        notificationManager.createNotificationChannel(notificationChannel)

        // Add a channel listener.
        Airship.channel.addChannelListener(RadarChannelListener())
        // Add a push listener.
        Airship.push.addPushListener(NoOpPushListener())
    }
}
