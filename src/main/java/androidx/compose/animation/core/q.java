/*
 * Replays a captured composable call: each q holds a selector a, five argument slots c through g
 * and an int of change flags b. When invoke runs with a Composer and a changed value, it switches
 * on a, casts the slots to the chosen callee's parameter types and calls it. The seven-argument
 * constructor stores the slots in call order with any selector, while the ComposableLambdaImpl
 * constructor fixes a to 2 and writes its arguments into e, f, d, g. Most branches pass b with bit
 * 0 set through updateChangedFlags; a few pass b as stored, or also forward $changed.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.alretra.android.checkout.screens.SeasonPassScreenKt;
import com.alretra.android.core.ui.components.AndroidWalletWebViewKt;
import com.alretra.android.core.ui.navigation.Destination;
import com.alretra.android.events.screens.UpcomingEventListScreenKt;
import com.alretra.android.home.component.HomeRestaurantComponentKt;
import com.alretra.android.home.component.HomeRidesComponentKt;
import com.alretra.android.login.CreateNewPasswordContentKt;
import com.alretra.android.login.ForgotPasswordEnterEmailContentKt;
import com.alretra.android.navigation.BottomNavBarKt;
import com.alretra.android.purchases.components.PurchaseListingComponentKt;
import com.alretra.android.purchases.components.SUFLListingComponentKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseCategoryScreenKt;
import com.alretra.android.purchases.screens.buyPasses.PurchaseDetailsSeasonPassesScreenKt;
import com.alretra.android.wallet.screens.PassPerksTabKt;
import com.alretra.android.wallet.screens.dialogs.PassIDLookupPostFailDialogKt;
import com.alretra.android.wallet.screens.scanner.BottomSheetPassIdLookupSheetKt;
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState;
import com.alretra.kmp.core.domain.wallet.model.Ticket;
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel;
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel;
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState;
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent;
import com.alretra.kmp.profile.presentation.editprofile.model.ChangePasswordState;
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState;
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState;
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel;
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState;
import com.alretra.kmp.wallet.presentation.model.WalletState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

// Runs the composable call chosen by {@code a} with the captured arguments
// {@code c}..{@code g} and the captured change flags {@code b}.
public final class q implements Function2 {
    /**
     * Each branch but case 2 passes slots c, d, e, f, g to its callee in that order, and case 2
     * passes c, e, f, d, g. Each slot is cast only inside the branch that uses it, so a slot of
     * the wrong type fails there with a ClassCastException rather than at construction.
     */
    public final Object c, e, f, d, g;
    /**
     * Fixed at construction. Example: b = 6 reaches most callees as updateChangedFlags(7), since 6
     * | 1 = 7, while cases 0, 1, 2, 4, 12 and default receive 6 itself.
     */
    public final int b;

    /**
     * Ignores $changed except in cases 0, 1, 2 and 12, which cast it to Integer, so any non-null
     * value of another type fails there. Cases 3, 5 to 11 and 13 to 21 return Unit.INSTANCE after
     * the call, and cases 0, 1, 2, 4, 12 and default return the callee's own result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Selectors 0 through 21 each have their own case; any other value, negative or above 21,
        // falls to default and makes a ChangePasswordState call.
        switch (a) {
            case 3:
                SeasonPassScreenKt.SeasonPassScreen(
                        (Function0) c,
                        (Function0) d,
                        (Function0) e,
                        (Function0) f,
                        (Function0) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 4:
                // Unlike the neighbouring cases, forwards b without setting bit 0 or calling
                // updateChangedFlags, and returns the callee's result instead of Unit.INSTANCE.
                return AndroidWalletWebViewKt.invokeCardHolderNameContent(
                        (String) c,
                        (Function1) d,
                        (Function1) e,
                        (Function1) f,
                        (Function0) g,
                        (Composer) $composer,
                        this.b);
            case 5:
                // Cases 5 and 7 share one slot layout (state, model, two Function0, a Function1)
                // and differ only in whether d holds a ShowUiModel or an EventUiModel, so a
                // swapped selector fails on the cast of d.
                UpcomingEventListScreenKt.UpcomingShowItem(
                        (UpcomingEventState) c,
                        (ShowUiModel) d,
                        (Function0) e,
                        (Function0) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 6:
                UpcomingEventListScreenKt.UpcomingEventListScreen(
                        (EventListViewModel) c,
                        (Function1) d,
                        (Function1) e,
                        (Function1) f,
                        (Function0) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 7:
                UpcomingEventListScreenKt.UpcomingEventItem(
                        (UpcomingEventState) c,
                        (EventUiModel) d,
                        (Function0) e,
                        (Function0) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 8:
                HomeRestaurantComponentKt.HomeRestaurantComponent(
                        (ParkHomeContent.FavouriteRestaurantComponent) c,
                        (Function0) d,
                        (Function1) e,
                        (Function1) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 9:
                // Case 8 takes its Function0 in d and Function1 in e, while this case has them the
                // other way round, so a q built for one of the two components cannot be replayed
                // with the other's selector.
                HomeRidesComponentKt.HomeRidesComponent(
                        (ParkHomeContent.HomeRidesComponent) c,
                        (Function1) d,
                        (Function0) e,
                        (Function1) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 10:
                // Cases 10 and 11 both take a ForgotPasswordState in c and differ only in d: a
                // Function1 here, a Function0 in case 11.
                CreateNewPasswordContentKt.CreateNewPasswordContent(
                        (ForgotPasswordState) c,
                        (Function1) d,
                        (Function1) e,
                        (Function0) f,
                        (Function0) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 11:
                ForgotPasswordEnterEmailContentKt.ForgotPasswordEnterEmailContent(
                        (ForgotPasswordState) c,
                        (Function0) d,
                        (Function1) e,
                        (Function0) f,
                        (Function0) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 13:
                PurchaseListingComponentKt.CardComponent(
                        (ProductUiModel) c,
                        (Function1) d,
                        (String) e,
                        (Function1) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 14:
                PurchaseListingComponentKt.PurchaseListingComponent(
                        (PurchaseDetailsState) c,
                        (Function0) d,
                        (Function1) e,
                        (Function1) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 15:
                SUFLListingComponentKt.SUFLListingComponent(
                        (PurchaseDetailsState) c,
                        (Function1) d,
                        (Function2) e,
                        (Function1) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 16:
                // Slots e and f must implement Function5 and g Function4, or the cast throws
                // ClassCastException here before the screen is called.
                PurchaseCategoryScreenKt.PurchaseCategoryScreen(
                        (PurchaseCategoryViewModel) c,
                        (Function0) d,
                        (Function5) e,
                        (Function5) f,
                        (Function4) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 17:
                PurchaseDetailsSeasonPassesScreenKt.PurchaseDetailsSeasonPassContent(
                        (PurchaseDetailsSeasonPassesState) c,
                        (Function1) d,
                        (Function1) e,
                        (Function2) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 18:
                // Unpacks the slots into named locals first. The resulting call matches the inline
                // form of the other cases, including b | 1 through updateChangedFlags.
                WalletState walletState = (WalletState) c;
                Function1 selectedTab = (Function1) d;
                Function0 scrollToPasses = (Function0) e;
                Function0 scrollToPerks = (Function0) f;
                Function1 onTicketClick = (Function1) g;
                Composer $composer2 = (Composer) $composer;
                int $dirty = this.b | 1;
                PassPerksTabKt.PassesAndPerksTabContent(walletState, selectedTab, scrollToPasses, scrollToPerks, onTicketClick, $composer2, RecomposeScopeImplKt.updateChangedFlags($dirty));
                return Unit.INSTANCE;
            case 19:
                PassPerksTabKt.RewardsScreen(
                        (Ticket) c,
                        (String) d,
                        (Function1) e,
                        (Function0) f,
                        (Function0) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 20:
                PassIDLookupPostFailDialogKt.PassIDLookupPostFailDialog(
                        (AddPassOrTicketState) c,
                        (Function1) d,
                        (Function2) e,
                        (Function0) f,
                        (Function0) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 21:
                BottomSheetPassIdLookupSheetKt.BottomSheetPassIdLookupBottomSheetContent(
                        (AddPassOrTicketState) c,
                        (String) d,
                        (Function0) e,
                        (Function0) f,
                        (Function1) g,
                        (Composer) $composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;

            case 0:
                // Passes slots e and f as plain Objects without a cast, along with b and $changed;
                // here the Integer cast on $changed throws for any non-null argument that is not
                // an Integer.
                return TransitionKt.b((Transition) c,
                        (Transition.TransitionAnimationState) d,
                        e, f,
                        (FiniteAnimationSpec) g,
                        b, (Composer) $composer, (Integer) $changed);

            case 1:
                return androidx.compose.material3.ListItemKt.z((Function2) c,
                        (Function2) d, (Function2) e,
                        (Function2) f, (Function2) g,
                        b, (Composer) $composer, (Integer) $changed);
            
            case 2:
                // The order c, e, f, d, g undoes the ComposableLambdaImpl constructor's layout, so
                // the callee sees the lambda, then firstArg, secondArg, thirdArg and fourthArg.
                return ComposableLambdaImpl.n((ComposableLambdaImpl) c,
                        e, f, d, g,
                        b, (Composer) $composer, (Integer) $changed);

            case 12:
                // Returns the callee's result directly; slot d must hold a MutableState or the
                // cast fails.
                return BottomNavBarKt.bottomNavBarRecompose(
                        (Destination) c,
                        (MutableState) d,
                        (Function1) e,
                        (Function1) f,
                        (Function1) g,
                        b, (Composer) $composer, (Integer) $changed
                );

            default:
                // Fully qualified because the import for case 10 already binds the simple name
                // CreateNewPasswordContentKt to the login package's class.
                return com.alretra.android.profile.components.CreateNewPasswordContentKt.CreateNewPasswordRecompose(
                        (ChangePasswordState) this.c,
                        (Function1) this.d,
                        (Function1) this.e,
                        (Function1) this.f,
                        (Function0) this.g,
                        (Composer) $composer, b);
        }
    }

    /**
     * Branch selector for invoke, set once: 2 by the ComposableLambdaImpl constructor, the
     * caller's value by the other.
     */
    public final int a;

    /**
     * Fixes the selector to 2 and stores thirdArg in d rather than e, so that case 2, reading c,
     * e, f, d, g, hands the callee its arguments in the order given here.
     */
    public q(ComposableLambdaImpl lambda, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int changedFlags) {
        this.a = 2;
        this.c = lambda;
        this.e = firstArg;
        this.f = secondArg;
        this.d = thirdArg;
        this.g = fourthArg;
        this.b = changedFlags;
    }

    /**
     * Stores the five arguments in c through g in call order; a selector outside 0 through 21
     * makes invoke take default.
     */
    public q(Object first, Object second, Object third, Object fourth, Object fifth, int changedFlags, int selector) {
        this.a = selector;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.b = changedFlags;
    }

}
