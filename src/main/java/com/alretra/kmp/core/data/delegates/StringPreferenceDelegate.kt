/*
 * Maps a nullable String property onto one Settings key: reading returns the stored string, and
 * writing stores the value or removes the key when it is null.
 */
package com.alretra.kmp.core.data.delegates

import com.russhwolf.settings.Settings
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class StringPreferenceDelegate(val settings: Settings, val key: String) {
    /**
     * A missing key reads as null, not as an empty string.
     */
    operator fun getValue(parent: Any, property: KProperty<*>): String? = settings.getStringOrNull(key)

    @Suppress("UNCHECKED_CAST")
    operator fun setValue(parent: Any, property: KProperty<*>, value: String?) {
        // Writing null removes the key, so a later read gives null again.
        if (value == null) {
            settings.remove(key)
            return
        }
        // Stores the value with the setter that matches its type
        val valueClass: KClass<*> = String::class
        // With valueClass set to String::class, the String branch is the one taken and the value
        // goes through putString.
        when (valueClass) {
            Int::class -> settings.putInt(key, value as Any as Int)
            Long::class -> settings.putLong(key, value as Any as Long)
            String::class -> settings.putString(key, value)
            Float::class -> settings.putFloat(key, value as Any as Float)
            Double::class -> settings.putDouble(key, value as Any as Double)
            Boolean::class -> settings.putBoolean(key, value as Any as Boolean)
            else -> throw IllegalArgumentException("Invalid type!")
        }
    }
}
