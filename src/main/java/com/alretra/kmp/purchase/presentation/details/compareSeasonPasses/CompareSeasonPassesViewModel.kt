package com.alretra.kmp.purchase.presentation.details.compareSeasonPasses

import androidx.compose.runtime.Immutable

import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

@Immutable
internal class CompareSeasonPassesViewModel(
    val args: Args, analyticsHandler: AnalyticsHandler
)  : SalientViewModel() {

    data class Args(
        val productUiModel: List<ProductUiModel>, val disclaimer: String
    )

    init {
        /**
         * Runs once at construction. Each product's features are sorted ascending by order into a
         * new list, and a null list stays null.
         */
        updateState { state ->
            val products = args.productUiModel.map {
                it.copy(
                    entitlementFeatures = it.entitlementFeatures?.sortedBy { it.order })
            }
            state.copy(
                compareSeasonPasses = products, disclaimer = args.disclaimer
            )
        }
    }

    /**
     * Starts from the shared empty details state, which init then fills with the comparison data.
     */
    override fun createInitialState(): ViewState = PurchaseDetailsState.empty()
}
