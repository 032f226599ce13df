/*
 * Turns a captured call into a three-argument function. The constructor stores a selector and
 * three values fixed when the function is built. invoke later supplies three more arguments and
 * forwards all six to the static function the selector picks, always with the captured b, c and d
 * first. For most selectors the late arguments are a layout or animation scope, a Composer and a
 * boxed Integer, so the object serves as a scoped content lambda. Selector 0 instead takes a Path,
 * a Size and a LayoutDirection, and selector 24 takes a Throwable, an untyped value and a
 * CoroutineContext.
 */
package androidx.compose.material3.carousel;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import coil3.compose.SubcomposeAsyncImageKt;
import coil3.compose.SubcomposeAsyncImageScope;

import com.alretra.android.checkout.navigation.CheckoutDestinationKt;
import com.alretra.android.checkout.screens.PaymentScreenKt;
import com.alretra.android.debug.DevSettingsScreenKt;
import com.alretra.android.events.screens.EventCalendarScreenKt;
import com.alretra.android.home.component.HomeActionCardComponentKt;
import com.alretra.android.home.component.HomeRestaurantComponentKt;
import com.alretra.android.home.component.HomeRidesComponentKt;
import com.alretra.android.home.screens.ParkHomeScreenKt;
import com.alretra.android.landing.screens.ForceParkSelectionScreenKt;
import com.alretra.android.login.ForgotPasswordEnterEmailContentKt;
import com.alretra.android.profile.components.EditEmailContentBottomSheetKt;
import com.alretra.android.profile.screens.MyAccountUserProfileKt;
import com.alretra.android.profile.screens.MyFavouriteParkListScreenKt;
import com.alretra.android.profile.screens.MyParkFavoritesScreenKt;
import com.alretra.android.profile.screens.NotificationPreferencesScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.PassInformationScreenKt;
import com.alretra.android.signup.SignupScreenKt;
import com.alretra.android.wallet.screens.dialogs.PassIDLookupPostFailDialogKt;
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState;
import com.alretra.kmp.auth.presentation.signup.model.SignupState;
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState;
import com.alretra.kmp.core.domain.wallet.model.PassLookupData;
import com.alretra.kmp.core.domain.wallet.model.PaymentCard;
import com.alretra.kmp.core.utils.DevPark;
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel;
import com.alretra.kmp.home.presentation.parkhome.model.HomeRestaurantUiModel;
import com.alretra.kmp.home.presentation.parkhome.model.HomeRideUiModel;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState;
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel;
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavorites;
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState;
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

