package com.alretra.kmp.presentation

class ExploreViewModelSuflProductsJob(
    private val viewModel: ExploreViewModel
){
    /**
     * Runs fetchSUFLProducts with no arguments; the park loader awaits this before fetching POIs.
     */
    suspend operator fun invoke() {
        viewModel.fetchSUFLProducts(
        )
    }
}
