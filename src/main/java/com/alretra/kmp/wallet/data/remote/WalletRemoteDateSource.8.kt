package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketDeleteRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkTicketDeleteResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.Json
import java.util.Locale

class WalletRemoteDateSource(
    val client: HttpClient,
    val json: Json,
) : WalletApi {

    // Removes a ticket barcode from the customer's wallet; the site code is sent lower-cased as a query parameter.
    override suspend fun deleteTicket(
        barcode: String,
        siteCode: String,
    ): ApiResponse<NetworkTicketDeleteResponse> {
        // Locale.ROOT keeps lower-casing independent of the device locale, so a letter such as "I"
        // never turns into a locale-specific character.
        val queryParams = mapOf("siteCode" to siteCode.lowercase(Locale.ROOT))
        // The request body takes a list, so a single barcode is wrapped in one.
        val request = NetworkTicketDeleteRequest(listOf(barcode))
        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/removeBarcode"
        val body = json.encodeToString(NetworkTicketDeleteRequest.serializer(), request)
        val headers = emptyMap<String, String>()
        val pathParams = emptyList<Any>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // Each path parameter is appended as its own segment; with the empty list the URL stays as
        // built.
        urlBuilder.pathSegments = urlBuilder.pathSegments + pathParams.map { it.toString() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, queryParams, null)
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        // Sandwich returns the outcome as an ApiResponse instead of throwing.
        return client.requestApiResponse<NetworkTicketDeleteResponse>(builder)
    }
}
