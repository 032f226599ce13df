/*
 * Routes one function-typed object to one of many behaviours chosen by caseIndex, so a single
 * class can serve as several Explore screen callbacks. Some cases dispatch an ExploreAction to the
 * view model. Some act as reducers that take an ExploreState and return a modified copy. The rest
 * take a PoiModel and return a Boolean filter result or an adjusted PoiModel. Each case casts p1
 * to the type it expects, so a caller must pair every caseIndex with the matching argument type or
 * get a ClassCastException, and most reducers read viewModel.currentState at call time rather than
 * only the state they receive.
 */
package com.alretra.android.explore.screens

import com.alretra.kmp.core.domain.pois.model.PoiCategoryType
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel

/** State 변환 reducer 및 [ExploreViewModel.onAction] 디스패치 Function1 모음. */
class ExploreDispatchFunction(
    val viewModel: ExploreViewModel,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Dispatch cases return whatever onAction returns, reducer cases return the new state, and POI
     * cases return a Boolean or a PoiModel, so callers must know which kind of result their index
     * yields.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            viewModel.onAction(ExploreAction.OnSearchQueryChange(p1 as String))
        }
        1 -> {
            viewModel.onAction(ExploreAction.OnLaunchGame(p1 as PoiModel))
        }
        2 -> {
            viewModel.onAction(ExploreAction.OnMapLoading(p1 as Boolean))
        }
        3 -> {
            viewModel.onAction(ExploreAction.OnMapDownloadSuccess(p1 as Boolean))
        }
        4 -> {
            viewModel.onAction(ExploreAction.DismissSortBottomSheet)
        }
        5 -> {
            val s5: ExploreState = p1 as ExploreState
            // Clears every selected and applied category and checkbox filter and turns off the
            // crowd filter and current-location flags. It then rebuilds filterPois from the full
            // pois list through sortPois with the current isInsidePark value, so the filtered list
            // again holds every POI.
            s5.copy(
                filterPois = viewModel.sortPois((viewModel.currentState as ExploreState).pois, (viewModel.currentState as ExploreState).isInsidePark),
                selectedCategory = emptyList(),
                selectedCategoryHorizontal = emptyList(),
                appliedCategory = emptyList(),
                selectedCheckBoxFilter = emptyList(),
                appliedCheckBoxFilter = emptyList(),
                appliedCategoryHorizontal = emptyList(),
                isShowCrowdFilter = false,
                isCurrentLocation = false,
            )
        }
        6 -> {
            val s6: ExploreState = p1 as ExploreState
            s6.copy(
                pois = (viewModel.currentState as ExploreState).pois
                    .map {
                        // Only PoiUiModel items with a non-null poi get areaName set to area.name;
                        // other items and null-poi entries pass through unchanged. pois,
                        // filterPois and selectedPoi all come from viewModel.currentState, not
                        // from s6.
                        when (it) {
                            is PoiUiModel -> {
                                val s27: PoiModel? = it.poi
                                s27?.let { poi -> it.copy(poi = poi.copy(areaName = poi.area.name)) } ?: it
                            }
                            else -> {
                                it
                            }
                        }
                    },
                filterPois = (viewModel.currentState as ExploreState).filterPois
                    .map {
                        when (it) {
                            is PoiUiModel -> {
                                val s28: PoiModel? = it.poi
                                s28?.let { poi -> it.copy(poi = poi.copy(areaName = poi.area.name)) } ?: it
                            }
                            else -> {
                                it
                            }
                        }
                    },
                selectedPoi = (viewModel.currentState as ExploreState).selectedPoi
                    .let {
                        val s29: PoiModel? = it.poi
                        s29?.let { poi -> it.copy(poi = poi.copy(areaName = poi.area.name)) } ?: it
                    },
            )
        }
        7 -> {
            val s7: ExploreState = p1 as ExploreState
            // Shows an alert snack with a null first argument and the resolved alert message text.
            s7.copy(
                snackState = SnackState.Alert(
                    null,
                    viewModel.stringResolver.resolve(StringAssetIdentifiers.alertMessage),
                ),
            )
        }
        8 -> {
            val s8: ExploreState = p1 as ExploreState
            // Cases 8 and 11 set the same primary failure message, and cases 9 and 12 set the same
            // secondary one.
            s8.copy(
                failureMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.primaryFailureMessage),
            )
        }
        9 -> {
            val s9: ExploreState = p1 as ExploreState
            s9.copy(
                failureMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.secondaryFailureMessage),
            )
        }
        10 -> {
            val s10: ExploreState = p1 as ExploreState
            s10.copy(
                failureMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.tertiaryFailureMessage),
            )
        }
        11 -> {
            val s11: ExploreState = p1 as ExploreState
            s11.copy(
                failureMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.primaryFailureMessage),
            )
        }
        12 -> {
            val s12: ExploreState = p1 as ExploreState
            s12.copy(
                failureMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.secondaryFailureMessage),
            )
        }
        13 -> {
            val s13: ExploreState = p1 as ExploreState
            // Copies the applied category, horizontal category and checkbox values back into their
            // selected counterparts, so the pending selection matches what was last applied.
            s13.copy(
                selectedCategory = (viewModel.currentState as ExploreState).appliedCategory,
                selectedCategoryHorizontal = (viewModel.currentState as ExploreState).appliedCategoryHorizontal,
                selectedCheckBoxFilter = (viewModel.currentState as ExploreState).appliedCheckBoxFilter,
            )
        }
        14 -> {
            val s14: ExploreState = p1 as ExploreState
            // Marks the state as temporarily closed and resolves the closed, opened and spot
            // messages together.
            s14.copy(
                isTempClosed = true,
                closedMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.closedMessage),
                openedMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.openedMessage),
                spotMessage = viewModel.stringResolver.resolve(StringAssetIdentifiers.spotMessage),
            )
        }
        15 -> {
            ((p1 as PoiModel).venueId == PoiCategoryType.MAZE.value || (viewModel.currentState as ExploreState).selectedCategory.contains(p1.venueId))
        }
        16 -> {
            val s16: PoiModel = p1 as PoiModel
            when {
                // Cases 16, 18, 20 and 22 share this logic. Only RIDE or MAZE POIs, matched by
                // identity, get hasFastLane recomputed, and it becomes true when any product in
                // the current state has the same fimsId. Any other category is returned as is,
                // with hasFastLane left untouched.
                PoiCategoryType.RIDE === s16.category || PoiCategoryType.MAZE === s16.category -> {
                    s16.copy(
                        hasFastLane = (viewModel.currentState as ExploreState).products.any { it.fimsId == s16.fimsId },
                    )
                }
                else -> {
                    s16
                }
            }
        }
        17 -> {
            // Returns the view model's Boolean verdict on whether this POI passes the
            // isWinterfestPoi check.
            viewModel.isWinterfestPoi(p1 as PoiModel)
        }
        18 -> {
            val s18: PoiModel = p1 as PoiModel
            when {
                PoiCategoryType.RIDE === s18.category || PoiCategoryType.MAZE === s18.category -> {
                    s18.copy(
                        hasFastLane = (viewModel.currentState as ExploreState).products.any { it.fimsId == s18.fimsId },
                    )
                }
                else -> {
                    s18
                }
            }
        }
        19 -> {
            // Returns the view model's Boolean verdict from isPeanutPoi for this POI.
            viewModel.isPeanutPoi(p1 as PoiModel)
        }
        20 -> {
            val s20: PoiModel = p1 as PoiModel
            when {
                PoiCategoryType.RIDE === s20.category || PoiCategoryType.MAZE === s20.category -> {
                    s20.copy(
                        hasFastLane = (viewModel.currentState as ExploreState).products.any { it.fimsId == s20.fimsId },
                    )
                }
                else -> {
                    s20
                }
            }
        }
        21 -> {
            ((viewModel.currentState as ExploreState).selectedCategory.isEmpty() || (viewModel.currentState as ExploreState).selectedCategory.contains((p1 as PoiModel).venueId))
        }
        22 -> {
            val s22: PoiModel = p1 as PoiModel
            when {
                PoiCategoryType.RIDE === s22.category || PoiCategoryType.MAZE === s22.category -> {
                    s22.copy(
                        hasFastLane = (viewModel.currentState as ExploreState).products.any { it.fimsId == s22.fimsId },
                    )
                }
                else -> {
                    s22
                }
            }
        }
        else -> {
            // Every caseIndex outside 0 to 22, negatives included, lands here. It sets each POI's
            // areaName to the resolved default area name in pois and selectedPoi, but unlike case
            // 6 it leaves filterPois as it was.
            val s23: ExploreState = p1 as ExploreState
            s23.copy(
                pois = (viewModel.currentState as ExploreState).pois
                    .map {
                        when (it) {
                            is PoiUiModel -> {
                                val s29: PoiModel? = it.poi
                                // The default name is resolved again for each POI rather than once
                                // for the whole list.
                                s29?.let { poi -> it.copy(poi = poi.copy(areaName = viewModel.stringResolver.resolve(StringAssetIdentifiers.defaultAreaName))) } ?: it
                            }
                            else -> {
                                it
                            }
                        }
                    },
                selectedPoi = (viewModel.currentState as ExploreState).selectedPoi
                    .let {
                        val s29: PoiModel? = it.poi
                        s29?.let { poi -> it.copy(poi = poi.copy(areaName = viewModel.stringResolver.resolve(StringAssetIdentifiers.defaultAreaName))) } ?: it
                    },
            )
        }
    }
}
