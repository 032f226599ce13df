package com.alretra.android.radar

import kotlinx.coroutines.launch

internal class ManagerFlagSetter(
    private val manager: AndroidRadarManager,
    private val kind: Int
) : (Boolean) -> Unit {
    // Kind 0 reports a visit on the manager's scope, any other kind stores the gaming area flag
    override fun invoke(value: Boolean) {
        when (kind) {
            // handleVisit runs in a coroutine, so invoke returns before the visit is handled. The
            // gaming flag is set synchronously.
            0 -> manager.coroutineScope.launch { manager.handleVisit(value) }
            else -> manager.isUserEnteredGamingArea = value
        }
    }
}
