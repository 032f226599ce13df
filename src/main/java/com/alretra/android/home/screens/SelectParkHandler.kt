/*
 * Runs one untyped single-argument function over a SelectParkViewModel, with mode choosing the job
 * and the argument's expected type. Mode 0 forwards a search query and 1 fills a state's filter
 * sheet. Modes 2 and 3 return Booleans telling whether a park matches the search or is the current
 * park. Any other mode maps a park to its UI model. The return type therefore depends on mode as
 * well.
 */
package com.alretra.android.home.screens

import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.extensions.endsWithIgnoreCase
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.ParkFilter
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState
import com.alretra.kmp.home.presentation.selectpark.toParkUiModel

class SelectParkHandler(
    private val viewModel: SelectParkViewModel,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? =
        when (mode) {
            0 -> {
                val query = argument as String
                viewModel.onViewAction(SelectParkHomeAction.OnSearchQueryChange(query))
            }

            1 -> {
                val state = argument as SelectParkHomeState
                val heading = viewModel.stringResolver.resolve(StringAssetIdentifiers.SELECT_PARK_FILTER_BY)
                // Only the filter sheet changes; copy keeps every other field of the given state.
                // The type list is rebuilt on each call with two fixed filters and labels resolved
                // from the string resolver. As a result, each filter's last argument is false
                // again.
                state.copy(
                    filterSheetState =
                        state.filterSheetState.copy(
                            heading = heading,
                            parkTypeList =
                                mutableListOf(
                                    ParkFilter(
                                        "theme-park",
                                        1,
                                        viewModel.stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_THEME_PARK),
                                        false,
                                    ),
                                    ParkFilter(
                                        "water-park",
                                        2,
                                        viewModel.stringResolver.resolve(StringAssetIdentifiers.HOME_SELECT_PARK_WATER_PARK),
                                        false,
                                    ),
                                ),
                        ),
                )
            }

            2 -> {
                val park = argument as ParkDomain
                // A park matches when its name or its city contains the current search query,
                // ignoring case.
                park.parkName.contains(viewModel.currentState().searchQuery, ignoreCase = true) ||
                    park.city.contains(viewModel.currentState().searchQuery, ignoreCase = true)
            }

            3 -> {
                val park = argument as ParkDomain
                // A park counts as current only when its parkId equals the state's currentParkId
                // exactly.
                viewModel.currentState().currentParkId == park.parkId
            }

            else -> {
                val park = argument as ParkDomain
                // The looked-up distance is passed as is to toParkUiModel, including when no
                // distance is stored for this park.
                val parkDistance = viewModel.parkDistances[park.parkId]
                park.toParkUiModel(parkDistance, viewModel.stringResolver)
            }
        }
}
