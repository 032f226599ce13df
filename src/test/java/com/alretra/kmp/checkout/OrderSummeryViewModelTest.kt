package com.alretra.kmp.checkout

import android.os.Looper
import com.alretra.android.checkout.data.AndroidCommerceToolDataSource
import com.alretra.android.di.commerceModule
import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummeryViewModel
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryAction
import com.alretra.kmp.checkout.presentation.orderSummery.model.OrderSummeryState
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The order summary over a cart kept by the stub back end, reached through the app's commerce data
 * source: quantity changes, the maximum-quantity rule and the totals shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderSummeryViewModelTest {
    private val server = StubServer(port = 0).start()
    private val store = "harbor-point"

    @Before
    fun setUp() {
        System.setProperty("alretra.backendUrl", server.baseUrl)
        startKoin {
            modules(commerceModule, module {
                single { SettingsDao(MapSettings()) }
                single<CoroutineScope> { CoroutineScope(Dispatchers.IO) }
                single<DispatcherProvider> { AndroidDispatcherProvider() }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("alretra.backendUrl")
        server.stop()
    }

    /** The repository's cart calls, on the real data source for one park's store. */
    private fun repository(dataSource: AndroidCommerceToolDataSource) = object : CommerceToolRepository {
        override suspend fun loadFenraVik() = dataSource.getCart(store)
        override suspend fun setSyncEnabled(enabled: Boolean) = emptyList<Product>()
        override suspend fun savePurchase(version: Int, lineItemId: String, quantity: Int, cartId: String) =
            dataSource.updateItemQuantity(store, version, quantity, lineItemId, cartId)
        override suspend fun clearPurchases() = Unit
    }

    private fun viewModel(dataSource: AndroidCommerceToolDataSource) = OrderSummeryViewModel(
        object : ErrorHandler {
            override fun report(exception: Throwable) = Unit
            override fun formatError(exception: Throwable) = exception.toString()
        },
        object : StringResolver {
            override fun resolve(key: String) = key
            override fun format(key: String, vararg args: Any) = key
        },
        repository(dataSource),
        AnalyticsHandler(emptyList()),
    )

    /** State updates run on the main looper, which the test thread drives. */
    private fun OrderSummeryViewModel.awaitState(until: (OrderSummeryState) -> Boolean): OrderSummeryState {
        val end = System.currentTimeMillis() + 10_000
        while (!until(state.value)) {
            check(System.currentTimeMillis() < end) { "timed out in ${state.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value
    }

    private fun cartWithTwoDayTickets(dataSource: AndroidCommerceToolDataSource) = runBlocking {
        val created = CompletableDeferred<CreateShoppingCartResult>()
        dataSource.applyPromoCode(store, "USD", "US") { created.complete(it) }
        val cart = withTimeout(10_000) { created.await() }.shoppingCart!!
        val added = CompletableDeferred<ShoppingCartResult>()
        dataSource.addToCart(store, "prod-hp-day", 2, 1, cart.id, cart.version, "Tickets", null) { added.complete(it) }
        withTimeout(10_000) { added.await() }
    }

    @Test
    fun quantityChangesReachTheCartAndAnIncreaseOverTheMaximumIsRefused() {
        val dataSource = AndroidCommerceToolDataSource()
        assertEquals(null, cartWithTwoDayTickets(dataSource).error)
        val viewModel = viewModel(dataSource)
        val loaded = viewModel.awaitState { it.shoppingCart != null }
        val item = loaded.shoppingCart!!.items.single()
        assertEquals(2, item.quantity)
        assertEquals(9998, loaded.shoppingCart!!.totalPrice.centAmount)

        viewModel.onAction(OrderSummeryAction.OnQuantityUpdate(true, item.copy(maxQuantity = 2), 3))
        val refused = viewModel.awaitState { it.snackState is SnackState.Alert }
        assertEquals("Item exceeds the maximum quantity restriction: 2", (refused.snackState as SnackState.Alert).message)
        assertEquals(2, dataSource.getCart(store).shoppingCart.single().lineItems.single().quantity)

        viewModel.onAction(OrderSummeryAction.OnQuantityUpdate(false, item, 1))
        val updated = viewModel.awaitState { it.shoppingCart?.items?.singleOrNull()?.quantity == 1 }
        assertEquals(4999, updated.shoppingCart!!.totalPrice.centAmount)
        assertEquals("$49.99", updated.shoppingCart!!.items.single().price)
    }
}
