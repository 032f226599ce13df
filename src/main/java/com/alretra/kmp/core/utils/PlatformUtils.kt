/*
 * Reports the running platform, and this Android build always returns ANDROID.
 */
package com.alretra.kmp.core.utils

object PlatformUtils {
    fun getPlatform(): Platform {
        return Platform.ANDROID
    }
}
