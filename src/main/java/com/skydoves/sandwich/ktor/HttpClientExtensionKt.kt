package com.skydoves.sandwich.ktor

import com.skydoves.sandwich.ApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * An extension of [HttpClient] that sends a GET request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 */
public suspend inline fun HttpClient.getApiResponse(block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(HttpMethod.Get, block)

/**
 * An extension of [HttpClient] that sends a POST request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun HttpClient.postApiResponse(block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(HttpMethod.Post, block)

/**
 * An extension of [HttpClient] that sends a PUT request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun HttpClient.putApiResponse(block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(HttpMethod.Put, block)

/**
 * An extension of [HttpClient] that sends a DELETE request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun HttpClient.deleteApiResponse(block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(HttpMethod.Delete, block)

/**
 * An extension of [HttpClient] that sends an OPTIONS request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun HttpClient.optionsApiResponse(block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(HttpMethod.Options, block)

/**
 * An extension of [HttpClient] that sends a HEAD request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun HttpClient.headApiResponse(block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(HttpMethod.Head, block)

/**
 * An extension of [HttpClient] that sends a PATCH request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun HttpClient.patchApiResponse(block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(HttpMethod.Patch, block)

/** Sends a request with the given [method] and wraps the result in an [ApiResponse]. */
@PublishedApi
internal suspend inline fun HttpClient.requestApiResponse(method: HttpMethod, block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> {
  // The response body stays untyped (ApiResponse<Unit>), and select() turns the final HttpResponse
  // into the ApiResponse.
  return request {
    // This is set before block() runs, so a method assigned inside block replaces the one passed
    // in.
    this.method = method
    block()
  }.select()
}

/** Sends a request with the given [method] to [urlString] and wraps the result in an [ApiResponse]. */
@PublishedApi
internal suspend inline fun HttpClient.requestApiResponse(urlString: String, method: HttpMethod, block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<Unit> =
  requestApiResponse(method) {
    // The URL is applied first, so block still sees it and can add to it or replace it.
    url(urlString)
    // block runs inside the outer builder after method and URL are set, so its settings take
    // precedence.
    block()
  }
