/*
 * Maps a Boolean property of a SettingsDao onto one Settings key, reading and writing the store on
 * every access.
 */
package com.alretra.kmp.core.data.delegates

import com.russhwolf.settings.Settings
import com.alretra.kmp.core.data.local.SettingsDao
import kotlin.reflect.KProperty

internal class BooleanPreferenceDelegate(val settings: Settings, val key: String) {
    /**
     * A missing key reads as false.
     */
    operator fun getValue(parent: SettingsDao, property: KProperty<*>): Boolean =
        settings.getBoolean(key, false)

    operator fun setValue(parent: SettingsDao, property: KProperty<*>, value: Boolean) =
        settings.putBoolean(key, value)
}
