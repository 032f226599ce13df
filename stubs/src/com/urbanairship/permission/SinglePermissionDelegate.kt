// Stand-in for the Airship SDK (com.urbanairship.permission, not served here): a delegate for one Android
// runtime permission.
package com.urbanairship.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** GRANTED when the app holds [permission], else DENIED. */
open class SinglePermissionDelegate(private val permission: String) : PermissionDelegate {
    override fun checkPermissionStatus(context: Context): PermissionStatus =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
}
