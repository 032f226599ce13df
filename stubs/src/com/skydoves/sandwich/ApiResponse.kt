// Stand-in for Sandwich (com.skydoves.sandwich, not served here): the API-response type.
package com.skydoves.sandwich

import com.skydoves.sandwich.annotations.InternalSandwichApi

/** The outcome of a network call: a [Success] with its data, or a [Failure]. */
public sealed interface ApiResponse<out T> {

  /** A response whose status was in [SandwichInitializer.successCodeRange]; [tag] keeps the raw response. */
  public data class Success<T>(public val data: T, public val tag: Any? = null) : ApiResponse<T>

  /** A call that did not succeed. */
  public sealed interface Failure<T> : ApiResponse<T> {

    /** The server answered with a status outside the success range; [payload] is the raw response. */
    public open class Error(public val payload: Any?) : Failure<Nothing> {
      override fun toString(): String = "ApiResponse.Failure.Error(payload=$payload)"
    }

    /** The call threw before a response came back. */
    public open class Exception(public val throwable: Throwable) : Failure<Nothing> {
      public val message: String? = throwable.message

      override fun toString(): String = "ApiResponse.Failure.Exception(message=$message)"
    }
  }

  public companion object {
    /**
     * Runs the response through the operators registered for all responses. This app registers
     * none, so the response goes on as it is.
     */
    @InternalSandwichApi
    public fun <T> ApiResponse<T>.operate(): ApiResponse<T> = this

    /**
     * Runs a failure through the failure mappers registered for all responses. This app registers
     * none, so the response goes on as it is.
     */
    @InternalSandwichApi
    public fun <T> ApiResponse<T>.maps(): ApiResponse<T> = this
  }
}
