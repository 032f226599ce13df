// Stand-in for moko-permissions' notifications module (dev.icerock.moko:permissions-notifications, not
// served here; the tree holds the rest of it): the permission's name on Permission.
package dev.icerock.moko.permissions.notifications

import dev.icerock.moko.permissions.Permission

/** The permission to post notifications. */
val Permission.Companion.REMOTE_NOTIFICATION: Permission
    get() = RemoteNotificationPermission
