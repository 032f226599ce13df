/*
 * Converts a URL string to https and gives it a noheaders query parameter.
 */
package com.alretra.android.extensions

import android.net.Uri

fun String.forceHttpsNoHeaders(): String {
    val uri = Uri.parse(this)
    // Skips appending when the parameter is already present, so repeated calls never add it twice.
    return if (uri.queryParameterNames.contains("noheaders")) {
        uri
            .buildUpon()
            .scheme("https")
            .build()
    } else {
        uri
            .buildUpon()
            .scheme("https")
            .appendQueryParameter("noheaders", "")
            .build()
    }.toString()
}
