// Stand-in for the Airship SDK (com.urbanairship.channel, not served here): the device's channel and its
// attributes, kept on the device.
package com.urbanairship.channel

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Told when the channel is created. */
fun interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}

class AirshipChannel(private val preferences: SharedPreferences) {

    private val listeners = CopyOnWriteArrayList<AirshipChannelListener>()
    private val channelId = MutableStateFlow(preferences.getString(CHANNEL_ID, null))

    /** The channel ID, null until the channel is created. */
    val id: String?
        get() = channelId.value

    /** The channel ID as it is set. */
    val channelIdFlow: StateFlow<String?> = channelId

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    /** Creates the channel once, and tells the listeners. */
    internal fun create() {
        if (channelId.value != null) return
        val id = UUID.randomUUID().toString()
        preferences.edit().putString(CHANNEL_ID, id).apply()
        channelId.value = id
        listeners.forEach { it.onChannelCreated(id) }
    }

    /** The channel's attributes. */
    val attributes: Map<String, String>
        get() {
            val json = JSONObject(preferences.getString(ATTRIBUTES, "{}")!!)
            return json.keys().asSequence().associateWith { json.getString(it) }
        }

    fun editAttributes(): AttributeEditor = AttributeEditor { changes ->
        synchronized(this) {
            val json = JSONObject(preferences.getString(ATTRIBUTES, "{}")!!)
            changes.forEach { (key, value) -> if (value == null) json.remove(key) else json.put(key, value) }
            preferences.edit().putString(ATTRIBUTES, json.toString()).apply()
        }
    }

    private companion object {
        const val CHANNEL_ID = "com.urbanairship.channel.ID"
        const val ATTRIBUTES = "com.urbanairship.channel.ATTRIBUTES"
    }
}

/** Collects attribute changes and saves them on [apply]. */
class AttributeEditor internal constructor(private val onApply: (Map<String, String?>) -> Unit) {
    private val changes = linkedMapOf<String, String?>()

    fun setAttribute(key: String, value: String): AttributeEditor {
        changes[key] = value
        return this
    }

    fun removeAttribute(key: String): AttributeEditor {
        changes[key] = null
        return this
    }

    fun apply() {
        onApply(changes.toMap())
        changes.clear()
    }
}
