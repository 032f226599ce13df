// Stand-in for Sandwich (com.skydoves.sandwich, not served here): operators on ApiResponse.
@file:JvmName("ResponseTransformer")

package com.skydoves.sandwich

/** The data of a success; a failure is thrown (an error as a [RuntimeException] with its message). */
public fun <T> ApiResponse<T>.getOrThrow(): T = when (this) {
  is ApiResponse.Success -> data
  is ApiResponse.Failure.Error -> throw RuntimeException(message())
  is ApiResponse.Failure.Exception -> throw throwable
}

/** A text describing the response: the exception's message for an exception. */
public fun <T> ApiResponse<T>.message(): String = when (this) {
  is ApiResponse.Success -> toString()
  is ApiResponse.Failure.Error -> toString()
  is ApiResponse.Failure.Exception -> message ?: toString()
}

/** Maps the data of a success; a failure passes through. */
public inline fun <T, V> ApiResponse<T>.mapSuccess(transformer: T.() -> V): ApiResponse<V> = when (this) {
  is ApiResponse.Success -> ApiResponse.Success(data.transformer(), tag)
  is ApiResponse.Failure.Error -> this
  is ApiResponse.Failure.Exception -> this
}

/** Runs [onResult] on a success. */
public inline fun <T> ApiResponse<T>.onSuccess(onResult: ApiResponse.Success<T>.() -> Unit): ApiResponse<T> {
  if (this is ApiResponse.Success) onResult(this)
  return this
}

/** Runs [onResult] on an error response. */
public inline fun <T> ApiResponse<T>.onError(onResult: ApiResponse.Failure.Error.() -> Unit): ApiResponse<T> {
  if (this is ApiResponse.Failure.Error) onResult(this)
  return this
}

/** Runs [onResult] on an exception. */
public inline fun <T> ApiResponse<T>.onException(onResult: ApiResponse.Failure.Exception.() -> Unit): ApiResponse<T> {
  if (this is ApiResponse.Failure.Exception) onResult(this)
  return this
}

/** Runs the suspending [onResult] on a success. */
public suspend inline fun <T> ApiResponse<T>.suspendOnSuccess(
  crossinline onResult: suspend ApiResponse.Success<T>.() -> Unit,
): ApiResponse<T> {
  if (this is ApiResponse.Success) onResult(this)
  return this
}

/** Runs the suspending [onResult] on an error response. */
public suspend inline fun <T> ApiResponse<T>.suspendOnError(
  crossinline onResult: suspend ApiResponse.Failure.Error.() -> Unit,
): ApiResponse<T> {
  if (this is ApiResponse.Failure.Error) onResult(this)
  return this
}

/** Runs the suspending [onResult] on an exception. */
public suspend inline fun <T> ApiResponse<T>.suspendOnException(
  crossinline onResult: suspend ApiResponse.Failure.Exception.() -> Unit,
): ApiResponse<T> {
  if (this is ApiResponse.Failure.Exception) onResult(this)
  return this
}
