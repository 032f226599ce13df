/*
 * Declares the checkout navigation routes and registers the order summary and payment screens in a
 * Compose navigation graph. Each screen builder keeps its view model in a ViewModelStore tied to
 * the back stack entry and holds the instance in a Compose state. A RememberObserver plus a
 * lifecycle observer clear the stored instance when the entry is destroyed but let it survive
 * configuration changes. Screen callbacks become view model actions or navigation calls, and each
 * composition first reports the screen to analytics through TrackScreen.
 */
package com.alretra.android.checkout.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import co.touchlab.kermit.Logger
import com.alretra.android.checkout.screens.OrderSummeryScreen
import com.alretra.android.checkout.screens.PaymentScreen
import com.alretra.android.checkout.screens.googlePay.GooglePayViewModel
import com.alretra.android.core.ui.analytics.TrackScreen
import com.alretra.android.core.ui.navigation.Destination
import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummeryViewModel
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryAction
import com.alretra.kmp.checkout.presentation.payment.PaymentAction
import com.alretra.kmp.checkout.presentation.payment.PaymentViewModel
import com.alretra.kmp.core.domain.wallet.model.TicketsModel
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.presentation.core.LocalActivity
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.ViewModelStore
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Serializable so the type-safe composable<T> overloads can use these objects and classes as
 * routes.
 */
@Serializable
sealed class CheckoutDestination : Destination() {
    @Serializable
    data object OrderSummery : CheckoutDestination()

    @Serializable
    data object PaymentScreen : CheckoutDestination()

    /**
     * The url is part of the serialized route, so it travels with the destination; it is an empty
     * string when none is passed.
     */
    @Serializable
    data class WebViewScreen(val url: String = "") : CheckoutDestination()
}

/**
 * Adds the order summary route; checkout moves forward to PaymentScreen, back pops the stack, and
 * the terms link is handed to the caller's onTermsAndConditionClick.
 */
fun NavGraphBuilder.addOrderSummeryScreen(
    navController: NavHostController,
    onTermsAndConditionClick :(String)-> Unit
) {
    val screenName = ScreenName.OrderCart.value
    // Runs for each back stack entry, and the entry doubles as the ViewModelStoreOwner; every
    // remember is keyed on the view model class, so the store, state holder and observer persist
    // across recompositions of that entry.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModelStoreOwner: ViewModelStoreOwner = it
        val args = emptyArray<Any?>()
        val koin = getKoin()
        val factory: () -> SalientViewModel<*, *, *> = remember(koin, args) {
            { koin.get<OrderSummeryViewModel>(parameters = { parametersOf(*args) }) }
        }
        val activity = LocalActivity.current
        val clazz = OrderSummeryViewModel::class.java
        val vmStore = remember(clazz) { ViewModelStore.get(viewModelStoreOwner) }
        val viewModelState = remember(clazz) { mutableStateOf<SalientViewModel<*, *, *>?>(null) }
        // The view model stays in the store until the owner is destroyed, except on configuration changes
        remember(clazz) {
            // The object itself is what gets remembered, so Compose calls these hooks as it enters
            // or leaves composition.
            object : RememberObserver {
                /**
                 * Called when the remembered value never made it into a committed composition, so
                 * the stored view model is dropped at once.
                 */
                override fun onAbandoned() {
                    vmStore.clear(clazz)
                }

                /**
                 * Called when this content leaves composition, for example after navigating away;
                 * clearing is deferred to the owner's destruction instead of happening here.
                 */
                override fun onForgotten() {
                    // If no view model was ever put into viewModelState, there is nothing to clean
                    // up.
                    val viewModel = viewModelState.value ?: return
                    // Here the owner is always the NavBackStackEntry passed to content, so the
                    // entry's own lifecycle is picked; the other branches and the exception only
                    // matter for other owner types.
                    val lifecycle = when (viewModelStoreOwner) {
                        is FragmentActivity -> viewModelStoreOwner.lifecycle
                        is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
                        is NavBackStackEntry -> viewModelStoreOwner.lifecycle
                        else -> throw IllegalStateException(
                            "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
                        )
                    }
                    val name = "${viewModel::class.simpleName}"
                    Logger.d("$name - onForgotten() - LifecycleState - ${lifecycle.currentState}")
                    // The observer captures vmStore, clazz and activity, so clearing uses the same
                    // store and class the composition used.
                    lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            super.onDestroy(owner)
                            Logger.d("$name - Owner.Lifecycle.onDestroy()")
                            // During a configuration change the activity is recreated but the view
                            // model must outlive it, so the store entry is kept.
                            if (!activity.isChangingConfigurations) {
                                vmStore.clear(clazz)
                            }
                            // Removing itself keeps the observer one-shot and drops its captured
                            // references.
                            lifecycle.removeObserver(this)
                        }
                    })
                }

                override fun onRemembered() {}
            }
        }
        val vm by OrderSummeryViewModelDelegate(vmStore, factory, viewModelState)
        OrderSummeryScreen(
            viewModel = vm,
            onBack = {
                navController.popBackStack()
            },
            onQuantityUpdate = { isIncrement, cartId, numberOfGuests ->
                vm.onAction(
                    OrderSummeryAction.OnQuantityUpdate(
                        isIncrement, cartId, numberOfGuests
                    )
                )
            },
            onConditionsChecked = { isChecked ->
                vm.onAction(
                    OrderSummeryAction.OnConditionsCheckBoxClicked(
                        isChecked
                    )
                )
            },
            onCheckoutClick = {
                navController.navigate(CheckoutDestination.PaymentScreen)
            },
            onTermsAndConditionClick = onTermsAndConditionClick
        )
    }
    // The class simple name, here "OrderSummery", is reported alongside the analytics screen name.
    val screenClass = CheckoutDestination.OrderSummery::class.simpleName
    this.composable<CheckoutDestination.OrderSummery>(
    ) { backStackEntry ->
        TrackScreen(screenName, screenClass)
        // TrackScreen runs before the screen content in the same composition.
        content(backStackEntry)
    }
}

