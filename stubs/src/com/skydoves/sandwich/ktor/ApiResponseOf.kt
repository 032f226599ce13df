// Stand-in for Sandwich's Ktor helpers (com.skydoves.sandwich.ktor, not served here): wraps a Ktor
// HttpResponse in an ApiResponse.
package com.skydoves.sandwich.ktor

import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.SandwichInitializer
import com.skydoves.sandwich.StatusCode
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [call] and wraps its response: a status in [successCodeRange] gives a success with the body
 * as [T] (the response kept as its tag), any other status an error holding the response, and a
 * thrown exception (other than cancellation) an exception.
 */
public suspend inline fun <reified T> apiResponseOf(
  successCodeRange: IntRange = SandwichInitializer.successCodeRange,
  crossinline call: suspend () -> HttpResponse,
): ApiResponse<T> = try {
  val response = call()
  if (response.status.value in successCodeRange) {
    ApiResponse.Success(response.body<T>(), response)
  } else {
    ApiResponse.Failure.Error(response)
  }
} catch (e: CancellationException) {
  throw e
} catch (e: Exception) {
  ApiResponse.Failure.Exception(e)
}

/** The status code of the response an error holds. */
public val ApiResponse.Failure.Error.statusCode: StatusCode
  get() = (payload as HttpResponse).toStatusCode()
