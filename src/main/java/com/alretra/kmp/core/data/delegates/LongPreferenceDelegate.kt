/*
 * Maps a Long property of a SettingsDao onto one Settings key, reading and writing the store
 * directly on each access.
 */
package com.alretra.kmp.core.data.delegates

import com.russhwolf.settings.Settings
import com.alretra.kmp.core.data.local.SettingsDao
import kotlin.reflect.KProperty

internal class LongPreferenceDelegate(val settings: Settings, val key: String) {
    /**
     * A missing key reads as 0.
     */
    operator fun getValue(parent: SettingsDao, property: KProperty<*>): Long = settings.getLong(key, 0L)

    operator fun setValue(parent: SettingsDao, property: KProperty<*>, value: Long) = settings.putLong(key, value)
}
