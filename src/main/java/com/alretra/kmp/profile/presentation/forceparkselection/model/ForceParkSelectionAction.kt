/*
 * Three view actions: HomeParkChange carries the chosen ParkSelectionItem, while UpdateHomePark
 * and DismissSnack carry no data.
 */
package com.alretra.kmp.profile.presentation.forceparkselection.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class ForceParkSelectionAction : ViewAction {
    data class HomeParkChange(val value: ParkSelectionItem) : ForceParkSelectionAction()
    data object UpdateHomePark : ForceParkSelectionAction()
    data object DismissSnack : ForceParkSelectionAction()
}
