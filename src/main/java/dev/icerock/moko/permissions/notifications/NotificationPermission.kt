/*
 * Declares the remote notification permission delegate each platform must supply.
 */
package dev.icerock.moko.permissions.notifications

import dev.icerock.moko.permissions.PermissionDelegate

public expect val remoteNotificationDelegate: PermissionDelegate
