// Stand-in for the Airship SDK (com.urbanairship.json, not served here): a JSON value and a JSON object.
package com.urbanairship.json

/** Wraps a JSON value: a string, number, boolean, [JsonMap] or null. */
class JsonValue(val value: Any?) {
    /** The value as a map, or an empty map when it is not one. */
    fun optMap(): JsonMap = value as? JsonMap ?: JsonMap(emptyMap())
}

/** A JSON object. */
class JsonMap(val map: Map<String, Any?>)
