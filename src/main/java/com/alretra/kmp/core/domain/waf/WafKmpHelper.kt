package com.alretra.kmp.core.domain.waf

import com.alretra.android.wallet.screens.DispatchLambda

interface WafKmpHelper {
    suspend fun init()

    /**
     * Both methods suspend, so they must be called from a coroutine.
     */
    suspend fun handleResult(result: DispatchLambda)
}
