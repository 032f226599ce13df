package com.alretra.stubserver

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDateTime
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

/**
 * The customer API under `/v2/...` (profile, favourites, wallet passes, pass holders, one-time codes)
 * and the wallet-pass template calls (`/template/headers`, `/pass/{id}/dynamic`). Customer calls need
 * the `Authorization: Bearer <token>` header the app's AuthInterceptor adds.
 */
fun Route.customerRoutes(store: Store, baseUrl: () -> String) {
    post("/v2/email-precheck") {
        val body = call.jsonBody()
        val email = body.str("email") ?: return@post call.badRequest("email is required")
        val customer = store.customers.values.firstOrNull { !it.deleted && it.profile.str("email").equals(email, ignoreCase = true) }
        call.respondJson(obj("exists" to (customer != null), "status" to customer?.let { "ACTIVE" }))
    }
    get("/v2/customer") {
        val customer = call.customer(store) ?: return@get
        call.respondJson(customer.profile)
    }
    put("/v2/customer") {
        val customer = call.customer(store) ?: return@put
        val body = call.jsonBody()
        body.str("profileCode")?.let {
            if (it != customer.profile.str("profileCode")) return@put call.respondJson(obj("message" to "profileCode does not match"), HttpStatusCode.Forbidden)
        }
        val changes = PROFILE_FIELDS.mapNotNull { key -> body[key]?.let { key to it } }
        customer.profile = customer.profile.with(*changes.toTypedArray())
        call.respondJson(obj("message" to "Profile updated"))
    }
    delete("/v2/customer") {
        val customer = call.customer(store) ?: return@delete
        customer.deleted = true
        call.respondText("", status = HttpStatusCode.NoContent)
    }
    route("/v2/customer/favorites") {
        get {
            val customer = call.customer(store) ?: return@get
            call.respondJson(obj("poi" to customer.favouritePois.toList(), "park" to customer.favouriteParks.toList()))
        }
        post {
            val customer = call.customer(store) ?: return@post
            val id = call.jsonBody().str("PoiId") ?: return@post call.badRequest("PoiId is required")
            val list = if (id.startsWith("PARK-")) customer.favouriteParks else customer.favouritePois
            synchronized(list) { if (id !in list) list += id }
            call.respondJson(obj("message" to "Favorite added"))
        }
        delete {
            val customer = call.customer(store) ?: return@delete
            val id = call.jsonBody().str("PoiId") ?: return@delete call.badRequest("PoiId is required")
            val list = if (id.startsWith("PARK-")) customer.favouriteParks else customer.favouritePois
            if (!synchronized(list) { list.remove(id) }) return@delete call.notFound("favorite $id")
            call.respondJson(obj("message" to "Favorite removed"))
        }
    }
    get("/v2/customer/entitlements") {
        val customer = call.customer(store) ?: return@get
        call.respondJson(JsonArray(customer.barcodes.mapNotNull { store.passes[it]?.record }))
    }
    get("/v2/customer/upgrades") {
        val customer = call.customer(store) ?: return@get
        val upgrades = customer.barcodes.mapNotNull { store.passes[it] }.map { pass ->
            val typeId = pass.record["seasonPassType"]?.let { (it as? JsonObject)?.str("extSeasonPassTypeId") }
            val ids = typeId?.let { store.upgrades[it]?.jsonArray }.orEmptyList().map { it.jsonPrimitive.content }
            obj("barcode" to pass.record.str("barcode"), "isUpgradeable" to ids.isNotEmpty(), "upgradeIds" to ids)
        }
        call.respondJson(
            obj("profileCode" to customer.profile.str("profileCode"), "sideCode" to customer.profile.str("siteCode"), "upgrades" to upgrades)
        )
    }
    route("/v2/customer/passholder") {
        get {
            call.customer(store) ?: return@get
            val pass = call.passFromQuery(store) ?: return@get
            call.respondJson(holderResponse(pass))
        }
        put {
            call.customer(store) ?: return@put
            val body = call.jsonBody()
            val siteCode = call.request.queryParameters["siteCode"] ?: body.str("siteCode")
            val pass = body.str("barcode")?.let { store.passes[it] }?.takeIf { it.siteCode.equals(siteCode, ignoreCase = true) }
                ?: return@put call.notFound("pass ${body.str("barcode")}")
            pass.holder = pass.holder.with(
                *HOLDER_FIELDS.mapNotNull { key -> body[key]?.let { key to if (key == "birthDate") it.isoBirthDate() else it } }.toTypedArray()
            )
            pass.record = pass.record.with("cdbCustomer" to pass.cdbCustomer())
            call.respondText("Pass holder updated")
        }
        post {
            // Activation: the holder's details and photo are saved with the pass.
            call.customer(store) ?: return@post
            val body = call.jsonBody()
            val demographic = body["demographic"]?.jsonObject ?: return@post call.badRequest("demographic is required")
            val pass = demographic.str("barcode")?.let { store.passes[it] }
                ?.takeIf { it.siteCode.equals(demographic.str("siteCode"), ignoreCase = true) }
                ?: return@post call.notFound("pass ${demographic.str("barcode")}")
            if (pass.record.str("globalBarcodeId") != body.str("ticketBarcodeGlobalId")) {
                return@post call.badRequest("ticketBarcodeGlobalId does not match the pass")
            }
            val fileName = body.str("filename") ?: return@post call.badRequest("filename is required")
            val image = runCatching { Base64.getMimeDecoder().decode(body.str("image").orEmpty()) }.getOrNull()
                ?: return@post call.badRequest("image is not base64")
            store.images[fileName] = image
            pass.holder = pass.holder.with(
                *HOLDER_FIELDS.mapNotNull { key -> demographic[key]?.let { key to it } }.toTypedArray(),
                "picture" to fileName.toJson(), "profileStatus" to "ACTIVE".toJson(),
            )
            pass.record = pass.record.with(
                "isActivated" to true.toJson(), "seasonPassStatus" to "ACTIVE".toJson(), "customerPicture" to fileName.toJson(),
                "customerName" to "${demographic.str("firstName")} ${demographic.str("lastName")}".toJson(),
                "cdbCustomer" to pass.cdbCustomer(),
            )
            call.respondJson(obj("ticketIdentifier" to pass.record.str("globalBarcodeId")))
        }
    }
    get("/v2/customer/image") {
        call.customer(store) ?: return@get
        val bytes = call.request.queryParameters["fileName"]?.let { store.images[it] } ?: return@get call.notFound("image")
        call.respondBytes(bytes, ContentType.Image.JPEG)
    }
    post("/v2/customer/passholder/search") {
        val body = call.jsonBody()
        val found = store.passes.values.filter { pass ->
            val holder = pass.holder
            pass.siteCode.equals(body.str("siteCode"), ignoreCase = true) && holder.str("birthDate") == body.str("birthDate") &&
                if (body.str("email") != null) holder.str("email").equals(body.str("email"), ignoreCase = true)
                else holder.str("firstName").equals(body.str("firstName"), ignoreCase = true) &&
                    holder.str("lastName").equals(body.str("lastName"), ignoreCase = true)
        }
        if (found.isEmpty()) return@post call.notFound("pass holder")
        call.respondJson(JsonArray(found.map { pass ->
            val holder = pass.holder
            val type = pass.record["seasonPassType"] as? JsonObject
            obj(
                "barcode" to pass.record.str("barcode"), "birthDate" to holder.str("birthDate"), "email" to holder.str("email"),
                "expirationDate" to pass.record.str("expiresOn"), "firstName" to holder.str("firstName"),
                "globalId" to pass.record.str("globalBarcodeId"), "lastName" to holder.str("lastName"), "phone" to holder.str("phone"),
                "picture" to (holder.str("picture") ?: ""),
                "seasonPassType" to obj(
                    "extSeasonPassTypeId" to (type?.str("extSeasonPassTypeId") ?: ""),
                    "seasonPassTypeName" to (type?.str("seasonPassTypeName") ?: ""),
                ),
            )
        }))
    }
    post("/v2/customer/pass/status") {
        call.customer(store) ?: return@post
        val pass = call.passFromQuery(store) ?: return@post
        call.respondJson(
            obj(
                "barcode" to pass.record.str("barcode"), "siteCode" to pass.siteCode, "isActivated" to (pass.record.str("isActivated") == "true"),
                "isSeasonPass" to (pass.record.str("isSeasonPass") == "true"), "lastName" to pass.holder.str("lastName"),
                "seasonPassStatus" to pass.record.str("seasonPassStatus"), "expiresOn" to pass.record.str("expiresOn"),
            )
        )
    }
    post("/v2/customer/code/send") {
        val customer = call.customer(store) ?: return@post
        val body = call.jsonBody()
        val search = body["searchRequest"] as? JsonObject
        val pass = body.str("barcode")?.let { store.passes[it] }?.takeIf {
            it.siteCode.equals(body.str("siteCode"), ignoreCase = true) &&
                it.holder.str("email").equals(search?.str("email"), ignoreCase = true) &&
                it.holder.str("birthDate") == search?.str("birthDate")
        } ?: return@post call.notFound("pass ${body.str("barcode")}")
        val sendTo = body.str("sendTo") ?: return@post call.badRequest("sendTo is required")
        store.sentCodes[customer.token] = SentCode("%06d".format(Random.nextInt(1_000_000)), pass.record.str("barcode")!!, sendTo)
        call.respondJson(obj("message" to "Code sent to $sendTo"))
    }
    post("/v2/customer/code/verify") {
        val customer = call.customer(store) ?: return@post
        val sent = store.sentCodes[customer.token]
        if (sent == null || sent.code != call.jsonBody().str("code")) {
            return@post call.respondJson(obj("message" to "Invalid code"), HttpStatusCode.BadRequest)
        }
        store.sentCodes.remove(customer.token)
        customer.verifiedBarcodes += sent.barcode
        call.respondJson(obj("message" to "Verified"))
    }
    post("/v2/customer/addBarcode") {
        val customer = call.customer(store) ?: return@post
        val barcodes = call.jsonBody()["barcodes"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val added = barcodes.filter { it in store.passes }
        added.filter { it !in customer.barcodes }.forEach { customer.barcodes += it }
        if (added.isEmpty()) {
            return@post call.respondJson(obj("statusCode" to 404, "message" to "No such pass", "barcodes" to barcodes), HttpStatusCode.NotFound)
        }
        call.respondJson(obj("statusCode" to 200, "message" to "Added", "barcodes" to added))
    }
    post("/v2/customer/removeBarcode") {
        val customer = call.customer(store) ?: return@post
        val barcodes = call.jsonBody()["barcodes"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val removed = barcodes.filter { customer.barcodes.remove(it) }
        call.respondJson(
            obj("success" to removed.isNotEmpty(), "message" to if (removed.isEmpty()) "Not in wallet" else "Removed"),
            if (removed.isEmpty()) HttpStatusCode.NotFound else HttpStatusCode.OK,
        )
    }
    get("/admin/codes/{sendTo}") {
        // For tests: the code last sent to an address (what the e-mail or text would carry).
        val sent = store.sentCodes.values.lastOrNull { it.sendTo == call.parameters["sendTo"] } ?: return@get call.notFound("code")
        call.respondJson(obj("code" to sent.code))
    }

    get("/template/headers") {
        if (!call.airshipAuthorized(store)) return@get
        val size = call.request.queryParameters["pageSize"]?.toIntOrNull() ?: 20
        call.respondJson(obj("templateHeaders" to store.templateHeaders.take(size)))
    }
    post("/pass/{templateId}/dynamic") {
        if (!call.airshipAuthorized(store)) return@post
        val templateId = call.parameters["templateId"]!!
        if (store.templateHeaders.none { it.jsonObject.str("id") == templateId }) return@post call.notFound("template $templateId")
        val key = UUID.randomUUID().toString()
        store.walletPasses[key] = call.jsonBody().with("templateId" to templateId.toJson(), "id" to key.toJson())
        call.respondJson(obj("url" to "${baseUrl()}/pass/$templateId/dynamic/$key"))
    }
    get("/pass/{templateId}/dynamic/{key}") {
        val pass = store.walletPasses[call.parameters["key"]!!] ?: return@get call.notFound("pass")
        call.respondJson(pass)
    }
}

private val PROFILE_FIELDS = listOf("firstName", "lastName", "phone", "birthDate", "siteCode", "postalCode", "email")
/** The app sends a birth date as it shows it ("4/12/1990"); the holder keeps it as yyyy-MM-dd. */
private fun kotlinx.serialization.json.JsonElement.isoBirthDate() =
    jsonPrimitive.content.split("/").takeIf { it.size == 3 }
        ?.let { (m, d, y) -> "%s-%02d-%02d".format(y, m.toInt(), d.toInt()).toJson() } ?: this

private val HOLDER_FIELDS = listOf(
    "email", "phone", "address1", "address2", "city", "state", "zip", "country", "birthDate", "firstName", "lastName",
)

private fun Pass.cdbCustomer(): JsonObject {
    val details = holder
    val now = LocalDateTime.now().withNano(0).toString()
    val old = record["cdbCustomer"] as? JsonObject
    return obj(
        "email" to (details.str("email") ?: ""), "firstName" to (details.str("firstName") ?: ""), "lastName" to (details.str("lastName") ?: ""),
        "middleInitial" to (old?.str("middleInitial") ?: ""), "suffix" to (old?.str("suffix") ?: ""),
        "birthDate" to (details.str("birthDate") ?: ""), "phone" to (details.str("phone") ?: ""),
        "allowEmailContact" to (details.str("allowEmailContact") == "true"), "allowNewsletterContact" to false,
        "allowTextContact" to (details.str("allowTextContact") == "true"),
        "createDateTime" to (old?.str("createDateTime") ?: now), "updateDateTime" to now,
    )
}

private fun holderResponse(pass: Pass) = obj(
    "barcode" to pass.record.str("barcode"), "customer" to pass.holder, "ticketBarcodeGlobalId" to pass.record.str("globalBarcodeId"),
)

private suspend fun ApplicationCall.passFromQuery(store: Store): Pass? {
    val query = request.queryParameters
    val pass = query["barcode"]?.let { store.passes[it] }?.takeIf { it.siteCode.equals(query["siteCode"], ignoreCase = true) }
    if (pass == null) notFound("pass ${query["barcode"]}")
    return pass
}

/** The signed-in customer of this call, from its bearer token; answers 401 and gives null when there is none. */
suspend fun ApplicationCall.customer(store: Store): Customer? {
    val token = request.headers[HttpHeaders.Authorization]?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
    val customer = token?.let { store.customerByToken(it) }?.takeIf { !it.deleted }
    if (customer == null) {
        respondJson(obj("statusCode" to 401, "message" to "Unauthorized"), HttpStatusCode.Unauthorized)
    }
    return customer
}

private suspend fun ApplicationCall.airshipAuthorized(store: Store): Boolean {
    val expected = "Basic " + Base64.getEncoder().encodeToString(store.airshipCredentials.toByteArray())
    if (request.headers[HttpHeaders.Authorization] == expected) return true
    response.headers.append(HttpHeaders.WWWAuthenticate, "Basic realm=\"wallet\"")
    respondJson(obj("ok" to false, "error" to "Unauthorized"), HttpStatusCode.Unauthorized)
    return false
}

suspend fun ApplicationCall.jsonBody(): JsonObject =
    receiveText().takeIf { it.isNotBlank() }?.let { runCatching { json.parseToJsonElement(it).jsonObject }.getOrNull() } ?: JsonObject(emptyMap())

suspend fun ApplicationCall.badRequest(message: String) =
    respondJson(obj("statusCode" to 400, "message" to message), HttpStatusCode.BadRequest)

fun JsonArray?.orEmptyList(): List<kotlinx.serialization.json.JsonElement> = this ?: emptyList()
