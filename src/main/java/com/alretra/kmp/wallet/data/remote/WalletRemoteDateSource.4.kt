package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkSeasonPass
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.ktor.requestApiResponse

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

class WalletRemoteDateSource(
  val client: HttpClient,
) : WalletApi {
  override suspend fun fetchTickets(siteCode: String): ApiResponse<List<NetworkSeasonPass>> {
    val queryParams = mapOf("siteCode" to siteCode)
    // The base URL is read on every call rather than kept in a field.
    val baseUrl = EnvironmentUtils.getBaseUrl()
    val path = "v2/customer/entitlements"
    val headers = emptyMap<String, String>()
    val pathSegments = emptyList<String>()

    val url = URLBuilder("$baseUrl/$path")
      .apply {
        appendPathSegments(pathSegments)
      }
      .buildString()

    val builder = HttpRequestBuilder().apply {
      url(url)
      contentType(ContentType.Application.Json)
      headers.forEach { (key, value) -> header(key, value) }
      // siteCode is sent as a query parameter, giving baseUrl/v2/customer/entitlements?siteCode=X.
      queryParams.forEach { (key, value) -> parameter(key, value) }
      // The WAF token is sent as a cookie when one is available
      EnvironmentUtils.getSessionToken()?.let { token ->
        header("Cookie", "aws-waf-token = $token")
      }
      method = HttpMethod.Get
    }

    // Failures come back as an ApiResponse failure value rather than a thrown exception, so
    // callers must branch on the result.
    return client.requestApiResponse<List<NetworkSeasonPass>>(builder)
  }
}
