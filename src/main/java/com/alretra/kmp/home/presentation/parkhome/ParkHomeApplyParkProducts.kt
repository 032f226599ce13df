package com.alretra.kmp.home.presentation.parkhome

/**
 * Applies the park products result to the view state.
 */
private fun ParkHomeViewModel.applyParkProducts(
  hasProducts: Boolean,
  selectedParkName: String,
  productComponents: ArrayList<ParkHomeComponents>,
) {
  // Products, park name and carousel items change in one update.
  updateState {
    it.copy(
      hasProductsData = hasProducts,
      parkName = selectedParkName,
      productsCarouselItems = productComponents,
    )
  }
}
