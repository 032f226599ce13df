/*
 * Launches a coroutine through a caller-supplied launcher, reads the permission's current state,
 * and requests it unless it is already DeniedAlways. The result goes to the callback as a
 * PermissionState: Granted after a normal return, or DeniedAlways or Denied when the matching moko
 * exception is thrown.
 */
package com.alretra.kmp.core.domain.permission

import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionState
import dev.icerock.moko.permissions.PermissionsController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun PermissionsController.providePermission(
    permission: Permission,
    scope: (suspend CoroutineScope.() -> Unit) -> Job,
    permissionResult: (PermissionState) -> Unit
) {
    scope {
        try {
            val state = getPermissionState(permission)

            // Permanently denied: nothing to request and no result is reported
            if (state == PermissionState.DeniedAlways)
                return@scope

            // Suspends until the request resolves and throws on refusal, so the Granted callback
            // below runs only when this returns normally.
            providePermission(permission)
            permissionResult(PermissionState.Granted)

        } catch (deniedAlways: DeniedAlwaysException) {
            permissionResult(PermissionState.DeniedAlways)

        } catch (denied: DeniedException) {
            permissionResult(PermissionState.Denied)
        }
    }
}
