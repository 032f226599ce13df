package com.alretra.kmp.core.api.data.api.core

private val htmlTagRegex = "<[^>]*>".toRegex()

internal fun Boolean?.orFalse(): Boolean = this ?: false


/**
 * Example: "<b>Hi</b>&nbsp;there" becomes "Hithere", because removed text is not replaced by a
 * space.
 */
internal fun String.stripHtml(): String {
    return replace(htmlTagRegex, "")
        .replace("&nbsp;", "")
}
