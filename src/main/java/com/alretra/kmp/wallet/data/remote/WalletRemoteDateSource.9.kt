package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkEditPassHolderRequest
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json

class WalletRemoteDateSource(
    val client: HttpClient,
    val json: Json
) : WalletApi {

    /**
     * Sends the edited pass holder details as JSON to the passholder endpoint,
     * with the lowercased site code as a query parameter.
     */
    override suspend fun editPassHolderInfo(
        email: String,
        mnicID: String,
        phoneNumber: String,
        address: String,
        city: String,
        state: String,
        zip: String,
        siteCode: String,
        barcode: String,
        country: String
    ): ApiResponse<String> {
        val queryParams = mapOf("siteCode" to siteCode.lowercase())

        val requestBody = NetworkEditPassHolderRequest(mnicID).apply {
            this.email = email
            phone = phoneNumber
            this.state = state
            address1 = address
            this.zip = zip
            this.city = city
            // The body keeps siteCode exactly as passed; only the query parameter is lowercased.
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
        applyRequest(builder, headers, queryParams)
        // The body is already encoded to a JSON string, so TextContent sends it unchanged and sets
        // the JSON content type explicitly.
        builder.setBody(TextContent(bodyJson, ContentType.parse("application/json")))
        builder.method = HttpMethod.Put

        // Sandwich returns HTTP and network failures as ApiResponse failure values instead of
        // throwing them, so callers must check the result type.
        return client.requestApiResponse<String>(builder)
    }
}
