/*
 * Builds the loaded details state from the view model's args and a fetched product list, clearing
 * the progress flag and any snack. The kind decides how the untyped list is read. With kind 0 it
 * is read as ProductUiModel items and the disclaimer is taken from args. With kind 1, which the
 * secondary constructor always selects, it is read as ProductGroupsUiModel groups.
 */
package com.alretra.kmp.purchase.presentation.details

import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState
import com.alretra.kmp.purchase.presentation.listing.model.ProductGroupsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

internal class PurchaseDetailsInitReducer(
    private val viewModel: PurchaseDetailsViewModel, private val products: List<*>, private val kind: Int = 0
) : (PurchaseDetailsState) -> PurchaseDetailsState {

    /**
     * This constructor always selects the group-list mode.
     */
    constructor(products: List<*>, viewModel: PurchaseDetailsViewModel) : this(viewModel, products, 1)

    /**
     * The list is typed as List<*>, so the casts are unchecked; an element of another type fails
     * when it is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: PurchaseDetailsState): PurchaseDetailsState {
        return when (kind) {
            0 -> {
                // Only this mode copies the disclaimer from args.
                state.copy(
                    inProgress = false,
                    snackState = SnackState.None,
                    productCategory = viewModel.args.categoryType,
                    header = viewModel.args.header,
                    productUiModel = products as List<ProductUiModel>,
                    disclaimer = viewModel.args.disclaimer
                )
            }

            else -> {
                // An empty list gives no products, and groups after the first are ignored. This
                // branch leaves disclaimer at its previous value.
                val products = products.firstOrNull() as ProductGroupsUiModel?
                state.copy(
                    inProgress = false,
                    snackState = SnackState.None,
                    productCategory = viewModel.args.categoryType,
                    header = viewModel.args.header,
                    productUiModel = products?.products.orEmpty()
                )
            }
        }
    }
}
