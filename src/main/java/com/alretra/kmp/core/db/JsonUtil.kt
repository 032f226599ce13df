/*
 * Shared Json config that skips unknown keys, parses leniently and writes compact output.
 */
package com.alretra.kmp.core.db

import kotlinx.serialization.json.Json

public object JsonUtil {
  public val json: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    prettyPrint = false
  }
}
