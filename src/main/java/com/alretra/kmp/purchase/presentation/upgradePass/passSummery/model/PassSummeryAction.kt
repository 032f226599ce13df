/*
 * Declares the single PassSummery screen action, which activates a pass identified by its barcode
 * number.
 */
package com.alretra.kmp.purchase.presentation.upgradePass.passSummery.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class PassSummeryAction: ViewAction {
    data class OnActivatePass(val barcodeNo: String) : PassSummeryAction()
}
