/*
 * Callback that cancels the held job for whatever cause it receives, null included.
 */
package com.alretra.kmp.home.presentation.parkhome

import kotlinx.coroutines.Job

internal class JobCanceller(
    private val job: Job
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel()
    }
}
