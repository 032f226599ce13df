/*
 * Re-runs the parking location bottom sheet with the coordinates, address, shared state and
 * confirm callback captured when this object was built, so the sheet recomposes with identical
 * inputs.
 */
package com.alretra.android.profile.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ParkingLocationBottomSheetContent implements Function2 {
    public final double latitude;
    public final double longitude;
    public final String address;
    public final MutableState stateHolder;
    public final Function3 onConfirm;
    public final int flags;

    public ParkingLocationBottomSheetContent(double latitude, double longitude, String address, MutableState mutableState, Function3 onConfirm, int flags) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.stateHolder = mutableState;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return ParkingLocationBottomSheetKt.parkingLocationBottomSheetRecompose(this.latitude, this.longitude, this.address, this.stateHolder, this.onConfirm, composer, this.flags);
    }
}
