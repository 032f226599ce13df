// Stand-in for the Airship SDK (com.urbanairship.permission, not served here): permissions the SDK tracks.
package com.urbanairship.permission

enum class Permission { DISPLAY_NOTIFICATIONS, LOCATION }

enum class PermissionStatus { GRANTED, DENIED, NOT_DETERMINED }

/** Told when a tracked permission's status changes. */
fun interface OnPermissionStatusChangedListener {
    fun onPermissionStatusChanged(permission: Permission, status: PermissionStatus)
}

/** Reads the status of one permission. */
fun interface PermissionDelegate {
    fun checkPermissionStatus(context: android.content.Context): PermissionStatus
}
