package com.alretra.kmp.core.data.delegates

import com.russhwolf.settings.Settings
import com.alretra.kmp.core.data.local.SettingsDao
import kotlin.reflect.KProperty

/**
 * Has no setValue, so properties using it must be declared val.
 */
internal class LongPreferenceDelegate(val settings: Settings, val key: String) {
    operator fun getValue(parent: SettingsDao, property: KProperty<*>): Long = settings.getLong(key, 0L)
}
