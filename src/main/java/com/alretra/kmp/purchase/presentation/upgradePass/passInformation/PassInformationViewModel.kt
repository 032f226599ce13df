/*
 * Drives a screen where a user enters first name, last name and date of birth to upgrade a season
 * pass, then puts that upgrade into a commerce cart. At start-up, two coroutines observe the
 * user's profile and the home park's configuration; their results fill the shared
 * `PassInformationState`, including the shipping address and country used later for cart calls. UI
 * input reaches `onAction`, which updates the state and runs `PassInformationStateReducer` with a
 * mode number. Confirming builds a `SeasonPassUpgradeData` from the state, then either reuses the
 * first active cart or deletes a stale one and creates a new one through `applyPromoCode`.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passInformation

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.purchase.presentation.details.model.Country
import com.alretra.kmp.purchase.presentation.details.model.ShippingAddress
import com.alretra.kmp.checkout.presentation.payment.PaymentDetailsReducer
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCartState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.profile.ProfileRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationAction
import com.alretra.kmp.purchase.presentation.upgradePass.passInformation.model.PassInformationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.mobilenativefoundation.store.store5.StoreReadResponse
import kotlin.jvm.internal.Ref
import kotlin.time.Instant

/**
 * Keeps one `PassInformationState` changed only through `updateState`, so the profile collector,
 * the park collector and user actions all write the same state.
 */
