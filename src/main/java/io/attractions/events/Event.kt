/*
 * Records an event's name, properties and creation time and turns them into JSON. The base context
 * and a type field sit at the top level. The name, event context, identities and the event's own
 * properties are nested under attributes.
 */
package io.attractions.events

import org.json.JSONException
import org.json.JSONObject

internal class Event<P : EventProperties>(
    val name: EventName<P>,
    val properties: P,
) {
    val timestamp = System.currentTimeMillis()
    /**
     * Both contexts are computed on the first toJson call, not at construction; the event context
     * uses the timestamp captured above.
     */
    private val eventContext = lazy { Startup.getEventContext(name, properties, timestamp) }
    private val baseContext = lazy { Startup.baseContext }

    private val typeAttribute = EventProperty.of("type", "event")

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()

        baseContext.value.applyTo(json)
        typeAttribute.applyTo(json)

        val attributes = JSONObject()
        attributes.put("eventName", name.name)
        eventContext.value.applyTo(attributes)

        val properties = JSONObject()
        val identities = AccessTokenManager.identities.value
        for (identity in identities) {
            identity.applyTo(properties)
        }
        for (property in this.properties.properties) {
            property.applyTo(properties)
        }
        attributes.put("properties", properties)

        json.put("attributes", attributes)

        return json
    }
}
