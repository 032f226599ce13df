// Stand-in for the Airship SDK (com.urbanairship, not served here): the app's hook that configures and
// starts the SDK.
package com.urbanairship

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

/** Supplies the configuration at take-off and is told when the SDK is ready. */
open class Autopilot {

    /** The configuration to take off with; null skips take-off. */
    open fun createAirshipConfigOptions(context: Application): AirshipConfigOptions? = null

    /** Called once the SDK has taken off. */
    open fun onAirshipReady(context: Context) = Unit

    companion object {
        /** Names the app's Autopilot class in the manifest's application meta-data. */
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        /** Takes off with the Autopilot the manifest names, if any, unless [application] has taken off. */
        @JvmStatic
        fun automaticTakeOff(application: Application) {
            if (Airship.isFlying && Airship.application === application) return
            val className = application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(AUTOPILOT_MANIFEST_KEY) ?: return
            val autopilot = Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
            val options = autopilot.createAirshipConfigOptions(application) ?: return
            Airship.takeOff(application, options) { autopilot.onAirshipReady(application) }
        }
    }
}
