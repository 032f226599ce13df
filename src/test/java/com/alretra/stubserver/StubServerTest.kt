/*
 * Runs the stub back end on a free port for each test and calls it over HTTP with the Ktor client
 * and Json that the app's core API module builds, with OkHttp bound as the engine. One test
 * decodes the read routes' answers into the app's network models. The others check that routes
 * enforce their credentials and keep state between calls: favourites and wallet passes, payments
 * held until the admin route approves them, cart versions and prices, and search and map-bundle
 * keys.
 */
package com.alretra.stubserver

import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkHeaderTemplate
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.basicAuth
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.parameters
import com.alretra.kmp.events.data.model.DynamicLinksResponse
import com.alretra.kmp.events.data.model.EventResponse
import com.alretra.kmp.home.data.remote.model.NetworkAllParkOperatingHours
import com.alretra.kmp.home.data.remote.model.NetworkAllParks
import com.alretra.kmp.home.data.remote.model.NetworkParkProductList
import com.alretra.kmp.poi.data.remote.model.FeaturedPoiResponse
import com.alretra.kmp.poi.data.remote.model.OperatingResponse
import com.alretra.kmp.poi.data.remote.model.PoiResponse
import com.alretra.kmp.poi.data.remote.model.PoiVenueStatusResponse
import com.alretra.kmp.poi.data.remote.model.PoiWaitTimeResponse
import com.alretra.kmp.profile.data.remote.model.NetworkCustomer
import com.alretra.kmp.purchase.data.model.MobileProductHighlightsResponse
import com.alretra.kmp.purchase.data.model.PurchaseTaxonomyResponse
import com.alretra.kmp.wallet.data.remote.model.CustomerUpgradeResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkEditPassHolderResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkLoyaltyEntitlements
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentMethodResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkSeasonPass
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

