/*
 * Delivers a permission status as a PermissionStatusResult through the onResult callback rather
 * than as a return value.
 */
package com.alretra.kmp.core.utils

interface AirshipLocationStatus {
    fun requestPermissionStatus(onResult: (PermissionStatusResult) -> Unit)
}
