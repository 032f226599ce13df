package com.fenravik.api.client

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fenravik.api.defaultconfig.ApiRootBuilder
import com.fenravik.api.models.cart.CartState
import com.fenravik.api.models.me.MyCartDraftBuilder
import com.fenravik.api.models.me.MyCartUpdateActionBuilder
import com.fenravik.api.models.me.MyCartUpdateImpl
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.zalsavan.rmf.base.client.error.BadRequestException
import io.zalsavan.rmf.base.client.error.ConcurrentModificationException
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials
import io.zalsavan.rmf.base.client.oauth2.InMemoryTokenStorage
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test

/**
 * The anonymous cart calls of the app, in its own form, against a small in-test cart and token
 * server.
 */
class MeCartsRequestTest {
    private val mapper = ObjectMapper()
    private val carts = mutableMapOf<String, ObjectNode>()
    private lateinit var server: HttpServer
    private lateinit var apiRoot: ProjectApiRoot
    private val tokenStorage = InMemoryTokenStorage()
    private val grants = mutableListOf<String>()
    private val bearers = mutableListOf<String?>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/test-project/in-store/key=store-1/me/carts") { exchange -> handle(exchange) }
        server.createContext("/oauth") { exchange -> token(exchange) }
        server.start()
        val url = "http://localhost:${server.address.port}"
        apiRoot = ApiRootBuilder.of()
            .defaultClient(url)
            .withAnonymousRefreshFlow(
                ClientCredentials.of().withClientId("app").withClientSecret("secret").build(),
                "$url/oauth/test-project/anonymous/token", "$url/oauth/token", tokenStorage
            )
            .build("test-project")
    }

    @After
    fun tearDown() {
        apiRoot.close()
        server.stop(0)
    }

    private fun token(exchange: HttpExchange) {
        val grant = String(exchange.requestBody.readBytes())
        grants += grant
        val token = mapper.createObjectNode().put("access_token", "token-${grants.size}").put("expires_in", 3600)
        if (grant.startsWith("grant_type=client_credentials")) token.put("refresh_token", "refresh-${grants.size}")
        send(exchange, 200, token)
    }

    private fun send(exchange: HttpExchange, status: Int, answer: JsonNode) {
        val bytes = mapper.writeValueAsBytes(answer)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun handle(exchange: HttpExchange) {
        bearers += exchange.requestHeaders.getFirst("Authorization")
        val body = exchange.requestBody.readBytes().let { if (it.isEmpty()) null else mapper.readTree(it) }
        val id = exchange.requestURI.path.substringAfter("/me/carts").trim('/')
        val (status, answer) = when {
            bearers.last() == null -> 401 to error("no token")
            exchange.requestMethod == "GET" -> 200 to mapper.createObjectNode().also { it.putArray("results").addAll(carts.values) }
            id.isEmpty() && body?.get("currency") == null -> 400 to error("currency is missing")
            id.isEmpty() -> 201 to newCart(body!!)
            carts[id] == null -> 404 to error("no cart $id")
            body!!["version"].asLong() != carts.getValue(id)["version"].asLong() -> 409 to error("version mismatch")
            else -> 200 to update(carts.getValue(id), body)
        }
        send(exchange, status, answer)
    }

    private fun error(message: String): JsonNode = mapper.createObjectNode().put("message", message)

    private fun newCart(draft: JsonNode): ObjectNode {
        val cart = mapper.createObjectNode()
            .put("id", "cart-${carts.size + 1}").put("version", 1).put("cartState", "Active")
            .put("country", draft["country"].asText()).put("createdAt", "2026-05-01T10:00:00Z")
        cart.set<JsonNode>("lineItems", mapper.createArrayNode())
        cart.putObject("totalPrice").put("type", "centPrecision")
            .put("currencyCode", draft["currency"].asText()).put("centAmount", 0).put("fractionDigits", 2)
        carts[cart["id"].asText()] = cart
        return cart
    }

    private fun update(cart: ObjectNode, update: JsonNode): ObjectNode {
        for (action in update["actions"]) {
            if (action["action"].asText() == "addLineItem") {
                val item = (cart["lineItems"] as com.fasterxml.jackson.databind.node.ArrayNode).addObject()
                    .put("id", "line-1").put("productId", action["productId"].asText())
                    .put("quantity", action["quantity"].asLong()).put("lineItemMode", "Standard")
                item.putObject("variant").put("id", action["variantId"].asLong())
                item.set<JsonNode>("distributionChannel", action["distributionChannel"])
            }
        }
        cart.put("version", cart["version"].asLong() + 1)
        return cart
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

        assertEquals(2L, updated.version)
        val lineItem = updated.lineItems.single()
        assertEquals("sku-7", lineItem.productId)
        assertEquals(3L, lineItem.quantity)
        assertEquals(2L, lineItem.variant.id)
        assertEquals("store-1", lineItem.distributionChannel.id)
    }

    @Test
    fun errorResponsesRaiseTheirExceptions() {
        val badRequest = assertThrows(BadRequestException::class.java) {
            apiRoot.inStore("store-1").me().carts().post(MyCartDraftBuilder().country("US").build()).executeBlocking()
        }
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
        assertEquals(listOf("grant_type=client_credentials"), grants)

        tokenStorage.token.expiresIn = 0L
        assertEquals(2, carts.get().executeBlocking().body.results.size)
        assertEquals("grant_type=refresh_token&refresh_token=refresh-1", grants.last())
        assertEquals(listOf("Bearer token-1", "Bearer token-1", "Bearer token-2"), bearers)
        assertEquals("refresh-1", tokenStorage.token.refreshToken)
    }
}
