package io.attractions.events

import org.json.JSONObject

/**
 * Class for typed event properties that can be serialized into JSON
 */
abstract class EventProperty {
	/**
	 * Implementations should use [jsonObject] to serialize themselves as a single JSON object property
	 */
	abstract fun applyTo(jsonObject: JSONObject)

	class EmptyValueProperty : io.attractions.events.EventProperty() {
		override fun applyTo(jsonObject: JSONObject) {
			jsonObject.putOpt(null, JSONObject.NULL)
		}
	}

	class NullProperty : io.attractions.events.EventProperty() {
		override fun applyTo(jsonObject: JSONObject) {
			jsonObject.putOpt(null, JSONObject.NULL)
		}
	}

	class StringProperty(val key: String, val value: String?) : io.attractions.events.EventProperty() {
		override fun applyTo(jsonObject: JSONObject) {
			// A null value is written as an explicit JSON null. Passing plain null to put would
			// remove the key instead.
			jsonObject.put(key, value ?: JSONObject.NULL)
		}
	}

	class NullValueProperty : io.attractions.events.EventProperty() {
		override fun applyTo(jsonObject: JSONObject) {
			jsonObject.putOpt(null, JSONObject.NULL)
		}
	}

	// Custom property to capture the droppedEventCount
	class DroppedCountProperty(val value: Int?) : io.attractions.events.EventProperty() {
		/**
		 * Fixed key. A null count is written as JSON null, the same as in StringProperty.
		 */
		val key = "droppedEventCount"

		override fun applyTo(jsonObject: JSONObject) {
			jsonObject.put(key, value ?: JSONObject.NULL)
		}
	}

	companion object {
		/**
		 * Shorthand for a string-valued property.
		 */
		fun of(name: String, value: String?) = StringProperty(name, value)
	}
}
