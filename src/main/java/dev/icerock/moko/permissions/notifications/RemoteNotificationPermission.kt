/*
 * Exposes remote notification permission as a Permission whose delegate is read from
 * remoteNotificationDelegate on each access.
 */
package dev.icerock.moko.permissions.notifications

import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionDelegate

public object RemoteNotificationPermission : Permission {
    override val delegate: PermissionDelegate
        get() = remoteNotificationDelegate
}
