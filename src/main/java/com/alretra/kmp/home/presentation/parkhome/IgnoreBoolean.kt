/*
 * Boolean callback that drops its argument; handleUserStoreResponse passes it to runWithRetry as a
 * no-op.
 */
package com.alretra.kmp.home.presentation.parkhome

internal object IgnoreBoolean : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
