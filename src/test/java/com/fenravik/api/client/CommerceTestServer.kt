/*
 * Serves a local HTTP endpoint on a free port. It answers the anonymous token and refresh
 * requests, and serves a small in-memory carts API under /me/carts for one store. Every token and
 * cart request is logged, in arrival order, into the public grants, bearers and bodies lists,
 * which tests read afterwards. Carts are built as JSON in the platform's cart shape, with a
 * version that starts at 1 and rises by one per accepted update. anonymousRoot wires a client to
 * both endpoints, and close stops the server.
 */
package com.fenravik.api.client

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fenravik.api.defaultconfig.ApiRootBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials
import io.zalsavan.rmf.base.client.oauth2.TokenStorage
import java.net.InetSocketAddress

/**
 * In-test commerce server: anonymous token and refresh endpoints, and the /me/carts endpoints of
 * store-1 in project test-project, keeping carts in memory.
 */
class CommerceTestServer : AutoCloseable {
    private val mapper = ObjectMapper()
    /**
     * Carts keyed by their generated id. Entries are only ever added, so the size-plus-one
     * numbering in newCart never repeats an id.
     */
    private val carts = mutableMapOf<String, ObjectNode>()
    /**
     * Port 0 lets the OS pick a free port, so servers in separate tests do not clash; url reads
     * the real port back from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * Raw form bodies of token requests in arrival order. token() numbers its answers by this
     * list's size, so the first grant yields token-1.
     */
    val grants = mutableListOf<String>()
    /**
     * Authorization header of every cart request, or null when it is absent; carts() answers a
     * null header with 401.
     */
    val bearers = mutableListOf<String?>()
    /**
     * Parsed JSON body of each cart request, or null for an empty body such as a GET.
     */
    val bodies = mutableListOf<JsonNode?>()
    val url get() = "http://localhost:${server.address.port}"

    init {
        // HttpServer matches contexts by path prefix, so this one takes both the cart collection
        // and /me/carts/{id}.
        server.createContext("/test-project/in-store/key=store-1/me/carts") { exchange -> carts(exchange) }
        // The /oauth prefix catches both the anonymous token URL and the refresh token URL passed
        // in anonymousRoot.
        server.createContext("/oauth") { exchange -> token(exchange) }
        server.start()
    }

    /**
     * Only the API requests use baseUrl. The token URLs are always built from url, so a base URL
     * with a trailing slash changes the cart paths alone.
     */
    fun anonymousRoot(tokenStorage: TokenStorage, baseUrl: String = url): ProjectApiRoot = ApiRootBuilder.of()
        .defaultClient(baseUrl)
        .withAnonymousRefreshFlow(
            ClientCredentials.of().withClientId("app").withClientSecret("secret").build(),
            "$url/oauth/test-project/anonymous/token", "$url/oauth/token", tokenStorage
        )
        .build("test-project")

    override fun close() = server.stop(0)

    private fun token(exchange: HttpExchange) {
        // The body is form-encoded, e.g. grant_type=client_credentials. It is recorded before
        // numbering, so the n-th grant gets token-n.
        val grant = String(exchange.requestBody.readBytes())
        grants += grant
        val token = mapper.createObjectNode().put("access_token", "token-${grants.size}").put("expires_in", 3600)
        // Only a client-credentials grant gets a refresh token. A refresh answer carries none, so
        // after refreshing the client keeps refresh-1.
        if (grant.startsWith("grant_type=client_credentials")) token.put("refresh_token", "refresh-${grants.size}")
        send(exchange, 200, token)
    }

