package com.alretra.kmp.core.ui.sessionManager

import com.alretra.android.wallet.screens.DispatchLambda

interface QMSessionManager {
    /**
     * Results arrive only through onSuccess, since there is no error callback.
     */
    fun fetchSession(onSuccess: DispatchLambda)
}
