/*
 * Keeps the latest radar status in a single in-memory state flow.
 */
package com.alretra.kmp.core.domain.radar

import kotlinx.coroutines.flow.MutableStateFlow

class DefaultRadarStatusRepository : RadarStatusRepository {
    private val mutableStatus = MutableStateFlow(RadarStatusInfo(false, false, null))
    override val status: MutableStateFlow<RadarStatusInfo> get() = mutableStatus

    /**
     * StateFlow skips emitting when the new info equals the current value.
     */
    override suspend fun updateStatus(info: RadarStatusInfo) { mutableStatus.value = info }
}