    private fun send(exchange: HttpExchange, status: Int, answer: JsonNode) {
        val bytes = mapper.writeValueAsBytes(answer)
        exchange.responseHeaders.add("Content-Type", "application/json")
        // The exact byte length is declared before writing, and closing the body stream through
        // use ends the exchange.
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun carts(exchange: HttpExchange) {
        bearers += exchange.requestHeaders.getFirst("Authorization")
        val body = exchange.requestBody.readBytes().let { if (it.isEmpty()) null else mapper.readTree(it) }
        bodies += body
        // The part after /me/carts with slashes trimmed: empty for the collection, cart-1 for
        // /me/carts/cart-1.
        val id = exchange.requestURI.path.substringAfter("/me/carts").trim('/')
        // Cases are tried in order. A missing token fails first, and any GET lists all carts even
        // when an id is given. A POST without an id creates a cart, while a POST with an id must
        // name a stored cart whose version matches. For example, a cart at version 1 posted with
        // version 5 gets 409.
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

    /**
     * Error bodies carry only a message field.
     */
    private fun error(message: String): JsonNode = mapper.createObjectNode().put("message", message)

    /**
     * Money is in cent precision with two fraction digits, so 2500 cents stands for 25.00.
     */
    private fun money(currency: String, cents: Long): ObjectNode = mapper.createObjectNode().put("type", "centPrecision")
        .put("currencyCode", currency).put("centAmount", cents).put("fractionDigits", 2)

    private fun newCart(draft: JsonNode): ObjectNode {
        // The draft's country is copied and its currency becomes the currency of the zero total.
        // The first cart created is cart-1.
        val cart = mapper.createObjectNode()
            .put("id", "cart-${carts.size + 1}").put("version", 1).put("cartState", "Active")
            .put("country", draft["country"].asText()).put("anonymousId", "anon-1")
            .put("createdAt", "2026-05-01T10:00:00Z").put("lastModifiedAt", "2026-05-01T10:00:00Z")
            .put("shippingMode", "Single").put("inventoryMode", "None").put("taxMode", "Platform")
            .put("taxRoundingMode", "HalfEven").put("taxCalculationMode", "LineItemLevel")
            .put("totalLineItemQuantity", 0)
        cart.putObject("createdBy").put("clientId", "app").put("anonymousId", "anon-1")
        cart.putObject("lastModifiedBy").put("clientId", "app").put("anonymousId", "anon-1")
        cart.putObject("store").put("typeId", "store").put("key", "store-1")
        cart.putArray("lineItems")
        cart.putArray("customLineItems")
        cart.set<JsonNode>("totalPrice", money(draft["currency"].asText(), 0))
        // Stored before returning, so a later GET or update finds it.
        carts[cart["id"].asText()] = cart
        return cart
    }

    private fun update(cart: ObjectNode, update: JsonNode): ObjectNode {
        // Line item prices reuse the currency the cart was created with.
        val currency = cart["totalPrice"]["currencyCode"].asText()
        for (action in update["actions"]) {
            // Only addLineItem changes the cart; any other action is skipped, yet the version
            // still rises below.
            if (action["action"].asText() == "addLineItem") {
                val quantity = action["quantity"].asLong()
                // Each added line item gets the id line-1. Product id, quantity and variant id
                // come from the action; the other fields are fixed.
                val item = (cart["lineItems"] as com.fasterxml.jackson.databind.node.ArrayNode).addObject()
                    .put("id", "line-1").put("productId", action["productId"].asText()).put("quantity", quantity)
                    .put("priceMode", "Platform").put("lineItemMode", "Standard")
                    .put("addedAt", "2026-05-01T10:05:00Z").put("lastModifiedAt", "2026-05-01T10:05:00Z")
                item.putObject("name").put("en", "Day Ticket")
                item.putObject("productSlug").put("en", "day-ticket")
                item.putObject("productType").put("typeId", "product-type").put("id", "pt-1")
                val variant = item.putObject("variant").put("id", action["variantId"].asLong()).put("sku", "SKU-1").put("key", "v-1")
                variant.putArray("images").addObject().put("url", "$url/image.png").putObject("dimensions").put("w", 10).put("h", 20)
                variant.putArray("attributes").addObject().put("name", "max-sales-qty").put("value", "8")
                val price = mapper.createObjectNode().put("id", "price-1").put("validUntil", "2026-12-31T23:59:59.000Z")
                    .set<ObjectNode>("value", money(currency, 2500))
                variant.putArray("prices").add(price)
                item.set<JsonNode>("price", price)
                // The line total is 2500 cents times the quantity, so a quantity of 3 gives 7500.
                item.set<JsonNode>("totalPrice", money(currency, 2500 * quantity))
                item.putArray("discountedPricePerQuantity")
                item.putObject("taxRate").put("id", "tax-1").put("key", "sales").put("name", "Sales").put("amount", 0.1)
                    .put("includedInPrice", false).put("country", cart["country"].asText()).put("state", "")
                item.putArray("state").addObject().put("quantity", quantity).putObject("state").put("typeId", "state").put("id", "initial")
                // The action's distribution channel is echoed as sent, and the client test reads
                // it back.
                item.set<JsonNode>("distributionChannel", action["distributionChannel"])
                // Custom fields come from the action when given, otherwise an empty object.
                item.putObject("custom").set<JsonNode>("fields", action["custom"]?.get("fields") ?: mapper.createObjectNode())
                (item["custom"] as ObjectNode).putObject("type").put("typeId", "type").put("id", "type-1")
                // Running quantity over all added items, e.g. 0 becomes 3 after one action of
                // quantity 3.
                cart.put("totalLineItemQuantity", cart["totalLineItemQuantity"].asLong() + quantity)
            }
        }
        // The version steps once per update request however many actions it holds, so version 1
        // becomes 2.
        cart.put("version", cart["version"].asLong() + 1)
        return cart
    }
}
