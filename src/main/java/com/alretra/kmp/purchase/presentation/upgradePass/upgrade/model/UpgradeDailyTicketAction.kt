/*
 * Declares one view action, selecting a ticket, which carries a nullable redirection URL.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.upgrade.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class UpgradeDailyTicketAction : ViewAction {
    data class OnTicketSelect(val redirectionUrl: String?) : UpgradeDailyTicketAction()
}
