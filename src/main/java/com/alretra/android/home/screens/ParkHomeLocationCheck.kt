/*
 * Uses Google Play services to check whether the location settings can meet a high-accuracy
 * location request, and routes the outcome to the park home screen. checkLocationSettings runs
 * only when the state asks for it. On success it sends OnGPSEnabled to the view model, and on a
 * resolvable failure it stores an IntentSenderRequest in enableGps for the caller to launch.
 * requestLocationSettings builds the request and attaches the listeners, so results arrive after
 * it returns.
 */
package com.alretra.android.home.screens

import android.content.Context
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

fun checkLocationSettings(
    context: Context,
    state: State<ParkHomeState>,
    enableGps: MutableState<IntentSenderRequest?>,
    model: ParkHomeViewModel
) {
    // Reads the state value once; if the flag is false, nothing is requested and no listeners are
    // registered.
    if (state.value.shouldRequestLocationSetting) {
        // Ask the user to turn location on when the settings check can be resolved
        val execute: (Exception) -> Unit = { exception ->
            if (exception is ResolvableApiException) {
                // Exceptions that are not resolvable leave enableGps unchanged.
                enableGps.value = IntentSenderRequest.Builder(exception.resolution).build()
            }
        }
        val onEnabled: () -> Unit = { model.onViewAction(ParkHomeAction.OnGPSEnabled) }

        requestLocationSettings(context, execute, onEnabled)
    }
}

fun requestLocationSettings(
    context: Context,
    onDisabled: (Exception) -> Unit,
    onEnabled: () -> Unit
) {
    // The interval and the minimum update interval are both 1000 ms; the request is only checked
    // against the settings here, and no location updates are started.
    val locationRequestBuilder = LocationRequest.Builder(1000L)
    locationRequestBuilder.setMinUpdateIntervalMillis(1000L)
    locationRequestBuilder.setPriority(Priority.PRIORITY_HIGH_ACCURACY)

    val settingsClient = LocationServices.getSettingsClient(context)
    val locationSettingsRequest =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequestBuilder.build())

    val task = settingsClient.checkLocationSettings(locationSettingsRequest.build())
    task.addOnSuccessListener { onEnabled() }
    task.addOnFailureListener { onDisabled(it) }
}
