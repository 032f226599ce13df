/*
 * Holds the immutable screen state of the purchase listing, and each method returns a copy with
 * some fields changed. updateProducts takes the mapped tabs, sorts them by order, sets the fast
 * lane tab aside in suflProduct and selects the first remaining tab. The visible names in
 * categories end with the fast lane name only when the guest is inside the park and passes exist.
 * So updateIsInsidePark and setSuFlPasses take effect on the tab list only if they run before
 * updateProducts, or if updateTabContent is called afterwards.
 */
package com.alretra.kmp.purchase.presentation.listing

import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.purchase.presentation.listing.model.ProductTabsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryUiModel

data class PurchaseCategoryState(
    val inProgress: Boolean,
    val categories: List<String>,
    val currentProducts: ProductTabsUiModel?,
    val data: List<ProductTabsUiModel>,
    val selectedCategory: String,
    val snackState: SnackState,
    val suflProduct: ProductTabsUiModel,
    val areThereActiveSufls: Boolean,
    val heading: String = "",
    val redirectToSufl: Boolean,
    val parkName: String,
    val isInsidePark: Boolean = false,
) : ViewState {
    /** The groups of the selected tab. */
    val groups get() = currentProducts?.productGroups.orEmpty()

    fun updateParkDomain(park: ParkDomain?) = copy(parkName = park?.parkName.orEmpty())

    fun setLoading() = copy(inProgress = true)

    /**
     * Clears the loading flag as well, so a failure ends loading; the alert stays until resetError
     * replaces it with None.
     */
    fun setError(message: String) = copy(inProgress = false, snackState = SnackState.Alert(message = message))

    fun resetError() = copy(snackState = SnackState.None)

    /**
     * Tabs in their order; the fast lane tab is kept apart and listed only while
     * updateTabContent allows it. The first tab is selected.
     */
    fun updateProducts(uiModel: PurchaseCategoryUiModel): PurchaseCategoryState {
        val tabs = uiModel.productTabs.sortedBy { it.order }
        // If the new data has no tab with the fast lane name, the previous suflProduct is kept.
        // After empty() that is a blank tab, whose name tabNames replaces with the constant.
        val sufl = tabs.firstOrNull { it.name == SINGLE_USE_FAST_LANE } ?: suflProduct
        val productTabs = tabs.filterNot { it.name == SINGLE_USE_FAST_LANE }
        return copy(
            inProgress = false,
            data = productTabs,
            suflProduct = sufl,
            categories = tabNames(productTabs, isInsidePark && areThereActiveSufls),
            currentProducts = productTabs.firstOrNull(),
            selectedCategory = productTabs.firstOrNull()?.name.orEmpty(),
        )
    }

    fun updateTabs(selectedTab: ProductTabsUiModel?) =
        copy(currentProducts = selectedTab, selectedCategory = selectedTab?.name.orEmpty())

    fun singleUseFastLane() = copy(redirectToSufl = true)

    fun updateIsInsidePark(isInsidePark: Boolean) = copy(isInsidePark = isInsidePark)

    fun setSuFlPasses(passes: List<Product>) = copy(areThereActiveSufls = passes.isNotEmpty())

    /** The fast lane tab is listed last, only inside the park with passes on sale. */
    fun updateTabContent(isInsidePark: Boolean, isSuFlAvailable: Boolean) =
        copy(categories = tabNames(data, isInsidePark && isSuFlAvailable))

    /**
     * Example: tabs A and B with withSufl true and a blank suflProduct name give [A, B, Single Use
     * Fast Lane]; with withSufl false the result is just [A, B].
     */
    private fun tabNames(tabs: List<ProductTabsUiModel>, withSufl: Boolean) =
        tabs.map { it.name } + if (withSufl) listOf(suflProduct.name.ifEmpty { SINGLE_USE_FAST_LANE }) else emptyList()

    companion object {
        // Starting state before any load, with every field blank. currentProducts is a blank tab
        // rather than null, so groups is empty.
        fun empty() = PurchaseCategoryState(
            inProgress = false,
            categories = listOf(),
            data = listOf(),
            suflProduct = ProductTabsUiModel(name = "", order = 0, description = "", productGroups = listOf()),
            selectedCategory = "",
            currentProducts = ProductTabsUiModel(name = "", order = 0, description = "", productGroups = listOf()),
            snackState = SnackState.None,
            areThereActiveSufls = false,
            redirectToSufl = false,
            parkName = ""
        )

        const val SINGLE_USE_FAST_LANE = "Single Use Fast Lane"
    }
}
