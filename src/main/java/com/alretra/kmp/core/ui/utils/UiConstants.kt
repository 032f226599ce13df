/*
 * Groups nested singleton objects under UiConstants; none of them declares any members.
 */
package com.alretra.kmp.core.ui.utils

object UiConstants {
    object DeepLinkPath {
        object POICategoryType

        object ProductCategory
    }

    object WaitTimeFormatter

    object Color
}
