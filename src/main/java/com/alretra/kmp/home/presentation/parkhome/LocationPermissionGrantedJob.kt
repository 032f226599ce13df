/*
 * Runs the park-home steps that follow a granted location permission. It checks the current park
 * through the radar manager and lets the auto-refresh handler act on the result. It then starts
 * observing the selected park, a park-change observer and an all-parks load on the IO dispatcher.
 */
package com.alretra.kmp.home.presentation.parkhome

internal class LocationPermissionGrantedJob(
    private val viewModel: ParkHomeViewModel,
) {

    suspend fun execute() {
        val settingsDao = viewModel.settingsDao
        val radarManager = viewModel.radarManager
        val parkData = radarManager.checkPark(
            settingsDao.overrideParkCode ?: "",
        )
        val result = viewModel.autoParkRefreshHandler.handle(
            parkData = parkData,
            isFetchPending = viewModel.isFetchPending,
            userParkPreference = viewModel.currentState.userHomeParkId,
            currentInsidePark = settingsDao.previousSelectedPark ?: "",
            updateCasinoAwareness = { isInsideCasino ->
                viewModel.launchDefault(
                    UpdateUserActionComponent(
                        viewModel = viewModel,
                        isUserInsideParkForAction = isInsideCasino,
                    ),
                )
            },
            shouldOverrideConfig = settingsDao.shouldOverrideConfig(),
        )
        // The pending-fetch flag is cleared only when the handler returns true and the user is
        // outside a park; otherwise it keeps its value.
        if (result && !parkData.isInsidePark) {
            viewModel.isFetchPending = false
        }
        viewModel.observeSelectedPark()
        // The flag keeps repeated executions from launching another ObserveParkChange while it
        // stays true.
        if (!viewModel.isParkChangeObserved) {
            viewModel.isParkChangeObserved = true
            viewModel.launchDefault(ObserveParkChange(viewModel))
        }
        viewModel.launchOn(viewModel.dispatcherProvider.io, ShowAllParks(viewModel))
    }
}
