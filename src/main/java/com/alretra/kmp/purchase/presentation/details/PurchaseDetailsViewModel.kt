/*
 * Drives the purchase details screen and picks one of three ways to fill its state when
 * constructed. For the "sufl" and "maze" categories it fetches active products from
 * commerceToolRepository. If Args already carries products, it reduces that list. Otherwise it
 * observes the home park's purchases and keeps the matching group. Alongside this, two init
 * coroutines read the home park: one sets the park name, and the other completes parkDeferred and
 * follows the park config to fill shipping address and country. A buy action deletes and
 * recreates, updates or adds to the active cart, and alerts in snackState are reset to None 2.5
 * seconds later.
 */
package com.alretra.kmp.purchase.presentation.details

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFLineItem
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.findActiveCart
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.purchases.PurchaseRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.analytics.events.ScreenName
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.details.model.Country
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailAction
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.details.model.ShippingAddress
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryUiMapper
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.mobilenativefoundation.store.store5.StoreReadResponse

/**
 * The constructor dependencies split into three groups: repositories and data sources that serve
 * carts and products, SettingsDao that holds cart expiry and logout flags across calls, and
 * helpers for strings, time, errors and analytics.
 */
@Immutable
class PurchaseDetailsViewModel(
    val args: Args,
    private val purchaseRepository: PurchaseRepository,
    private val commerceToolDataSource: CommerceToolDataSource,
    private val commerceToolRepository: CommerceToolRepository,
    private val errorHandler: ErrorHandler,
    internal val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    private val purchaseCategoryUiMapper: PurchaseCategoryUiMapper,
    private val settingsDao: SettingsDao,
    private val dateTimeProvider: DateTimeProvider,
    private val analyticsHandler: AnalyticsHandler
) : SalientViewModel<PurchaseDetailsState, PurchaseDetailAction, ViewEvent>() {

    /**
     * Args selects the loading path in init: categoryType picks the branch, fimsId narrows the
     * product list in loadSUFLData, and a non-empty productList skips loading entirely.
     */
    data class Args(
        val categoryType: String,
        val header: String,
        val fimsId: String,
        val productList: List<ProductUiModel>?,
        val disclaimer: String

    )

    // Completed once the home park is known; declared before init, whose coroutines complete it.
    private val parkDeferred = CompletableDeferred<ParkDomain?>()

    /**
     * Both park coroutines start before the category branch, so they run concurrently with
     * whichever load is launched below.
     */
    init {
        launchDefault {
            setParkName()
        }
        launchDefault {
            getParkConfig()
        }

        /**
         * Only these two literal values take the product fetch; any other categoryType, including
         * an empty one, falls through to productList or loadData.
         */
        if (args.categoryType == "sufl" || args.categoryType == "maze") {
            updateState { copy(inProgress = true, productCategory = args.categoryType, header = args.header) }
            analyticsHandler.logScreenView(ScreenName.SuflProductsList.value)
            launchDefault {
                loadSUFLData(args.fimsId)
            }
        } else if (!args.productList.isNullOrEmpty()) {
            // No inProgress flag is set here, because the reducer works on the passed list and
            // needs no loading.
            updateState { PurchaseDetailsInitReducer(this@PurchaseDetailsViewModel, args.productList)(it) }
        } else {
            updateState { copy(inProgress = true) }
            launchDefault {
                loadData()
            }
        }
    }

    /**
     * Every init branch starts from this empty state and copies changes onto it.
     */
    override fun createInitialState(): PurchaseDetailsState =
        PurchaseDetailsState.empty()

    /**
     * Clears inProgress so a loading indicator stops, and shows the general error text from string
     * resources.
     */
    fun showError() {
        updateState {
            copy(
                inProgress = false,
                snackState = SnackState.Alert(message = stringResolver.resolve(StringAssetIdentifiers.ERROR_DEFAULT_GENERAL))
            )
        }
        // Schedules the alert just set to be replaced by SnackState.None after the fixed delay.
        dismissSnackState()
    }
    fun handleAction(action: PurchaseDetailAction) {
        when (action) {
            is PurchaseDetailAction.OnBuyNowClick -> {
                TODO()
            }

            is PurchaseDetailAction.OnSuflBuyNowClick -> {
                // The flag is set synchronously, before the coroutine begins looking up the cart.
                updateState { copy(isCartUpgradeInProgress = true) }
                launchDefault {
                    addToShoppingCart(
                        action.product,
                        action.quantity
                    )
                }
            }

            is PurchaseDetailAction.OnRefreshCart -> {
                // Refresh runs only for "sufl"; for "maze" and every other category the action
                // does nothing.
                if (args.categoryType == "sufl") {
                    updateState { copy(isCartUpgradeInProgress = true) }
                    launchDefault {
                        getShoppingCart()
                    }
                }
            }

            is PurchaseDetailAction.OnShowMaxQuantityError -> {
                // The snack message carries the maximum quantity as text rather than a sentence.
                updateState {
                    // This also clears isCartUpgradeInProgress, so a quantity limit ends the
                    // progress state without any cart call.
                    copy(
                        snackState = SnackState.Alert(message = action.quantity.toString()),
                        isCartUpgradeInProgress = false
                    )
                }
                dismissSnackState()

            }
        }
    }

    /**
     * Takes only the first home park emission; a null park gives an empty name.
     */
    private suspend fun setParkName() {
        val parkDomain = parkRepository.getHomePark().first()
        updateState { copy(parkName = parkDomain?.parkName ?: "") }
    }

    /**
     * collectLatest cancels the inner config collection whenever the home park emits again, so the
     * address always follows the latest park. complete only has an effect the first time; later
     * emissions leave parkDeferred unchanged. It is completed even when the park is null.
     */
    private suspend fun getParkConfig() {
        parkRepository.getHomePark().collectLatest {
            parkDeferred.complete(it)
            if (it != null) {
                updateState { _ -> copy(parkID = it.parkId) }

                // The config is requested for the parkID stored just above. Loading and error
                // responses are ignored, so the address stays unchanged until Data arrives.
                parkRepository.observeParkConfig(state.value.parkID, false).collectLatest { response ->
                    if (response is StoreReadResponse.Data) {
                        val parkStrings = response.value.parkStrings
                        updateState { copy(shippingAddress = ShippingAddress.fromParkStrings(parkStrings), country = Country.fromParkStrings(parkStrings)) }
                    }
                }
            }
        }
    }
    /**
     * With no home park the id is empty and is still passed to observePurchases. collect keeps
     * running for as long as the coroutine lives.
     */
    private suspend fun loadData() {
        val categoryId = parkRepository.getHomePark().first()?.parkId.orEmpty()
        purchaseRepository.observePurchases(categoryId).collect {
            when (it) {
                is StoreReadResponse.Loading -> {
                    updateState { copy(inProgress = true) }
                }
                is StoreReadResponse.Data -> {
                    // For example, a first tab with groups labelled "a" and "b" and a categoryType
                    // of "b" keeps only the "b" group for the reducer.
                    val productUiModel = purchaseCategoryUiMapper.mapToUiModel(it.value)

                    // Only the first tab's groups are kept, matched by groupLabel against
                    // categoryType. An empty productTabs gives an empty list.
                    val filteredList = productUiModel.productTabs.map { response ->
                        response.productGroups.filter { productGroup ->

                            productGroup.groupLabel == args.categoryType
                        }
                    }.firstOrNull().orEmpty()
                    updateState { PurchaseDetailsInitReducer(filteredList, this@PurchaseDetailsViewModel)(it) }
                }
                is StoreReadResponse.Error -> {
                    // Only exception errors yield text, falling back to the exception class when
                    // there is no message. Other error kinds give null.
                    val message = if (it is StoreReadResponse.Error.Exception) {
                        it.error.message ?: "exception: ${it.error::class}"
                    } else {
                        null
                    }
                    // A null message keeps the current snackState, so non-exception errors just
                    // stop the progress indicator.
                    updateState { copy(inProgress = false, snackState = message?.let { SnackState.Alert(message = it) } ?: snackState) }
                }

                else -> {
                    PurchaseCategoryState.empty()
                }
            }
        }
    }

    /**
     * Each call starts its own timer, and none is cancelled. A timer from an earlier call
     * therefore clears whatever alert is showing when it fires.
     */
    fun dismissSnackState() {
        launchDefault {
            delay(2500)
            updateState {
                copy(snackState = SnackState.None)
            }
        }
    }

    private suspend fun loadSUFLData(fimsId: String) {
        // The "loading.." alert stays until the success path replaces it. On failure, showError
        // overwrites it.
        updateState { copy(snackState = SnackState.Alert(message = "loading..")) }
        val latestProduct = commerceToolRepository.getActiveSUFLProducts(true)
        // The emptiness check runs before filtering. A fimsId that matches nothing therefore gives
        // an empty list without an error.
        if (latestProduct.isNotEmpty()) {
            // For example, products with fimsIds "A", "B" and "A", filtered with "A", give two
            // models. An empty fimsId keeps all three.
            val filteredProducts = if (fimsId.isNotEmpty()) {
                latestProduct.filter { it.fimsId == fimsId }
            } else {
                latestProduct
            }

            val productModels = filteredProducts.map {
                SuflProductUIModel(it, true, it.maxQuantity, null, null, true)
            }
            updateState {
                copy(
                    snackState = SnackState.None,
                    suflProductsListUIModel = productModels,
                    inProgress = false
                )
            }
            dismissSnackState()
        } else {
            showError()
        }
    }

    /**
     * A single call ends in one of four outcomes: create a cart, delete and recreate it, update a
     * line's quantity, or add a new line.
     */
    private suspend fun addToShoppingCart(product: Product, selectedQuantity: Int) {
        // check if cart exists

        val shoppingCart: ShoppingCart? = commerceToolRepository
            .loadFenraVik().findActiveCart()

        // No active cart means the full creation chain runs, ending in addToCart.
        if (shoppingCart == null) {
            createCart(product, selectedQuantity)

        } else {
            // The first line item with the same product id is the one to update.
            val isItemPresent = shoppingCart.lineItems.find { it.productId == product.id }
            // An expired cart or a pending post-logout clear deletes the existing cart, and a new
            // cart is then created. This happens whether or not
            // the product is already in it, so the isItemPresent branches below run only when both
            // flags are off.
            if (settingsDao.isCartExpired || settingsDao.shouldClearCartOnUserLogout) {
                // Only the logout flag is reset here. isCartExpired is left as it is.
                if (settingsDao.shouldClearCartOnUserLogout) {
                    settingsDao.shouldClearCartOnUserLogout = false
                }
                val cartId = shoppingCart.id

                // Deleting needs the cart's current version. The park code is lowercased, and it
                // is empty when no home park exists.
                commerceToolDataSource
                    .deleteCart(
                        shoppingCart.version,
                        parkRepository.getHomePark().first()?.parkCode?.lowercase() ?: "",
                        cartId
                    )
                createCart(product, selectedQuantity)

            } else if (isItemPresent != null) {

                // delegate the call to update quantity api
                updateCart(shoppingCart, isItemPresent, selectedQuantity)
            } else {
                // call to add item to the cart
                addToCart(shoppingCart, product, selectedQuantity)
            }
        }
    }

    private suspend fun createCart(product: Product, selectedQuantity: Int) {
        // The creation time is stored in epoch milliseconds before the cart request is sent.
        settingsDao.cartCreatedAt = dateTimeProvider.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
        // Cart creation chains through callbacks: applyPromoCode creates the cart, then
        // setShippingAddress, then addToCart. A null cart at any step ends the chain.
        commerceToolDataSource
            .applyPromoCode(
                parkRepository.getHomePark().first()?.parkCode?.lowercase() ?: "",
                state.value.country.currency, state.value.country.countryCode,
                ShippingAddressCartCallback(this, product, selectedQuantity)
            )
    }

    /**
     * Receives the cart produced by applyPromoCode in the chain started by createCart. A null cart
     * returns without any request.
     */
    fun setShippingAddress(shoppingCart: ShoppingCart?, product: Product, quantity: Int) {
        launchDefault {
            if (shoppingCart == null) return@launchDefault
            val parkCode = parkRepository.getHomePark().first()?.parkCode?.lowercase() ?: ""
            // These address values come from state that getParkConfig fills. Until config data
            // arrives, they hold the initial state's values.
            val parkState = state.value.shippingAddress.parkState
            val countryCode = state.value.country.countryCode
            val city = state.value.shippingAddress.city
            val postalCode = state.value.shippingAddress.postalCode
            commerceToolDataSource.setShippingAddress(
                parkCode,
                shoppingCart,
                parkState,
                countryCode,
                city,
                postalCode
            ) {
                // The address update gives the cart a new version, so its cart is the one to add to.
                addToCart(it.cart ?: shoppingCart, product, quantity)
            }
        }
    }

    private suspend fun updateCart(
        shoppingCart: ShoppingCart,
        existingLineItem: SFLineItem,
        requestedQuantity: Int
    ) {
        // Both the cart version and the existing line item id go into the update, so the request
        // targets that exact line.
        val updateCartResult =
            commerceToolRepository.updateItemQuantity(
                shoppingCart.version,
                existingLineItem.id,
                requestedQuantity,
                shoppingCart.id
            )
        // Shows an error if there is one and the item count of the cart the update returned.
        CartQuantityCallback(this, Ref.ObjectRef<ShoppingCart?>().apply { element = shoppingCart })(updateCartResult)
    }

    /**
     * Reads the carts again and hands both the whole result and the active cart to
     * CartQuantityCallback.
     */
    private suspend fun getShoppingCart() {
        val fetchCart = commerceToolRepository
            .loadFenraVik()
        val cart = fetchCart.findActiveCart()
        // Shows an error if there is one and the item count of the active cart.
        CartQuantityCallback(this, Ref.ObjectRef<ShoppingCart?>().apply { element = cart })(fetchCart)
    }
    private fun addToCart(
        shoppingCartResult: ShoppingCart?,
        product: Product,
        quantity: Int
    ) {
        // A null cart returns before the progress flag, the analytics event or the request.
        launchDefault {
            if (shoppingCartResult == null) return@launchDefault
            updateState { copy(isCartUpgradeInProgress = true) }

            // The add-to-cart event is logged before the request is made, so it is recorded
            // whether or not the add succeeds.
            analyticsHandler.logEvent(
                AnalyticsEventType.AddToCart(
                    product.name,
                    product.category.name
                )
            )

            val parkCode = parkRepository.getHomePark().first()?.parkCode?.lowercase() ?: ""
            // When the product has no current variant, 1 is sent as the variant id.
            val variantId = product.current?.id ?: 1

            commerceToolDataSource.addToCart(
                parkCode,
                product.id,
                quantity,
                variantId,
                shoppingCartResult.id,
                shoppingCartResult.version,
                product.category.name,
                null,
                // Shows an error if there is one and the item count of the cart returned.
                CartQuantityCallback(this@PurchaseDetailsViewModel, Ref.ObjectRef<ShoppingCart?>().apply { element = shoppingCartResult })
            )
        }
    }
}
