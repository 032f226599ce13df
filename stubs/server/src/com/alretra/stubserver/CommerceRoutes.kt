package com.alretra.stubserver

import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveParameters
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.time.Instant
import java.util.UUID
import kotlin.math.roundToLong

/**
 * The commerce API the commerce SDK calls: OAuth tokens (`/oauth/token`,
 * `/oauth/{projectKey}/anonymous/token`), product projection search, products, categories, and the
 * session's own carts and orders in a store (`/{projectKey}/in-store/key={storeKey}/me/carts|orders`).
 * Carts keep a version; an update with another version is refused with 409.
 */
fun Route.commerceRoutes(store: Store) {
    val projectKey = store.commerce.str("projectKey")!!
    post("/oauth/token") { call.issueToken(store, anonymous = false) }
    post("/oauth/{projectKey}/anonymous/token") {
        if (call.parameters["projectKey"] != projectKey) return@post call.commerceError(HttpStatusCode.NotFound, "ResourceNotFound", "project")
        call.issueToken(store, anonymous = true)
    }
    route("/$projectKey") {
        get("/product-projections/search") {
            call.commerceToken(store) ?: return@get
            val filters = call.request.queryParameters.getAll("filter").orEmpty()
            val mark = call.request.queryParameters["markMatchingVariants"] == "true"
            // Commercetools applies limit, offset, sorting and text search; this stub ignores
            // them, returns every match and always reports limit 20 and offset 0.
            val results = products(store).mapNotNull { searchProduct(it, filters, mark) }
            call.respondJson(obj("limit" to 20, "offset" to 0, "count" to results.size, "total" to results.size, "results" to results))
        }
        get("/product-projections/{id}") {
            call.commerceToken(store) ?: return@get
            val product = products(store).firstOrNull { it.str("id") == call.parameters["id"] }
                ?: return@get call.commerceError(HttpStatusCode.NotFound, "ResourceNotFound", "product ${call.parameters["id"]}")
            call.respondJson(product)
        }
        get("/products/{id}") {
            call.commerceToken(store) ?: return@get
            val product = products(store).firstOrNull { it.str("id") == call.parameters["id"] }
                ?: return@get call.commerceError(HttpStatusCode.NotFound, "ResourceNotFound", "product ${call.parameters["id"]}")
            // Commercetools product catalog data also carries staged and hasStagedChanges; this
            // stub gives only current and published, with the stored product as current.
            call.respondJson(obj("id" to product.str("id"), "version" to product["version"], "masterData" to obj("current" to product, "published" to true)))
        }
        get("/categories/key={key}") {
            call.commerceToken(store) ?: return@get
            val category = store.commerce["categories"]!!.jsonArray.map { it.jsonObject }.firstOrNull { it.str("key") == call.parameters["key"] }
                ?: return@get call.commerceError(HttpStatusCode.NotFound, "ResourceNotFound", "category ${call.parameters["key"]}")
            call.respondJson(category)
        }
        route("/in-store/key={storeKey}/me") {
            get("/carts") {
                val (token, storeKey) = call.session(store) ?: return@get
                val mine = store.carts.values.filter { it.ownedBy(token, storeKey) && it.str("cartState") == "Active" }
                call.respondJson(obj("limit" to 20, "offset" to 0, "count" to mine.size, "total" to mine.size, "results" to mine))
            }
            post("/carts") {
                val (token, storeKey) = call.session(store) ?: return@post
                val draft = call.jsonBody()
                val currency = draft.str("currency") ?: return@post call.commerceError(HttpStatusCode.BadRequest, "InvalidInput", "currency is required")
                val now = Instant.now().toString()
                val cart = obj(
                    "type" to "Cart", "id" to UUID.randomUUID().toString(), "version" to 1, "createdAt" to now, "lastModifiedAt" to now,
                    "anonymousId" to token.anonymousId, "createdBy" to obj("clientId" to store.commerce.str("clientId"), "isPlatformClient" to false, "anonymousId" to token.anonymousId),
                    "lastModifiedBy" to obj("clientId" to store.commerce.str("clientId"), "isPlatformClient" to false),
                    "store" to obj("typeId" to "store", "key" to storeKey), "customerEmail" to draft.str("customerEmail"),
                    "country" to draft.str("country"), "currency" to currency, "lineItems" to emptyList<Any>(), "cartState" to "Active",
                    "shippingMode" to "Single", "inventoryMode" to "None", "taxMode" to "Platform", "taxRoundingMode" to "HalfEven",
                    "taxCalculationMode" to "LineItemLevel", "origin" to "Customer", "discountCodes" to emptyList<Any>(),
                )
                val priced = price(store, cart)
                store.carts[priced.str("id")!!] = priced
                call.respondJson(priced, HttpStatusCode.Created)
            }
            get("/carts/{id}") {
                val cart = call.myCart(store) ?: return@get
                call.respondJson(cart)
            }
            post("/carts/{id}") {
                val cart = call.myCart(store) ?: return@post
                val update = call.jsonBody()
                if (update["version"]?.jsonPrimitive?.long != cart["version"]!!.jsonPrimitive.long) {
                    return@post call.commerceError(HttpStatusCode.Conflict, "ConcurrentModification", "Object ${cart.str("id")} has a different version than expected.")
                }
                var next = cart
                for (action in update["actions"]?.jsonArray.orEmptyList().map { it.jsonObject }) {
                    next = applyAction(store, next, action) ?: return@post call.commerceError(HttpStatusCode.BadRequest, "InvalidOperation", "cannot apply ${action.str("action")}")
                }
                next = price(store, next).with(
                    "version" to (cart["version"]!!.jsonPrimitive.long + 1).toJson(), "lastModifiedAt" to Instant.now().toString().toJson(),
                )
                store.carts[next.str("id")!!] = next
                call.respondJson(next)
            }
            delete("/carts/{id}") {
                val cart = call.myCart(store) ?: return@delete
                if (call.request.queryParameters["version"]?.toLongOrNull() != cart["version"]!!.jsonPrimitive.long) {
                    return@delete call.commerceError(HttpStatusCode.Conflict, "ConcurrentModification", "Object ${cart.str("id")} has a different version than expected.")
                }
                store.carts.remove(cart.str("id"))
                call.respondJson(cart)
            }
            post("/orders") {
                val (token, storeKey) = call.session(store) ?: return@post
                val body = call.jsonBody()
                val cart = body.str("id")?.let { store.carts[it] }?.takeIf { it.ownedBy(token, storeKey) }
                    ?: return@post call.commerceError(HttpStatusCode.NotFound, "ResourceNotFound", "cart ${body.str("id")}")
                if (body["version"]?.jsonPrimitive?.long != cart["version"]!!.jsonPrimitive.long) {
                    return@post call.commerceError(HttpStatusCode.Conflict, "ConcurrentModification", "Object ${cart.str("id")} has a different version than expected.")
                }
                if (cart.str("cartState") != "Active" || cart["lineItems"]!!.jsonArray.isEmpty()) {
                    return@post call.commerceError(HttpStatusCode.BadRequest, "InvalidOperation", "the cart is empty or already ordered")
                }
                val now = Instant.now().toString()
                // Commercetools leaves orderNumber unset unless the draft gives one; this stub
                // numbers orders from 10001 upward by the count of stored orders.
                val order = JsonObject(cart - listOf("cartState", "type")).with(
                    "type" to "Order".toJson(), "id" to UUID.randomUUID().toString().toJson(), "version" to 1.toJson(),
                    "orderNumber" to (10000 + store.orders.size + 1).toString().toJson(), "orderState" to "Open".toJson(),
                    "paymentState" to "Pending".toJson(), "cart" to obj("typeId" to "cart", "id" to cart.str("id")),
                    "createdAt" to now.toJson(), "lastModifiedAt" to now.toJson(),
                )
                store.orders[order.str("id")!!] = order
                store.carts[cart.str("id")!!] = cart.with("cartState" to "Ordered".toJson(), "version" to (cart["version"]!!.jsonPrimitive.long + 1).toJson())
                call.respondJson(order, HttpStatusCode.Created)
            }
            get("/orders") {
                val (token, storeKey) = call.session(store) ?: return@get
                val mine = store.orders.values.filter { it.ownedBy(token, storeKey) }
                call.respondJson(obj("limit" to 20, "offset" to 0, "count" to mine.size, "total" to mine.size, "results" to mine))
            }
        }
    }
}

