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
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailAction
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryUiMapper
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.mobilenativefoundation.store.store5.StoreReadResponse

@Immutable
class PurchaseDetailsViewModel(
    val args: Args,
    private val purchaseRepository: PurchaseRepository,
    private val commerceToolDataSource: CommerceToolDataSource,
    private val commerceToolRepository: CommerceToolRepository,
    private val errorHandler: ErrorHandler,
    private val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
    private val purchaseCategoryUiMapper: PurchaseCategoryUiMapper,
    private val settingsDao: SettingsDao,
    private val dateTimeProvider: DateTimeProvider,
    private val analyticsHandler: AnalyticsHandler
) : SalientViewModel<PurchaseDetailsState, PurchaseDetailAction, ViewEvent>() {

    data class Args(
        val categoryType: String,
        val header: String,
        val fimsId: String,
        val productList: List<ProductUiModel>?,
        val disclaimer: String

    )

    init {
        launchDefault {
            setParkName()
        }
        launchDefault {
            getParkConfig()
        }

        /**
         * "sufl" and "maze" both load from the commerce product list. Only "sufl" reacts to
         * OnRefreshCart.
         */
        if (args.categoryType == "sufl" || args.categoryType == "maze") {
            updateState { copy(loadingState = LoadingState.LOADING) }
            analyticsHandler.logScreenView(ScreenName.SuflProductsList.value)
            launchDefault {
                loadSUFLData(args.fimsId)
            }
        } else if (!args.productList.isNullOrEmpty()) {
            updateState {
                copy(
                    productUiModels = args.productList,
                    loadingState = LoadingState.LOADED
                )
            }
        } else {
            updateState { copy(loadingState = LoadingState.LOADING) }
            launchDefault {
                loadData()
            }
        }
    }

    // Initialized after the init block; completed once the home park is known
    private val parkDeferred = CompletableDeferred<ParkDomain?>()

    override fun createInitialState(): PurchaseDetailsState =
        PurchaseDetailsState.empty()

    /**
     * Marks the screen LOADED so the spinner stops, then schedules the error flag to clear.
     */
    fun showError() {
        updateState {
            copy(
                loadingState = LoadingState.LOADED,
                isError = true
            )
        }
        dismissSnackState()
    }
    fun handleAction(action: PurchaseDetailAction) {
        when (action) {
            is PurchaseDetailAction.OnBuyNowClick -> {
                TODO()
            }

            is PurchaseDetailAction.OnSuflBuyNowClick -> {
                updateState { copy(loadingState = LoadingState.LOADING) }
                launchDefault {
                    addToShoppingCart(
                        action.product,
                        action.quantity
                    )
                }
            }

            is PurchaseDetailAction.OnRefreshCart -> {
                // Refresh applies only to "sufl"; other categories ignore it.
                if (args.categoryType == "sufl") {
                    updateState { copy(loadingState = LoadingState.LOADING) }
                    launchDefault {
                        getShoppingCart()
                    }
                }
            }

            is PurchaseDetailAction.OnShowMaxQuantityError -> {
                // errorMessage carries the maximum quantity as text rather than a sentence.
                updateState {
                    copy(
                        isError = true, errorMessage = action.quantity.toString(),
                        loadingState = LoadingState.LOADED
                    )
                }
                dismissSnackState()

            }
        }
    }

    private suspend fun setParkName() {
        val parkDomain = parkRepository.getHomePark()
        updateState { copy(parkName = parkDomain?.parkName ?: "") }
    }

    private suspend fun getParkConfig() {
        parkRepository.observeHomePark().collectLatest {
            // complete() only takes effect on the first emission, so parkDeferred keeps the first
            // home park seen (possibly null); later emissions still update parkId and the park
            // strings.
            parkDeferred.complete(it)
            if (it != null) {
                updateState { copy(parkId = it.parkId) }

                // collectLatest on the outer flow cancels this inner collection when a new home
                // park arrives. The id is read back from state right after it was written above.
                parkRepository.fetchParkInfo(state.value.parkId, false).collectLatest { response ->
                    if (response is StoreReadResponse.Data) {
                        updateState { copy(parkInfoStrings = response.value.parkStrings) }
                    }
                }
            }
        }
    }
    private suspend fun loadData() {
        // With no home park, observePurchases receives an empty id.
        val categoryId = parkRepository.getHomePark()?.parkId.orEmpty()
        purchaseRepository.observePurchases(categoryId).collect {
            when (it) {
                is StoreReadResponse.Loading -> {
                    updateState { copy(loadingState = LoadingState.LOADING) }
                }
                is StoreReadResponse.Data -> {
                    val productUiModel = purchaseCategoryUiMapper.mapToUiModel(it.value)

                    // Only the first tab's groups are kept, matched by groupLabel against
                    // categoryType. first() throws when productTabs is empty.
                    val filteredList = productUiModel.productTabs.map { response ->
                        response.productGroups.filter { productGroup ->

                            productGroup.groupLabel == args.categoryType
                        }
                    }.first()
                    updateState {
                        copy(
                            productUiModels = filteredList,
                            loadingState = LoadingState.LOADED
                        )
                    }
                }
                is StoreReadResponse.Error -> {
                    // Only exception errors carry a message. When it is null, the exception's
                    // class is shown instead.
                    val message = if (it is StoreReadResponse.Error.Exception) {
                        it.error.message ?: "exception: ${it.error::class}"
                    } else {
                        null
                    }
                    updateState { copy(errorMessage = message, loadingState = LoadingState.ERROR) }
                }

                else -> {
                    PurchaseCategoryState.empty()
                }
            }
        }
    }

    /**
     * Hides the snackbar 2500 ms after it is shown. Each call starts its own timer and none is
     * cancelled, so an earlier timer can clear a newer error.
     */
    fun dismissSnackState() {
        launchDefault {
            delay(2500)
            updateState {
                copy(isError = false)
            }
        }
    }

    private suspend fun loadSUFLData(fimsId: String) {
        // The error flag doubles as a snackbar, showing "loading.." while products are fetched.
        // Success clears it immediately.
        updateState { copy(isError = true, errorMessage = "loading..") }
        val latestProduct = commerceToolRepository.getProducts(true)
        if (latestProduct.isNotEmpty()) {
            // An empty fimsId disables filtering, so every product is shown.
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
                    isError = false,
                    suflProductUIModel = productModels,
                    loadingState = LoadingState.LOADED
                )
            }
            dismissSnackState()
        } else {
            updateState { copy(loadingState = LoadingState.LOADED, isError = true) }
            dismissSnackState()
        }
    }

    private suspend fun addToShoppingCart(product: Product, selectedQuantity: Int) {
        // check if cart exists

        val shoppingCart: ShoppingCart? = commerceToolRepository
            .getCart().findActiveCart()

        if (shoppingCart == null) {
            createCart(product, selectedQuantity)

        } else {
            val isItemPresent = shoppingCart.lineItems.find { it.productId == product.id }
            // When either settings flag is set, the existing cart goes through
            // changeLineItemQuantity and a new cart is then created. This happens whether or not
            // the product is already in it, so the isItemPresent branches below run only when both
            // flags are off.
            if (settingsDao.isNotificationPreference() || settingsDao.isNotificationPreferenceDisabled()) {
                if (settingsDao.isNotificationPreferenceDisabled()) {
                    settingsDao.shouldOverrideConfig = false
                }
                val cartId = shoppingCart.id

                commerceToolDataSource
                    .changeLineItemQuantity(
                        shoppingCart.version,
                        parkRepository.getHomePark()?.parkCode?.lowercase() ?: "",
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
        // Converting to local time and back with the same zone gives back the same instant, apart
        // from ambiguous or skipped local times at DST changes. The stored value is epoch
        // milliseconds.
        settingsDao.cartCreatedAt = dateTimeProvider.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .toInstant(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
        // Cart creation chains through callbacks: createOrder, then setShippingAddress, then
        // addToCart. A null cart at any step ends the chain without changing loadingState.
        commerceToolDataSource
            .createOrder(
                parkRepository.getHomePark()?.parkCode?.lowercase() ?: "",
                state.value.parkRegion.currency, state.value.parkRegion.countryCode
            ) { shoppingCart ->
                setShippingAddress(shoppingCart, product, selectedQuantity)
            }
    }

    fun setShippingAddress(shoppingCart: ShoppingCart?, product: Product, quantity: Int) {
        launchDefault {
            if (shoppingCart == null) return@launchDefault
            // Park code is lower-cased here and in every other call, with an empty string when no
            // home park is set.
            val parkCode = parkRepository.getHomePark()?.parkCode?.lowercase() ?: ""
            val parkState = state.value.parkAddress.parkState
            val countryCode = state.value.parkRegion.countryCode
            val city = state.value.parkAddress.city
            val postalCode = state.value.parkAddress.postalCode
            commerceToolDataSource.setShippingAddress(
                parkCode,
                shoppingCart,
                parkState,
                countryCode,
                city,
                postalCode
            ) {
                addToCart(shoppingCart, product, quantity)
            }
        }
    }

    private suspend fun updateCart(
        shoppingCart: ShoppingCart,
        existingLineItem: SFLineItem,
        requestedQuantity: Int
    ) {
        val updateCartResult =
            commerceToolRepository.savePurchase(
                shoppingCart.version,
                existingLineItem.id,
                requestedQuantity,
                shoppingCart.id
            )
        val errorNMessage = updateCartResult.error

        // A non-empty error still lets the state update run. A null cart then resets every product
        // to quantity 0, total 0 and an empty cartId.
        if (errorNMessage.isNullOrEmpty().not()) {
            showError()
        }
        updateState {
            copy(
                suflProductUIModel = state.value.suflProductUIModel.map {
                    it.copy(
                        quantity = updateCartResult.cart?.lineItems?.find { lineItems ->
                            lineItems.productId == it.product.id
                        }?.quantity?.toLong() ?: 0L,
                        total = updateCartResult.cart?.totalPrice?.getCurrencyFraction()?.amount
                            ?: 0L,
                        cartId = updateCartResult.cart?.id ?: "",
                        errorMessage = updateCartResult.error,
                        loadingState = LoadingState.LOADED
                    )
                }
            )
        }
    }

    private suspend fun getShoppingCart() {
        val fetchCart = commerceToolRepository
            .getCart()
        val cart = fetchCart.findActiveCart()
        // check error message
        if (fetchCart.error.isNullOrEmpty().not()) {
            showError()
        }
        updateState {
            copy(suflProductUIModel = state.value.suflProductUIModel.map { suflProductUIModel ->
                suflProductUIModel.copy(
                    quantity = cart?.lineItems?.find { lineItems ->
                        lineItems.productId == suflProductUIModel.product.id
                    }?.quantity?.toLong() ?: 0L,
                    total = cart?.totalPrice?.getCurrencyFraction()?.amount ?: 0L,
                    cartId = cart?.id ?: "",
                    loadingState = LoadingState.LOADED
                )
            })
        }
    }
    private fun addToCart(
        shoppingCartResult: ShoppingCart?,
        product: Product,
        quantity: Int
    ) {
        launchDefault {
            if (shoppingCartResult == null) return@launchDefault
            var updatedCart: ShoppingCart? = null
            updateState { copy(loadingState = LoadingState.LOADING) }

            analyticsHandler.logEvent(
                AnalyticsEventType.AddToCart(
                    product.name,
                    product.category.name
                )
            )

            val parkCode = parkRepository.getHomePark()?.parkCode?.lowercase() ?: ""
            // Falls back to variant id 1 when the product has no current variant.
            val variantId = product.current?.id ?: 1

            commerceToolDataSource.addToCart(
                parkCode,
                product.id,
                quantity,
                variantId,
                shoppingCartResult.id,
                shoppingCartResult.version,
                product.category.name,
                null
            ) { cart ->
                updatedCart = cart
                // Unlike updateCart and getShoppingCart, this update leaves total unchanged. A
                // product missing from the returned cart gets quantity 0.
                updateState {
                    copy(suflProductUIModel = state.value.suflProductUIModel.map { suflProductUIModel ->
                        suflProductUIModel.copy(
                            quantity = updatedCart?.lineItems?.find { lineItems ->
                                lineItems.productId == suflProductUIModel.product.id
                            }?.quantity?.toLong() ?: 0L,
                            cartId = updatedCart?.id ?: "",
                            loadingState = LoadingState.LOADED
                        )
                    })
                }
            }
        }
    }
}
