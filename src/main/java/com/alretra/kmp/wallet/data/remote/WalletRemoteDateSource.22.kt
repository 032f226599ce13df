package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.api.data.api.core.applyAuthorizedRequest
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationCodeRequest
import com.alretra.kmp.wallet.data.remote.model.NetworkVerificationPassResponse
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

class WalletRemoteDateSource(
   private val client: HttpClient,
   private val json: Json
) : WalletApi {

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
      // Appends each extra segment after the endpoint path. With the list empty, the URL stays
      // base plus path.
      urlBuilder.pathSegments = urlBuilder.pathSegments + extraPathSegments.map { it.toString() }
      val urlString = urlBuilder.buildString()
      val requestBuilder = HttpRequestBuilder()
      requestBuilder.url(urlString)
      // Adds authorization through the shared helper, passing no extra headers or query
      // parameters.
      requestBuilder.applyAuthorizedRequest(headers, queryParameters, null)
      // The body is already a JSON string, so it is wrapped in TextContent with an explicit
      // application/json content type.
      requestBuilder.setBody(TextContent(requestBody, ContentType.parse("application/json")))
      requestBuilder.method = HttpMethod.Post
      // Sandwich wraps the outcome in ApiResponse, so HTTP and transport failures come back as
      // failure values instead of thrown exceptions.
      val networkResponse: ApiResponse<NetworkVerificationPassResponse> =
         client.requestApiResponse<NetworkVerificationPassResponse>(requestBuilder)
      return networkResponse
   }

}
