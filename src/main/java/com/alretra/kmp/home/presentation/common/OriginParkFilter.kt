package com.alretra.kmp.home.presentation.common

import com.alretra.kmp.core.domain.pois.model.Operating

/**
 * Mode:
 * 0 — accept only items whose [Operating.originParkId] is in [parkIds].
 * any other value — accept everything when [parkIds] is empty, otherwise only items
 *                   whose [Operating.originParkId] is in [parkIds].
 */
class OriginParkFilter(
    val parkIds: Set<String>,
    val mode: Int
) : (Operating) -> Boolean {
    override fun invoke(operating: Operating): Boolean = when (mode) {
        // With mode 0, an empty parkIds rejects everything. A null originParkId is rejected unless
        // mode is non-zero and parkIds is empty.
        0 ->
            operating.originParkId != null && parkIds.contains(operating.originParkId)
        else ->
            parkIds.isEmpty() ||
                    operating.originParkId != null && parkIds.contains(operating.originParkId)
    }
}
