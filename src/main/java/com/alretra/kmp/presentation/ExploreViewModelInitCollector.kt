/*
 * Seeds the explore state with the default tabs, the home park's logo and the starting visit
 * point; the collector argument is not used.
 */
package com.alretra.kmp.presentation

import kotlinx.coroutines.flow.FlowCollector

class ExploreViewModelInitCollector(
    private val model: ExploreViewModel
){
    suspend operator fun invoke(collector: FlowCollector<*>) {
        model.updateState {
            it.copy(
                tabs = ExploreViewModel.DEFAULT_TAB,
                activeParkLogo = model.parkRepository.getHomeParkNonFlow()?.parkLogo,
                startPoint = model.args.getVisitPointId()
            )
        }
    }
}
