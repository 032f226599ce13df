/*
 * Builds a remembered location-permission state for a composable screen. It asks Accompanist for
 * coarse and fine location together, keeps a saved flag for whether the last result refused both,
 * and forwards the raw result to the caller. It returns a State that wraps the permission request.
 */
@file:JvmName("LocationPermissionStateKt")

package com.alretra.android.core.ui

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberLocationPermissionState(
    screenName: String,
    analyticsHandler: AnalyticsHandler,
    onPermissionResult: ((Map<String, Boolean>) -> Unit)? = {},
): State<LocationPermissionState> {
    val context = LocalContext.current
    // rememberSaveable keeps the flag across recreation; only onCallback writes it.
    val showDialog = rememberSaveable {
        mutableStateOf(false)
    }

    val permissions =
        mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    // Rebuilt only when a key changes. The flag becomes true only when every requested permission
    // was refused, e.g. coarse=true, fine=false gives none { it } = false.
    val onCallback: (Map<String, Boolean>) -> Unit =
        remember(analyticsHandler, showDialog, onPermissionResult) {
            { result: Map<String, Boolean> ->
                showDialog.value = result.values.none { it }
                onPermissionResult?.invoke(result)
            }
        }
    val permissionState = rememberMultiplePermissionsState(permissions,onCallback)
    // remember has no keys, so the wrapper keeps the context, screenName and handler from the
    // first composition.
    val locationPermissionState = remember {
        derivedStateOf { LocationPermissionState(context, permissionState, screenName, analyticsHandler) }
    }
    // Read during composition so changes to these states trigger recomposition
    locationPermissionState.value
    showDialog.value
    permissionState.permissions.any { it.status.isGranted }
    return locationPermissionState
}