/**
 * Starts the stub back end on a free port and calls it over real HTTP with the app's own Ktor clients
 * (coreApiModule's, on OkHttp, which needs the Android runtime Robolectric gives).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StubServerTest {
    private lateinit var server: StubServer
    private lateinit var client: HttpClient
    private lateinit var appJson: Json

    /**
     * Koin must be started before the client and Json are read from it. The extra module supplies
     * the HttpClientEngine binding, here OkHttp. The client and Json are the instances the app
     * registers, so decoding here matches the app's own decoding.
     */
    @Before
    fun start() {
        server = StubServer(port = 0).start()
        startKoin { modules(coreApiModule, module { single<HttpClientEngine> { OkHttp.create() } }) }
        client = KoinPlatform.getKoin().get()
        appJson = KoinPlatform.getKoin().get()
    }

    /**
     * Stops Koin after each test, so the next test's startKoin does not meet a running Koin, which
     * would throw.
     */
    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Reads the whole body as text and parses it. A body that is not a JSON object throws, failing
     * the test.
     */
    private suspend fun HttpResponse.json(): JsonObject = json.parseToJsonElement(bodyAsText()).jsonObject

    /**
     * Posts a JSON body as the default customer. Passing null for token sends no bearer header,
     * which is how the admin route is called.
     */
    private suspend fun postJson(path: String, body: String, token: String? = "token-alex") = client.post(server.baseUrl + path) {
        token?.let { bearerAuth(it) }
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    @Test
    fun answersDecodeIntoTheAppsNetworkModels(): Unit = runBlocking {
        // Each pair is a read route and the serializer of the model the app decodes it into. The
        // operating-hours date is today's date from the stub's store, written day/month/year.
        val calls: List<Pair<String, KSerializer<*>>> = listOf(
            "/content/all-parks" to ListSerializer(NetworkAllParks.serializer()),
            "/operating-hours/all-parks" to ListSerializer(NetworkAllParkOperatingHours.serializer()),
            "/operating-hours/park/1?date=${server.store.today.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))}" to OperatingResponse.serializer(),
            "/poi/park/1" to ListSerializer(PoiResponse.serializer()),
            "/wait-times/park/1" to PoiWaitTimeResponse.serializer(),
            "/venue-status/park/1" to PoiVenueStatusResponse.serializer(),
            "/content/poi-list/park/1" to ListSerializer(FeaturedPoiResponse.serializer()),
            "/content/events/park/1" to ListSerializer(EventResponse.serializer()),
            "/content/link-list/park/1" to ListSerializer(DynamicLinksResponse.serializer()),
            "/content/product-list/park/1" to ListSerializer(NetworkParkProductList.serializer()),
            "/content/product-highlight/park/null" to ListSerializer(MobileProductHighlightsResponse.serializer()),
            "/content/product-taxonomy/park/1" to ListSerializer(PurchaseTaxonomyResponse.serializer()),
            "/content/loyalty-entitlement/park/1" to ListSerializer(NetworkLoyaltyEntitlements.serializer()),
            "/v2/customer" to NetworkCustomer.serializer(),
            "/v2/customer/entitlements" to ListSerializer(NetworkSeasonPass.serializer()),
            "/v2/customer/upgrades" to CustomerUpgradeResponse.serializer(),
            "/v2/customer/passholder?siteCode=hp&barcode=200000000002" to NetworkEditPassHolderResponse.serializer(),
            "/payments/freedom/payment-method?parkCode=hp" to NetworkPaymentMethodResponse.serializer(),
        )
        // Decoding with the app's own Json throws on any shape the model cannot read, so a route
        // passes only if its status is OK and its body decodes.
        for ((path, serializer) in calls) {
            val response = client.get(server.baseUrl + path) { bearerAuth("token-alex") }
            // The path is the assertion message, so a failure names the route.
            assertEquals(path, HttpStatusCode.OK, response.status)
            appJson.decodeFromString(serializer, response.bodyAsText())
        }
        // The wallet-pass templates, through the app's basic-auth client and its credentials.
        val basic: HttpClient = KoinPlatform.getKoin().get(named("basicAuthClient"))
        // Uses the client registered under basicAuthClient with the app's credentials. This route
        // gets no status check; only the decoding of its body is checked.
        appJson.decodeFromString(NetworkHeaderTemplate.serializer(), basic.get(server.baseUrl + "/template/headers?pageSize=100").bodyAsText())
    }

    @Test
    fun customerCallsNeedTheBearerTokenAndChangeStoredState(): Unit = runBlocking {
        // Without a bearer token the favourites route answers 401.
        assertEquals(HttpStatusCode.Unauthorized, client.get(server.baseUrl + "/v2/customer/favorites").status)

        assertEquals(HttpStatusCode.OK, postJson("/v2/customer/favorites", """{"AccountId":"cuid-alex","PoiId":"HP-R2","ParkId":"1"}""").status)
        val favourites = client.get(server.baseUrl + "/v2/customer/favorites") { bearerAuth("token-alex") }.json()
        // The list read back keeps the favourite already stored first and appends the one just
        // posted.
        assertEquals(listOf("HP-R1", "HP-R2"), favourites["poi"]!!.jsonArray.map { it.jsonPrimitive.content })

        // A pass is added to the wallet only when it exists.
        assertEquals(HttpStatusCode.NotFound, postJson("/v2/customer/addBarcode", """{"barcodes":["999"]}""", "token-jo").status)
        assertEquals(HttpStatusCode.OK, postJson("/v2/customer/addBarcode", """{"barcodes":["300000000001"]}""", "token-jo").status)
        val wallet = json.parseToJsonElement(client.get(server.baseUrl + "/v2/customer/entitlements?siteCode=hp") { bearerAuth("token-jo") }.bodyAsText())
        // The customer's existing pass stays first and the added one follows it, so adding appends
        // to the stored wallet.
        assertEquals(listOf("200000000003", "300000000001"), wallet.jsonArray.map { it.jsonObject["barcode"]!!.jsonPrimitive.content })
    }

    @Test
    fun paymentIsUnpaidUntilATestApprovesIt(): Unit = runBlocking {
        // The cart totals 4999 cents with two fraction digits and has one line of quantity one.
        val payment = """{"sessionKey":"s","metaData":{"cart":{"id":"c1","totalPrice":{"currencyCode":"USD","centAmount":4999,"fractionDigits":2},
            "lineItems":[{"id":"li1","productId":"prod-hp-day","name":{"en":"Harbor Point Day Ticket"},"quantity":1}]}}}"""
        // Until approved, the payments route answers 402 Payment Required.
        assertEquals(HttpStatusCode.PaymentRequired, postJson("/payments/freedom/payments", payment).status)

        // Sent with no token and its answer ignored; after it, the same payment goes through.
        postJson("/admin/payments", """{"approve":true}""", null)
        val paid = postJson("/payments/freedom/payments", payment)
        assertEquals(HttpStatusCode.OK, paid.status)
        // The paid answer must hold exactly one ticket, since single() throws otherwise.
        val barcode = paid.json()["tickets"]!!.jsonArray.single().jsonObject["BarcodeNo"]!!.jsonPrimitive.content
        val wallet = client.get(server.baseUrl + "/v2/customer/entitlements") { bearerAuth("token-alex") }.bodyAsText()
        // Only the barcode without its last character is looked for in the raw wallet text, so the
        // test passes whatever that last character is in the wallet.
        assertTrue(wallet.contains(barcode.dropLast(1)))
    }

    @Test
    fun commerceCartKeepsItsVersionAndPricesItsLines(): Unit = runBlocking {
        // Gets an anonymous access token with the client-credentials grant, authenticated with the
        // stub's local client id and secret. That token then authorises every cart and product
        // call below.
        val token = client.submitForm(
            server.baseUrl + "/oauth/alretra-local/anonymous/token",
            parameters { append("grant_type", "client_credentials") },
        ) { basicAuth("local-client-id", "local-client-secret") }.json()["access_token"]!!.jsonPrimitive.content
        val carts = "/alretra-local/in-store/key=hp/me/carts"
        // Creating a cart returns its id, which is used in every later cart path.
        val cart = postJson(carts, """{"currency":"USD","country":"US"}""", token).json()
        val id = cart["id"]!!.jsonPrimitive.content

        // The update names version 1, which the stub accepts for the new cart, and adds three of
        // variant 2.
        val added = postJson(
            "$carts/$id",
            """{"version":1,"actions":[{"action":"addLineItem","productId":"prod-hp-day","variantId":2,"quantity":3}]}""",
            token,
        ).json()
        // Three units at 3999 cents each: the stub prices the line from the variant, giving 11997.
        assertEquals(3 * 3999, added["totalPrice"]!!.jsonObject["centAmount"]!!.jsonPrimitive.int)
        // Reusing version 1 after the update is refused with 409, so each accepted update moves
        // the cart to a new version.
        assertEquals(HttpStatusCode.Conflict, postJson("$carts/$id", """{"version":1,"actions":[]}""", token).status)

        // The filter's quotes are percent-encoded as %22, and exactly one product matches the SKU.
        val found = client.get(server.baseUrl + "/alretra-local/product-projections/search?filter=variants.sku:%22HP-SUFL-R1%22") {
            bearerAuth(token)
        }.json()
        assertEquals("prod-hp-sufl", found["results"]!!.jsonArray.single().jsonObject["id"]!!.jsonPrimitive.content)
    }

    @Test
    fun searchAndMapBundlesCheckTheirKeys(): Unit = runBlocking {
        val query = """{"requests":[{"indexName":"media","params":"query=loop&filters=parkId:\"1\""},
            {"indexName":"products","params":"query=season&filters=parkId:\"1\"&hitsPerPage=0"}]}"""
        val search = "/search/local-app/queries"
        val refused = client.post(server.baseUrl + search) { header("X-Algolia-Application-Id", "local-app"); setBody(query) }
        // Without the API key header, the search route answers 403.
        assertEquals(HttpStatusCode.Forbidden, refused.status)
        // The key comes from the stub's key route, which is called with no credentials.
        val key = client.post(server.baseUrl + "/search/key").json()["key"]!!.jsonPrimitive.content
        val results = client.post(server.baseUrl + search) {
            header("X-Algolia-Application-Id", "local-app"); header("X-Algolia-API-Key", key); setBody(query)
        }.json()["results"]!!.jsonArray.map { it.jsonObject }
        // Results come back one per request and in the same order; the media query has exactly one
        // hit.
        assertEquals("Thunder Loop", results[0]["hits"]!!.jsonArray.single().jsonObject["name"]!!.jsonPrimitive.content)
        // With hitsPerPage=0 the stub still reports the full hit count, 2, but returns no hits.
        assertEquals(2, results[1]["nbHits"]!!.jsonPrimitive.int)
        assertEquals(0, results[1]["hits"]!!.jsonArray.size)

        val bundle = "/v2/map-bundle/6f1c4a52-3d1e-4c3b-9a7e-2b9f0c1d0a01/version/latest/format/webp"
        // Map bundles need the X-API-Key header; without it the answer is 401.
        assertEquals(HttpStatusCode.Unauthorized, client.get(server.baseUrl + bundle).status)
        val zip = client.get(server.baseUrl + bundle) { header("X-API-Key", "local-map-key") }.bodyAsBytes()
        // Reads entry names until nextEntry returns null at the end of the archive.
        val names = ZipInputStream(ByteArrayInputStream(zip)).use { z -> generateSequence { z.nextEntry?.name }.toList() }
        // Compared as a set, so the order of entries in the zip does not matter.
        assertEquals(setOf("routes.json", "manifest.json"), names.toSet())
        val latest = "/v2/map-bundle-delta/6f1c4a52-3d1e-4c3b-9a7e-2b9f0c1d0a01/current/6f1c4a52-3d1e-4c3b-9a7e-2b9f0c1d0002/target/latest/format/webp"
        // Asking for the delta from this current version to latest answers 304 Not Modified.
        assertEquals(HttpStatusCode.NotModified, client.get(server.baseUrl + latest) { header("X-API-Key", "local-map-key") }.status)
    }
}
