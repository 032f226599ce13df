/*
 * Passes Airship permission changes on to a callback, but only for location; each location change
 * becomes a PermissionStatusResult that is true only for GRANTED.
 */
package com.alretra.android.utils

import com.alretra.kmp.core.utils.PermissionStatusResult
import com.urbanairship.permission.OnPermissionStatusChangedListener
import com.urbanairship.permission.Permission
import com.urbanairship.permission.PermissionStatus

class LocationPermissionListener(
    private val callback: (PermissionStatusResult) -> Unit
) : OnPermissionStatusChangedListener {

    override fun onPermissionStatusChanged(permission: Permission, status: PermissionStatus) {
        // Changes to other permissions are dropped without calling the callback.
        if (permission == Permission.LOCATION) {
            val result = PermissionStatusResult(status == PermissionStatus.GRANTED)
            callback.invoke(result)
        }
    }
}
