/*
 * Maps a response's numeric HTTP status to the matching StatusCode entry, otherwise Unknown.
 */
package com.skydoves.sandwich.ktor

import com.skydoves.sandwich.StatusCode
import io.ktor.client.statement.HttpResponse

@Suppress("UNCHECKED_CAST")
internal fun HttpResponse.toStatusCode() = (StatusCode.entries.find { it.code == status.value }
  ?: StatusCode.Unknown)
