/*
 * Lists the two platforms the shared code distinguishes: Android and iOS.
 */
package com.alretra.kmp.core.utils

enum class Platform {
    ANDROID,
    IOS
}
