/*
 * Builds and sends the wallet feature's HTTP calls with Ktor and returns every reply as a Sandwich
 * ApiResponse. The calls cover pass and ticket lookups, pass holder activation and edits, barcode
 * add and remove, verification codes, payment initialisation, payments and stored cards. Each
 * method picks a host from EnvironmentUtils (asset, base, socket, content or CDN URL), builds the
 * URL with URLBuilder and fills an HttpRequestBuilder with query parameters, headers, an optional
 * WAF token cookie and a JSON body encoded by the injected Json. Execution goes through
 * requestApiResponse, apiResponseOf, the private postToServer and String.request helpers, or an
 * inline try block that checks SandwichInitializer.successCodeRange, rethrows cancellation and
 * applies the operate and maps hooks. Two methods resolve a separate basic-auth client from Koin
 * instead of the constructor client, and no state is kept between calls.
 */
package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.api.data.api.core.applyRequest
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.wallet.model.NetworkInitFreedomPayRequest
import com.alretra.kmp.core.domain.wallet.model.NetworkInitFreedomPayStoreCardRequest
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.utils.Platform
import com.alretra.kmp.core.utils.PlatformUtils
import com.alretra.kmp.wallet.data.remote.model.Attributes
import com.alretra.kmp.wallet.data.remote.model.BillingAddress
import com.alretra.kmp.wallet.data.remote.model.Channel
import com.alretra.kmp.wallet.data.remote.model.Custom
import com.alretra.kmp.wallet.data.remote.model.CustomerUpgradeResponse
import com.alretra.kmp.wallet.data.remote.model.Fields
import com.alretra.kmp.wallet.data.remote.model.HpcRequest
import com.alretra.kmp.wallet.data.remote.model.HpcResponse
import com.alretra.kmp.wallet.data.remote.model.LineItems
import com.alretra.kmp.wallet.data.remote.model.MetaData
import com.alretra.kmp.wallet.data.remote.model.MetaDataBillingAddress
import com.alretra.kmp.wallet.data.remote.model.Name
import com.alretra.kmp.wallet.data.remote.model.NetworkActivatePassRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkActivatePassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkConfirmVerificationRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkConfirmVerificationResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkEditPassHolderRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkEditPassHolderResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkGetVerifiedPassesRequestBody
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupFailRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupPassRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkLookupPassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkLoyaltyEntitlements
import com.alretra.kmp.wallet.data.remote.model.NetworkPassResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentMethodResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkPaymentResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkSeasonPass
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkStoredCardResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketDeleteRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketDeleteResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketInfoResponse
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationCodeRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationPassRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationPassResponse
import com.alretra.kmp.wallet.data.remote.model.PaymentData
import com.alretra.kmp.wallet.data.remote.model.PaymentsAttributes
import com.alretra.kmp.wallet.data.remote.model.Prices
import com.alretra.kmp.wallet.data.remote.model.ProductSlug
import com.alretra.kmp.wallet.data.remote.model.SFCart
import com.alretra.kmp.wallet.data.remote.model.SFCartState
import com.alretra.kmp.wallet.data.remote.model.SFCreatedBy
import com.alretra.kmp.wallet.data.remote.model.SFLastModifiedBy
import com.alretra.kmp.wallet.data.remote.model.SFPrice
import com.alretra.kmp.wallet.data.remote.model.SFProductType
import com.alretra.kmp.wallet.data.remote.model.SFTaxRate
import com.alretra.kmp.wallet.data.remote.model.ShippingAddress
import com.alretra.kmp.wallet.data.remote.model.Store
import com.alretra.kmp.wallet.data.remote.model.TaxedPrice
import com.alretra.kmp.wallet.data.remote.model.TokenData
import com.alretra.kmp.wallet.data.remote.model.TotalGross
import com.alretra.kmp.wallet.data.remote.model.TotalNet
import com.alretra.kmp.wallet.data.remote.model.TotalPrice
import com.alretra.kmp.wallet.data.remote.model.TotalTax
import com.alretra.kmp.wallet.data.remote.model.Type
import com.alretra.kmp.wallet.data.remote.model.Value
import com.alretra.kmp.wallet.data.remote.model.Variant
import com.alretra.kmp.wallet.data.remote.model.airship.DynamicPassRequest
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkAirshipPassResponse
import com.alretra.kmp.wallet.data.remote.model.airship.NetworkHeaderTemplate
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ApiResponse.Companion.maps
import com.skydoves.sandwich.ApiResponse.Companion.operate
import com.skydoves.sandwich.SandwichInitializer
import com.skydoves.sandwich.ktor.apiResponseOf
import com.skydoves.sandwich.ktor.postApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform

/**
 * Implements WalletApi over Ktor; each call comes back as a Sandwich ApiResponse.
 */
