/*
 * Groups UI tag objects; Common and BottomNavigation declare no members.
 */
package com.alretra.kmp.utils

object UiTags {
    object Common {}

    object BottomNavigation
}
