/*
 * Event type for the select-park screen, carrying a request to open an external URL.
 */
package com.alretra.kmp.home.presentation.selectpark.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

sealed class SelectParkHomeEvent : ViewEvent {
    data class OpenExternalUrl(val url: String) : SelectParkHomeEvent()
}
