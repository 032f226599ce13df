/*
 * Asks for the camera permission from Compose and calls onPermissionGranted once the permission is
 * held. Three remembered flags choose what is shown. On each composition the current grant is
 * checked. Without a grant, the system request is launched once. A denial shows the rationale
 * dialog, whose buttons either launch the request again or set a flag. A keyed effect turns that
 * flag into opening this app's settings page. Once hasPermission is true, nothing in the code sets
 * it back to false.
 */
package com.alretra.android.core.ui.components.permissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun CameraPermissionHandler(onPermissionGranted: () -> Unit) {
    val context = LocalContext.current
    // Together these flags pick the branch at the bottom. hasPermission takes priority over
    // showRationale.
    var hasPermission by remember { mutableStateOf(false) }
    var showRationale by remember { mutableStateOf(false) }
    var redirectToSettings by remember { mutableStateOf(false) }

    // A grant sets the flag, which leads to a single callback. A denial switches to the rationale dialog
    // rather than asking again.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            hasPermission = true
        } else {
            showRationale = true
        }
    }

    // Check current permission state on every composition
    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        // This picks up a permission granted outside the launcher, such as in system settings, the
        // next time the composable recomposes.
        hasPermission = true
    }

    LaunchedEffect(redirectToSettings) {
        // The effect also runs on first composition and whenever the flag returns to false, so it
        // must do nothing in those cases.
        if (!redirectToSettings) return@LaunchedEffect
        // Open app settings
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
        // Clearing the flag lets a later settings tap change the key from false to true again,
        // which restarts the effect.
        redirectToSettings = false
    }

    if (hasPermission) {
        // Camera permission granted
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once each time this branch enters composition, not on every
            // recomposition.
            onPermissionGranted.invoke()
        }
    } else if (showRationale) {
        // Show dialog explaining why permission is needed
        PermissionRationaleDialog(
            onRequestPermission = { permissionLauncher.launch(Manifest.permission.CAMERA) },
            onRedirectToSettings = { redirectToSettings = true },
        )
    } else {
        // Request permission
        LaunchedEffect(Unit) {
            // Runs once when this branch enters composition, so recompositions do not stack up
            // more permission requests.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
