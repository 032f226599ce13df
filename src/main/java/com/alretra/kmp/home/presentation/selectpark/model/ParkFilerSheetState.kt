/*
 * Describes the park-type filter sheet. The empty companion lets default() be called on the type
 * itself, which gives a hidden sheet with no heading and no filters.
 */
package com.alretra.kmp.home.presentation.selectpark.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewState

data class ParkFilerSheetState(
    val isVisible: Boolean,
    val heading: String,
    val parkTypeList: List<ParkFilter>,
) : ViewState {
    companion object
}

fun ParkFilerSheetState.Companion.default(): ParkFilerSheetState {
    return ParkFilerSheetState(
        heading = "",
        isVisible = false,
        parkTypeList = emptyList()
    )
}
