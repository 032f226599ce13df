// Stand-in for moko-permissions' camera module (dev.icerock.moko:permissions-camera, not served here): the
// camera permission.
package dev.icerock.moko.permissions.camera

import android.Manifest
import android.content.Context
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionDelegate
import dev.icerock.moko.permissions.PermissionState

/** The permission to use the camera. */
object CameraPermission : Permission {
    override val delegate: PermissionDelegate = object : PermissionDelegate {
        override fun getPlatformPermission(): List<String> = listOf(Manifest.permission.CAMERA)

        /** The camera's runtime permission decides the state, so nothing overrides it. */
        override fun getPermissionStateOverride(applicationContext: Context): PermissionState? = null
    }
}