@Immutable
class PassInformationViewModel(
    internal val args: Args,
    private val commerceToolDataSource: CommerceToolDataSource,
    private val commerceToolRepository: CommerceToolRepository,
    internal val errorHandler: ErrorHandler,
    internal val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    private val dateTimeProvider: DateTimeProvider,
    private val profileRepository: ProfileRepository,
    private val settingsDao: SettingsDao
) : SalientViewModel<PassInformationState, PassInformationAction, ViewEvent>() {

    /**
     * The two collectors run as separate coroutines, and the reducer call below does not wait for
     * either of them.
     */
    init {
        launchDefault { getUserInformation() }
        launchDefault { getParkConfig() }

        updateState { PassInformationStateReducer(this@PassInformationViewModel, 1)(it) }
    }

    /**
     * `collectLatest` means a newer profile emission cancels work still running for an older one.
     * Response types other than Data, Exception and Loading are ignored.
     */
    private suspend fun getUserInformation() {
        profileRepository.observeProfile(false).collectLatest {
            when (it) {
                is StoreReadResponse.Data -> {
                    val customer = it.value
                    // The two reducers run in this order, so `PassInformationStateReducer` mode 5
                    // sees the state already changed by `PaymentDetailsReducer`.
                    updateState { state -> PaymentDetailsReducer(customer, 1).invoke(state) as PassInformationState }
                    updateState { state -> PassInformationStateReducer(this@PassInformationViewModel, 5)(state) }
                }

                is StoreReadResponse.Error.Exception -> {
                    val error = it.error
                    updateState { state -> CartResultHandler(this@PassInformationViewModel, error, 1)(state) as PassInformationState }
                    // The snack state set by the handler is cleared about 2.5 seconds later by a
                    // separate coroutine, so collection goes on in the meantime.
                    launchDefault {
                        dismissSnackState()
                    }
                }

                is StoreReadResponse.Loading -> {
                    updateState { copy(inProgress = true) }
                }

                else -> Unit
            }
        }
    }

    /**
     * A null home park is skipped. Because of the nested `collectLatest`, a new home park cancels
     * the config observation for the previous park and starts one for the new id.
     */
    private suspend fun getParkConfig() {
        parkRepository.getHomePark().collectLatest { parkDomain ->
            parkDomain ?: return@collectLatest
            updateState { copy(parkID = parkDomain.parkId) }
            parkRepository.observeParkConfig(parkDomain.parkId, false).collectLatest {
                // Only Data responses change the state; loading and errors leave the address and
                // country as they were, which for a first load is the default state.
                if (it is StoreReadResponse.Data) {
                    val parkStrings = it.value.parkStrings
                    updateState { copy(shippingAddress = ShippingAddress.fromParkStrings(parkStrings), country = Country.fromParkStrings(parkStrings)) }
                }
            }
        }
    }

    /**
     * Suspends for 2500 ms before resetting `snackState`, so callers launch it in its own
     * coroutine rather than awaiting it inline.
     */
    internal suspend fun dismissSnackState() {
        delay(2500)
        updateState { copy(snackState = SnackState.None) }
    }

    override fun createInitialState(): PassInformationState = PassInformationState.defaultState()

    /**
     * Requires first name, last name and date of birth to be non-blank; an existing `dobError`
     * does not make the form invalid here.
     */
    fun isFormValid(): Boolean {
        val s = currentState()
        return s.lastName.isNotBlank() && s.firstName.isNotBlank() && s.dob.isNotBlank()
    }

    fun onAction(action: PassInformationAction) {
        when (action) {
            is PassInformationAction.OnConfirm -> {
                // `inProgress` is set at once so the UI reacts before the coroutine that reads the
                // state and starts the cart calls.
                updateState { copy(inProgress = true) }
                launchDefault {
                    onConfirm()
                }
            }

            is PassInformationAction.OnDobEntered -> {
                // A birth date is accepted only if its epoch millis are at or before the first
                // value of `getYearRangeMillis()`; any later date sets the error message.
                val isDobValid = action.dob <= DateTimeUtils.getYearRangeMillis().first
                // The same instant is formatted twice in the system time zone: `dob` uses
                // `dateFormatTime` for display, and `dobAPI` uses `dateFormatYmd` and is what
                // `onConfirm` sends.
                val dob = Instant.fromEpochMilliseconds(action.dob)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .date.format(DateTimeUtils.dateFormatTime)
                val dobFormatted = Instant.fromEpochMilliseconds(action.dob)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .date.format(DateTimeUtils.dateFormatYmd)
                val dobError = if (isDobValid) null else stringResolver.resolve(StringAssetIdentifiers.ERROR_INPUT_FIELD_INVALID_BIRTHDAY)
                updateState { copy(dob = dob, dobAPI = dobFormatted, dobError = dobError) }
                updateState { PassInformationStateReducer(this@PassInformationViewModel, 0)(it) }
            }

            is PassInformationAction.OnFirstNameEntered -> {
                action.firstName.isBlank()
                updateState { copy(firstName = action.firstName) }
                updateState { PassInformationStateReducer(this@PassInformationViewModel, 3)(it) }
            }

            is PassInformationAction.OnLastNameEntered -> {
                action.lastName.isBlank()
                updateState { copy(lastName = action.lastName) }
                updateState { PassInformationStateReducer(this@PassInformationViewModel, 4)(it) }
            }

            // Clears the redirect flag once the screen has acted on it, so the redirect is not
            // triggered again by the same state.
            PassInformationAction.OnRedirectToGoToScreen -> {
                updateState { copy(redirectToGoToCartScreen = false) }
            }
        }
    }

    /**
     * Reads every field from one snapshot of `state.value`, so edits made after confirm starts are
     * not included in this request.
     */
    private suspend fun onConfirm() {
        with(state.value) {
            val currentParkId = productSku
            // toInt() throws NumberFormatException unless variantId is a decimal integer within
            // Int range.
            val seasonPassId = this@with.variantId.toInt()
            val confirmData = SeasonPassUpgradeData(
                productId,
                variantId,
                firstName,
                lastName,
                dobAPI
            )

            updateState { copy(inProgress = true) }
            launchDefault {
                addToShoppingCart(currentParkId, seasonPassId, confirmData)
            }
        }
    }

    /**
     * Uses the first cart in the `ACTIVE` state. If that cart is expired or marked to be cleared
     * on logout, it is deleted and a new cart is created; with no active cart, a new cart is
     * created directly.
     */
    private suspend fun addToShoppingCart(
        parkId: String,
        seasonPassId: Int,
        data: SeasonPassUpgradeData
    ) {
        val shoppingCartState = commerceToolRepository.loadFenraVik()
        val cart = shoppingCartState.shoppingCart.firstOrNull { it.cartState == SFCartState.ACTIVE }
        if (cart != null) {
            when {
                settingsDao.isCartExpired || settingsDao.shouldClearCartOnUserLogout -> {
                    if (settingsDao.shouldClearCartOnUserLogout) {
                        // The logout flag is reset before the delete, so one logout clears the
                        // cart only once.
                        settingsDao.shouldClearCartOnUserLogout = false
                    }

                    // Drop the stale cart and start a new one
                    val parkCode = parkRepository.getHomeParkNonFlow()?.parkCode?.lowercase() ?: ""
                    commerceToolDataSource.deleteCart(cart.version, parkCode, cart.id)
                    createCart(
                        parkId = parkId,
                        quantity = 1,
                        seasonPassId = seasonPassId,
                        type = "Upgrade Pass",
                        data = data
                    )
                }

                else -> {
                    addToCart(
                        cart = cart,
                        parkId = parkId,
                        quantity = 1,
                        seasonPassId = seasonPassId,
                        type = "Upgrade Pass",
                        data = data
                    )
                }
            }
        } else {
            createCart(
                parkId = parkId,
                quantity = 1,
                seasonPassId = seasonPassId,
                type = "Upgrade Pass",
                data = data
            )
        }
    }

    /**
     * Returns right away; the work runs in a launched coroutine, and a null cart makes it do
     * nothing. The result goes to a `CartResultHandler` built with mode 0 and an empty
     * `Ref.ObjectRef` holder.
     */
    fun addToCart(
        cart: ShoppingCart?,
        parkId: String,
        quantity: Int,
        seasonPassId: Int,
        type: String,
        data: SeasonPassUpgradeData
    ) {
        launchDefault {
            cart ?: return@launchDefault
            val cartResult = Ref.ObjectRef<Any?>()
            updateState { copy(inProgress = true) }
            val parkCode = parkRepository.getHomeParkNonFlow()?.parkCode?.lowercase() ?: ""
            commerceToolDataSource.addToCart(
                parkCode,
                parkId,
                quantity,
                seasonPassId,
                cart.id,
                cart.version,
                type,
                data,
                CartResultHandler(this@PassInformationViewModel, cartResult, 0)
            )
        }
    }

    /**
     * Reads the address fields from the state when the coroutine runs, so they reflect the park
     * config loaded by then. The callback chains into `addToCart`, so the address is set before
     * the item is added.
     */
    fun setShippingAddress(
        cart: ShoppingCart?,
        parkId: String,
        quantity: Int,
        seasonPassId: Int,
        type: String,
        data: SeasonPassUpgradeData
    ) {
        launchDefault {
            cart ?: return@launchDefault
            val parkCode = parkRepository.getHomeParkNonFlow()?.parkCode?.lowercase() ?: ""
            val parkState = state.value.shippingAddress.parkState
            val countryCode = state.value.country.countryCode
            val city = state.value.shippingAddress.city
            val postalCode = state.value.shippingAddress.postalCode
            commerceToolDataSource.setShippingAddress(
                parkCode,
                cart,
                parkState,
                countryCode,
                city,
                postalCode,
            ) {
                // The address update gives the cart a new version, so its cart is the one to add to.
                addToCart(it.cart ?: cart, parkId, quantity, seasonPassId, type, data)
            }
        }
    }

    /**
     * Stores the creation time as epoch milliseconds in `cartCreatedAt`. It then calls
     * `applyPromoCode` with the currency and country code from the state. The
     * `ShippingAddressCartCallback` carries the same park, quantity, pass id, type and data for
     * the steps that follow.
     */
    private suspend fun createCart(
        parkId: String,
        quantity: Int,
        seasonPassId: Int,
        type: String,
        data: SeasonPassUpgradeData
    ) {
        val instantTime = dateTimeProvider.now()
        settingsDao.cartCreatedAt =
            instantTime.toLocalDateTime(TimeZone.currentSystemDefault()).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
        val parkCode = parkRepository.getHomeParkNonFlow()?.parkCode?.lowercase() ?: ""
        val currency = state.value.country.currency
        val countryCode = state.value.country.countryCode
        state.value.shippingAddress.parkState
        state.value.country.countryCode
        state.value.shippingAddress.city
        state.value.shippingAddress.postalCode
        commerceToolDataSource.applyPromoCode(
            parkCode,
            currency,
            countryCode,
            ShippingAddressCartCallback(
                this,
                parkId,
                quantity,
                seasonPassId,
                type,
                data
            )
        )
    }

    /**
     * Carries the barcode and the product, SKU and variant identifiers given to the screen, all as
     * strings.
     */
    data class Args(
        val barcode: String,
        val productId: String,
        val productSku: String,
        val variantId: String
    )
}
