/*
 * Bridges a Play services Task into a suspending call: success resumes with the result, failure
 * rethrows the task's exception, and cancellation cancels the waiting coroutine.
 */
package com.alretra.kmp.core.utils

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    this.addOnSuccessListener { result ->
        continuation.resume(result)
    }
    this.addOnFailureListener { exception ->
        continuation.resumeWithException(exception)
    }
    this.addOnCanceledListener {
        continuation.cancel()
    }
}
