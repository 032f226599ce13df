/*
 * Maps six no-argument callbacks of the parking search screen to ParkingAction messages on one
 * ParkingSearchViewModel. The variant set at construction decides which action every invoke sends,
 * and each invoke returns Unit.
 */
package com.alretra.android.profile.screens;

import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel;
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParkingActionDispatcher implements Function0 {
    /**
     * 0 ImageCaptured, 1 RemoveImageCaptured, 2 PermissionAccess, 3 ParkingRemoved and 4
     * DismissSavedParkingBottomSheet. Any other value sends DismissUnsavedParkingBottomSheet.
     */
    public final int variant;
    public final ParkingSearchViewModel viewModel;

    public ParkingActionDispatcher(ParkingSearchViewModel parkingSearchViewModel, int variant) {
        this.variant = variant;
        this.viewModel = parkingSearchViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.handleAction(ParkingAction.ImageCaptured.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleAction(ParkingAction.RemoveImageCaptured.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.handleAction(ParkingAction.PermissionAccess.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.handleAction(ParkingAction.ParkingRemoved.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.handleAction(ParkingAction.DismissSavedParkingBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            // Also catches out-of-range variants, so an unexpected value still sends this action
            // rather than failing.
            default:
                this.viewModel.handleAction(ParkingAction.DismissUnsavedParkingBottomSheet.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
