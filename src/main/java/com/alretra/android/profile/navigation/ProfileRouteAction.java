/*
 * Zero-argument actions chosen by classId, with no other captured state. Values 0 to 7 return the
 * serializer of one MoreDestination route type. Values 9 to 16 and 22 to 24 return what an
 * accessor on a ComposableSingletons holder yields, for the delete-account, user-profile,
 * profile-edit-warning, purchase-details or season-passes components. Every other value, including
 * 8, 17 to 21, 25 to 28 and anything outside 0 to 28, returns Unit.INSTANCE and does nothing else.
 */
package com.alretra.android.profile.navigation;

import com.alretra.android.profile.screens.ComposableSingletons$DeleteAccountBottomSheetKt;
import com.alretra.android.profile.screens.ComposableSingletons$MyAccountUserProfileKt;
import com.alretra.android.profile.screens.ComposableSingletons$ProfileEditWarningBottomSheetKt;
import com.alretra.android.purchases.components.ComposableSingletons$PurchaseDetailsBottomSheetKt;
import com.alretra.android.purchases.components.ComposableSingletons$SeasonPassesCardComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileRouteAction implements Function0 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;

    /**
     * No range check is made: a value outside 0 to 28 falls through to the default instead of
     * failing.
     */
    public ProfileRouteAction(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Here invoke builds and returns the route type's serializer rather than
                // performing an action, so the caller must cast the Object result.
                return MoreDestination.EditFavouriteParkScreen.createSerializer();
            case 1:
                return MoreDestination.FindMyParking.createSerializer();
            case 2:
                return MoreDestination.MyAccountUserProfile.createSerializer();
            case 3:
                return MoreDestination.MyFavouriteParkList.createSerializer();
            case 4:
                return MoreDestination.MyParkFavourites.createSerializer();
            case 5:
                return MoreDestination.NotificationPreferences.createSerializer();
            case 6:
                return MoreDestination.ParkNotification.createSerializer();
            case 7:
                return MoreDestination.SettingsAndHelpScreen.createSerializer();
            case 8:
                // Returns Unit.INSTANCE with no side effect, the same result as cases 17 to 21, 25
                // to 28 and the default.
                return Unit.INSTANCE;
            case 9:
                // The accessor's result is returned as is, without being invoked here.
                return ComposableSingletons$DeleteAccountBottomSheetKt.dismissAction();
            case 10:
                return ComposableSingletons$DeleteAccountBottomSheetKt.deleteAction();
            case 11:
                return ComposableSingletons$MyAccountUserProfileKt.backAction();
            case 12:
                return ComposableSingletons$MyAccountUserProfileKt.editAction();
            case 13:
                return ComposableSingletons$MyAccountUserProfileKt.saveAction();
            case 14:
                return ComposableSingletons$MyAccountUserProfileKt.deleteAccountAction();
            case 15:
                return ComposableSingletons$ProfileEditWarningBottomSheetKt.confirmAction();
            case 16:
                return ComposableSingletons$ProfileEditWarningBottomSheetKt.dismissAction();
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return ComposableSingletons$PurchaseDetailsBottomSheetKt.dismissAction();
            case 23:
                return ComposableSingletons$PurchaseDetailsBottomSheetKt.purchaseAction();
            case 24:
                return ComposableSingletons$SeasonPassesCardComponentKt.cardClickAction();
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
