package com.alretra.kmp.core.domain.radar

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Bridge for accessing RadarStatusRepository.
 */
object RadarStatusBridge : KoinComponent {
    /**
     * The RadarStatusRepository instance, resolved lazily from Koin.
     */
    val repository: RadarStatusRepository by inject()
}
