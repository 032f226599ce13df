/*
 * Checks the data source's cart calls against an in-test commerce server, reached through a Koin
 * root named "Anonymous". Each test creates a cart through applyPromoCode, then runs one more cart
 * call. Callback results are bridged into CompletableDeferred values and awaited under runBlocking
 * with a timeout.
 */
package com.alretra.android.checkout.data

import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CreateShoppingCartResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.SFCartState
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCartResult
import com.fenravik.api.client.CommerceTestServer
import com.fenravik.api.client.ProjectApiRoot
import io.zalsavan.rmf.base.client.oauth2.InMemoryTokenStorage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The data source's cart calls, through its "Anonymous" root, against the in-test commerce server.
 */
class AndroidCommerceToolDataSourceTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server and its
     * own Koin start.
     */
    private val server = CommerceTestServer()

    init {
        // Global Koin is started here, before any test body constructs the data source. startKoin
        // fails if Koin is already running, which is why tearDown stops it.
        startKoin {
            modules(module {
                single<ProjectApiRoot>(named("Anonymous")) { server.anonymousRoot(InMemoryTokenStorage()) }
                single<CoroutineScope> { CoroutineScope(Dispatchers.IO) }
            })
        }
    }

    @After
    fun tearDown() {
        // Stops Koin so the next instance's init can start it again.
        stopKoin()
        server.close()
    }

    @Test
    fun createCartThenAddSeasonPassUpgradeComesBackAsShoppingCart() = runBlocking {
        val dataSource = AndroidCommerceToolDataSource()
        // The callback completes the deferred; the 10 s timeout makes a missing callback fail the
        // test rather than hang it.
        val created = CompletableDeferred<CreateShoppingCartResult>()
        dataSource.applyPromoCode("store-1", "USD", "US") { created.complete(it) }
        val cart = withTimeout(10_000) { created.await() }.shoppingCart!!
        assertEquals(SFCartState.ACTIVE, cart.cartState)

        val upgrade = SeasonPassUpgradeData("BAR-1", "UP-1", "Ada", "Lovelace", "1990-12-10")
        val added = CompletableDeferred<ShoppingCartResult>()
        // The cart's current id and version from the created cart are passed on, unlike the
        // mismatched version in the next test.
        dataSource.addToCart("store-1", "product-1", 2, 1, cart.id, cart.version, "Season Pass", upgrade) {
            added.complete(it)
        }
        val result = withTimeout(10_000) { added.await() }
        assertEquals(null, result.error)
        val lineItem = result.cart!!.lineItems.single()
        assertEquals(2, lineItem.quantity)
        assertEquals("Season Pass", lineItem.categoryName)
        assertEquals(upgrade, lineItem.seasonPassUpgradeData)
        // The delta of 0.0 requires an exact match.
        assertEquals(50.0, dataSource.getPriceAmount(lineItem.totalPrice), 0.0)
        assertEquals(LocalDateTime(2026, 12, 31, 23, 59, 59), lineItem.price.validUntil)
        // The last recorded body is this addToCart request; its first action must carry the store
        // id as the distribution channel.
        assertEquals("store-1", server.bodies.last()!!["actions"][0]["distributionChannel"]["id"].asText())
        assertEquals("line-item-fields", server.bodies.last()!!["actions"][0]["custom"]["type"]["key"].asText())
    }

    @Test
    fun wrongVersionComesBackAsErrorNotThrown() = runBlocking {
        val dataSource = AndroidCommerceToolDataSource()
        val created = CompletableDeferred<CreateShoppingCartResult>()
        dataSource.applyPromoCode("store-1", "USD", "US") { created.complete(it) }
        val cart = withTimeout(10_000) { created.await() }.shoppingCart!!

        // With a version one ahead of the cart's (for example 2 for a cart at 1), the server
        // reports a conflict; it comes back in the result's error, not as an exception.
        val result = dataSource.updateItemQuantity("store-1", cart.version + 1, 1, "line-1", cart.id)
        assertEquals(true, result!!.error!!.contains("ConcurrentModificationException"))
    }
}