private fun products(store: Store) = store.commerce["products"]!!.jsonArray.map { it.jsonObject }

/**
 * Client-credentials grants (anonymous ones get a session id) and refresh grants, which keep the
 * session of the token they refresh. The client authenticates with HTTP Basic or form fields.
 */
private suspend fun ApplicationCall.issueToken(store: Store, anonymous: Boolean) {
    val form = runCatching { receiveParameters() }.getOrNull()
    val credentials = request.headers[HttpHeaders.Authorization]?.removePrefix("Basic ")?.let {
        runCatching { String(java.util.Base64.getDecoder().decode(it)) }.getOrNull()
    } ?: "${form?.get("client_id")}:${form?.get("client_secret")}"
    if (credentials != "${store.commerce.str("clientId")}:${store.commerce.str("clientSecret")}") {
        return respondJson(obj("statusCode" to 401, "message" to "Please provide valid client credentials", "error" to "invalid_client"), HttpStatusCode.Unauthorized)
    }
    // The password grant, which commercetools offers for customer sessions, is answered here as
    // unsupported_grant_type.
    val refreshed = when (form?.get("grant_type")) {
        "client_credentials" -> null
        "refresh_token" -> store.commerceTokens.values.firstOrNull { it.refreshToken == form["refresh_token"] }
            ?: return respondJson(obj("statusCode" to 400, "message" to "The refresh token was not found. It may have expired.", "error" to "invalid_grant"), HttpStatusCode.BadRequest)
        else -> return respondJson(obj("statusCode" to 400, "message" to "unsupported_grant_type", "error" to "unsupported_grant_type"), HttpStatusCode.BadRequest)
    }
    val token = CommerceToken(
        token = UUID.randomUUID().toString(),
        anonymousId = refreshed?.anonymousId ?: if (anonymous) form!!["anonymous_id"] ?: UUID.randomUUID().toString() else null,
        scope = refreshed?.scope ?: form!!["scope"] ?: "manage_project:${store.commerce.str("projectKey")}",
        refreshToken = refreshed?.refreshToken ?: "${store.commerce.str("projectKey")}:${UUID.randomUUID()}",
    )
    // The token is kept with no expiry: expires_in reports 172800 seconds, but this stub never
    // drops a stored token, unlike commercetools, whose access tokens expire.
    store.commerceTokens[token.token] = token
    respondJson(
        obj("access_token" to token.token, "token_type" to "Bearer", "expires_in" to 172800, "scope" to token.scope, "refresh_token" to token.refreshToken)
    )
}

