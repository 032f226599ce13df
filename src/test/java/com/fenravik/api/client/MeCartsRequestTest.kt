/*
 * Drives the cart requests through a client built by anonymousRoot against a CommerceTestServer.
 * The tests check parsed cart bodies, the exceptions raised for error statuses, and when the
 * anonymous token is fetched, reused and refreshed. JUnit creates a new instance per test, so each
 * test starts with empty carts, an empty token store and empty request logs.
 */
package com.fenravik.api.client

import com.fenravik.api.models.cart.CartState
import com.fenravik.api.models.me.MyCartDraftBuilder
import com.fenravik.api.models.me.MyCartUpdateActionBuilder
import com.fenravik.api.models.me.MyCartUpdateImpl
import io.zalsavan.rmf.base.client.error.BadRequestException
import io.zalsavan.rmf.base.client.error.ConcurrentModificationException
import io.zalsavan.rmf.base.client.oauth2.InMemoryTokenStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * The anonymous cart requests, in the app's form, against the in-test commerce server.
 */
class MeCartsRequestTest {
    private val server = CommerceTestServer()
    private val tokenStorage = InMemoryTokenStorage()
    /**
     * Built after the server and storage above, since it needs the server's port and shares this
     * storage, which the session test edits directly.
     */
    private val apiRoot = server.anonymousRoot(tokenStorage)

    @After
    fun tearDown() {
        // The client is closed before the server it talks to.
        apiRoot.close()
        server.close()
    }

    @Test
    fun createCartThenAddLineItemComesBackParsed() {
        val created = apiRoot.inStore("store-1").me().carts()
            .post(MyCartDraftBuilder().country("US").currency("USD").build())
            .executeBlocking().body
        assertEquals(CartState.ACTIVE, created.cartState)
        assertEquals("USD", created.totalPrice.currencyCode)

        val updated = apiRoot.inStore("store-1").me().carts().withId(created.id)
            .post(
                MyCartUpdateImpl().apply {
                    version = created.version
                    actions = listOf(
                        MyCartUpdateActionBuilder.of().addLineItemBuilder().productId("sku-7")
                            .variantId(2L).quantity(3L)
                            .distributionChannel { channel -> channel.id("store-1") }
                            .build()
                    )
                }
            ).executeBlocking().body

        // The created cart is at version 1, so one accepted update makes it 2.
        assertEquals(2L, updated.version)
        val lineItem = updated.lineItems.single()
        assertEquals("sku-7", lineItem.productId)
        assertEquals(3L, lineItem.quantity)
        assertEquals(2L, lineItem.variant.id)
        // The channel comes back because the server copies the action's distributionChannel into
        // the line item.
        assertEquals("store-1", lineItem.distributionChannel.id)
    }

    @Test
    fun errorResponsesRaiseTheirExceptions() {
        val badRequest = assertThrows(BadRequestException::class.java) {
            // The draft has no currency, so the server answers 400.
            apiRoot.inStore("store-1").me().carts().post(MyCartDraftBuilder().country("US").build()).executeBlocking()
        }
        // The expected text is the reason phrase for 400, not the server's JSON message "currency
        // is missing".
        assertEquals("Bad Request", badRequest.response.message)

        val cart = apiRoot.inStore("store-1").me().carts()
            .post(MyCartDraftBuilder().country("US").currency("USD").build()).executeBlocking().body
        assertThrows(ConcurrentModificationException::class.java) {
            apiRoot.inStore("store-1").me().carts().withId(cart.id)
                .post(MyCartUpdateImpl().apply { version = 5L; actions = listOf() }).executeBlocking()
        }
    }

    @Test
    fun anonymousSessionIsStartedOnceThenRefreshedWhenExpired() {
        val carts = apiRoot.inStore("store-1").me().carts()
        carts.post(MyCartDraftBuilder().country("US").currency("USD").build()).executeBlocking()
        carts.post(MyCartDraftBuilder().country("US").currency("USD").build()).executeBlocking()
        // Two requests but one grant: the token fetched for the first is reused for the second.
        assertEquals(listOf("grant_type=client_credentials"), server.grants)

        // A zero lifetime makes the stored token count as expired before the next request.
        tokenStorage.token.expiresIn = 0L
        assertEquals(2, carts.get().executeBlocking().body.results.size)
        // The refresh is the server's second grant, so the new access token is token-2.
        assertEquals("grant_type=refresh_token&refresh_token=refresh-1", server.grants.last())
        assertEquals(listOf("Bearer token-1", "Bearer token-1", "Bearer token-2"), server.bearers)
        // The refresh answer holds no refresh token, so the stored one stays refresh-1.
        assertEquals("refresh-1", tokenStorage.token.refreshToken)
    }

    @Test
    fun baseUrlEndingInSlashReachesTheCartEndpoint() {
        // A separate root with its own token storage, closed by use; only its API base URL ends in
        // a slash.
        server.anonymousRoot(InMemoryTokenStorage(), "${server.url}/").use { root ->
            val cart = root.inStore("store-1").me().carts()
                .post(MyCartDraftBuilder().country("US").currency("USD").build()).executeBlocking().body
            assertEquals(CartState.ACTIVE, cart.cartState)
        }
    }
}
