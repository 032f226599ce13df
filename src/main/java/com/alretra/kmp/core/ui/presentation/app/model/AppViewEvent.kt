/*
 * App view events, where RadarStatusChanged carries the new RadarStatusInfo to whoever observes
 * these events.
 */
package com.alretra.kmp.core.ui.presentation.app.model

import com.alretra.kmp.core.domain.radar.RadarStatusInfo
import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

interface AppViewEvent : ViewEvent {

    data class RadarStatusChanged(
        val status: RadarStatusInfo,
    ) : AppViewEvent
}
