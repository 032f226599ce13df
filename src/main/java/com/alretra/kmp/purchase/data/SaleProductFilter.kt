/*
 * Acts as a callback that takes a product list result, gives each product a chosen variant and a
 * formatted price, keeps the products on sale at an open venue, and completes a deferred with the
 * outcome. The list delivered is empty unless the user is near the park, has location enabled and
 * is logged in.
 */
package com.alretra.kmp.purchase.data

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.product.ProductListResult
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.CustomProductVariant
import com.alretra.kmp.core.domain.pois.model.PoiVenueStatus
import com.alretra.kmp.core.domain.pois.model.VenueStatus
import com.alretra.kmp.core.extensions.formatWithDecimals
import kotlinx.coroutines.CompletableDeferred

class SaleProductFilter(
    repository: RemoteCommerceToolRepository, // Unused parameter
    private val isNearPark: Boolean,
    private val isLocationEnabled: Boolean,
    private val isLoggedIn: Boolean,
    private val result: CompletableDeferred<List<Product>>,
    private val validityDate: String,
    private val venueStatuses: List<PoiVenueStatus>,
) : (ProductListResult) -> Unit {
    override fun invoke(productListResult: ProductListResult) {
        // The variant is the first one flagged isMatchingVariant, or else the first whose
        // validity-dates attribute contains validityDate as a substring; if neither exists,
        // currentVariant is null and the master variant's price is used.
        val productsWithPriceSet = productListResult.productList.map { product ->
            val variant: CustomProductVariant? =
                product.variants.firstOrNull { it.isMatchingVariant }
                    ?: product.variants.firstOrNull { variantItem ->
                        variantItem.attributes.firstOrNull { attribute ->
                            attribute.name == "validity-dates"
                        }?.value?.contains(validityDate) == true
                    }
            val price = if (variant != null) {
                val price = variant.prices.firstOrNull()?.value
                // A missing price is formatted as formatWithDecimals(0, 0) after the currency
                // symbol instead of being left blank.
                product.currencySymbol + formatWithDecimals(
                    price?.centAmount ?: 0,
                    price?.fractionDigits ?: 0
                )
            } else {
                val price = product.masterVariant?.prices?.firstOrNull()?.value
                product.currencySymbol + formatWithDecimals(
                    price?.centAmount ?: 0,
                    price?.fractionDigits ?: 0
                )
            }
            product.copy(price = price, currentVariant = variant)
        }
        val filteredByVenue = productsWithPriceSet.filter { product ->
            product.areSaleDatesValid && venueStatuses.any {
                // A product is kept only if its sale dates are valid and some venue status with
                // the same fimsId parses to Open.
                it.fimsId == product.fimsId && VenueStatus.fromString(it.status) == VenueStatus.Open
            }
        }
        val endResult = if (isNearPark && filteredByVenue.isNotEmpty() && isLocationEnabled && isLoggedIn
        ) {
            filteredByVenue
        } else {
            emptyList()
        }
        // A CompletableDeferred completes only once, so later invocations of this callback leave
        // the first delivered list in place.
        result.complete(endResult)
    }
}
