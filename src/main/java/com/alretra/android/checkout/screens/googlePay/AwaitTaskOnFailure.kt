package com.alretra.android.checkout.screens.googlePay

import com.google.android.gms.tasks.CancellationTokenSource

/**
 * Cancels the awaited task's token source when the waiting coroutine is cancelled.
 */
internal class AwaitTaskOnFailure(private val cancellationTokenSource: CancellationTokenSource) :
    (Throwable) -> Unit {

    /**
     * The cause is ignored; any cancellation of the waiting coroutine cancels the token source.
     */
    override fun invoke(exception: Throwable) {
        cancellationTokenSource.cancel()
    }
}
