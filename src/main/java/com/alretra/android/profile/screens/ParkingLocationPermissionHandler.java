/*
 * Runs one step of a location permission flow. onGranted is always called first. Only when
 * showRationale is true does it go on to call onDenied and then launch the location permission
 * request with the stored context, state and launcher.
 */
package com.alretra.android.profile.screens;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingLocationPermissionHandler implements Function0 {
    public final Function0 onGranted;
    public final boolean showRationale;
    public final Function0 onDenied;
    public final Context context;
    public final MutableState permissionState;
    public final ManagedActivityResultLauncher launcher;

    public ParkingLocationPermissionHandler(Function0 onGranted, boolean z, Function0 onDenied, Context context, MutableState permissionState, ManagedActivityResultLauncher launcher) {
        this.onGranted = onGranted;
        this.showRationale = z;
        this.onDenied = onDenied;
        this.context = context;
        this.permissionState = permissionState;
        this.launcher = launcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Runs unconditionally, before the rationale check, so its effects happen even when the
        // request is launched afterwards.
        this.onGranted.invoke();
        // When this is false, invoke does nothing beyond the call above.
        if (this.showRationale) {
            this.onDenied.invoke();
            // Starts only after onDenied has returned, so that handler always runs before the
            // request.
            ParkingLocationBottomSheetKt.launchLocationPermissionRequest(this.context, this.permissionState, this.launcher);
        }
        return Unit.INSTANCE;
    }
}
