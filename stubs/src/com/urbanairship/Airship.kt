// Stand-in for the Airship SDK (com.urbanairship, not served here): the entry point. No Airship service is
// reached: channel, contact, attributes, events and messages are kept on the device.
package com.urbanairship

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.permission.PermissionsManager
import com.urbanairship.push.PushManager

/** The SDK's components, available once [takeOff] has run. */
object Airship {

    private const val STORE = "com.urbanairship.preferences"

    @Volatile
    private var flying = false

    lateinit var application: Application
        private set

    lateinit var airshipConfigOptions: AirshipConfigOptions
        private set

    lateinit var channel: AirshipChannel
        private set

    lateinit var contact: Contact
        private set

    lateinit var permissionsManager: PermissionsManager
        private set

    lateinit var push: PushManager
        private set

    lateinit var analytics: Analytics
        private set

    /** Whether [takeOff] has run. */
    @JvmStatic
    val isFlying: Boolean
        get() = flying

    /**
     * Starts the SDK with [options]: builds the components, runs [onReady], then creates the channel
     * (telling the channel listeners added in [onReady]). Later calls for the same application are ignored; a new
     * application (each test under Robolectric starts one in the same process) takes off anew.
     */
    @JvmStatic
    @Synchronized
    fun takeOff(application: Application, options: AirshipConfigOptions, onReady: (() -> Unit)? = null) {
        if (flying && this.application === application) return
        this.application = application
        airshipConfigOptions = options
        val preferences = application.getSharedPreferences(STORE, Context.MODE_PRIVATE)
        channel = AirshipChannel(preferences)
        contact = Contact(preferences)
        permissionsManager = PermissionsManager(application)
        push = PushManager(preferences)
        analytics = Analytics(options.analyticsEnabled)
        flying = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = permissionsManager.refresh()
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        onReady?.invoke()
        channel.create()
    }
}
