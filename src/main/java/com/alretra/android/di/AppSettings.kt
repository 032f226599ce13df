package com.alretra.android.di

import android.content.Context

/** App-wide values kept on the device. */
interface AppSettings {
    val token: String?
}

/** [AppSettings] in the app's shared preferences. */
class AndroidAppSettings(context: Context) : AppSettings {
    private val preferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    override val token: String?
        get() = preferences.getString("token", null)
}
