/*
 * Holds app-wide constants; items is an empty list and DeepLinks has no members.
 */
package com.alretra.kmp.utils

object Constants {
    val items: List<String> = emptyList()

    object DeepLinks
}
