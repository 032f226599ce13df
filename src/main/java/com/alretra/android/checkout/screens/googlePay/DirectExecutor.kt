/*
 * Runs each submitted command at once on the calling thread.
 */
package com.alretra.android.checkout.screens.googlePay

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {

    override fun execute(command: Runnable) {
        command.run()
    }
}