/**
 * Adds the payment route; besides the action callbacks, it decides after payment whether to open
 * the pass summary with upgraded tickets or the wallet.
 */
fun NavGraphBuilder.addPaymentScreen(
    navController: NavHostController,
    onNavigateToWallet : (isFromWelcome : Boolean) -> Unit,
    onNavigateToPassSummery : (ticketJson: String) -> Unit
) {
    val screenName = ScreenName.OrderPayment.value
    // Uses the same store, state and cleanup arrangement as the order summary content, keyed on
    // PaymentViewModel; the Google Pay view model comes from Koin's ViewModel integration
    // separately and is not covered by this cleanup.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModelStoreOwner: ViewModelStoreOwner = it
        val args = emptyArray<Any?>()
        val koin = getKoin()
        val factory: () -> SalientViewModel<*, *, *> = remember(koin, args) {
            { koin.get<PaymentViewModel>(parameters = { parametersOf(*args) }) }
        }
        val activity = LocalActivity.current
        val clazz = PaymentViewModel::class.java
        val vmStore = remember(clazz) { ViewModelStore.get(viewModelStoreOwner) }
        val viewModelState = remember(clazz) { mutableStateOf<SalientViewModel<*, *, *>?>(null) }
        // The view model stays in the store until the owner is destroyed, except on configuration changes
        remember(clazz) {
            // Mirrors the order summary observer; the two differ in the view model class they
            // clear.
            object : RememberObserver {
                override fun onAbandoned() {
                    vmStore.clear(clazz)
                }

                /**
                 * Defers clearing until the back stack entry is destroyed, using the same rules as
                 * the order summary screen.
                 */
                override fun onForgotten() {
                    val viewModel = viewModelState.value ?: return
                    val lifecycle = when (viewModelStoreOwner) {
                        is FragmentActivity -> viewModelStoreOwner.lifecycle
                        is Fragment -> viewModelStoreOwner.viewLifecycleOwner.lifecycle
                        is NavBackStackEntry -> viewModelStoreOwner.lifecycle
                        else -> throw IllegalStateException(
                            "The ViewModelStoreOwner provided is not currently supported by SalientViewModel. Current support types are [${FragmentActivity::class.qualifiedName}, ${Fragment::class.qualifiedName}, ${NavBackStackEntry::class.qualifiedName}]"
                        )
                    }
                    val name = "${viewModel::class.simpleName}"
                    Logger.d("$name - onForgotten() - LifecycleState - ${lifecycle.currentState}")
                    // If the payment entry is popped, its destruction clears PaymentViewModel from
                    // the store.
                    lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            super.onDestroy(owner)
                            Logger.d("$name - Owner.Lifecycle.onDestroy()")
                            // Rotation keeps PaymentViewModel and its state in the store.
                            if (!activity.isChangingConfigurations) {
                                vmStore.clear(clazz)
                            }
                            lifecycle.removeObserver(this)
                        }
                    })
                }

                override fun onRemembered() {}
            }
        }
        val vm by PaymentViewModelDelegate(vmStore, factory, viewModelState)
        val googlePayViewModel = org.koin.compose.viewmodel.koinViewModel<GooglePayViewModel>()

        PaymentScreen(
            vm = vm,
            googlePayViewModel = googlePayViewModel,
            onBackPressed = { navController.popBackStack() },
            onNavigateToWallet = { isFromWelcome ->
                if (vm.state.value.upgradedTickets.isNotEmpty()) {
                    // The state is read at click time, so the decision uses the latest
                    // upgradedTickets list.
                    val tickets = vm.state.value.upgradedTickets
                    // The tickets are sent as a JSON array string encoded with TicketsModel's
                    // serializer, so the receiver must decode it with
                    // ListSerializer(TicketsModel.serializer()) to get the list back.
                    onNavigateToPassSummery(Json.encodeToString(ListSerializer(TicketsModel.serializer()), tickets))
                } else {
                    // With no upgraded tickets the wallet is opened, passing isFromWelcome through
                    // unchanged.
                    onNavigateToWallet(isFromWelcome)
                }
            },
            onAddBackPress = { vm.handleAction(PaymentAction.OnAddBackPress) },
            onWebViewStateUpdated = { vm.handleAction(PaymentAction.OnWebViewStateUpdated(it)) },
            onDebitCardClick = { vm.handleAction(PaymentAction.OnDebitCardClick) },
            onCardSelected = { selectedCardNumber -> vm.handleAction(PaymentAction.OnCardSelected(selectedCardNumber)) },
            onWalletPayNow = { vm.handleAction(PaymentAction.OnWalletPayNowClick) },
            onPageLoadingFinish = { vm.handleAction(PaymentAction.OnPageLoadingFinish) },
            onGooglePayPaymentComplete = { token, paymentMethodData, address, administrativeArea, countryCode, locality, cardHolderName, postalCode ->
                vm.handleAction(
                    PaymentAction.OnGoogleApplePaymentComplete(
                        token,
                        paymentMethodData,
                        address,
                        administrativeArea,
                        countryCode,
                        locality,
                        cardHolderName,
                        postalCode
                    )
                )
            },
            onPaymentMethods = { vm.handleAction(PaymentAction.OnPaymentMethods) },
            onEmailEntered = { vm.handleAction(PaymentAction.OnEmailEntered(it)) },
            onStreetNameEntered = { vm.handleAction(PaymentAction.OnStreetNameEntered(it)) },
            onCityEntered = { vm.handleAction(PaymentAction.OnCityEntered(it)) },
            onCountryEntered = { vm.handleAction(PaymentAction.OnCountryEntered(it)) },
            onStateEntered = { vm.handleAction(PaymentAction.OnStateEntered(it)) },
            onPostalCodeEntered = { vm.handleAction(PaymentAction.OnPostalCodeEntered(it)) },
            onShowRequiredFieldError = { vm.handleAction(PaymentAction.OnShowRequiredFieldError) },
            onApartmentEntered = { vm.handleAction(PaymentAction.OnApartmentEntered(it)) },
            onWebViewErrorReceived = { vm.handleAction(PaymentAction.OnWebViewError(it)) },
            onNameOnCardEntered = { vm.handleAction(PaymentAction.OnNameOnCardEntered(it)) },
            onSaveToWalletCheckChanged = { vm.handleAction(PaymentAction.OnSaveToWalletCheckChanged(it)) },
            onNameOnCardError = { vm.handleAction(PaymentAction.OnNameOnCardError(it)) },
            onStateDropDownExpanded = { vm.handleAction(PaymentAction.OnStateDropDownExpanded(it)) },
        )
    }
    // Reported as "PaymentScreen" together with ScreenName.OrderPayment.
    val screenClass = CheckoutDestination.PaymentScreen::class.simpleName
    this.composable<CheckoutDestination.PaymentScreen>(
    ) { backStackEntry ->
        TrackScreen(screenName, screenClass)
        content(backStackEntry)
    }
}
