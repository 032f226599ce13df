/*
 * Defines the sealed set of app-level view actions: selecting a tab, which carries its name, and
 * showing the park home.
 */
package com.alretra.kmp.core.ui.presentation.app.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class AppAction : ViewAction {

    data class OnTabSelected(val name: String) : AppAction()

    class ShowParkHome : AppAction() {
        private val parkId: Int = 0
        /**
         * Any two ShowParkHome instances are equal because equals checks only the type, and
         * hashCode uses the constant parkId so equal instances hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowParkHome) return false
            return true
        }

        override fun hashCode(): Int {
            return parkId.hashCode()
        }

        override fun toString(): String {
            return "ShowParkHome(parkId=$parkId)"
        }
    }

}
