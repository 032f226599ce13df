package com.alretra.stubserver

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDate
import java.util.UUID

/**
 * The card processor (billing): the `payments/freedom/...` calls, its hosted card form and `payments/key`.
 * Cards can be stored and removed; a payment is declined as unpaid unless a test has called
 * `POST /admin/payments {"approve": true}`. An approved payment turns the cart's line items into
 * tickets on a new pass in the customer's wallet.
 */
fun Route.paymentRoutes(store: Store, baseUrl: () -> String) {
    get("/payments/freedom/payment-method") {
        val customer = call.customer(store) ?: return@get
        call.respondJson(
            obj(
                "fpWallet" to obj("data" to customer.cards.toList(), "recordsTotal" to customer.cards.size),
                "fpUserToken" to customer.fpUserToken(),
            )
        )
    }
    post("/payments/freedom/init") {
        // Opens a hosted-form session; the app reads the iframe's URL and its sessionKey.
        call.customer(store) ?: return@post
        val body = call.jsonBody()
        val channel = body.str("paymentChannel") ?: return@post call.badRequest("paymentChannel is required")
        val sessionKey = UUID.randomUUID().toString()
        store.paymentSessions[sessionKey] = body.with("paymentChannel" to channel.toJson())
        call.respondText(
            "<iframe width=\"100%\" height=\"600\" src=\"${baseUrl()}/payments/freedom/form?sessionKey=$sessionKey\"></iframe>",
            ContentType.Text.Html,
        )
    }
    get("/payments/freedom/form") {
        // The hosted card form: posts the card to payments/key and hands the keys to the app's web view.
        val sessionKey = call.request.queryParameters["sessionKey"]
        if (sessionKey == null || sessionKey !in store.paymentSessions) return@get call.notFound("session")
        call.respondText(
            """
            <html><body><form id="card">
            <input name="card" placeholder="Card number"/><input name="exp" placeholder="MM/YY"/><input name="cvv" placeholder="CVV"/>
            <button type="submit">Submit</button></form>
            <script>
            document.getElementById('card').onsubmit = function (e) {
              e.preventDefault();
              fetch('${baseUrl()}/payments/key', {method: 'POST', headers: {'Content-Type': 'application/json'},
                body: JSON.stringify({cardData: this.card.value + '|' + this.exp.value + '|' + this.cvv.value, paymentType: 1})})
                .then(function (r) { return r.json(); })
                .then(function (k) { window.parent.postMessage({type: 3, data: {paymentKeys: k.PaymentKeys,
                  paymentType: k.PaymentType, attributes: [], isValid: true, type: 3}}, '*'); });
            };
            </script></body></html>
            """.trimIndent(),
            ContentType.Text.Html,
        )
    }
    post("/payments/key") {
        // Tokenises a card ("number|MM/YY|cvv"), or takes a Google Pay token (payment type 5) as it is; no bearer
        // token here (the app leaves it out).
        val body = call.jsonBody()
        if (body["paymentType"]?.jsonPrimitive?.intOrNull == 5) {
            if (body.str("cardData").isNullOrBlank()) return@post call.badRequest("token is required")
            return@post call.respondJson(obj("PaymentType" to "GooglePay", "PaymentKeys" to listOf(UUID.randomUUID().toString())))
        }
        val parts = body.str("cardData")?.split("|").orEmpty()
        val number = parts.getOrNull(0)?.filter { it.isDigit() }.orEmpty()
        if (number.length < 12 || !luhn(number)) return@post call.badRequest("invalid card number")
        val key = UUID.randomUUID().toString()
        val (month, year) = parts.getOrNull(1)?.split("/")?.map { it.trim().toIntOrNull() ?: 0 }.let { (it?.getOrNull(0) ?: 0) to (it?.getOrNull(1) ?: 0) }
        store.cardKeys[key] = obj(
            "cardType" to if (number.startsWith("4")) "Visa" else "MasterCard", "expiryMonth" to month, "expiryYear" to 2000 + year,
            "maskedCardNumber" to "************" + number.takeLast(4),
        )
        call.respondJson(obj("PaymentType" to "Card", "PaymentKeys" to listOf(key), "Attributes" to listOf("CardIssuer")))
    }
    post("/payments/freedom/stored-card/payments") {
        // Stores the card the form tokenised: the session must be open and the key known.
        val customer = call.customer(store) ?: return@post
        val body = call.jsonBody()
        val sessionKey = body.str("sessionKey")
        if (sessionKey == null || sessionKey !in store.paymentSessions) return@post call.badRequest("unknown sessionKey")
        val key = body["paymentData"]?.jsonObject?.get("PaymentKeys")?.jsonArray?.firstOrNull()?.jsonPrimitive?.content
        val card = key?.let { store.cardKeys.remove(it) } ?: return@post call.badRequest("unknown payment key")
        store.paymentSessions.remove(sessionKey)
        val meta = body["metaData"] as? JsonObject
        val address = meta?.get("billingAddress") as? JsonObject
        customer.cards += card.with(
            "billingAddress" to obj(
                "city" to (address?.str("city") ?: ""), "country" to (address?.str("country") ?: ""),
                "postalCode" to (address?.str("postalCode") ?: ""), "state" to (address?.str("state") ?: ""),
                "street1" to (address?.str("streetName") ?: ""), "street2" to (address?.str("apartment") ?: ""),
            ),
            "isPreferred" to customer.cards.isEmpty().toJson(), "nameOnCard" to (meta?.str("nameOnCard") ?: "").toJson(),
            "nickname" to "".toJson(), "token" to key.toJson(), "tokenExpirationDate" to LocalDate.now().plusYears(3).toString().toJson(),
        )
        call.respondJson(obj("message" to "Card stored", "fpUserToken" to customer.fpUserToken()))
    }
    delete("/payments/freedom/stored-card/payments/{paymentId}") {
        val customer = call.customer(store) ?: return@delete
        val id = call.parameters["paymentId"]
        if (!customer.cards.removeIf { it.str("token") == id }) return@delete call.notFound("card $id")
        call.respondJson(obj("message" to "Card deleted", "fpUserToken" to customer.fpUserToken()))
    }
    post("/payments/freedom/payments") {
        val customer = call.customer(store) ?: return@post
        val body = call.jsonBody()
        val cart = (body["metaData"] as? JsonObject)?.get("cart") as? JsonObject ?: return@post call.badRequest("metaData.cart is required")
        val total = cart["totalPrice"] as? JsonObject
        if (!store.paymentsApproved) {
            return@post call.respondJson(
                obj("message" to "Payment declined: unpaid", "paymentData" to null, "tickets" to emptyList<Any>(), "fpUserToken" to customer.fpUserToken()),
                HttpStatusCode.PaymentRequired,
            )
        }
        // Paid: each line item becomes a ticket, all on one new pass in the customer's wallet. A pass upgrade's
        // ticket is the new pass itself, for its holder, which joins the wallet once activated (addBarcode).
        val barcode = (100000000000L + store.passes.size).toString()
        // The processor reads the line items from the commerce cart itself, which holds all their custom fields.
        val lineItems = ((cart.str("id")?.let { store.carts[it] } ?: cart)["lineItems"] as? JsonArray).orEmptyList().map { it.jsonObject }
        fun fields(item: JsonObject) = (item["custom"] as? JsonObject)?.get("fields") as? JsonObject
        val upgrade = lineItems.firstNotNullOfOrNull { item -> fields(item)?.takeIf { it.str("upgradedBarcode") != null } }
        val tickets = lineItems.mapIndexed { i, item ->
            val upgraded = fields(item)?.str("upgradedBarcode") != null
            obj(
                "LineItemId" to item.str("id"), "BarcodeNo" to if (upgraded) barcode else "$barcode$i",
                "ECommCategory" to fields(item)?.str("categoryName"),
                "ExtProductId" to item.str("productId"), "ChosenDate" to LocalDate.now().toString(),
                "TicketType" to if (upgraded) "Ticket Upgrade" else "Ticket", "TicketName" to (item["name"] as? JsonObject)?.str("en"),
            )
        }
        val parkSite = customer.profile.str("siteCode") ?: ""
        store.passes[barcode] = Pass(
            parkSite,
            obj(
                "cuid" to customer.profile.str("profileUid"), "parkId" to (store.parkBySiteCode(parkSite)?.str("parkId") ?: ""),
                "barcode" to barcode, "isSeasonPass" to false, "isStoredValueCard" to false, "isActivated" to null,
                "seasonPassStatus" to null, "seasonPassType" to null, "storedValue" to null, "currentMonthTotalUsage" to null,
                "currentSeasonTotalUsage" to null, "globalBarcodeId" to "G$barcode", "customerPicture" to null,
                "expiresOn" to LocalDate.now().plusYears(1).toString(), "lastUsedOn" to "", "customerName" to null, "cdbCustomer" to null,
                "tickets" to tickets.mapIndexed { i, t ->
                    obj(
                        "barcodeNo" to i + 1, "eCommStatus" to "Valid", "eCommCategory" to (t.str("ECommCategory") ?: "Ticket"),
                        "globalTicketId" to t.str("BarcodeNo"), "expiresOn" to LocalDate.now().plusYears(1).toString(), "lastUsedOn" to "",
                        "attributes" to emptyList<Any>(), "chosenDate" to t.str("ChosenDate"), "locations" to "",
                        "ticketName" to (t.str("TicketName") ?: ""), "extProductId" to (t.str("ExtProductId") ?: ""),
                        "ticketType" to "Ticket", "venueTypeNo" to 0,
                    )
                },
            ),
            obj(
                "email" to customer.profile.str("email"), "firstName" to (upgrade?.str("customerFirstName") ?: customer.profile.str("firstName")),
                "lastName" to (upgrade?.str("customerLastName") ?: customer.profile.str("lastName")),
            ),
        )
        if (upgrade == null) customer.barcodes += barcode
        call.respondJson(
            obj(
                "paymentData" to obj(
                    "pspReference" to UUID.randomUUID().toString(),
                    "amount" to obj(
                        "type" to "centPrecision", "currencyCode" to total?.str("currencyCode"),
                        "centAmount" to total?.get("centAmount")?.jsonPrimitive?.intOrNull, "fractionDigits" to total?.get("fractionDigits")?.jsonPrimitive?.intOrNull,
                    ),
                    "additionalData" to obj("cardSummary" to customer.cards.firstOrNull()?.str("maskedCardNumber")?.takeLast(4), "paymentMethod" to "Card"),
                ),
                "tickets" to tickets,
                "fpUserToken" to customer.fpUserToken(),
            )
        )
    }
    post("/admin/payments") {
        // For tests: sets whether payments go through (default: declined, unpaid).
        store.paymentsApproved = call.jsonBody()["approve"]?.jsonPrimitive?.content == "true"
        call.respondJson(obj("approve" to store.paymentsApproved))
    }
}

private fun Customer.fpUserToken(): String = "fp-" + (profile.str("profileUid") ?: token)

private fun luhn(number: String): Boolean =
    number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0
