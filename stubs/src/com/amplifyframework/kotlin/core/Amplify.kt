// Stand-in for Amplify's Kotlin facade (com.amplifyframework.kotlin.core.Amplify, not served here). The
// sign-in service behind it is not rebuilt: Auth keeps the accounts on the device (see DeviceAuth).
package com.amplifyframework.kotlin.core

import android.content.Context
import com.amplifyframework.core.plugin.Plugin
import com.amplifyframework.kotlin.auth.DeviceAuth
import com.amplifyframework.kotlin.hub.Hub as HubCategory

/** Entry point of the facade: plugins, configuration, and the Auth and Hub categories. */
object Amplify {

    private val plugins = mutableListOf<Plugin<*>>()

    /** Events published by the categories (sign in, sign out ...). */
    val Hub = HubCategory()

    /** Sign-in with accounts kept on the device. */
    val Auth = DeviceAuth(Hub)

    /** Adds a category plugin; the device sign-in answers for the Auth plugin. */
    fun addPlugin(plugin: Plugin<*>) {
        plugins.add(plugin)
    }

    /** Configures the categories: Auth opens its account store in [context]'s storage. */
    fun configure(context: Context) {
        Auth.open(context.applicationContext)
    }
}
