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
public suspend inline fun <reified T> HttpClient.getApiResponse(urlString: String, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(urlString, HttpMethod.Get, block)

/**
 * An extension of [HttpClient] that sends a POST request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun <reified T> HttpClient.postApiResponse(urlString: String, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(urlString, HttpMethod.Post, block)

/**
 * An extension of [HttpClient] that sends a PUT request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun <reified T> HttpClient.putApiResponse(urlString: String, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(urlString, HttpMethod.Put, block)

/**
 * An extension of [HttpClient] that sends a DELETE request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun <reified T> HttpClient.deleteApiResponse(urlString: String, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(urlString, HttpMethod.Delete, block)

/**
 * An extension of [HttpClient] that sends an OPTIONS request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun <reified T> HttpClient.optionsApiResponse(urlString: String, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(urlString, HttpMethod.Options, block)

/**
 * An extension of [HttpClient] that sends a HEAD request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun <reified T> HttpClient.headApiResponse(urlString: String, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(urlString, HttpMethod.Head, block)

/**
 * An extension of [HttpClient] that sends a PATCH request and generates an [ApiResponse]
 * based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun <reified T> HttpClient.patchApiResponse(urlString: String, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(urlString, HttpMethod.Patch, block)

/** Sends a request with the given [method] and wraps the result in an [ApiResponse]. */
@PublishedApi
internal suspend inline fun <reified T> HttpClient.requestApiResponse(method: HttpMethod, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> {
  // apiResponseOf turns the final HttpResponse into the ApiResponse, reading the body as T.
  return apiResponseOf { request {
    // This is set before block() runs, so a method assigned inside block replaces the one passed
    // in.
    this.method = method
    block()
  } }
}

/** Sends the request [builder] describes and wraps the result in an [ApiResponse]. */
public suspend inline fun <reified T> HttpClient.requestApiResponse(builder: HttpRequestBuilder): ApiResponse<T> =
  apiResponseOf { request(builder) }

/** Sends a request with the given [method] to [urlString] and wraps the result in an [ApiResponse]. */
@PublishedApi
internal suspend inline fun <reified T> HttpClient.requestApiResponse(urlString: String, method: HttpMethod, crossinline block: HttpRequestBuilder.() -> Unit = {}): ApiResponse<T> =
  requestApiResponse(method) {
    // The URL is applied first, so block still sees it and can add to it or replace it.
    url(urlString)
    // block runs inside the outer builder after method and URL are set, so its settings take
    // precedence.
    block()
  }
