// Stand-in for the Airship SDK (com.urbanairship.analytics.templates, not served here): predefined event
// names and properties for retail, account and search events.
package com.urbanairship.analytics.templates

import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue

object RetailEventTemplate {
    const val TEMPLATE_TYPE = "retail"

    sealed class Type(val eventName: String) {
        class Shared(val source: String? = null, val medium: String? = null) : Type("shared_product")
        data object Starred : Type("starred_product")
        data object AddedToCart : Type("added_to_cart")
        data object Purchased : Type("purchased")
    }

    data class Properties(val id: String? = null, val category: String? = null, val type: String? = null) {
        internal fun toJsonMap() = JsonMap(mapOf("id" to id, "category" to category, "type" to type).filterValues { it != null })
    }
}

object AccountEventTemplate {
    const val TEMPLATE_TYPE = "account"

    /**
     * There are only two account types here, while Airship's own template also has a logged-out
     * type.
     */
    enum class Type(val eventName: String) { REGISTERED("registered_account"), LOGGED_IN("logged_in") }

    data class Properties(val userId: String? = null, val category: String? = null) {
        internal fun toJsonMap() = JsonMap(mapOf("user_id" to userId, "category" to category).filterValues { it != null })
    }
}

object SearchEventTemplate {
    enum class Type(val eventName: String) { SEARCH("search") }

    data class Properties(val id: String? = null) {
        fun toJsonValue(): JsonValue = JsonValue(JsonMap(mapOf("id" to id).filterValues { it != null }))
    }
}