private suspend fun ApplicationCall.commerceToken(store: Store): CommerceToken? {
    // Only the token's presence is checked; its scope is never compared with the call, whereas
    // commercetools refuses calls that the token's scopes do not grant.
    val token = request.headers[HttpHeaders.Authorization]?.removePrefix("Bearer ")?.let { store.commerceTokens[it] }
    if (token == null) commerceError(HttpStatusCode.Unauthorized, "invalid_token", "The token is missing or invalid.")
    return token
}

/** The token of a `me` call and its store key; only anonymous-session tokens have carts. */
private suspend fun ApplicationCall.session(store: Store): Pair<CommerceToken, String>? {
    val token = commerceToken(store) ?: return null
    val storeKey = parameters["storeKey"]!!
    if (store.commerce["stores"]!!.jsonArray.none { it.jsonPrimitive.content == storeKey }) {
        commerceError(HttpStatusCode.NotFound, "ResourceNotFound", "store $storeKey"); return null
    }
    // With no password grant there are no customer tokens here, so only anonymous sessions reach
    // the me endpoints, which commercetools also serves to customer sessions.
    if (token.anonymousId == null) {
        commerceError(HttpStatusCode.Forbidden, "insufficient_scope", "me endpoints need a customer or anonymous session token"); return null
    }
    return token to storeKey
}

private suspend fun ApplicationCall.myCart(store: Store): JsonObject? {
    val (token, storeKey) = session(store) ?: return null
    val cart = store.carts[parameters["id"]!!]?.takeIf { it.ownedBy(token, storeKey) }
    if (cart == null) commerceError(HttpStatusCode.NotFound, "ResourceNotFound", "The Resource with ID '${parameters["id"]}' was not found.")
    return cart
}

private fun JsonObject.ownedBy(token: CommerceToken, storeKey: String) =
    str("anonymousId") == token.anonymousId && (this["store"] as? JsonObject)?.str("key") == storeKey

suspend fun ApplicationCall.commerceError(status: HttpStatusCode, code: String, message: String) =
    respondJson(obj("statusCode" to status.value, "message" to message, "errors" to listOf(obj("code" to code, "message" to message))), status)

/**
 * Applies the search filters (`variants.sku:"A","B"`, `variants.attributes.{name}:"v"`,
 * `categories.id:"id"`); a product matches when some variant meets every variant filter.
 */
