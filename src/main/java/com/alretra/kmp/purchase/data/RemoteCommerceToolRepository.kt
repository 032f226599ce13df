/*
 * Runs cart and product requests against a commerce data source, scoped to the home park's
 * lowercase park code. Quantity updates and cart reads switch to the default dispatcher. A cart
 * read can also delete the active cart when settings mark it expired or ask for it to be cleared
 * after logout. Product fetching first captures proximity, location, login and date state. It then
 * starts collecting venue statuses and suspends on a deferred handed to SaleProductFilter,
 * cancelling that collection once the wait ends.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.checkout.CommerceToolDataSource
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.domain.findActiveCart
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.core.utils.DateTimeUtils
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.LocationHandler

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNot

import org.mobilenativefoundation.store.store5.StoreReadResponse

class RemoteCommerceToolRepository(
    private val poiRepository: PoiRepository,
    private val parkRepository: ParkRepository,
    private val location: LocationHandler,
    private val sessionManagerDao: SessionManagerDao,
    private val commerceToolDataSource: CommerceToolDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val settingsDao: SettingsDao
): CommerceToolAPI {
    override suspend fun updateItemQuantityInCart(
        version: Int,
        lineItemId: String,
        quantity: Int,
        cartId: String
    ): ShoppingCartResult = withContext(dispatcherProvider.default) {
        val park = parkRepository.getHomeParkNonFlow()
        // With no home park the code falls back to an empty string, and that value is still sent
        // to the data source.
        val parkCode = park?.parkCode?.lowercase() ?: ""

        commerceToolDataSource.updateItemQuantity(parkCode, version, quantity, lineItemId, cartId)
    }

    override suspend fun getShoppingCarts(): ShoppingCartResult = withContext(dispatcherProvider.default) {
        val park = parkRepository.getHomeParkNonFlow()
        val parkCode = park?.parkCode?.lowercase() ?: ""

        val shoppingCart = commerceToolDataSource.getCart(parkCode)

        // Either flag starts clearing. Only the logout flag is reset here, so while isCartExpired
        // stays true every call deletes whatever active cart it finds.
        if (settingsDao.isCartExpired || settingsDao.shouldClearCartOnUserLogout) {
            if(settingsDao.shouldClearCartOnUserLogout) {
                settingsDao.shouldClearCartOnUserLogout = false
            }
            val activeCart = shoppingCart.findActiveCart()
            if (activeCart != null) {
                val cartId = activeCart.id
                // This shadows the outer park and parkCode by reading the home park again before
                // the delete.
                val park = parkRepository.getHomeParkNonFlow()
                val parkCode = park?.parkCode?.lowercase() ?: ""
                commerceToolDataSource.deleteCart(activeCart.version, parkCode, cartId)
                // After deleting, the caller gets an empty cart list rather than the fetched
                // carts. When no active cart exists, the fetched result is returned unchanged.
                return@withContext ShoppingCartResult(shoppingCart = emptyList())
            }
        }
        shoppingCart
    }

    override suspend fun fetchActiveSUFLProducts(): List<Product> {
        val park = parkRepository.getHomeParkNonFlow()

        val nearPark = if (park != null) {
            // Counts as near only when radar data exists and reports being inside the park;
            // missing radar data means not near.
            parkRepository.fetchRadarData(park.parkCode)?.isInsidePark == true
        } else false


        val isLocationEnabled = location.isEnabled()
        val isLoggedIn = sessionManagerDao.isUserLoggedIn
        val currentDate = DateTimeUtils.getCurrentDate()

        // The deferred is passed into SaleProductFilter. With no selected park it is completed here with an empty list.
        val deferred = CompletableDeferred<List<Product>>()
        var job: Job? = null

        // The product list is delivered through the deferred once the park's POI data has loaded
        if (park != null) {
            // Launched in a new IO scope that is not tied to the caller. Every non-loading
            // emission that carries data starts another fetchProducts call, and emissions without
            // data are skipped.
            job = CoroutineScope(Dispatchers.IO).launch {
                poiRepository.observeVenueStatuses(park.parkId)
                    .filterNot { it is StoreReadResponse.Loading }
                    .collect { data ->
                        data.dataOrNull()?.let { poiData ->
                            commerceToolDataSource.fetchProducts(
                                park.parkId.toInt(),
                                currentDate,
                                SaleProductFilter(
                                    this@RemoteCommerceToolRepository,
                                    nearPark,
                                    isLocationEnabled,
                                    isLoggedIn,
                                    deferred,
                                    currentDate,
                                    poiData
                                )
                            )
                        }
                    }
            }
        } else {
            deferred.complete(emptyList())
        }

        // The finally block cancels the collecting job both on a normal return and when the caller
        // is cancelled while waiting. This stops observation of the venue statuses.
        return try {
            deferred.await() // <- espera el resultado y lo retorna
        } finally {
            job?.cancel()
        }
    }
}
