/*
 * Lets one class serve as fifteen different three-argument composable lambdas. Each instance
 * stores five captured values in untyped fields plus a case index, and invoke casts those fields
 * back to the types its chosen target expects. Compose supplies the scope receiver, the Composer
 * and the changed flags; the receiver is a ColumnScope, BoxScope, LazyItemScope or
 * NavBackStackEntry depending on the case. Several constructors fix the index themselves, while
 * three take it as an argument, so correct behaviour depends on pairing the stored objects with a
 * matching index.
 */
package com.alretra.android.checkout.screens;

import android.graphics.Bitmap;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import com.alretra.android.core.ui.components.ConfirmationBottomSheetDialogKt;
import com.alretra.android.events.screens.UpcomingEventListScreenKt;
import com.alretra.android.explore.components.SortByBottomSheetKt;
import com.alretra.android.explore.navigation.ExploreDestinationKt;
import com.alretra.android.explore.screens.exploredetails.ShoppingPoiDetailsKt;
import com.alretra.android.home.navigation.HomeDestinationKt;
import com.alretra.android.login.LoginEmailContentKt;
import com.alretra.android.profile.components.CreateNewPasswordContentKt;
import com.alretra.android.profile.screens.MyAccountUserProfileKt;
import com.alretra.android.profile.screens.NotificationPreferencesScreenKt;
import com.alretra.android.wallet.navigation.WalletDestinationKt;
import com.alretra.android.wallet.navigation.WalletDestinationKt$addQrScannerScreen$lambda$0$$inlined$salientViewModel$3;
import com.alretra.android.wallet.navigation.WalletDestinationKt$addQrScannerScreen$lambda$0$$inlined$salientViewModel$6;
import com.alretra.android.wallet.screens.PassDetailScreenKt;
import com.alretra.kmp.auth.presentation.login.model.LoginState;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;
import com.alretra.kmp.core.domain.wallet.model.Ticket;
import com.alretra.kmp.core.ui.presentation.core.model.ViewState;
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState;
import com.alretra.kmp.presentation.model.ExploreState;
import com.alretra.kmp.presentation.model.PoiModel;
import com.alretra.kmp.presentation.model.PoiUiModel;
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel;
import com.alretra.kmp.profile.presentation.editprofile.model.ChangePasswordState;
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenBlockLambda implements Function3 {
    // Selects which composable body this shared lambda class forwards to.
    public final int caseIndex;
    /**
     * Field names are storage slots only and do not match the position of the value in the target
     * call; case 0, for example, passes fifthArg before fourthArg.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Fixes case 12, the pass-code sheet, whose target takes the five values in the same order as
     * this constructor.
     */
    public ScreenBlockLambda(Bitmap firstArg, CoroutineScope secondArg, Clipboard thirdArg, Function1 fourthArg, Ticket fifthArg) {
        this.caseIndex = 12;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every case casts before calling, so an index paired with objects of other types throws
        // ClassCastException when invoked, not when constructed.
        switch (this.caseIndex) {
            case 0:
                // The trailing Integer is unboxed from obj3 in every case, so the changed flags
                // reach each target as an int.
                return PaymentScreenKt.paymentSheetContent((PaymentState) this.firstArg, (Function0) this.secondArg, (Function0) this.thirdArg, (Function0) this.fifthArg, (Function1) this.fourthArg, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ConfirmationBottomSheetDialogKt.confirmationSheetContent((String) this.firstArg, (String) this.fifthArg, (String) this.fourthArg, (Function0) this.secondArg, (Function0) this.thirdArg, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return UpcomingEventListScreenKt.showDetailsSheetContent((UpcomingEventState) this.firstArg, (ShowUiModel) this.fifthArg, (Function0) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return UpcomingEventListScreenKt.eventDetailsSheetContent((UpcomingEventState) this.firstArg, (EventUiModel) this.fifthArg, (Function0) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                // Case 4 stores Compose state, a CoroutineScope and a SheetState rather than
                // callbacks. Its MutableState in secondArg rules out the constructors typed
                // Function0 in that slot.
                return SortByBottomSheetKt.sortBySheetContent((ExploreState) this.firstArg, (MutableState) this.secondArg, (CoroutineScope) this.thirdArg, (SheetState) this.fifthArg, (Function1) this.fourthArg, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                // Cases 5, 6 and 10 receive a NavBackStackEntry as their receiver instead of a
                // layout scope.
                return ExploreDestinationKt.exploreDestinationContent((NavHostController) this.firstArg, (Function0) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, (NavGraphBuilder) this.fifthArg, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return HomeDestinationKt.homeDestinationContent((Function0) this.secondArg, (Function1) this.fourthArg, (Function3) this.firstArg, (Function0) this.thirdArg, (Function1) this.fifthArg, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return LoginEmailContentKt.loginEmailItem((LoginState) this.firstArg, (SoftwareKeyboardController) this.fifthArg, (Function0) this.secondArg, (Function1) this.fourthArg, (Function0) this.thirdArg, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return MyAccountUserProfileKt.userProfileScreenContent((TopAppBarScrollBehavior) this.firstArg, (EditProfileViewModel) this.secondArg, (FocusManager) this.thirdArg, (HapticFeedback) this.fifthArg, (State) this.fourthArg, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return NotificationPreferencesScreenKt.notificationPreferencesContent((State) this.firstArg, (NotificationPreferencesViewmodel) this.secondArg, (MutableInteractionSource) this.thirdArg, (MutableState) this.fifthArg, (Function1) this.fourthArg, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return WalletDestinationKt.walletDestinationContent((Function0) this.secondArg, (NavHostController) this.firstArg, (Function0) this.thirdArg, (Function2) this.fifthArg, (Function1) this.fourthArg, (NavBackStackEntry) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                // Case 11 keeps two view-model holder objects, cast to their generated types, in
                // firstArg and thirdArg.
                return WalletDestinationKt.qrScannerScreenContent((Function0) this.secondArg, (WalletDestinationKt$addQrScannerScreen$lambda$0$$inlined$salientViewModel$3) this.firstArg, (WalletDestinationKt$addQrScannerScreen$lambda$0$$inlined$salientViewModel$6) this.thirdArg, (NavHostController) this.fifthArg, (Function1) this.fourthArg, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return PassDetailScreenKt.passCodeSheetContent((Bitmap) this.firstArg, (CoroutineScope) this.secondArg, (Clipboard) this.thirdArg, (Function1) this.fourthArg, (Ticket) this.fifthArg, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ShoppingPoiDetailsKt.shoppingPoiDetailsItem((PoiModel) this.firstArg, (PoiUiModel) this.thirdArg, (ExploreState) this.fifthArg, (Function1) this.fourthArg, (Function0) this.secondArg, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Index 14 and any value outside 0 to 13 reach the new-password fields.
            default:
                return CreateNewPasswordContentKt.createNewPasswordFields((ChangePasswordState) this.firstArg, (Function1) this.fourthArg, (Function1) this.thirdArg, (Function1) this.fifthArg, (Function0) this.secondArg, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Fixes case 5. The NavGraphBuilder comes first here, but it is stored in fifthArg and passed
     * last to the explore destination content.
     */
    public ScreenBlockLambda(NavGraphBuilder fifthArg, NavHostController firstArg, Function0 secondArg, Function1 fourthArg, Function0 thirdArg) {
        this.caseIndex = 5;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
    }

    /**
     * Serves the cases whose firstArg is a screen state and whose other slots hold a model object,
     * two Function0 values and a Function1, such as 0, 2, 3 and 7. The caller must pass an index
     * whose cast of firstArg matches the state it gives.
     */
    public ScreenBlockLambda(ViewState state, Object fifthArg, Function0 secondArg, Function1 fourthArg, Function0 thirdArg, int i) {
        this.caseIndex = i;
        this.firstArg = state;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Fixes case 13, the shopping point-of-interest item, which reads its slots in the order
     * first, third, fifth, fourth, second.
     */
    public ScreenBlockLambda(PoiModel firstArg, PoiUiModel thirdArg, ExploreState fifthArg, Function1 fourthArg, Function0 secondArg) {
        this.caseIndex = 13;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
    }

    /**
     * Fixes index 14, which reaches the default branch. The three Function1 values go to
     * fourthArg, thirdArg and fifthArg and are passed to the password fields in that order.
     */
    public ScreenBlockLambda(ChangePasswordState firstArg, Function1 fourthArg, Function1 thirdArg, Function1 fifthArg, Function0 secondArg) {
        this.caseIndex = 14;
        this.firstArg = firstArg;
        this.fourthArg = fourthArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.secondArg = secondArg;
    }

    /**
     * General form for any index, such as 4, 8 and 9, whose slots hold states, view models and UI
     * services. The fourth parameter is stored in fifthArg and the fifth in fourthArg, so callers
     * must order arguments by that swap, not by the field names.
     */
    public ScreenBlockLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fifthArg = obj4;
        this.fourthArg = obj5;
    }

    /**
     * Fixes case 1, the confirmation sheet: three strings for firstArg, fifthArg and fourthArg,
     * then the two callbacks, in the order the sheet content takes them.
     */
    public ScreenBlockLambda(String firstArg, String fifthArg, String fourthArg, Function0 secondArg, Function0 thirdArg) {
        this.caseIndex = 1;
        this.firstArg = firstArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Takes an explicit index for cases whose secondArg is a Function0 and fourthArg a Function1,
     * such as the wallet destination (10) and the QR scanner (11); their other three slots vary in
     * type.
     */
    public ScreenBlockLambda(Function0 secondArg, Object firstArg, Object thirdArg, Object fifthArg, Function1 fourthArg, int i) {
        this.caseIndex = i;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Fixes case 6; here firstArg holds a Function3 that is passed third to the home destination
     * content.
     */
    public ScreenBlockLambda(Function0 secondArg, Function1 fourthArg, Function3 firstArg, Function0 thirdArg, Function1 fifthArg) {
        this.caseIndex = 6;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fifthArg = fifthArg;
    }
}
