/*
 * Adapts a Play services task's completion callback to a suspended coroutine, resuming it with the
 * task itself, whether the task succeeded or failed.
 */
package com.alretra.android.checkout.screens.googlePay

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting continuation with the completed task.
 */
internal class AwaitTaskOnComplete<T>(private val continuation: CancellableContinuation<Task<T>>) :
    OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        continuation.resumeWith(Result.success(task))
    }
}
