/*
 * Two extension functions return reset copies of home state and explore state, leaving the
 * originals unchanged. clearSelectedPark rebuilds contentItems, swapping the park list inside each
 * ExploreParkComponent and passing every other item through as is. clearExploreState resets
 * filters and drops the selected point of interest.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.home.presentation.parkhome.model.HomeExploreParkUIModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.kmp.presentation.model.ExploreState

internal fun ParkHomeState.clearSelectedPark(
    exploreParks: List<HomeExploreParkUIModel>,
    exploreParkList: ArrayList<HomeExploreParkUIModel>,
) = copy(
    contentItems = contentItems.map { content ->
        when (content) {
            is ParkHomeContent.ExploreParkComponent -> {
                // The list placed here is exploreParkList, while the permission flag only checks
                // exploreParks, so an empty exploreParks gives false.
                content.copy(
                    exploreParkList = exploreParkList,
                    isLocationPermitted = exploreParks.isNotEmpty(),
                )
            }

            else -> content
        }
    },
)

/**
 * Filtering is switched off and selectedPoi cleared, whatever was applied before.
 */
internal fun ExploreState.clearExploreState(
    exploreParks: List<HomeExploreParkUIModel>,
    exploreParkList: ArrayList<HomeExploreParkUIModel>,
) = copy(
    filterCategories = exploreParks,
    appliedCheckBoxFilter = exploreParkList,
    isFilterApplied = false,
    selectedPoi = null,
)
