package com.alretra.kmp.home.presentation.parkhome

private suspend fun ParkHomeViewModel.refreshDataPark() {
    val selectedPark = parkRepository.getHomeParkNonFlow() ?: return

    // The radar check finishes before either load starts, so isInsidePark is fixed for this
    // refresh.
    val radarStatus = radarManager.checkPark(selectedPark.parkCode)

    // Restart the product load for the selected park
    parkProductsJob?.cancel()
    parkProductsJob = null
    val parkId = selectedPark.parkId
    parkProductsJob = null
    parkProductsJob = launchOn(dispatcherProvider.io) { loadParkProducts(parkId) }

    // Restart the POI and event load for the selected park
    val isInsidePark = radarStatus.isInsidePark
    poisAndEventsJob?.let {
        it.cancel()
        poisAndEventsJob = null
    }
    // Unlike the product load, no IO dispatcher is passed here.
    poisAndEventsJob = launch { loadPoisAndEvents(selectedPark, false, isInsidePark) }
}
