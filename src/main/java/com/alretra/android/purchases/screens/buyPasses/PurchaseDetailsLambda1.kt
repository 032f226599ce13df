/*
 * Turns a purchase details view model into single-argument callbacks, with the id given at
 * construction choosing the callback. Id 0 forwards an Int to the view model as a max-quantity
 * error action. The other ids are state reducers: each takes a PurchaseDetailsState and returns a
 * copy built using the view model's args and string resolver.
 */
package com.alretra.android.purchases.screens.buyPasses

import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailAction
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsState

// Purchase details lambdas bound to a view model, selected by [id].
class PurchaseDetailsLambda1(
    val viewModel: PurchaseDetailsViewModel,
    val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Ids 0 to 3 have fixed branches. Any other id falls through to the loading reducer in
        // else.
        when (id) {
            0 -> {
                viewModel.onAction(PurchaseDetailAction.OnShowMaxQuantityError(p1 as Int))
                return Unit
            }
            1 -> {
                val state = p1 as PurchaseDetailsState
                // isMaze is true only for an exact, case-sensitive match with "maze". "Maze", or a
                // product type that does not match, gives false.
                return state.copy(isMaze = viewModel.args.productType == "maze")
            }
            2 -> {
                val state = p1 as PurchaseDetailsState
                val stringResolver = viewModel.stringResolver
                val title = stringResolver.resolve(StringAssetIdentifiers.detailsAlertTitle)
                val message = stringResolver.resolve(StringAssetIdentifiers.detailsAlertMessage)
                // Only isLoading is cleared here. Unlike id 3, isProcessing keeps its previous
                // value.
                return state.copy(isLoading = false, snackState = SnackState.Alert(title, message))
            }
            3 -> {
                val state = p1 as PurchaseDetailsState
                val stringResolver = viewModel.stringResolver
                val message = stringResolver.resolve(StringAssetIdentifiers.errorMessage)
                val title = stringResolver.resolve(StringAssetIdentifiers.errorTitle)
                // Both isLoading and isProcessing are cleared alongside the error alert. The
                // message is resolved before the title, but Alert still receives the title first.
                return state.copy(
                    isLoading = false,
                    isProcessing = false,
                    snackState = SnackState.Alert(title, message)
                )
            }
            else -> {
                val state = p1 as PurchaseDetailsState
                val args = viewModel.args
                // Marks the state as loading and copies the product type and id from the view
                // model's args. Every other field keeps its previous value.
                return state.copy(isLoading = true, productType = args.productType, productId = args.productId)
            }
        }
    }
}
