// Stand-in for the Airship SDK (com.urbanairship.permission, not served here): tracks permission statuses
// and tells listeners when one changes.
package com.urbanairship.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.CopyOnWriteArrayList

class PermissionsManager(private val context: Context) {

    private val listeners = CopyOnWriteArrayList<OnPermissionStatusChangedListener>()
    private val delegates = mutableMapOf<Permission, PermissionDelegate>(
        Permission.DISPLAY_NOTIFICATIONS to PermissionDelegate {
            if (NotificationManagerCompat.from(it).areNotificationsEnabled()) {
                PermissionStatus.GRANTED
            } else {
                PermissionStatus.DENIED
            }
        },
    )
    private val lastStatus = mutableMapOf<Permission, PermissionStatus>()

    fun addOnPermissionStatusChangedListener(listener: OnPermissionStatusChangedListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun setPermissionDelegate(permission: Permission, delegate: PermissionDelegate) {
        delegates[permission] = delegate
    }

    /** Re-reads each permission's status (on every activity resume) and tells listeners of changes. */
    fun refresh() {
        val changed = synchronized(this) {
            // Each delegate returns its status at once here, whereas Airship's PermissionDelegate
            // passes the status to a callback and can also request the permission, which this stub
            // cannot do.
            delegates.mapNotNull { (permission, delegate) ->
                val status = delegate.checkPermissionStatus(context)
                if (lastStatus.put(permission, status) != status) permission to status else null
            }
        }
        changed.forEach { (permission, status) ->
            listeners.forEach { it.onPermissionStatusChanged(permission, status) }
        }
    }
}
