/*
 * Carries one permission outcome, which defaults to not granted when omitted.
 */
package com.alretra.kmp.core.utils

data class PermissionStatusResult(
    val permissionGranted: Boolean = false,
)
