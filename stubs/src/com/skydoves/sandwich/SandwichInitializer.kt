// Stand-in for Sandwich (com.skydoves.sandwich, not served here): its global settings.
package com.skydoves.sandwich

/** Settings shared by every response. */
public object SandwichInitializer {

  /** HTTP status codes that count as a success. */
  @JvmStatic
  public var successCodeRange: IntRange = 200..299
}
