/*
 * Turns one store read response for park products into view-model updates. A data response is
 * mapped to featured-product UI models and applied on the main dispatcher. An exception is
 * reported, and loading is cleared after a pause. Any other response kind is ignored.
 */
package com.alretra.kmp.home.presentation.parkhome

import com.alretra.kmp.core.domain.home.ParkProduct
import com.alretra.kmp.core.domain.home.ParkProductItem
import com.alretra.kmp.core.utils.UUID
import com.alretra.kmp.home.presentation.parkhome.model.HomeFeaturedProductUiModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class ParkProductsResponseHandler(private val viewModel: ParkHomeViewModel) {

    suspend fun handle(response: StoreReadResponse<ParkProduct>) {
        when (response) {
            is StoreReadResponse.Data<ParkProduct> -> {
                val data = response.value

                // Each product gets a newly generated id, so ids change on every emission. The url
                // is the first button whose ecomLink is not blank, or null when none qualifies.
                val featuredProducts = data
                    .productList
                    .map { item: ParkProductItem ->
                        HomeFeaturedProductUiModel(
                            id = UUID.generate(),
                            label = item.title,
                            imageUrl = item.image,
                            url = item.buttons.firstOrNull { !it.ecomLink.isBlank() }?.ecomLink,
                        )
                    }

                withContext(viewModel.dispatcherProvider.main) {
                    // The section is active only when at least one product exists, yet the heading
                    // and the empty list are still applied.
                    viewModel.applyParkProducts(
                        isActive = data.productList.isNotEmpty(),
                        sectionTitle = data.heading,
                        products = featuredProducts
                    )
                }
            }

            is StoreReadResponse.Error.Exception -> {
                val error = response.error

                withContext(viewModel.dispatcherProvider.main) {
                    viewModel.reportError(error)
                }

                // The error stays in place for 2.5 seconds before loading is cleared. Under
                // collectLatest, a newer status cancels this wait, so clearLoading is skipped.
                delay(2500)

                withContext(viewModel.dispatcherProvider.main) {
                    viewModel.clearLoading()
                }
            }

            else -> {}
        }
    }

}
