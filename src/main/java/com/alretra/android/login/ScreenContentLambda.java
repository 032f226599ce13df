/*
 * Renders one of eighteen numbered composables, or a fallback bottom sheet, as a two-argument
 * function taking a Composer and a changed value. The stored kind picks the composable. Three
 * untyped slots, first, second and third, carry its arguments, and flags carries an int passed on
 * with each call. The constructors differ only in which slot each argument lands in, so the kind
 * must match the slot layout invoke reads for that case. Kinds 0 to 17 are matched explicitly; any
 * other kind renders the redeemed and expired pass perks sheet.
 */
package com.alretra.android.login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.alretra.android.profile.screens.HelpAndPoliciesKt;
import com.alretra.android.profile.screens.MyAccountUserProfileKt;
import com.alretra.android.profile.screens.MyParkFavoritesScreenKt;
import com.alretra.android.profile.screens.NotificationPreferencesScreenKt;
import com.alretra.android.profile.screens.SettingsAndHelpScreenKt;
import com.alretra.android.purchases.components.BenefitComponentKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourDailyTicketScreenKt;
import com.alretra.android.purchases.screens.upgradePasses.UpgradeYourVisitScreenKt;
import com.alretra.android.wallet.screens.AvailablePassesAndPerkScreenKt;
import com.alretra.android.wallet.screens.PayTabKt;
import com.alretra.android.wallet.screens.WalletHomeScreenKt;
import com.alretra.android.wallet.screens.dialogs.EditPassHolderBottomSheetKt;
import com.alretra.android.wallet.screens.dialogs.PassIDLookupPostFailDialogKt;
import com.alretra.android.wallet.screens.dialogs.RedeemedExpiredPassPerksBottomSheetDialogKt;
import com.alretra.kmp.auth.presentation.forgotPassword.model.ForgotPasswordState;
import com.alretra.kmp.core.domain.wallet.model.PassLookupData;
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileState;
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel;
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavorites;
import com.alretra.kmp.profile.presentation.more.NotificationPreferencesViewmodel;
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState;
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;
import com.alretra.kmp.purchase.presentation.upgradePass.upgrade.UpgradeDailyTicketViewModel;
import com.alretra.kmp.purchase.presentation.upgradePass.visit.UpgradePassViewModel;
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel;
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState;
import com.alretra.kmp.wallet.manage.presentation.EditPassHolderViewModel;
import com.alretra.kmp.wallet.pay.WalletPayViewModel;
import com.alretra.kmp.wallet.presentation.model.WalletState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    // Selects which composable this lambda renders.
    public final int kind;

    /**
     * First untyped slot; depending on kind it holds a no-argument callback, a navigation
     * controller, a model, a state, a list or a message string, and invoke casts it to match.
     */
    public final Object first;

    /**
     * Second slot, usually the main value or view model for the case; kinds 0, 3, 5 and 12 hold a
     * callback here and kind 2 a help screen type string.
     */
    public final Object second;

    /**
     * Third slot, a callback in most cases; kind 2 stores a page title string here, kind 3 the
     * EditProfileState and the fallback case a ticket list.
     */
    public final Object third;

    /**
     * Int forwarded to the composable; most cases OR in the lowest bit and pass it through
     * updateChangedFlags. Kinds 1, 3 and 7 pass it as stored, and kind 15 passes it as a separate
     * argument.
     */
    public final int flags;

    /**
     * Stores the three slot values in order; flags comes first here, whereas the last two
     * constructors take it second to last, just before kind.
     */
    public ScreenContentLambda(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes kind to 3 and puts the EditProfileState in third and the two callbacks in first and
     * second, the layout case 3 reads.
     */
    public ScreenContentLambda(EditProfileState state, Function0 firstFunction, Function0 secondFunction, int flags) {
        this.kind = 3;
        this.third = state;
        this.first = firstFunction;
        this.second = secondFunction;
        this.flags = flags;
    }

    /**
     * Fixes kind to 15; the list goes to first, the WalletState to second and the two-argument
     * function to third, the layout case 15 reads.
     */
    public ScreenContentLambda(List list, int flags, WalletState walletState, Function2 function) {
        this.kind = 15;
        this.first = list;
        this.flags = flags;
        this.second = walletState;
        this.third = function;
    }

    /**
     * Puts the value in second, the no-argument callback in first and the other function in third,
     * the layout read by kinds 1, 7, 8, 9, 10, 11, 13, 14 and 16.
     */
    public ScreenContentLambda(Object value, Function0 firstFunction, Function thirdFunction, int flags, int kind) {
        this.kind = kind;
        this.second = value;
        this.first = firstFunction;
        this.third = thirdFunction;
        this.flags = flags;
    }

    /**
     * Puts the two values in second and third and the no-argument callback in first, which matches
     * the fallback case's two lists and close callback.
     */
    public ScreenContentLambda(Object value, Object otherValue, Function0 firstFunction, int flags, int kind) {
        this.kind = kind;
        this.second = value;
        this.third = otherValue;
        this.first = firstFunction;
        this.flags = flags;
    }

    /**
     * Casts the slots for the chosen kind and calls its composable with the given Composer. The
     * result is Unit.INSTANCE except for kinds 1, 3, 7 and 15, which return whatever their helper
     * returns. Every case casts changed to Integer, and a slot holding the wrong type for the kind
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (kind) {
            case 0: {
                Function0 onEmailSubmitClick = (Function0) first;
                Function0 onSignInClick = (Function0) second;
                Function0 onBackClick = (Function0) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Flag step used by most cases: a stored flags of 6 becomes 6 | 1 = 7 before
                // updateChangedFlags, and a value that already has the low bit, such as 7, is
                // unchanged.
                EmailNotFoundContentKt.EmailNotFoundContent(onEmailSubmitClick, onSignInClick, onBackClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 1: {
                ForgotPasswordState loginState = (ForgotPasswordState) second;
                Function1 onValueChange = (Function1) third;
                Function0 onEmailPressed = (Function0) first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // The stored flags reach the helper without the low bit or updateChangedFlags, and
                // the helper's return value becomes this call's result.
                return ForgotPasswordEnterEmailContentKt.updateForgotPasswordContent(loginState, onValueChange, onEmailPressed,
                        composer, flags);
            }

            case 2: {
                NavController navController = (NavController) first;
                // Kind 2 reads two strings, the help screen type from second and the page title
                // from third, alongside the NavController in first.
                String helpScreenType = (String) second;
                String pageTitle = (String) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                HelpAndPoliciesKt.HelpAndPoliciesScreen(navController, helpScreenType, pageTitle, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 3: {
                EditProfileState state = (EditProfileState) third;
                Function0 onTermsClick = (Function0) first;
                Function0 onSignOutClick = (Function0) second;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // As in kind 1, flags pass through unmodified and the helper's result is returned;
                // the slot layout comes from the dedicated kind-3 constructor.
                return MyAccountUserProfileKt.updateActionButtons(state, onTermsClick, onSignOutClick, composer,
                        flags);
            }

            case 4: {
                NavController navController = (NavController) first;
                MyParkFavoritesViewModel viewModel = (MyParkFavoritesViewModel) second;
                Function1 action = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                MyParkFavoritesScreenKt.MyParkFavoritesScreen(navController, viewModel, action, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 5: {
                // Here first holds the model and both callbacks sit in second and third, unlike
                // the view-model cases around it.
                MyParkFavorites parkFavorites = (MyParkFavorites) first;
                Function1 onFavoriteClick = (Function1) second;
                Function1 onRemoveFavoriteClick = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                MyParkFavoritesScreenKt.FavoriteCard(parkFavorites, onFavoriteClick, onRemoveFavoriteClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 6: {
                // The first slot must hold a NavHostController; a NavController of another type
                // fails this cast.
                NavHostController mainNavController = (NavHostController) first;
                NotificationPreferencesViewmodel viewModel = (NotificationPreferencesViewmodel) second;
                Function1 handler = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                NotificationPreferencesScreenKt.NotificationPreferenceScreen(mainNavController, viewModel, handler, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 7: {
                SettingsAndHelpViewState viewState = (SettingsAndHelpViewState) second;
                Function1 onIntent = (Function1) third;
                Function0 onAction = (Function0) first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // Same pass-through of flags and result as kinds 1 and 3.
                return SettingsAndHelpScreenKt.renderMainContent(viewState, onIntent, onAction, composer, flags);
            }

            case 8: {
                ProductUiModel selectedProduct = (ProductUiModel) second;
                Function1 onToggleFavorite = (Function1) third;
                Function0 onClose = (Function0) first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                BenefitComponentKt.BenefitComponent(selectedProduct, onToggleFavorite, onClose, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 9: {
                UpgradeDailyTicketViewModel viewModel = (UpgradeDailyTicketViewModel) second;
                Function0 onNavigationIconClicked = (Function0) first;
                Function1 onNavigateToFreshTicket = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Kinds 9, 10 and 11 share one layout: view model in second, navigation-icon
                // callback in first and a navigation callback in third. In kind 10 that third
                // value is a two-argument function.
                UpgradeYourDailyTicketScreenKt.UpgradeYourDailyTicketScreen(viewModel, onNavigationIconClicked,
                        onNavigateToFreshTicket, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 10: {
                UpgradePassViewModel viewModel = (UpgradePassViewModel) second;
                Function0 onNavigationIconClicked = (Function0) first;
                Function2 onNavigateToUpgradeDailyTicketScreen = (Function2) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                UpgradeYourVisitScreenKt.UpgradeYourVisitScreen(viewModel, onNavigationIconClicked,
                        onNavigateToUpgradeDailyTicketScreen, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 11: {
                TicketDetailsViewModel ticketDetailsViewModel = (TicketDetailsViewModel) second;
                Function0 onNavigationIconClicked = (Function0) first;
                Function1 onNavigateToFreshTicket = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                AvailablePassesAndPerkScreenKt.PassesAndPerkViewScreen(ticketDetailsViewModel, onNavigationIconClicked,
                        onNavigateToFreshTicket, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 12: {
                // Kind 12 takes its state from first rather than second, and two one-argument
                // callbacks from second and third.
                TicketDetailsState ticketDetailsState = (TicketDetailsState) first;
                Function1 onViewDigitalTicketClick = (Function1) second;
                Function1 onTabClick = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                AvailablePassesAndPerkScreenKt.PassesAndPerkViewScreenContent(ticketDetailsState, onViewDigitalTicketClick,
                        onTabClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 13: {
                List cardUiModel = (List) second;
                Function0 onAddNewCardClick = (Function0) first;
                Function1 action = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // Saved cards come from the list in second; first is the add-card callback and
                // third the action handler.
                PayTabKt.CardsUI(cardUiModel, onAddNewCardClick, action, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 14: {
                WalletPayViewModel walletPayViewModel = (WalletPayViewModel) second;
                Function1 onCreateAccountClicked = (Function1) third;
                Function0 onNavigateBack = (Function0) first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                PayTabKt.PayTab(walletPayViewModel, onCreateAccountClicked, onNavigateBack, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 15: {
                List phases = (List) first;
                WalletState state = (WalletState) second;
                Function2 function = (Function2) third;
                Composer composer = (Composer) composerObject;
                // Only this case uses the changed value. With flags 5 and changed 0, the call
                // becomes tabItems(phases, 5, state, function, composer, 0), with the stored flags
                // passed untouched as the second argument.
                int flagsValue = ((Integer) changed).intValue();
                return WalletHomeScreenKt.tabItems(phases, flags, state, function, composer, flagsValue);
            }

            case 16: {
                EditPassHolderViewModel viewModel = (EditPassHolderViewModel) second;
                Function1 onChangeName = (Function1) third;
                Function0 onBackClicked = (Function0) first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                EditPassHolderBottomSheetKt.EditPassHolderBottomSheet(viewModel, onChangeName, onBackClicked, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            case 17: {
                String msg = (String) first;
                PassLookupData passData = (PassLookupData) second;
                Function1 onItemClick = (Function1) third;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The only case whose first slot is a String, here the message shown on the item.
                PassIDLookupPostFailDialogKt.Item(msg, passData, onItemClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }

            // Reached for any kind not listed, including negatives. It reads two lists and a close
            // callback, so a stray kind throws ClassCastException unless its slots happen to fit.
            default: {
                List passKeysList = (List) second;
                List tickets = (List) third;
                Function0 closeDialog = (Function0) first;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                RedeemedExpiredPassPerksBottomSheetDialogKt.RedeemedExpiredPassPerksBottomSheetDialog(passKeysList, tickets,
                        closeDialog, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