private fun searchProduct(product: JsonObject, filters: List<String>, mark: Boolean): JsonObject? {
    fun values(filter: String) = filter.substringAfter(':').split(',').map { it.trim().removeSurrounding("\"") }
    val categoryIds = product["categories"]!!.jsonArray.map { it.jsonObject.str("id") }
    if (filters.filter { it.startsWith("categories.id:") }.any { f -> values(f).none { it in categoryIds } }) return null
    // Filters other than categories.id and variants.* are ignored, and a variants.* filter on
    // anything but sku or attributes.* matches no variant; commercetools evaluates its full filter
    // syntax.
    val variantFilters = filters.filter { it.startsWith("variants.") }
    fun matches(variant: JsonObject) = variantFilters.all { f ->
        val field = f.substringBefore(':').removePrefix("variants.")
        val wanted = values(f)
        when {
            field == "sku" -> variant.str("sku") in wanted
            field.startsWith("attributes.") -> {
                val name = field.removePrefix("attributes.")
                val value = variant["attributes"]!!.jsonArray.map { it.jsonObject }.firstOrNull { it.str("name") == name }?.get("value")
                val have = when (value) {
                    is JsonArray -> value.map { (it as? JsonPrimitive)?.content ?: (it as JsonObject).str("key") }
                    is JsonPrimitive -> listOf(value.content)
                    is JsonObject -> listOf(value.str("key"))
                    else -> emptyList()
                }
                have.any { it in wanted }
            }
            else -> false
        }
    }
    val master = product["masterVariant"]!!.jsonObject
    val others = product["variants"]!!.jsonArray.map { it.jsonObject }
    if (variantFilters.isNotEmpty() && (listOf(master) + others).none { matches(it) }) return null
    if (!mark) return product
    return product.with(
        "masterVariant" to master.with("isMatchingVariant" to matches(master).toJson()),
        "variants" to JsonArray(others.map { it.with("isMatchingVariant" to matches(it).toJson()) }),
    )
}

private fun variantOf(store: Store, productId: String?, sku: String?, variantId: Long?): Pair<JsonObject, JsonObject>? {
    for (p in products(store)) {
        val variants = listOf(p["masterVariant"]!!.jsonObject) + p["variants"]!!.jsonArray.map { it.jsonObject }
        val variant = variants.firstOrNull {
            (sku != null && it.str("sku") == sku) ||
                (p.str("id") == productId && (variantId == null || it["id"]!!.jsonPrimitive.long == variantId))
        }
        if (variant != null) return p to variant
    }
    return null
}

/** One cart update action; null when it cannot apply. */
private fun applyAction(store: Store, cart: JsonObject, action: JsonObject): JsonObject? {
    val items = cart["lineItems"]!!.jsonArray.map { it.jsonObject }
    // Only these update actions are applied here; any other commercetools action fails the whole
    // update with 400 InvalidOperation.
    return when (action.str("action")) {
        "addLineItem" -> {
            val (product, variant) = variantOf(store, action.str("productId"), action.str("sku"), action["variantId"]?.jsonPrimitive?.long) ?: return null
            val quantity = action["quantity"]?.jsonPrimitive?.long ?: 1
            val channel = action["distributionChannel"] as? JsonObject
            val same = items.firstOrNull {
                it.str("productId") == product.str("id") && it["variant"]!!.jsonObject["id"] == variant["id"] &&
                    (it["distributionChannel"] as? JsonObject)?.str("id") == channel?.str("id") && it["custom"] == action["custom"]
            }
            val next = if (same != null) {
                items.map { if (it === same) it.with("quantity" to (it["quantity"]!!.jsonPrimitive.long + quantity).toJson()) else it }
            } else {
                val now = Instant.now().toString()
                items + obj(
                    "id" to UUID.randomUUID().toString(), "productId" to product.str("id"), "productKey" to product.str("key"),
                    "name" to product["name"], "productType" to product["productType"], "productSlug" to product["slug"],
                    "variant" to variant, "quantity" to quantity, "discountedPricePerQuantity" to emptyList<Any>(),
                    "distributionChannel" to channel?.let { obj("typeId" to "channel", "id" to it.str("id")) },
                    "perMethodTaxRate" to emptyList<Any>(), "addedAt" to now, "lastModifiedAt" to now,
                    "state" to listOf(obj("quantity" to quantity, "state" to obj("typeId" to "state", "id" to "initial"))),
                    "priceMode" to "Platform", "lineItemMode" to "Standard", "custom" to action["custom"],
                )
            }
            cart.with("lineItems" to JsonArray(next))
        }
        "changeLineItemQuantity" -> {
            val id = action.str("lineItemId")
            if (items.none { it.str("id") == id }) return null
            val quantity = action["quantity"]?.jsonPrimitive?.long ?: return null
            cart.with("lineItems" to JsonArray(items.mapNotNull {
                if (it.str("id") != id) it else if (quantity == 0L) null else it.with("quantity" to quantity.toJson())
            }))
        }
        "removeLineItem" -> {
            val id = action.str("lineItemId")
            if (items.none { it.str("id") == id }) return null
            cart.with("lineItems" to JsonArray(items.filter { it.str("id") != id }))
        }
        "setBillingAddress" -> cart.with("billingAddress" to (action["address"] ?: return null))
        "setShippingAddress" -> cart.with("shippingAddress" to (action["address"] ?: return null))
        "setCustomerEmail" -> cart.with("customerEmail" to (action["email"] ?: return null))
        "setCountry" -> cart.with("country" to (action["country"] ?: return null))
        "addDiscountCode" -> {
            val code = action.str("code") ?: return null
            val codes = store.commerce["discountCodes"]!!.jsonObject
            if (code !in codes) return null
            cart.with("discountCodes" to JsonArray(cart["discountCodes"]!!.jsonArray + obj("discountCode" to obj("typeId" to "discount-code", "id" to code), "state" to "MatchesCart")))
        }
        else -> null
    }
}

