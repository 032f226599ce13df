/*
 * Confirms a chosen parking location by calling onConfirm with the stored coordinates and the
 * current image URI as text. The URI is read from shared Compose state at the moment of the call,
 * not at construction.
 */
package com.alretra.android.profile.screens;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LocationSelectionCallback implements Function0 {
    public final Function3 onConfirm;
    public final double latitude;
    public final double longitude;
    public final MutableState imageUriState;

    public LocationSelectionCallback(Function3 onConfirm, double latitude, double longitude, MutableState imageUriState) {
        this.onConfirm = onConfirm;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imageUriState = imageUriState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Read on each invoke, so an image set after this callback was built is still included.
        Uri value = (Uri) this.imageUriState.getValue();
        String content = value == null ? null : value.toString();
        // When there is no image the text is an empty string, so onConfirm never receives null as
        // its third argument.
        if (content == null) {
            content = "";
        }
        this.onConfirm.invoke(Double.valueOf(this.latitude), Double.valueOf(this.longitude), content);
        return Unit.INSTANCE;
    }
}
