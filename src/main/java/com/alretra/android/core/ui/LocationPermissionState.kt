/*
 * Wraps an Accompanist multiple-permissions state and exposes it as permissionsState; the other
 * constructor arguments are plain parameters, so the request is the only value kept.
 */
package com.alretra.android.core.ui

import android.content.Context
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler

@OptIn(ExperimentalPermissionsApi::class)
class LocationPermissionState(
    context: Context,
    permissionRequest: MultiplePermissionsState,
    screenName: String,
    analyticsHandler: AnalyticsHandler,
) {
    val permissionsState: MultiplePermissionsState = permissionRequest
}