/** Prices each line item from its variant (the price of its channel first), applies discount codes and tax. */
private fun price(store: Store, cart: JsonObject): JsonObject {
    val currency = cart.str("currency")!!
    // One flat rate from the store data taxes every line, unlike commercetools, which takes the
    // rate from each product's tax category and the shipping address.
    val taxRate = store.commerce["taxRate"]!!.jsonPrimitive.double
    // Each discount code here maps to a whole percent taken off every line, summed over the cart's
    // codes and capped at 100, whereas commercetools applies the cart discounts a code links to.
    val percentOff = cart["discountCodes"]!!.jsonArray.sumOf {
        store.commerce["discountCodes"]!!.jsonObject[it.jsonObject["discountCode"]!!.jsonObject.str("id")]!!.jsonPrimitive.int
    }.coerceAtMost(100)
    fun money(cents: Long) = obj("type" to "centPrecision", "currencyCode" to currency, "centAmount" to cents, "fractionDigits" to 2)
    val items = cart["lineItems"]!!.jsonArray.map { it.jsonObject }.map { item ->
        val channel = (item["distributionChannel"] as? JsonObject)?.str("id")
        val prices = item["variant"]!!.jsonObject["prices"]!!.jsonArray.map { it.jsonObject }
            .filter { it["value"]!!.jsonObject.str("currencyCode") == currency }
        // Price selection here looks only at currency and channel, falling back to the first price
        // in the currency or to zero; commercetools also weighs country, customer group and
        // validity dates.
        val price = prices.firstOrNull { (it["channel"] as? JsonObject)?.str("id") == channel } ?: prices.firstOrNull()
        val unit = price?.get("value")?.jsonObject?.get("centAmount")?.jsonPrimitive?.long ?: 0
        val total = (unit * item["quantity"]!!.jsonPrimitive.long * (100 - percentOff) / 100.0).roundToLong()
        item.with(
            "price" to (price ?: obj("value" to money(0))), "totalPrice" to money(total),
            "taxRate" to obj("id" to "sales-tax", "key" to "sales-tax", "name" to "Sales tax", "amount" to taxRate, "state" to ((cart["shippingAddress"] as? JsonObject)?.str("state") ?: ""), "includedInPrice" to false, "country" to cart.str("country"), "subRates" to emptyList<Any>()),
            "taxedPrice" to obj("totalNet" to money(total), "totalGross" to money(total + (total * taxRate).roundToLong()), "totalTax" to money((total * taxRate).roundToLong())),
        )
    }
    val net = items.sumOf { it["totalPrice"]!!.jsonObject["centAmount"]!!.jsonPrimitive.long }
    val tax = items.sumOf { it["taxedPrice"]!!.jsonObject["totalTax"]!!.jsonObject["centAmount"]!!.jsonPrimitive.long }
    return cart.with(
        "lineItems" to JsonArray(items), "totalPrice" to money(net),
        "taxedPrice" to obj(
            "totalNet" to money(net), "totalGross" to money(net + tax), "totalTax" to money(tax),
            "taxPortions" to listOf(obj("rate" to taxRate, "amount" to money(tax), "name" to "Sales tax")),
        ),
    )
}
