/*
 * Contract exposing radar status as a state flow plus an updater.
 */
package com.alretra.kmp.core.domain.radar

import kotlinx.coroutines.flow.MutableStateFlow

interface RadarStatusRepository {
    val status: MutableStateFlow<RadarStatusInfo>
    suspend fun updateStatus(info: RadarStatusInfo)
}
