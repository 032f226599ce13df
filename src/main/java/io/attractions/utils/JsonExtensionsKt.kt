/*
 * Returns null for a missing key or a JSON null, otherwise the string.
 */
package io.attractions.utils

import org.json.JSONObject

fun JSONObject.getStringOrNull(name: String): String? {
    return if (!isNull(name)) {
        getString(name)
    }
    else null
}