/** Dispatches to one of several captured bodies, chosen by {@code a}. */
public final class a_2 implements Function3 {
    /**
     * Read once per invoke; 0 through 24 pick explicit cases, and every other value falls through
     * to the EditEmailContentBottomSheetContent call.
     */
    public final int a;
    /**
     * b, c and d are held as plain Object, and their real types appear only in the casts of the
     * case that a selects, so whoever constructs this must pass values in that case's order.
     */
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Stores its arguments in order with no checks; a value of the wrong type surfaces only later
     * as a ClassCastException inside invoke, while a null passes every cast and reaches the
     * callee.
     */
    public a_2(Object target, Object secondary, Object tertiary, int selector) {
        this.a = selector;
        this.b = target;
        this.c = secondary;
        this.d = tertiary;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each branch returns the callee's result directly, so the type of the returned Object
        // depends on which function the selector picks.
        switch (a) {
            // Unlike the composable cases, the late arguments here are a Path, a Size and a
            // LayoutDirection, and no Composer is involved.
            case 0:  return CarouselItemScopeImpl.a((CarouselItemScopeImpl) this.b, (Shape) this.c,
                                                    (Density) this.d, (Path) p1,
                                                    (Size) p2, (LayoutDirection) p3);
            // All three captured values are Function4 instances, and the late receiver is the Coil
            // SubcomposeAsyncImageScope rather than a layout scope.
            case 1:  return SubcomposeAsyncImageKt.a((Function4) this.b,
                                                     (Function4) this.c,
                                                     (Function4) this.d,
                                                     (SubcomposeAsyncImageScope) p1,
                                                     (Composer) p2,
                                                     (Integer) p3);
            // The late first argument is a NavBackStackEntry, supplied at call time, while the
            // NavHostController and two Function1 callbacks are captured.
            case 2:  return CheckoutDestinationKt.paymentScreen((NavHostController) this.b,
                                                                (Function1) this.c,
                                                                (Function1) this.d,
                                                                (NavBackStackEntry) p1,
                                                                (Composer) p2,
                                                                (Integer) p3);
            // Cases 3 and 4 both capture a PaymentState in b but differ in c and d: two Function1
            // callbacks here, against a PaymentCard and one callback in case 4.
            case 3:  return PaymentScreenKt.BillingAddressDropdownContent((PaymentState) this.b,
                                                                          (Function1) this.c,
                                                                          (Function1) this.d,
                                                                          (ColumnScope) p1,
                                                                          (Composer) p2,
                                                                          (Integer) p3);
            case 4:  return PaymentScreenKt.MaskedCardInner((PaymentState) this.b,
                                                            (PaymentCard) this.c,
                                                            (Function1) this.d,
                                                            (ColumnScope) p1,
                                                            (Composer) p2,
                                                            (Integer) p3);
            // Cases 5 and 16 are the only ones with a BoxScope receiver; here the LazyListState,
            // the view model and a State are captured in that order.
            case 5:  return EventCalendarScreenKt.screenContent((LazyListState) this.b,
                                                                (EventCalendarViewModel) this.c,
                                                                (State) this.d,
                                                                (BoxScope) p1,
                                                                (Composer) p2, (Integer) p3);
            // The third captured value is a horizontal arrangement, cast with its full nested
            // name, and the receiver is an AnimatedVisibilityScope.
            case 6:  return HomeActionCardComponentKt.renderFastLaneSuflCard((String) this.b,
                                                                             (Function0) this.c,
                                                                             (androidx.compose.foundation.layout.Arrangement.Horizontal) this.d,
                                                                             (AnimatedVisibilityScope) p1,
                                                                             (Composer) p2,
                                                                             (Integer) p3);
            // Cases 7 and 8 share one layout: a UI model in b, two Function1 callbacks in c and d,
            // and a ColumnScope receiver.
            case 7:  return HomeRestaurantComponentKt.restaurantCardContent((HomeRestaurantUiModel) this.b,
                                                        (Function1) this.c,
                                                        (Function1) this.d,
                                                        (ColumnScope) p1,
                                                        (Composer) p2,
                                                        (Integer) p3);
            case 8:  return HomeRidesComponentKt.elevatedCardContent((HomeRideUiModel) this.b,
                                                                     (Function1) this.c,
                                                                     (Function1) this.d,
                                                                     (ColumnScope) p1,
                                                                     (Composer) p2,
                                                                     (Integer) p3);
            // Cases 9 to 11 each capture one ParkHomeContent component subtype plus a Function0
            // and a Function1. Case 9 holds the Function1 in c and the Function0 in d, the reverse
            // of cases 10 and 11.
            case 9:  return ParkHomeScreenKt.exploreParkContent((ParkHomeContent.ExploreParkComponent) this.b,
                                                                (Function1) this.c,
                                                                (Function0) this.d,
                                                                (AnimatedVisibilityScope) p1,
                                                                (Composer) p2,
                                                                (Integer) p3);
            case 10: return ParkHomeScreenKt.featuredProductsContent((ParkHomeContent.FeaturedProductsComponent) this.b,
                                                                     (Function0) this.c,
                                                                     (Function1) this.d,
                                                                     (AnimatedVisibilityScope) p1,
                                                                     (Composer) p2,
                                                                     (Integer) p3);
            case 11: return ParkHomeScreenKt.featuredEventsContent((ParkHomeContent.FeaturedEventsComponent) this.b,
                                                                   (Function0)    this.c,
                                                                   (Function1) this.d,
                                                                   (AnimatedVisibilityScope) p1,
                                                                   (Composer) p2,
                                                                   (Integer) p3);
            // Cases 12 and 18 both keep a MutableState in d with a ColumnScope receiver, but c is
            // a Function2 here and a Function1 in case 18.
            case 12: return ForceParkSelectionScreenKt.dropdownMenuContent((ForceParkSelectionState) this.b,
                                                                          (Function2) this.c,
                                                                          (MutableState) this.d,
                                                                          (ColumnScope) p1,
                                                                          (Composer) p2,
                                                                          (Integer) p3);
            // Captures a Function1 in c and a Function0 in d, the order that case 13's callee
            // expects.
            case 13: return ForgotPasswordEnterEmailContentKt.ForgotPasswordBottomSheetContent((ForgotPasswordState) this.b,
                                                                                               (Function1) this.c,
                                                                                               (Function0) this.d,
                                                                                               (ColumnScope) p1,
                                                                                               (Composer) p2,
                                                                                               (Integer) p3);
            // One of seven cases with an AnimatedVisibilityScope receiver; the other six are 6, 9,
            // 10, 11, 19 and 20.
            case 14: return MyAccountUserProfileKt.renderNameField((EditProfileState) this.b,
                                                                   (Function1) this.c,
                                                                   (Function1) this.d,
                                                                   (AnimatedVisibilityScope) p1,
                                                                   (Composer) p2,
                                                                   (Integer) p3);
            // c is cast to a raw List, so this cast checks only that it is a List and not the type
            // of its elements.
            case 15: return MyFavouriteParkListScreenKt.renderAllParkCardContent((String) this.b,
                                                                                 (List) this.c,
                                                                                 (Function1) this.d,
                                                                                 (ColumnScope) p1,
                                                                                 (Composer) p2, (Integer) p3);
            // The State sits in b and the view model in d, the reverse of their places in case 5.
            case 16: return MyParkFavoritesScreenKt.screenContent((State) this.b,
                                                                  (Function1) this.c,
                                                                  (MyParkFavoritesViewModel) this.d,
                                                                  (BoxScope) p1, (Composer) p2,
                                                                  (Integer) p3);
            case 17: return MyParkFavoritesScreenKt.favoriteCardContent((MyParkFavorites) this.b,
                                                                        (Function1) this.c,
                                                                        (Function1) this.d,
                                                                        (ColumnScope) p1,
                                                                        (Composer) p2,
                                                                        (Integer) p3);
            // Same slot types as case 16 for b and c, but d is a MutableState and the receiver is
            // a ColumnScope.
            case 18: return NotificationPreferencesScreenKt.parkDropdownMenuContent((State) this.b,
                                                                                    (Function1) this.c,
                                                                                    (MutableState) this.d,
                                                                                    (ColumnScope) p1,
                                                                                    (Composer) p2,
                                                                                    (Integer) p3);
            // The MutableState sits in b here, not in d as in cases 12 and 18.
            case 19: return PassInformationScreenKt.DatePickerDialog((MutableState) this.b,
                                                                     (DatePickerState) this.c,
                                                                     (Function1) this.d,
                                                                     (AnimatedVisibilityScope) p1,
                                                                     (Composer) p2,
                                                                     (Integer) p3);
            // The only case that captures an AnnotatedString, held in d.
            case 20: return SignupScreenKt.TermsCheckbox((SignupState)this.b,
                                                         (Function1) this.c,
                                                         (AnnotatedString) this.d,
                                                         (AnimatedVisibilityScope) p1,
                                                         (Composer) p2,
                                                         (Integer) p3);
            // Cases 21 and 22 both call into PassIDLookupPostFailDialogKt but capture different
            // states and take different receivers: a ColumnScope here and a LazyItemScope in case
            // 22.
            case 21: return PassIDLookupPostFailDialogKt.itemContent((PassLookupData)this.b,
                                                                     (Function1) this.c,
                                                                     (String) this.d,
                                                                     (ColumnScope) p1,
                                                                     (Composer) p2,
                                                                     (Integer) p3);
            case 22: return PassIDLookupPostFailDialogKt.actionButtonsItem((AddPassOrTicketState) this.b,
                                                                           (Function0) this.c,
                                                                           (Function0) this.d,
                                                                           (LazyItemScope) p1,
                                                                           (Composer) p2,
                                                                           (Integer) p3);
            // Cases 22 and 23 are the only ones with a LazyItemScope receiver; this one captures a
            // Modifier first.
            case 23: return DevSettingsScreenKt.ParkSelectorItem((Modifier) this.b,
                                                                 (DevPark) this.c,
                                                                 (Function1) this.d,
                                                                 (LazyItemScope) p1,
                                                                 (Composer) p2,
                                                                 (Integer) p3);
            // Outside Compose: b and p2 are forwarded without a cast, and the last late argument
            // is a CoroutineContext rather than an Integer.
            case 24: return BufferedChannel.a(this.b, (BufferedChannel) this.c,
                                              (SelectInstance) this.d, (Throwable) p1,
                                              p2, (CoroutineContext) p3);
            // Reached for 25 and every selector not matched above, so any unexpected value ends
            // here and casts b to Function2.
            default: return EditEmailContentBottomSheetKt.EditEmailContentBottomSheetContent((Function2) this.b,
                                                                                             (MutableState) this.c,
                                                                                             (MutableState) this.d,
                                                                                             (ColumnScope) p1,
                                                                                             (Composer) p2,
                                                                                             (Integer) p3);
            }
    }
}
