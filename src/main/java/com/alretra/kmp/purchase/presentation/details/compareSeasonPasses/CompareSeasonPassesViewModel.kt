/*
 * Holds the state for the compare-season-passes screen, reusing PurchaseDetailsState rather than a
 * state type of its own. The state starts as the empty details state. The init block then sets
 * only the products and the disclaimer from Args, once, at construction. The view model defines no
 * action handling of its own here.
 */
package com.alretra.kmp.purchase.presentation.details.compareSeasonPasses

import androidx.compose.runtime.Immutable

import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Immutable
internal class CompareSeasonPassesViewModel(
    val args: Args, analyticsHandler: AnalyticsHandler
)  : SalientViewModel<PurchaseDetailsState, ViewAction, ViewEvent>() {

    /**
     * Args carries the products to compare and their disclaimer text, both supplied by the caller.
     */
    data class Args(
        val productUiModel: List<ProductUiModel>, val disclaimer: String
    )

    init {
        /**
         * Runs once at construction: the products to compare and their disclaimer.
         */
        updateState { state ->
            state.copy(
                productUiModel = args.productUiModel, disclaimer = args.disclaimer
            )
        }
    }

    /**
     * Supplies the empty state that this screen starts from; the init block sets products and
     * disclaimer on top of it.
     */
    override fun createInitialState(): PurchaseDetailsState = PurchaseDetailsState.empty()
}
