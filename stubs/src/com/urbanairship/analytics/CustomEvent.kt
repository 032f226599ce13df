// Stand-in for the Airship SDK (com.urbanairship.analytics, not served here): a named event with properties.
package com.urbanairship.analytics

import com.urbanairship.Airship
import com.urbanairship.analytics.templates.AccountEventTemplate
import com.urbanairship.analytics.templates.RetailEventTemplate
import com.urbanairship.json.JsonMap

class CustomEvent private constructor(builder: Builder) {

    val eventName: String = builder.eventName
    val templateType: String? = builder.templateType
    val properties: Map<String, Any?> = builder.properties.toMap()

    /** Records the event with the SDK's analytics. */
    fun track() {
        Airship.analytics.addEvent(this)
    }

    class Builder(internal val eventName: String) {
        internal var templateType: String? = null
        internal val properties = linkedMapOf<String, Any?>()

        fun setTemplateType(templateType: String?) = apply { this.templateType = templateType }

        fun addProperty(name: String, value: String?) = apply { properties[name] = value }

        fun addProperty(name: String, value: Boolean) = apply { properties[name] = value }

        fun addProperty(name: String, value: Number) = apply { properties[name] = value }

        /** Adds each entry of [properties]. */
        fun setProperties(properties: JsonMap) = apply { this.properties.putAll(properties.map) }

        fun build() = CustomEvent(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String) = Builder(eventName)

        /** An event of the retail template [type], with [properties]. */
        @JvmStatic
        fun newBuilder(type: RetailEventTemplate.Type, properties: RetailEventTemplate.Properties) =
            Builder(type.eventName).setTemplateType(RetailEventTemplate.TEMPLATE_TYPE).apply {
                if (type is RetailEventTemplate.Type.Shared) {
                    addProperty("source", type.source)
                    addProperty("medium", type.medium)
                }
                setProperties(properties.toJsonMap())
            }

        /** An event of the account template [type], with [properties]. */
        @JvmStatic
        fun newBuilder(type: AccountEventTemplate.Type, properties: AccountEventTemplate.Properties) =
            Builder(type.eventName).setTemplateType(AccountEventTemplate.TEMPLATE_TYPE)
                .setProperties(properties.toJsonMap())
    }
}
