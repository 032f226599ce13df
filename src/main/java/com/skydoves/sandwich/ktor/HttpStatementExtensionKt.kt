package com.skydoves.sandwich.ktor

import com.skydoves.sandwich.ApiResponse
import io.ktor.client.statement.HttpStatement

/**
 * Executes this [HttpStatement] and generates an [ApiResponse] based on the final `HttpResponse`.
 *
 * @return [ApiResponse]
 */
public suspend inline fun <reified T> HttpStatement.request(): ApiResponse<T> {
  // Each call executes the statement again and wraps the response it gets back.
  return apiResponseOf { execute() }
}
