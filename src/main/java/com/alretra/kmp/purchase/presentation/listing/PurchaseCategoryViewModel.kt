/*
 * Loads the home park, observes its purchases through a store stream and maps each data response
 * into tab UI state, logging one analytics event per tab. Loading, data and exception responses
 * each drive a state update; an exception is shown and then cleared after five seconds. A second
 * collector watches radar updates and, when the user is inside the park, fetches active single use
 * fast lane products before recomputing tab content. User actions either select a tab by category
 * name or emit a navigation event chosen by the product types in the list.
 */
package com.alretra.kmp.purchase.presentation.listing

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.purchases.CommerceToolRepository
import com.alretra.kmp.core.domain.purchases.PurchaseRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.events.AnalyticsEventType
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.listing.model.PurchaseCategoryEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import org.mobilenativefoundation.store.store5.StoreReadResponse

@Immutable
internal class PurchaseCategoryViewModel(
    private val args: Args,
    private val purchaseRepository: PurchaseRepository,
    private val parkRepository: ParkRepository,
    private val purchaseCategoryUiMapper: PurchaseCategoryUiMapper,
    private val commerceToolRepository: CommerceToolRepository,
    private val stringResolver: StringResolver,
    private val errorHandler: ErrorHandler,
    private val analyticsHandler: AnalyticsHandler,
) : SalientViewModel<PurchaseCategoryState, ViewAction, PurchaseCategoryEvent>() {

    /**
     * Three independent coroutines start here: park lookup, purchase observation and radar
     * observation.
     */
    init {
        launchDefault {
            val currentPark = parkRepository.getHomeParkNonFlow()
            updateState { state -> state.updateParkDomain(currentPark) }
        }
        updateState { state -> state.resetError() }
        launchDefault {
            val parkDomain = parkRepository.getHomeParkNonFlow()
            // With no home park the id becomes an empty string, and that empty id is still passed
            // to observePurchases.
            val parkId = parkDomain?.parkId.orEmpty()

            purchaseRepository.observePurchases(parkId).collect { response ->
                when (response) {
                    is StoreReadResponse.Loading -> updateState { state ->
                        state.setLoading()
                    }

                    is StoreReadResponse.Data -> {
                        val uiModel = purchaseCategoryUiMapper.mapToUiModel(response.value)

                        // Runs on every data emission, so a refreshed payload logs the same tabs
                        // again.
                        uiModel.productTabs.forEach {
                            analyticsHandler.logEvent(
                                AnalyticsEventType.Purchase(
                                    name = it.name,
                                    category = it.category
                                )
                            )
                        }

                        updateState { state ->
                            state.updateProducts(uiModel)
                        }

                        // Handle selected tab from args only once data is loaded
                        if (args.selectedTab.isNotEmpty()) {
                            // Only this exact string switches to the fast lane state; any other
                            // non-empty value goes through partial category matching below.
                            if (args.selectedTab == "Single Use Fast Lane") {
                                updateState { state ->
                                    state.singleUseFastLane()
                                }
                            } else {
                                // Partial matching means a tab argument such as "Passes" also
                                // selects a category named "Season Passes".
                                selectTabsByCategory(category = args.selectedTab, true)
                            }
                        }
                    }

                    is StoreReadResponse.Error -> {
                        // Only the exception variant reaches the user; other error responses leave
                        // state unchanged.
                        if (response is StoreReadResponse.Error.Exception) {
                            updateState { state ->
                                state.setError(errorHandler.formatError(response.error))
                            }
                            // The timer runs in its own coroutine so collection of further
                            // responses is not paused, and each exception starts its own 5000 ms
                            // timer.
                            launchDefault {
                                delay(5000) // time to show snackbar
                                updateState { state -> state.resetError() }
                            }
                        }
                    }

                    else -> PurchaseCategoryState.empty()
                }
            }
        }

        launchDefault {
            // distinctUntilChanged drops consecutive equal radar values, so a repeated position
            // does not re-run the fast lane query.
            parkRepository.getRadarUpdates()
                .distinctUntilChanged()
                .collect {
                    // A null radar value counts as outside the park.
                    if (it?.isInsidePark == true) {
                        checkIfSuflAvailable()
                    }
                    // This sets isInsidePark from the radar; checkIfSuflAvailable later overwrites
                    // it with whether any passes were found.
                    updateState { currentState ->
                        currentState.updateIsInsidePark(it?.isInsidePark == true)
                    }
                    updateTabState()
                }
        }
    }

    override fun createInitialState(): PurchaseCategoryState = PurchaseCategoryState.empty()

    fun selectTabsByCategory(category: String, partialMatch: Boolean) {
        // Selected on the state the update is applied to, so products stored just before are seen.
        updateState { state ->
            val categories = state.categories
            // With partialMatch true a category matches by substring (for "Add-Ons" also "Add Ons",
            // case-insensitive); with false it must equal the name exactly.
            val selectedCategory = if (category == "Add-Ons" && partialMatch) {
                categories.filter { selCategory ->
                    selCategory.contains(category, ignoreCase = true) ||
                            selCategory.contains("Add Ons", ignoreCase = true) ||
                            selCategory.contains("Add-Ons", ignoreCase = true)
                }
            } else {
                categories.filter { selCategory ->
                    if (partialMatch) {
                        selCategory.contains(category)
                    } else {
                        selCategory == category
                    }
                }
            }

            val dataSet = state.data
            // Example: categories ["Day Tickets", "Add Ons"] with "Add-Ons" and partial matching
            // pick "Add Ons", then the data item with that name. With no match it falls back to
            // the first data item. If no data item name equals the match, find gives null.
            val selectedTab =
                if (selectedCategory.isNotEmpty()) dataSet.find { it.name == selectedCategory.first() } else dataSet.firstOrNull()
            state.updateTabs(selectedTab)
        }
    }

    /**
     * Tab taps use exact matching, unlike the partial matching used for the navigation argument.
     */
    fun handleAction(action: PurchaseCategoryAction) {
        when (action) {
            is PurchaseCategoryAction.OnTabCategorySelected -> selectTabsByCategory(
                category = action.category,
                false
            )

            is PurchaseCategoryAction.OnNavigateToProductDetails -> {
                val type = action.type
                val header = action.header
                val productList = action.productList
                val disclaimer = action.disclaimer
                val mobileComparisonGrid = action.mobileComparisonGrid

                // Products are split by their v2 type string; any other type stays only in
                // productList.
                val seasonPasses = productList.filter { product ->
                    product.productV2Type == "product_v2_seasonPasses"
                }
                val membership = productList.filter { product ->
                    product.productV2Type == "product_v2_memberships"
                }

                // Example: a list holding one season pass and two other products goes to the
                // season passes screen with one season pass and no memberships. The two other
                // products are dropped from that event.
                if (seasonPasses.isEmpty() && membership.isEmpty()) {
                    sendEvent(
                        PurchaseCategoryEvent.RedirectToOtherPassesDetailsScreen(
                            type = type,
                            header = header,
                            productList = productList,
                            disclaimer = disclaimer
                        )
                    )
                } else {
                    sendEvent(
                        PurchaseCategoryEvent.RedirectToSeasonPassesDetailsScreen(
                            type = type,
                            header = header,
                            seasonPassesList = seasonPasses,
                            membershipList = membership,
                            mobileComparisonGrid = mobileComparisonGrid
                        )
                    )
                }
            }
        }
    }

    /**
     * selectedTab is the tab name requested on entry; an empty string skips tab selection after
     * loading.
     */
    data class Args(val selectedTab: String)

    private fun checkIfSuflAvailable() {
        /**
         * The flag passed to getActiveSUFLProducts is true here.
         */
        launchDefault {
            // A non-empty result holds the available single use fast lane passes
            val suFlPass = commerceToolRepository.getActiveSUFLProducts(true)
            // Passes are stored only when some exist, so an empty result keeps any earlier list in
            // state.
            if (suFlPass.isNotEmpty()) {
                updateState { state ->
                    state.setSuFlPasses(suFlPass)
                }
            }
            // isInsidePark ends up meaning that passes were found, not just the radar position.
            updateState { state ->
                state.updateIsInsidePark(suFlPass.isNotEmpty())
            }
            // Tab content is recomputed after the flag change so it reflects the new values.
            updateTabState()
        }
    }

    private fun updateTabState() {
        launchDefault {
            // Both values are read inside the update lambda, so they come from the state the
            // update is applied to.
            updateState { currentState ->
                currentState.updateTabContent(currentState.isInsidePark, currentState.areThereActiveSufls)
            }
        }
    }
}
