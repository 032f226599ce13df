/*
 * Declares one view action, ticket selection, carrying a nullable redirection URL.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.visit.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class UpgradePassAction : ViewAction {
    data class OnTicketSelected(val redirectionUrl: String?) : UpgradePassAction()
}
