package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkActivatePassRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkActivatePassResponse
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLPathPart

import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

/**
 * Implements WalletApi over Ktor and reports results as Sandwich ApiResponse values instead of
 * throwing.
 */
class WalletRemoteDateSource(
    private val client: HttpClient,
    private val json: Json
) : WalletApi {

    /**
     * Posts the passholder activation. Cancellation is the only exception that escapes; error
     * statuses and thrown exceptions come back as Failure values.
     */
    override suspend fun activateSeasonPass(
        siteCode: String,
        firstName: String,
        lastName: String,
        email: String,
        phoneNumber: String,
        addr1: String,
        addr2: String,
        city: String,
        state: String,
        postalCode: String,
        country: String,
        birthDate: String,
        gender: String,
        areaCode: String,
        isOptedIn: Boolean,
        isMarketingContactAllowed: Boolean,
        orderReference: String,
        orderNumber: String,
        customerId: String
    ): ApiResponse<NetworkActivatePassResponse> {
        // Only the query value is lowercased, so siteCode "ABC" is sent as "abc" in the query but
        // stays "ABC" in the body.
        val queryParam = mapOf("siteCode" to siteCode.lowercase())
        val demographicInfo = NetworkActivatePassRequest.SeasonPassDemographicInfo(
            siteCode = siteCode,
            firstName = firstName,
            lastName = lastName,
            email = email,
            phoneNumber = phoneNumber,
            addr1 = addr1,
            addr2 = addr2,
            city = city,
            state = state,
            postalCode = postalCode,
            country = country,
            birthDate = birthDate,
            gender = gender,
            areaCode = areaCode,
            isOptedIn = isOptedIn,
            isMarketingContactAllowed = isMarketingContactAllowed
        )
        val requestBody = NetworkActivatePassRequest(
            demographicInfo = demographicInfo,
            orderReference = orderReference,
            orderNumber = orderNumber,
            customerId = customerId
        )

        val baseUrl = EnvironmentUtils.getAssetUrl()
        val path = "v2/customer/passholder"
        val body = json.encodeToString(NetworkActivatePassRequest.serializer(), requestBody)
        val headers = emptyMap<String, String>()
        val pathSegments = emptyList<String>()

        val urlBuilder = URLBuilder("$baseUrl/$path")
        // pathSegments is empty, so this leaves the path as baseUrl/v2/customer/passholder; any
        // added segments would be percent-encoded first.
        urlBuilder.encodedPathSegments =
            urlBuilder.encodedPathSegments + pathSegments.map { it.encodeURLPathPart() }
        val url = urlBuilder.buildString()

        val builder = HttpRequestBuilder()
        builder.url(url)
        builder.applyAuthorizedRequest(headers, queryParam, null)
        // The body is already a JSON string, so it is sent as text labelled application/json.
        builder.setBody(TextContent(body, ContentType.parse("application/json")))
        builder.method = HttpMethod.Post

        // Success is judged by Sandwich's global range, so changing that setting changes which
        // statuses count as Success here.
        val successCodeRange = SandwichInitializer.successCodeRange
        val apiResponse: ApiResponse<NetworkActivatePassResponse> = try {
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
            throw e
        } catch (e: Exception) {
            ApiResponse.Failure.Exception(e)
        }
        return with(ApiResponse) { apiResponse.c().b() }
    }
}
