/*
 * Sets, in one state update, explore-all-parks navigation, a half bottom sheet, a cleared visited
 * date and both park lists.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkDomain

private fun ParkHomeViewModel.applyAllParksState(exploreParks: List<ParkDomain>, exploreParkList: ArrayList<ParkDomain>) {
    updateState { copy(visitedDate = null, isBottomSheetHalf = true, navigateToScreen = ScreenType.ExploreAllPark, allParkResponse = exploreParks, allParkList = exploreParkList) }
}