internal class WalletRemoteDateSource(
    private val client: HttpClient,
    private val json: Json,
) : WalletApi {
    /**
     * Issues a GET to the content host for one park's loyalty entitlements. Both header and query
     * maps are empty, so parkId "p1" yields ".../content/loyalty-entitlement/park/p1" with no
     * query string.
     */
    override suspend fun fetchLoyaltyEntitlements(parkId: String): ApiResponse<List<NetworkLoyaltyEntitlements>> {
        val baseUrl = EnvironmentUtils.getContentBaseUrl()
        val path = "content/loyalty-entitlement/park"
        val pathParams = listOf(parkId)
        val headers = emptyMap<String, Any?>()
        val queryParams = emptyMap<String, Any?>()

        // The park id is appended as the last path segment.
        val urlBuilder = URLBuilder("$baseUrl/$path")
        // pathSegments takes decoded values and the builder encodes them when the URL is built, so
        // a space in the park id is sent percent-encoded.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams
        val requestUrl = urlBuilder.buildString()

        val builder = HttpRequestBuilder().apply { url(requestUrl) }
        builder.contentType(ContentType.Application.Json)
        headers.forEach { (key, value) -> builder.header(key, value) }
        queryParams.forEach { (key, value) -> builder.parameter(key, value) }
        // The cookie is added only when a session token exists; with a null token this method sets
        // no Cookie header.
        EnvironmentUtils.getSessionToken()?.let {
            builder.header(HttpHeaders.Cookie, "aws-waf-token=$it")
        }
        builder.method = HttpMethod.Get

        // requestApiResponse executes the builder and turns the reply into Success, Failure.Error
        // or Failure.Exception, decoding a list of entitlements on success.
        return client.requestApiResponse(builder)
    }

    /**
     * Fetches the header template with the basic-auth client rather than the constructor client.
     * It sends a GET with pageSize=100 and an Api-Revision of 1.2, without the JSON content type
     * or WAF cookie that the other calls add.
     */
    override suspend fun getAirshipHeadersMetaData(): ApiResponse<NetworkHeaderTemplate> {
        // This local delegate shadows the constructor's client for the rest of the method. It is
        // looked up in the global Koin container by the "basicAuthClient" qualifier on first use,
        // which happens inside apiResponseOf, not when this class is created.
        val client: HttpClient by KoinPlatform.getKoin().inject(named("basicAuthClient"))
        val builder = HttpRequestBuilder().apply {
            url(EnvironmentUtils.getBaseUrl() + "/template/headers")
            method = HttpMethod.Get
            parameter("pageSize", "100")
            header("Api-Revision", "1.2")
        }
        // apiResponseOf runs the block and wraps the HttpResponse, decoding the body as
        // NetworkHeaderTemplate on success.
        return apiResponseOf<NetworkHeaderTemplate> {
            // client.get(builder) sets the GET method on the builder before executing it, so it
            // agrees with the method set above.
            client.get(builder)
        }
    }

    // Fetches the payment methods for a park code and wraps the reply in an ApiResponse.
    override suspend fun fetchPaymentMethods(parkCode: String): ApiResponse<NetworkPaymentMethodResponse> {
        // Park codes are lower-cased before sending, so "ABC" goes out as parkCode=abc. Kotlin's
        // lowercase() uses the invariant locale, so the result does not vary with device language.
        val queryParams = mapOf("parkCode" to parkCode.lowercase())
        // Payment methods come from the socket host, not the asset or base host used by the wallet
        // calls.
        val baseUrl = EnvironmentUtils.getSocketUrl()
        val endpoint = "payments/freedom/payment-method"
        val headers = emptyMap<String, Any?>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$endpoint")
        // The extra segment list is empty, so the URL is the socket host plus the endpoint, with
        // parkCode as its only query parameter.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.encodeURLPathPart() }
        val builder = HttpRequestBuilder().apply { url(urlBuilder.buildString()) }
        builder.contentType(ContentType.Application.Json)
        headers.forEach { (key, value) -> builder.header(key, value) }
        queryParams.forEach { (key, value) -> builder.parameter(key, value) }
        // The WAF token is sent as a cookie when one is available.
        EnvironmentUtils.getSessionToken()?.let { token ->
            builder.header("Cookie", "aws-waf-token=$token")
        }
        builder.method = HttpMethod.Get

        // On a status inside Sandwich's configured success range the body is decoded as
        // NetworkPaymentMethodResponse; any other status becomes a failure.
        return client.requestApiResponse<NetworkPaymentMethodResponse>(builder)
    }

    /**
     * Lists the customer's season passes for a site with a GET to v2/customer/entitlements on the
     * base host. Unlike most calls here, siteCode is sent exactly as given, so "ABC" stays
     * siteCode=ABC.
     */
    override suspend fun fetchTickets(siteCode: String): ApiResponse<List<NetworkSeasonPass>> {
        val queryParams = mapOf("siteCode" to siteCode)
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val path = "v2/customer/entitlements"
        val headers = emptyMap<String, String>()
        val pathSegments = emptyList<String>()

        val url = URLBuilder("$baseUrl/$path")
            .apply {
                // appendPathSegments with the empty list leaves the path as the base path plus
                // "v2/customer/entitlements".
                appendPathSegments(pathSegments)
            }
            .buildString()

        // All request settings are applied in one apply block, and each touches a different part
        // of the builder, so their order inside it does not change the request.
        val builder = HttpRequestBuilder().apply {
            url(url)
            contentType(ContentType.Application.Json)
            headers.forEach { (key, value) -> header(key, value) }
            queryParams.forEach { (key, value) -> parameter(key, value) }
            // The WAF token is sent as a cookie when one is available
            EnvironmentUtils.getSessionToken()?.let { token ->
                header("Cookie", "aws-waf-token=$token")
            }
            method = HttpMethod.Get
        }

        // A success reply is decoded as a list of NetworkSeasonPass; an empty JSON array gives a
        // Success holding an empty list.
        return client.requestApiResponse<List<NetworkSeasonPass>>(builder)
    }

    /**
     * Registers a season pass holder by posting every demographic field, the ticket's global id, a
     * file name and an image string as JSON to v2/customer/passholder on the asset host. The body
     * keeps siteCode in the caller's case while the query copy is lower-cased. So "ABC" appears as
     * "ABC" in the demographic block and as siteCode=abc in the URL.
     */
    override suspend fun activateSeasonPass(
        siteCode: String,
        barcode: String,
        firstName: String,
        lastName: String,
        birthDate: String,
        address1: String,
        address2: String,
        city: String,
        state: String,
        zip: String,
        country: String,
        profileCode: String,
        phone: String,
        email: String,
        allowPhoneContact: Boolean,
        allowEmailContact: Boolean,
        ticketBarcodeGlobalId: String,
        filename: String,
        image: String
    ): ApiResponse<NetworkActivatePassResponse> {
        val queryParam = mapOf("siteCode" to siteCode.lowercase())
        val demographicInfo = NetworkActivatePassRequest.SeasonPassDemographicInfo(
            siteCode = siteCode,
            barcode = barcode,
            firstName = firstName,
            lastName = lastName,
            birthDate = birthDate,
            address1 = address1,
            address2 = address2,
            city = city,
            state = state,
            zip = zip,
            country = country,
            profileCode = profileCode,
            phone = phone,
            email = email,
            allowPhoneContact = allowPhoneContact,
            allowEmailContact = allowEmailContact
        )
        // The demographic block nests inside the request next to the ticket global id and the
        // image data, so the personal fields sit one level down in the JSON.
        val requestBody = NetworkActivatePassRequest(
            demographic = demographicInfo,
            ticketBarcodeGlobalId = ticketBarcodeGlobalId,
            filename = filename,
            image = image
        )

        // Activation goes to the asset host.
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/passholder"
        // Encoding with the explicit serializer turns the request into JSON text up front. It is
        // then sent as raw TextContent, which Ktor passes through without content negotiation.
        val body = json.encodeToString(NetworkActivatePassRequest.serializer(), requestBody)
        val headers = emptyMap<String, String>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // encodedPathSegments takes already-encoded values, which is why each extra segment goes
        // through encodeURLPathPart first; with no segments the path is left as given.
        urlBuilder.encodedPathSegments =
            urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        // applyAuthorizedRequest receives the empty header map, the lower-cased site query and a
        // null token. The body and method are written after it.
        builder.applyAuthorizedRequest(headers, queryParam, null)
        // TextContent carries its own application/json content type, so no separate contentType
        // call is made.
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        // Sandwich's global success range decides which statuses count as success; any status
        // outside it becomes Failure.Error holding the raw response.
        val successCodeRange = SandwichInitializer.successCodeRange
        val apiResponse: ApiResponse<NetworkActivatePassResponse> = try {
            // client.request executes the call; network and decoding errors thrown here land in
            // the Exception branch below.
            val response = client.request(builder)
            if (response.status.value in successCodeRange) {
                // A missing body is cast from Unit; that cast fails and ends as Failure.Exception.
                val data = response.body<NetworkActivatePassResponse?>()
                    ?: (Unit as NetworkActivatePassResponse)
                ApiResponse.Success(data, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch so that a cancelled coroutine
            // stops instead of being reported as Failure.Exception.
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        // operate and maps run the globally registered Sandwich operators and mappers on the
        // result before it is returned.
        return with(ApiResponse) { apiResponse.operate().maps() }
    }

    /**
     * Attaches barcodes to the customer's account by posting them as a JSON list to
     * v2/customer/addBarcode, with the lower-cased site code in the query. An empty barcodes list
     * is still sent as it is.
     */
    override suspend fun addBarCode(
        siteCode: String,
        barcodes: List<String>,
    ): ApiResponse<NetworkAddBarCodeResponse> {
        val safeSite = siteCode.lowercase()
        val queryParams = mapOf("siteCode" to safeSite)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/addBarcode"
        // The barcode list is wrapped in NetworkAddBarCodeRequest and encoded up front, so its
        // order and any duplicates reach the server unchanged.
        val requestBody = json.encodeToString(NetworkAddBarCodeRequest.serializer(), NetworkAddBarCodeRequest(barcodes))
        val headers: Map<String, String> = emptyMap()
        val pathParams: List<String> = emptyList()

        // Base URL plus endpoint path, with any extra path parameters appended as encoded segments.
        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathParams.map { it.encodeURLPathPart() }
        val requestUrl = urlBuilder.buildString()

        // The builder is filled in one apply block: URL first, then the authorized defaults with
        // the site query, then the JSON body and the POST method.
        val request = HttpRequestBuilder().apply {
            url(requestUrl)
            applyAuthorizedRequest(headers, queryParams, null)
            setBody(TextContent(requestBody, ContentType.parse("application/json")))
            method = HttpMethod.Post
        }

        val apiResponse: ApiResponse<NetworkAddBarCodeResponse> = try {
            // The response body is read below through call.bodyNullable, which returns null for an
            // empty body instead of throwing.
            val response: HttpResponse = client.request(request)
            if (response.status.value in SandwichInitializer.successCodeRange) {
                // An empty body falls back to Unit; that cast fails and ends in the exception branch.
                val body = response.call.bodyNullable(typeInfo<NetworkAddBarCodeResponse?>()) as NetworkAddBarCodeResponse?
                    ?: (Unit as NetworkAddBarCodeResponse)
                ApiResponse.Success(body, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }

        // Pass the result through the two hooks of ApiResponse's companion.
        return with(ApiResponse) { apiResponse.operate().maps() }
    }

    /**
     * Deletes a stored card by id with a DELETE to
     * payments/freedom/stored-card/payments/{paymentId} on the base host. It sends authToken as
     * the fpUserToken header and the lower-cased park as parkCode.
     */
    override suspend fun deleteStoredCard(
        authToken: String,
        paymentId: String,
        park: String
    ): ApiResponse<NetworkStoredCardResponse> {
        val queryParams = mapOf("parkCode" to park.lowercase())
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val headers = mapOf("fpUserToken" to authToken)
        // paymentId is placed in the path by string interpolation before URLBuilder parses it, so
        // id "42" gives ".../stored-card/payments/42".
        val path = "payments/freedom/stored-card/payments/$paymentId"
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // The extra segment list is empty, so the interpolated id stays the last path segment.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.toString() }
        val urlString = urlBuilder.buildString()

        val request = HttpRequestBuilder().apply { url(urlString) }
        request.contentType(ContentType.Application.Json)
        // map is used only for its side effect of adding each header and query entry; the lists it
        // returns are discarded.
        headers.map { (key, value) -> request.header(key, value) }
        queryParams.map { (key, value) -> request.parameter(key, value) }
        EnvironmentUtils.getSessionToken()?.let { token ->
            request.header("Cookie", "aws-waf-token=$token")
        }
        // DELETE is set after the headers and cookie, and the request carries no body.
        request.method = HttpMethod.Delete

        val successCodeRange = SandwichInitializer.successCodeRange
        val apiResponse: ApiResponse<NetworkStoredCardResponse> = try {
            // HttpStatement(request, client).execute() runs the built request on the constructor
            // client and returns the response for the status check.
            val response = HttpStatement(request, client).execute()
            if (response.status.value in successCodeRange) {
                ApiResponse.Success(
                    response.body<NetworkStoredCardResponse?>() ?: Unit as NetworkStoredCardResponse,
                    response
                )
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        // Apply the globally registered Sandwich operators and mappers.
        return apiResponse.operate().maps()
    }

    // Removes a ticket barcode from the customer's wallet; the site code is sent lower-cased as a query parameter.
    override suspend fun deleteTicket(
        barcode: String,
        siteCode: String,
    ): ApiResponse<NetworkTicketDeleteResponse> {
        // Locale.ROOT gives the same result as the plain lowercase() used elsewhere, so "ABC"
        // becomes siteCode=abc on every device.
        val queryParams = mapOf("siteCode" to siteCode.lowercase(Locale.ROOT))
        // NetworkTicketDeleteRequest takes a list, so the one barcode goes as a one-element list,
        // the same shape that addBarCode sends.
        val request = NetworkTicketDeleteRequest(listOf(barcode))
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/removeBarcode"
        val body = json.encodeToString(NetworkTicketDeleteRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val pathParams = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, queryParams, null)
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        // On success the reply is decoded as NetworkTicketDeleteResponse; any other status or
        // thrown error comes back as a Sandwich failure.
        return client.requestApiResponse<NetworkTicketDeleteResponse>(builder)
    }

    /**
     * Sends the edited pass holder details as JSON to the passholder endpoint,
     * with the lowercased site code as a query parameter.
     */
    override suspend fun editPassHolderInfo(
        email: String,
        birthDate: String,
        phoneNumber: String,
        address: String,
        city: String,
        state: String,
        zip: String,
        siteCode: String,
        barcode: String,
        country: String
    ): ApiResponse<String> {
        // Only the query copy of the site code is lower-cased; the body keeps siteCode as passed.
        val queryParams = mapOf("siteCode" to siteCode.lowercase())

        // birthDate goes through the constructor and the other fields are assigned afterwards. The
        // this. prefixes are needed where a parameter shares the property's name, since a bare
        // email = email would try to reassign the read-only parameter.
        val requestBody = NetworkEditPassHolderRequest(birthDate).apply {
            this.email = email
            phone = phoneNumber
            this.state = state
            address1 = address
            this.zip = zip
            this.city = city
            this.siteCode = siteCode
            this.barcode = barcode
            this.country = country
        }

        val baseUrl = EnvironmentUtils.getAssetUrl()
        val bodyJson = json.encodeToString(NetworkEditPassHolderRequest.serializer(), requestBody)
        val headers = emptyMap<String, String>()
        val url = baseUrl + "/v2/customer/passholder"

        val builder = HttpRequestBuilder()
        builder.url(url)
        // This call uses applyRequest, not applyAuthorizedRequest as the other JSON writes do, and
        // it takes no token argument.
        builder.applyRequest(headers, queryParams)
        builder.setBody(TextContent(bodyJson, ContentType.parse("application/json")))
        // activateSeasonPass POSTs to this same path; this edit uses PUT.
        builder.method = HttpMethod.Put

        // The reply is decoded as a String, so a success body comes back as its raw text.
        return client.requestApiResponse<String>(builder)
    }

    /**
     * Requests a dynamic pass for passId from the base host's pass/{passId}/dynamic endpoint. It
     * uses the Koin-provided basic-auth client and sends an Api-Revision of 1.2.
     */
    override suspend fun getAirshipPassData(
        passId: String,
        homePark: String,
        passType: String,
        passHolder: String,
        expirationDate: String,
        barcodeValue: String,
        barcodeAltText: String,
        thumbnailImage: String
    ): ApiResponse<NetworkAirshipPassResponse> {
        // The basic-auth client is resolved lazily from the global Koin context on each call.
        val basicAuthClient: HttpClient by KoinPlatform.getKoin().inject(named("basicAuthClient"))
        // postApiResponse already makes a POST, so setting the method inside the block repeats the
        // same value. DynamicPassRequest is handed to setBody as an object, so turning it into
        // JSON relies on the basic-auth client's content negotiation.
        return basicAuthClient.postApiResponse<NetworkAirshipPassResponse>(
            EnvironmentUtils.getBaseUrl() + "/pass/${passId}/dynamic"
        ) {
            method = HttpMethod.Post
            header("Api-Revision", "1.2")
            contentType(ContentType.Application.Json)
            // barcodeValue is sent twice, as both barcode_value and externalId.
            setBody(
                DynamicPassRequest(
                    homePark = homePark,
                    passType = passType,
                    passHolder = passHolder,
                    expirationDate = expirationDate,
                    barcodeValue = barcodeValue,
                    barcodeAltText = barcodeAltText,
                    thumbnailImage = thumbnailImage,
                    externalId = barcodeValue
                )
            )
        }
    }

    /**
     * Fetches the customer's available upgrades with a GET to v2/customer/upgrades on the asset
     * host; siteCode is sent unchanged, not lower-cased.
     */
    override suspend fun getCustomerUpgrade(
        siteCode: String,
    ): ApiResponse<CustomerUpgradeResponse> {
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/upgrades"
        val queryParams = mapOf(
            "siteCode" to siteCode,
        )

        val headers = emptyMap<String, String>()
        val extraPathSegments = emptyList<String>()

        // Extra path segments are appended after the base path
        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + extraPathSegments.map { it.toString() }
        val urlString = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(urlString)
        builder.contentType(ContentType.Application.Json)
        // With no headers in the map, the only headers set here are the content type and the
        // optional cookie.
        headers.map { (key, value) -> builder.header(key, value) }
        queryParams.map { (key, value) -> builder.parameter(key, value) }
        EnvironmentUtils.getSessionToken()?.let { token ->
            builder.header("Cookie", "aws-waf-token=$token")
        }
        builder.method = HttpMethod.Get

        // Sandwich decodes CustomerUpgradeResponse on a success status and wraps everything else
        // as a failure.
        return client.requestApiResponse<CustomerUpgradeResponse>(builder)
    }

    // Looks up a pass holder by barcode and site code and wraps the result in an ApiResponse.
    override suspend fun getTicketByBarCode(
        barcode: String, siteCode: String
    ): ApiResponse<NetworkEditPassHolderResponse> {
        // Both lookup keys travel as query parameters on a GET: the barcode as given and the site
        // code lower-cased. For example, barcode "B1" and site "ABC" give
        // ?siteCode=abc&barcode=B1.
        val query = mapOf(
            "siteCode" to siteCode.lowercase(),
            "barcode" to barcode
        )
        val baseUrl = EnvironmentUtils.getAssetUrl()
        // The same passholder path serves activateSeasonPass (POST), editPassHolderInfo (PUT) and
        // this lookup (GET).
        val path = "v2/customer/passholder"
        val headers = emptyMap<String, Any?>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments =
            urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.contentType(ContentType.Application.Json)
        headers.map { (key, value) -> builder.header(key, value) }
        query.map { (key, value) -> builder.parameter(key, value) }
        EnvironmentUtils.getSessionToken()?.let {
            builder.header(HttpHeaders.Cookie, "aws-waf-token=$it")
        }
        builder.method = HttpMethod.Get

        val successCodeRange = SandwichInitializer.successCodeRange
        val result: ApiResponse<NetworkEditPassHolderResponse> = try {
            // The request runs inline, like activateSeasonPass, so the null-body fallback and the
            // operate and maps hooks below apply to it.
            val response: HttpResponse = HttpStatement(builder, client).execute()
            if (response.status.value in successCodeRange) {
                // body<T?> returns null for an empty body, which then takes the Unit fallback; a
                // malformed body throws and becomes Failure.Exception.
                val data = response.body<NetworkEditPassHolderResponse?>()
                    ?: Unit as NetworkEditPassHolderResponse
                ApiResponse.Success(data, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { result.operate().maps() }
    }

    /**
     * Queries a pass's status by POSTing to v2/customer/pass/status with barcode and siteCode as
     * query parameters and no body; siteCode is not lower-cased here.
     */
    override suspend fun getTicketInfo(
        siteCode: String,
        barcode: String
    ): ApiResponse<NetworkTicketInfoResponse> {
        // postToServer is reified, so NetworkTicketInfoResponse fixes the decode type at this call
        // site.
        return postToServer(
            assetUrl = "v2/customer/pass/status",
            params = mapOf("barcode" to barcode, "siteCode" to siteCode)
        )
    }

    /**
     * Makes a POST request to the specified assetUrl on the environment's base URL.
     *
     * @param assetUrl The path, relative to the base URL, to send the POST request to.
     * @param params Query parameters to add to the request.
     * @param headers A map of headers to include in the request.
     * @param urlParams Path segments to append to the request URL.
     * @return The response from the server or an error object if the request fails.
     */
    private suspend inline fun <reified T : Any> postToServer(
        assetUrl: String,
        params: Map<String, Any> = emptyMap(),
        headers: Map<String, String> = emptyMap(),
        urlParams: List<String> = emptyList()
    ): ApiResponse<T> {
        // The host comes from getAssetUrl, and assetUrl is a relative path joined after it with a
        // slash, e.g. "v2/customer/pass/status".
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val urlBuilder = URLBuilder("$baseUrl/$assetUrl")
        // urlParams are appended as decoded segments after the relative path; the only caller here
        // passes none.
        urlBuilder.pathSegments = urlBuilder.pathSegments + urlParams.map { it }

        val request = HttpRequestBuilder().apply {
            url(urlBuilder.buildString())
            contentType(ContentType.Application.Json)

            // Header values go in as given. Each params entry goes through parameter(), so it
            // becomes a query parameter, not part of a body.
            headers.forEach { (key, value) ->
                header(key, value)
            }

            params.forEach { (key, value) ->
                parameter(key, value)
            }

            // Add the sessionToken as a cookie if it is not null
            val sessionToken = EnvironmentUtils.getSessionToken()
            // A null token leaves the Cookie header unset; a present token is sent as
            // aws-waf-token=<token>.
            if (sessionToken != null) {
                header(HttpHeaders.Cookie, "aws-waf-token=$sessionToken")
            }

            // The POST carries no body, so the server receives only the query string.
            method = HttpMethod.Post
        }

        // apiResponseOf executes the request and decodes T on success. Because this function is
        // inline, the reified T carries through to that decode.
        return apiResponseOf { client.request(request) }
    }

    // Posts the freedom pay init request for the given park and wraps the outcome in an ApiResponse.
    override suspend fun initFreedomPay(
        paymentChannel: String,
        totalPrice: String,
        cardOnFileToken: String,
        parkCode: String
    ): ApiResponse<String> {
        val queryParams = mapOf(
            "parkCode" to parkCode.lowercase()
        )
        // Total price and card-on-file token are sent as the strings the caller passes, with no
        // parsing or formatting here.
        val request = NetworkInitFreedomPayRequest(
            paymentChannel = paymentChannel,
            totalPrice = totalPrice,
            cardOnFileToken = cardOnFileToken
        )
        // Uses the socket host; initFreedomPayToStoreCard posts to the same path on the base host.
        val baseUrl = EnvironmentUtils.getSocketUrl()
        val path = "payments/freedom/init"
        val body = json.encodeToString(NetworkInitFreedomPayRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val pathParams = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, queryParams, null)
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        val response: ApiResponse<String> = try {
            val httpResponse = HttpStatement(builder, client).execute()
            // A success reply keeps its body as raw text in Success; other statuses become
            // Failure.Error.
            if (httpResponse.status.value in successCodeRange) {
                // An empty body falls back to Unit, as the response wrapper does for every type
                val data = httpResponse.body<String?>() ?: Unit as String
                ApiResponse.Success(data, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { response.operate().maps() }
    }

    /**
     * Remote data source that talks to the wallet backend.
     */
    /**
     * Initialises a FreedomPay store card: builds the request, sends it and wraps the
     * outcome in an [ApiResponse].
     */
    override suspend fun initFreedomPayToStoreCard(
        paymentChannel: String,
        parkCode: String
    ): ApiResponse<String> {
        // Only the park code goes in the query, lower-cased; the channel travels in the body.
        val params = mapOf("parkCode" to parkCode.lowercase())
        // The store-card init body carries only the payment channel, with no price or card token,
        // unlike initFreedomPay.
        val request = NetworkInitFreedomPayStoreCardRequest(paymentChannel)
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val path = "payments/freedom/init"
        val jsonData = json.encodeToString(
            NetworkInitFreedomPayStoreCardRequest.serializer(),
            request
        )
        val headers = emptyMap<String, String>()
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, params, null)
        builder.setBody(TextContent(jsonData, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        // Status codes outside the configured success range become a Failure.Error.
        val apiResponse: ApiResponse<String> = try {
            val response = HttpStatement(builder, client).execute()
            if (response.status.value in SandwichInitializer.successCodeRange) {
                // A present body is returned as raw text.
                ApiResponse.Success(response.body<String?>() ?: Unit as String, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        // Apply the globally registered operators and mappers.
        return with(ApiResponse) { apiResponse.operate().maps() }
    }

    /**
     * Every cart field is read through safe calls, so a null cart still produces a request.
     * Cart-derived fields are left null, line items become an empty list, and only the email,
     * name on card, isCreditCardSaveable and the payment inputs carry values.
     */
    override suspend fun makePayments(
        email: String,
        nameOnCard: String,
        sessionKey: String,
        token: String,
        paymentMethod: String,
        paymentKeys: List<String>,
        attributes: List<NetworkWebViewResponse.Attribute>,
        cart: ShoppingCart?,
        isCreditCardSaveable: Boolean,
        fpToken: String,
        parkCode: String
    ): ApiResponse<NetworkPaymentResponse> {
        // The request has four parts: the session key, the card token wrapped in TokenData,
        // payment data built from the method, keys and web-view attributes, and metadata holding
        // billing details plus a full copy of the cart. The lists are copied into new mutable
        // lists, so later changes to the caller's lists do not reach this request. The channel
        // comes from PlatformUtils, and customerEmail comes from the email argument, not the cart.
        // Fixed values fill some fields: type "Cart", isPlatformClient true, additionalAddressInfo
        // and count as empty strings, and cartState null. Cart totals are read from totalNet,
        // totalGross and taxTotal, and shipping and billing region come from the address state.
        val request = NetworkPaymentRequest(
            sessionKey = sessionKey,
            tokenData = TokenData(token = token),
            paymentData = PaymentData(
                paymentType = paymentMethod, paymentKeys = paymentKeys.toMutableList(), paymentsAttributes = attributes.map {
                    // Maps one to one, so web-view attributes keep their order and duplicates,
                    // with each key sent as the attribute key.
                    PaymentsAttributes(key = it.key, value = it.value)
                }.toMutableList()
            ),
            metaData = MetaData(
                metaDataBillingAddress = MetaDataBillingAddress(
                    city = cart?.billingAddress?.city,
                    country = cart?.billingAddress?.country,
                    additionalAddressInfo = "",
                    streetName = cart?.billingAddress?.streetName,
                    postalCode = cart?.billingAddress?.postalCode,
                    apartment = cart?.billingAddress?.apartment,
                    state = cart?.billingAddress?.state
                ),
                storeCode = cart?.store?.key,
                channel = PlatformUtils.getPlatform().name,
                nameOnCard = nameOnCard,
                cart = SFCart(
                    type = "Cart",
                    id = cart?.id,
                    version = cart?.version,
                    versionModifiedAt = cart?.versionModifiedAt,
                    createdAt = cart?.createdAt,
                    cartState = null,
                    lastModifiedBy = SFLastModifiedBy(
                        clientId = cart?.lastModifiedBy?.clientId, isPlatformClient = true
                    ),
                    createdBy = SFCreatedBy(
                        clientId = cart?.createdBy?.clientId,
                        isPlatformClient = true,
                        anonymousId = cart?.createdBy?.anonymousId
                    ),
                    customerEmail = email,
                    anonymousId = cart?.anonymousId,
                    lineItems = cart?.lineItems?.map {
                        // Each cart line item is copied field by field: product type, variant with
                        // its prices and attributes, unit price, tax rate, per-line totals and
                        // custom category. Images, assets, discounted prices, per-method tax rates
                        // and taxed price portions are sent empty, and addedAt is an empty string.
                        // A missing tax rate still yields an SFTaxRate with null fields and an
                        // empty sub-rate list. A null line state entry maps to an SFCartState with
                        // both ids null rather than being dropped.
                        LineItems(
                            id = it.id,
                            productType = SFProductType(
                                id = it.productType.id,
                                typeId = it.productType.typeId, version = it.productType.version
                            ),
                            variant = Variant(
                                id = it.variant.id,
                                sku = it.variant.sku,
                                key = it.variant.key,
                                prices = it.variant.prices.map { price ->
                                    Prices(
                                        id = price.id,
                                        value = Value(
                                            type = price.value.type,
                                            currencyCode = price.value.currencyCode,
                                            centAmount = price.value.centAmount,
                                            fractionDigits = price.value.fractionDigits
                                        ),
                                        channel = Channel(
                                            id = price.channel?.id, typeId = price.channel?.typeId
                                        )
                                    )
                                },
                                images = emptyList(),
                                attributes = it.variant.attributes.map { attributes ->
                                    Attributes(
                                        name = attributes.name, value = attributes.value
                                    )
                                },
                                assets = emptyList()
                            ),
                            price = SFPrice(
                                id = it.price.id,
                                value = Value(
                                    type = it.price.value.type,
                                    currencyCode = it.price.value.currencyCode,
                                    centAmount = it.price.value.centAmount,
                                    fractionDigits = it.price.value.fractionDigits
                                ),
                                channel = Channel(
                                    id = it.price.channel?.id, typeId = it.price.channel?.typeId
                                )
                            ),
                            productId = it.productId,
                            productSlug = ProductSlug(it.productSlug),
                            productKey = it.productKey,
                            name = Name(it.name),
                            quantity = it.quantity,
                            discountedPricePerQuantity = ArrayList(),
                            taxRate = SFTaxRate(
                                amount = it.taxRate?.amount,
                                country = it.taxRate?.country,
                                includedInPrice = it.taxRate?.includedInPrice,
                                name = it.taxRate?.name,
                                id = it.taxRate?.id,
                                key = it.taxRate?.key,
                                state = it.taxRate?.state,
                                subRates = it.taxRate?.subRates?.toMutableList() ?: mutableListOf()
                            ),
                            perMethodTaxRate = ArrayList(),
                            addedAt = "",
                            lastModifiedAt = it.lastModifiedAt,
                            state = it.state.map { lineState ->
                                SFCartState(
                                    typeId = lineState?.state?.typeId,
                                    id = lineState?.state?.id
                                )
                            }.toMutableList(),
                            priceMode = it.priceMode,
                            lineItemMode = it.lineItemMode,
                            totalPrice = TotalPrice(
                                type = it.totalPrice.type,
                                currencyCode = it.totalPrice.currencyCode,
                                centAmount = it.totalPrice.centAmount,
                                fractionDigits = it.totalPrice.fractionDigits
                            ),
                            taxedPrice = TaxedPrice(
                                totalNet = TotalNet(
                                    currencyCode = it.taxedPrice?.totalNet?.currencyCode,
                                    type = it.taxedPrice?.totalNet?.type,
                                    centAmount = it.taxedPrice?.totalNet?.centAmount,
                                    fractionDigits = it.taxedPrice?.totalNet?.fractionDigits
                                ), totalGross = TotalGross(
                                    currencyCode = it.taxedPrice?.totalGross?.currencyCode,
                                    type = it.taxedPrice?.totalGross?.type,
                                    centAmount = it.taxedPrice?.totalGross?.centAmount,
                                    fractionDigits = it.taxedPrice?.totalGross?.fractionDigits
                                ), totalTax = TotalTax(
                                    currencyCode = it.taxedPrice?.totalTax?.currencyCode,
                                    type = it.taxedPrice?.totalTax?.type,
                                    centAmount = it.taxedPrice?.totalTax?.centAmount,
                                    fractionDigits = it.taxedPrice?.totalTax?.fractionDigits
                                )
                            ),
                            taxedPricePortions = ArrayList(),
                            custom = Custom(
                                type = Type(
                                    id = it.custom?.type?.id, typeId = it.custom?.type?.typeId
                                ), fields = Fields(
                                    categoryName = it.custom?.fields?.categoryName
                                )
                            )
                        )
                    } ?: emptyList(),
                    totalPrice = TotalPrice(
                        type = cart?.totalPrice?.type,
                        currencyCode = cart?.totalPrice?.currencyCode,
                        centAmount = cart?.totalPrice?.centAmount,
                        fractionDigits = cart?.totalPrice?.fractionDigits
                    ),
                    taxedPrice = TaxedPrice(
                        totalNet = TotalNet(
                            currencyCode = cart?.totalNet?.currencyCode,
                            type = cart?.totalNet?.type,
                            centAmount = cart?.totalNet?.centAmount,
                            fractionDigits = cart?.totalNet?.fractionDigits
                        ), totalGross = TotalGross(
                            currencyCode = cart?.totalGross?.currencyCode,
                            type = cart?.totalGross?.type,
                            centAmount = cart?.totalGross?.centAmount,
                            fractionDigits = cart?.totalGross?.fractionDigits
                        ), totalTax = TotalTax(
                            currencyCode = cart?.taxTotal?.currencyCode,
                            type = cart?.taxTotal?.type,
                            centAmount = cart?.taxTotal?.centAmount,
                            fractionDigits = cart?.taxTotal?.fractionDigits
                        )
                    ),
                    country = cart?.country,
                    shippingMode = cart?.shippingMode,
                    shippingAddress = ShippingAddress(
                        postalCode = cart?.shippingAddress?.postalCode,
                        city = cart?.shippingAddress?.city,
                        region = cart?.shippingAddress?.state,
                        country = cart?.shippingAddress?.country
                    ),
                    discountCodes = ArrayList(),
                    directDiscounts = ArrayList(),
                    itemShippingAddresses = ArrayList(),
                    inventoryMode = cart?.inventoryMode,
                    taxMode = cart?.taxMode,
                    taxRoundingMode = cart?.taxRoundingMode,
                    taxCalculationMode = cart?.taxCalculationMode,
                    billingAddress = BillingAddress(
                        streetName = cart?.billingAddress?.streetName,
                        zipCode = cart?.billingAddress?.postalCode,
                        city = cart?.billingAddress?.city,
                        region = cart?.billingAddress?.state,
                        country = cart?.billingAddress?.country,
                        apartment = cart?.billingAddress?.apartment,
                        count = ""
                    ),
                    store = Store(
                        typeId = cart?.store?.typeId,
                        key = cart?.store?.key
                    ),
                    totalLineItemQuantity = cart?.totalLineItemQuantity?.toInt()
                ),
                saveCard = isCreditCardSaveable
            )
        )
        // parkCode goes lower-cased in the query while fpToken travels as the fpUserToken header,
        // the same pair used by deleteStoredCard and storedCardPayments.
        val parameters = mapOf("parkCode" to parkCode.lowercase())
        val headers = mapOf("fpUserToken" to fpToken)
        // Payments post to the base host, while storedCardPayments uses the socket host for its
        // stored-card payments path.
        val baseUrl = EnvironmentUtils.getBaseUrl()
        // The whole nested request, cart copy included, is encoded once here. A serialization
        // error thrown at this point happens before the try block, so it propagates instead of
        // becoming an ApiResponse.
        val requestBody = json.encodeToString(NetworkPaymentRequest.serializer(), request)
        val path = "payments/freedom/payments"
        val pathSegments = emptyList<String>()
        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val urlString = urlBuilder.buildString()
        val builder = HttpRequestBuilder()
        builder.url(urlString)
        builder.applyAuthorizedRequest(headers, parameters, null)
        // The body is already encoded JSON text with its own content type, so no further type
        // information is used for it.
        builder.setBody(TextContent(requestBody, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        // Status codes outside the success range become Failure.Error; other exceptions become
        // Failure.Exception, while cancellation is rethrown.
        val result: ApiResponse<NetworkPaymentResponse> = try {
            // Runs the POST on the constructor client; NetworkPaymentResponse is decoded only for
            // statuses in the success range.
            val response = HttpStatement(builder, client).execute()
            if (response.status.value in successCodeRange) {
                val data = response.body<NetworkPaymentResponse?>() ?: Unit as NetworkPaymentResponse
                ApiResponse.Success(data, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { result.operate().maps() }
    }

    /**
     * Asks the server to send a verification code for a pass by posting sendTo, barcode and
     * siteCode, plus an email and birth date search block, to v2/customer/code/send. siteCode is
     * sent as given, and no query parameters are added.
     */
    override suspend fun requestCode(
        sendTo: String,
        email: String,
        phone: String,
        barcode: String,
        siteCode: String,
        birthDate: String,
    ): ApiResponse<NetworkVerificationPassResponse> {
        // Only the email is lowercased. The other fields go as given, with email and birth date
        // nested under searchRequest.
        val request = NetworkVerificationPassRequest(
            sendTo = sendTo,
            barcode = barcode,
            siteCode = siteCode,
            searchRequest = NetworkVerificationPassRequest.NetworkSearchRequest(
                email = email.lowercase(),
                birthDate = birthDate,
            ),
        )
        // This call uses the base host, while validateCode and verifyPin use the asset host.
        val baseUrl = EnvironmentUtils.getBaseUrl()
        val path = "v2/customer/code/send"
        val body = json.encodeToString(NetworkVerificationPassRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val params = emptyMap<String, String>()
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments = urlBuilder.encodedPathSegments + pathSegments.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, params, null)
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        val response: ApiResponse<NetworkVerificationPassResponse> = try {
            val httpResponse = HttpStatement(builder, client).execute()
            if (httpResponse.status.value in successCodeRange) {
                // bodyNullable with a nullable type info yields null for an empty body instead of
                // throwing; the cast restores the static type for the check below.
                val data = httpResponse.call.bodyNullable(typeInfo<NetworkVerificationPassResponse?>())
                    as NetworkVerificationPassResponse?
                // An empty body is handed on as Unit
                ApiResponse.Success(data ?: Unit as NetworkVerificationPassResponse, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { response.operate().maps() }
    }

    /**
     * Posts the pass number and PIN as JSON to the confirm route on the asset host through the
     * String.request helper. That helper adds the authorized defaults and the body before this
     * block runs.
     */
    override suspend fun verifyPin(
        passNumber: String,
        pin: String
    ): ApiResponse<NetworkConfirmVerificationResponse> {
        // The reified encodeToString picks the serializer from the argument's type, so no
        // serializer is passed explicitly.
        return json.encodeToString(
            NetworkConfirmVerificationRequest(
                passNumber = passNumber,
                pin = pin
            )
        )
            .request {
                url {
                    assetUrl()
                    appendPathSegments(ROUTE_CONFIRM_VERIFICATION)
                }
                // The method must be set in the block because the helper leaves
                // HttpRequestBuilder's default GET in place.
                method = HttpMethod.Post
            }
    }

    /**
     * Posts the device push token to the verified-passes route on the asset host, with the
     * caller's authHeader as the Authorization value, and returns a list of passes.
     */
    override suspend fun getVerifiedPasses(
        authHeader: String,
        pushToken: String,
    ): ApiResponse<List<NetworkPassResponse>> {
        val request = NetworkGetVerifiedPassesRequestBody(
            pushToken = pushToken
        )

        return json.encodeToString(request).request {
            url {
                assetUrl()
                appendPathSegments(ROUTE_GET_VERIFIED_PASSES)
            }

            // The Authorization header is appended inside the block, which String.request runs
            // after applyAuthorizedRequest, so it is added on top of whatever that call already
            // set.
            headers {
                appendAll(
                    HeadersBuilder().apply { this[HttpHeaders.Authorization] = authHeader }.build()
                )
            }

            method = HttpMethod.Post

        }
    }

    /**
     * Searches pass holders by email, birth date and site code through a POST to
     * v2/customer/passholder/search on the asset host, returning every matching pass as a list.
     */
    override suspend fun searchPassLookup(
        email: String,
        birthDate: String,
        siteCode: String
    ): ApiResponse<List<NetworkLookupPassResponse>> {
        // The constructor takes birth date, site code and then email, which is not the order
        // this method receives them.
        val request = NetworkLookupPassRequest(birthDate, siteCode, email)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/passholder/search"
        // Encoding with the explicit serializer takes the JSON field names from the request class,
        // whatever the argument order above.
        val body = json.encodeToString(NetworkLookupPassRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val queryParameters = emptyMap<String, String>()
        val pathSegments = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathSegments.map { it.toString() }
        val url = urlBuilder.buildString()

        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.applyAuthorizedRequest(headers, queryParameters, null)
        requestBuilder.setBody(TextContent(body, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        val apiResponse: ApiResponse<List<NetworkLookupPassResponse>> = try {
            val response: HttpResponse = HttpStatement(requestBuilder, client).execute()
            if (response.status.value in successCodeRange) {
                // An empty body is replaced by Unit, as the response type allows no null
                @Suppress("UNCHECKED_CAST")
                val data = response.call.body<List<NetworkLookupPassResponse>?>()
                    ?: Unit as List<NetworkLookupPassResponse>
                ApiResponse.Success(data, response)
            } else {
                ApiResponse.Failure.Error(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { apiResponse.operate().maps() }
    }

    /**
     * A second search variant on the same passholder/search endpoint that sends first and last
     * name instead of email. It has the same list response and status handling as
     * searchPassLookup.
     */
    override suspend fun searchPassLookupFailCase(
        birthDate: String,
        firstName: String,
        lastName: String,
        siteCode: String,
    ): ApiResponse<List<NetworkLookupPassResponse>> {
        // Arguments go in the constructor's order (birthDate, siteCode, firstName, lastName),
        // which differs from this method's parameter order.
        val request = NetworkLookupFailRequest(birthDate, siteCode, firstName, lastName)
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/passholder/search"
        val requestBody = json.encodeToString(NetworkLookupFailRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val queryParameters = emptyMap<String, String>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.encodedPathSegments =
            urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val url = urlBuilder.buildString()

        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        requestBuilder.applyAuthorizedRequest(headers, queryParameters, null)
        requestBuilder.setBody(TextContent(requestBody, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post

        val successCodeRange = SandwichInitializer.successCodeRange
        val response: ApiResponse<List<NetworkLookupPassResponse>> = try {
            val httpResponse = HttpStatement(requestBuilder, client).execute()
            if (httpResponse.status.value in successCodeRange) {
                // An empty body falls back to Unit
                val data = httpResponse.body<List<NetworkLookupPassResponse>?>()
                    ?: Unit as List<NetworkLookupPassResponse>
                ApiResponse.Success(data, httpResponse)
            } else {
                ApiResponse.Failure.Error(httpResponse)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { response.operate().maps() }
    }

    /**
     * Posts the card data and payment type as JSON to the payments key endpoint on the CDN host;
     * the result and any HTTP errors come back wrapped in ApiResponse.
     */
    override suspend fun sendDataToHPC(
        cardData: String, paymentType: Int, authToken: String?
    ): ApiResponse<HpcResponse> {
        // Card data and payment type are wrapped as given; paymentType is an Int, so it is sent as
        // a JSON number.
        val request = HpcRequest(cardData, paymentType)
        // This is the only call in this class that uses the CDN host.
        val baseUrl = EnvironmentUtils.getCdnUrl()
        val path = "payments/key"
        val body = json.encodeToString(HpcRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val queryParams = emptyMap<String, Any?>()
        val pathParams = emptyList<Any?>()
        val urlBuilder = URLBuilder("$baseUrl/$path")
        // Path parameters are appended as extra path segments
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        // authToken is the only token argument in this class that may be non-null when passed to
        // applyAuthorizedRequest; a null authToken hands it the same null that the other calls
        // pass.
        requestBuilder.applyAuthorizedRequest(headers, queryParams, authToken)
        requestBuilder.setBody(TextContent(body, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post
        // On success the reply is decoded as HpcResponse.
        return client.requestApiResponse<HpcResponse>(requestBuilder)
    }

    // Sends the tokenized card data together with the billing details as a stored card payment.
    override suspend fun storedCardPayments(
        payrixPaymentRequest: NetworkWebViewResponse,
        storeCode: String,
        sessionKey: String,
        apartment: String,
        streetName: String,
        state: String,
        city: String,
        country: String,
        postalCode: String,
        cardHolderName: String,
        fpUserToken: String,
        parkCode: String
    ): ApiResponse<NetworkStoredCardResponse> {
        // Both store and park codes go lower-cased into the query, e.g. "ST1" and "ABC" give
        // storeCode=st1&parkCode=abc. The metadata below keeps storeCode in the caller's case.
        val queryParams = mapOf(
            "storeCode" to storeCode.lowercase(),
            "parkCode" to parkCode.lowercase()
        )
        // Missing payment data yields empty key and attribute lists, so the request is still built
        // and sent.
        val keys = payrixPaymentRequest.data?.paymentKeys ?: emptyList()
        val attributes = payrixPaymentRequest.data?.attributes?.map {
            NetworkStoredCardRequest.PaymentData.Attribute(
                key = it.key,
                value = it.value
            )
        } ?: emptyList()
        // keys is a positional argument after a named one, so it fills the constructor's second
        // parameter; reordering that constructor would change which field it lands in.
        val storedPaymentData = NetworkStoredCardRequest.PaymentData(
            attributes = attributes,
            keys,
            paymentType = "card"
        )
        val billingInformation = NetworkStoredCardRequest.MetaData.BillingAddress(
            apartment = apartment,
            city = city,
            country = country,
            postalCode = postalCode,
            state = state,
            streetName = streetName
        )
        // channel is fixed to Platform.ANDROID's string form here, while makePayments asks
        // PlatformUtils for the current platform.
        val metaData = NetworkStoredCardRequest.MetaData(
            billingAddress = billingInformation,
            channel = Platform.ANDROID.toString(),
            nameOnCard = cardHolderName,
            storeCode = storeCode
        )
        val paymentRequest = NetworkStoredCardRequest(
            metaData = metaData,
            paymentData = storedPaymentData,
            sessionKey = sessionKey
        )
        // Stored-card payments go to the socket host, while deleteStoredCard uses the base host
        // for the same path prefix.
        val baseUrl = EnvironmentUtils.getSocketUrl()
        val relativePath = "payments/freedom/stored-card/payments"
        val headers = mapOf(
            "fpUserToken" to fpUserToken
        )
        val bodyString = json.encodeToString(
            NetworkStoredCardRequest.serializer(),
            paymentRequest
        )
        // No extra path segments are appended for this endpoint.
        val pathParams = emptyList<Any>()
        val urlBuilder = URLBuilder("$baseUrl/$relativePath")
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(url)
        // applyAuthorizedRequest receives the fpUserToken header and both query codes before the
        // body is set.
        requestBuilder.applyAuthorizedRequest(headers, queryParams, null)
        requestBuilder.setBody(TextContent(bodyString, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post
        return client.requestApiResponse<NetworkStoredCardResponse>(requestBuilder)
    }

    /**
     * Posts the code the user entered to v2/customer/code/verify on the asset host and returns the
     * same response type as requestCode.
     */
    @Suppress("Indentation")
    override suspend fun validateCode(code: String): ApiResponse<NetworkVerificationPassResponse> {
        val networkRequest = NetworkVerificationCodeRequest(
            code = code
        )
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/code/verify"
        val requestBody = json.encodeToString(NetworkVerificationCodeRequest.serializer(), networkRequest)
        val headers = emptyMap<String, String>()
        val queryParameters = emptyMap<String, String>()
        val extraPathSegments = emptyList<Any>()
        // Base URL plus endpoint path, followed by any extra path segments
        val urlBuilder = URLBuilder("$baseUrl/$path")
        urlBuilder.pathSegments = urlBuilder.pathSegments + extraPathSegments.map { it.toString() }
        val urlString = urlBuilder.buildString()
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.url(urlString)
        requestBuilder.applyAuthorizedRequest(headers, queryParameters, null)
        requestBuilder.setBody(TextContent(requestBody, ContentType.parse("application/json")))
        requestBuilder.method = HttpMethod.Post
        // The result is returned without the operate and maps hooks that the inline methods apply.
        val networkResponse: ApiResponse<NetworkVerificationPassResponse> =
            client.requestApiResponse<NetworkVerificationPassResponse>(requestBuilder)
        return networkResponse
    }

    // Sends this JSON text as the body of the request that block shapes; the outcome comes back as
    // an ApiResponse.
    private suspend inline fun <reified T> String.request(block: HttpRequestBuilder.() -> Unit): ApiResponse<T> {
        // Starts from a fresh builder and applies the authorized defaults with no headers, query
        // or token, then sets this string as the JSON body. block runs last, so the caller's URL,
        // headers and method take effect after the defaults.
        val builder = HttpRequestBuilder()
        builder.applyAuthorizedRequest(emptyMap(), emptyMap(), null)
        builder.setBody(TextContent(this, ContentType.parse("application/json")))
        // block runs after setBody, so a block that calls setBody itself would replace this JSON
        // body.
        builder.block()
        // Decoding uses the reified T, which is why this helper is inline.
        return client.requestApiResponse<T>(builder)
    }

    // Points the URL at the asset host; the route is appended after it.
    private fun URLBuilder.assetUrl() {
        // takeFrom parses the whole asset URL into the builder, replacing protocol, host, port,
        // path and query.
        takeFrom(EnvironmentUtils.getAssetUrl())
    }

    /**
     * These are relative routes for the String.request callers; appendPathSegments splits each
     * route at its slashes into separate segments.
     */
    private companion object {
        const val ROUTE_CONFIRM_VERIFICATION = "v2/customer/code/confirm"
        const val ROUTE_GET_VERIFIED_PASSES = "v2/customer/passes/verified"
    }
}
