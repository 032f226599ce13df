/*
 * Drives a screen that lists season passes and memberships under tabs and shows a side-by-side
 * benefit comparison of two passes picked from the active tab's product columns. Args supply the
 * pass lists and a comparison grid. On creation the view model picks the first non-empty tab,
 * derives its drop-down titles and default comparison pair from the grid's columns, and loads the
 * home park name on its own. onAction rebuilds the same derived fields on a tab switch, swaps one
 * side of the comparison when a pass is picked, and hands the other actions to
 * SeasonPassActionReducer. Each comparison row comes from buildComparePasses, which joins the
 * grid's benefit list with the two chosen columns through buildBenefits.
 */
package com.alretra.kmp.purchase.presentation.details

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.TabState
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailSeasonPassesAction
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState
import com.alretra.kmp.purchase.presentation.listing.BenefitStatus
import com.alretra.kmp.purchase.presentation.listing.model.BenefitStatusesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.BenefitsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ComparePassesUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconNoBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.IconWithBackgroundUiModel
import com.alretra.kmp.purchase.presentation.listing.model.MobileComparisonGridUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductColumnsUiModel
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

/**
 * Keeps no mutable fields of its own; screen data lives in the state managed by the base class.
 * Tab-driven fields are recomputed from args each time, and only OnComparePassClick reads earlier
 * state.
 */
@Immutable
class PurchaseDetailsSeasonPassesViewModel(
    private val args: Args,
    private val stringResolver: StringResolver,
    private val parkRepository: ParkRepository,
) : SalientViewModel<PurchaseDetailsSeasonPassesState, PurchaseDetailSeasonPassesAction, ViewEvent>() {

    init {
        // The park name loads in its own coroutine, and its update changes only parkName on the
        // state it is given, so the tab fields written below are left untouched.
        launchDefault {
            val parkInfoDomain = parkRepository.getHomeParkNonFlow()
            updateState { state ->
                state.copy(parkName = parkInfoDomain?.parkName.orEmpty())
            }
        }

        val seasonPasses = args.seasonPassesList
        val membershipPasses = args.membershipPassesList

        // Season passes win when both lists have items. With both lists null or empty the tab text
        // is empty, and that empty text later selects the membership list and the membership
        // columns.
        val selectedTab = when {
            seasonPasses.isNullOrEmpty().not() ->
                ProductTabs.SEASONS_PASSES.getLocalizedDisplayValue(ProductTabs.SEASONS_PASSES.tabsText)
            membershipPasses.isNullOrEmpty().not() ->
                ProductTabs.MEMBERSHIPS.getLocalizedDisplayValue(ProductTabs.MEMBERSHIPS.tabsText)
            else -> ""
        }

        // Only tabs with a non-empty list appear, season passes first, so the tab row holds zero,
        // one or two entries.
        val tabs = buildList {
            if (!seasonPasses.isNullOrEmpty()) add(
                ProductTabs.SEASONS_PASSES.getLocalizedDisplayValue(ProductTabs.SEASONS_PASSES.tabsText)
            )
            if (!membershipPasses.isNullOrEmpty()) add(
                ProductTabs.MEMBERSHIPS.getLocalizedDisplayValue(ProductTabs.MEMBERSHIPS.tabsText)
            )
        }

        // Matching accepts the raw tabsText or its localized display value, which selectedTab
        // holds. Any other text, including an empty tab, picks the membership list.
        val passesList = when (selectedTab) {
            ProductTabs.SEASONS_PASSES.tabsText,
            ProductTabs.SEASONS_PASSES.getLocalizedDisplayValue(ProductTabs.SEASONS_PASSES.tabsText) -> seasonPasses
            else -> membershipPasses
        }
        // Uses the same tab test as passesList; the result is null only when the grid or its
        // columns are null.
        val listOfProducts = filterProductColumnsByType(selectedTab)

        // The comparison defaults to the first two columns of the tab. With one column the second
        // title is empty, and with none both are.
        val firstSelectedPass = listOfProducts?.getOrNull(0)?.product?.title.orEmpty()
        val secondSelectedPass = listOfProducts?.getOrNull(1)?.product?.title.orEmpty()

        val comparePasses = buildComparePasses(
            firstSelectedPass = firstSelectedPass,
            secondSelectedPass = secondSelectedPass
        )

        updateState { state ->
            state.copy(
                header = args.header,
                tabs = TabState(tabs, selectedTab),
                selectedTab = selectedTab,
                dropDownList = listOfProducts?.map { it.product?.title.orEmpty() },
                passesList = passesList,
                comparePassesList = comparePasses,
                firstSelectedPass = firstSelectedPass,
                secondSelectedPass = secondSelectedPass
            )
        }
    }

    /**
     * Starts from the empty state, which init then fills.
     */
    override fun createInitialState(): PurchaseDetailsSeasonPassesState {
        return PurchaseDetailsSeasonPassesState.empty()
    }

    // ---- PUBLIC API ----------------------------------------------------------

    fun onAction(action: PurchaseDetailSeasonPassesAction) {
        when (action) {
            is PurchaseDetailSeasonPassesAction.OnTabCategorySelected -> {
                // A tab switch resets the comparison to the first two columns of the new tab, so
                // earlier picks are dropped.
                val selectedTab = action.category
                val passesList = when (selectedTab) {
                    ProductTabs.SEASONS_PASSES.tabsText,
                    ProductTabs.SEASONS_PASSES.getLocalizedDisplayValue(ProductTabs.SEASONS_PASSES.tabsText) -> args.seasonPassesList
                    else -> args.membershipPassesList
                }
                val listOfProducts = filterProductColumnsByType(selectedTab)

                val firstSelectedPass = listOfProducts?.getOrNull(0)?.product?.title.orEmpty()
                val secondSelectedPass = listOfProducts?.getOrNull(1)?.product?.title.orEmpty()

                val comparePasses = buildComparePasses(
                    firstSelectedPass = firstSelectedPass,
                    secondSelectedPass = secondSelectedPass
                )

                // If the tab state was never set it stays null here, and only selectedTab changes.
                updateState { state ->
                    state.copy(
                        tabs = state.tabs?.copy(selectedTab = selectedTab),
                        selectedTab = selectedTab,
                        dropDownList = listOfProducts?.map { it.product?.title.orEmpty() },
                        passesList = passesList,
                        comparePassesList = comparePasses,
                        firstSelectedPass = firstSelectedPass,
                        secondSelectedPass = secondSelectedPass
                    )
                }
            }

            is PurchaseDetailSeasonPassesAction.OnComparePassClick -> {
                // Destructuring reads the action's first two components, the column index and the
                // picked title. Column 0 replaces the first pass and any other index replaces the
                // second: for example (1, "Gold") keeps the first title and sets the second to
                // "Gold".
                val (column, selectedPassTitle) = action
                val firstSelectedPass =
                    if (column == 0) selectedPassTitle
                    else currentState().firstSelectedPass
                val secondSelectedPass =
                    if (column == 0) currentState().secondSelectedPass
                    else selectedPassTitle

                val comparePasses = buildComparePasses(
                    firstSelectedPass = firstSelectedPass, secondSelectedPass = secondSelectedPass
                )
                updateState { state ->
                    state.copy(
                        comparePassesList = comparePasses,
                        firstSelectedPass = firstSelectedPass,
                        secondSelectedPass = secondSelectedPass
                    )
                }
            }

            is PurchaseDetailSeasonPassesAction.OnCompareDropDownClicked -> {
                // The state change is delegated to a SeasonPassActionReducer built from the action
                // and 0, applied to the current state.
                updateState { state -> SeasonPassActionReducer(action, 0)(state) }
            }

            is PurchaseDetailSeasonPassesAction.OnShowDisclaimerBottomSheet -> {
                // Delegated like the drop-down action, but the reducer is built with 1.
                updateState { state -> SeasonPassActionReducer(action, 1)(state) }
            }
        }
    }

    // ---- PRIVATE HELPERS -----------------------------------------------------

    /**
     * Builds a list of ViewItems for **Compare Benefits** given the currently selected passes.
     *
     * @param firstSelectedPass  Title of the first selected pass (may be empty)
     * @param secondSelectedPass Title of the second selected pass (may be empty)
     */
    private fun buildComparePasses(
        firstSelectedPass: String,
        secondSelectedPass: String,
    ): ArrayList<ComparePassesUiModel> {

        val comparisonGrid = args.mobileComparisonGridUiModel
        val columns = comparisonGrid?.productColumns

        // Each side is the first column whose product title equals the pick, so duplicate titles
        // resolve to the earliest column; with no match the side stays null.
        val firstProductColumn = columns?.firstOrNull { it.product?.title == firstSelectedPass }
        val secondProductColumn = columns?.firstOrNull { it.product?.title == secondSelectedPass }

        // Benefits without an id are dropped. toMap keeps one entry per id: on duplicates the last
        // benefit's label and icons win but the entry keeps the position of the first, so rows
        // follow the order in which ids first appear in the grid.
        val benefitsFromAllColumns = comparisonGrid?.benefits
            ?.mapNotNull { benefit ->
                benefit.id?.let { id ->
                    id to Triple(
                        benefit.guestFacingLabel,
                        benefit.iconWithBackground,
                        benefit.iconNoBackground
                    )
                }
            }?.toMap() ?: emptyMap()

        // Builds one row per benefit id whether or not either column lists that benefit. An id
        // missing from a column gets a null status and shows as NO_BENEFIT on that side. A null
        // grid gives an empty list.
        return ArrayList<ComparePassesUiModel>(benefitsFromAllColumns.size).apply {
            benefitsFromAllColumns.forEach { (benefitId, triple) ->

                val firstColumnBenefitStatus =
                    firstProductColumn?.benefitStatuses?.firstOrNull { it?.benefit?.id == benefitId }
                val secondColumnBenefitStatus =
                    secondProductColumn?.benefitStatuses?.firstOrNull { it?.benefit?.id == benefitId }

                val benefitTitle = triple.first
                val iconWithBackground: IconWithBackgroundUiModel? = triple.second
                val iconNoBackground: IconNoBackgroundUiModel? = triple.third

                add(
                    ComparePassesUiModel(
                        imageNoBackgroundUiModel = iconNoBackground,
                        imageWithBackgroundUiModel = iconWithBackground,
                        guestFacingLabel = benefitTitle,
                        firstPass = buildBenefits(
                            productColumn = firstProductColumn,
                            benefitStatusArg = firstColumnBenefitStatus
                        ),
                        secondPass = buildBenefits(
                            productColumn = secondProductColumn,
                            benefitStatusArg = secondColumnBenefitStatus
                        )
                    )
                )
            }
        }
    }


    /** Filters product columns to the season passes or the memberships, depending on the given tab. */
    private fun filterProductColumnsByType(type: String): ArrayList<ProductColumnsUiModel>? {
        // The tab counts as season passes when its text equals the raw or the localized label. Any
        // other text, including an empty tab, selects the membership columns.
        return when (type == ProductTabs.SEASONS_PASSES.tabsText ||
            type == ProductTabs.SEASONS_PASSES.getLocalizedDisplayValue(ProductTabs.SEASONS_PASSES.tabsText)) {
            true -> args.mobileComparisonGridUiModel?.productColumns?.let { productColumnsUiModels ->
                ArrayList<ProductColumnsUiModel>().apply {
                    // map serves only to add each matching column, so the result keeps the grid's
                    // column order.
                    productColumnsUiModels.filter { it.product?.productV2Type == "product_v2_seasonPasses" }
                        .map { add(it) }
                }
            }

            else -> args.mobileComparisonGridUiModel?.productColumns?.let { productColumnsUiModels ->
                ArrayList<ProductColumnsUiModel>().apply {
                    productColumnsUiModels.filter { it.product?.productV2Type == "product_v2_memberships" }
                        .map { add(it) }
                }
            }
        }
    }

    /**
     * Combines one column's product fields with one benefit status into a comparison cell. A null
     * column yields empty strings, null colour and links, and NO_BENEFIT.
     */
    private fun buildBenefits(
        productColumn: ProductColumnsUiModel?,
        benefitStatusArg: BenefitStatusesUiModel?,
    ): BenefitsUiModel {
        // The status is the BenefitStatus whose key equals the status string, falling back to
        // NO_BENEFIT for null or unknown values. benefitText is the label of the column's first
        // status with the same benefit id, or empty if there is none. taxesAndFeesAboveButton is
        // true only when the product holds an explicit true.
        return BenefitsUiModel(
            title = productColumn?.product?.title.orEmpty(),
            productHeaderColor = productColumn?.product?.productHeaderColor,
            benefitStatus = BenefitStatus.entries.firstOrNull { status -> status.key == benefitStatusArg?.status }
                ?: BenefitStatus.NO_BENEFIT,
            benefitText = productColumn?.benefitStatuses?.firstOrNull { benefit -> benefit?.benefit?.id == benefitStatusArg?.benefit?.id }?.label
                ?: "",
            strikethroughPrice = productColumn?.product?.strikethroughPrice.orEmpty(),
            buyNowLink = productColumn?.product?.buttons,
            currentPrice = productColumn?.product?.prices.orEmpty(),
            beforePriceText = productColumn?.product?.beforePriceText.orEmpty(),
            description = productColumn?.product?.description.orEmpty(),
            savings = productColumn?.product?.savings.orEmpty(),
            taxesAndFeesDisclosure = productColumn?.product?.taxesAndFeesDisclosure.orEmpty(),
            currentPriceModifier = productColumn?.product?.currentPriceModifier.orEmpty(),
            taxesAndFeesAboveButton = productColumn?.product?.taxesAndFeesAboveButton == true,
            disclaimerModal = productColumn?.product?.disclaimerModal.orEmpty()
        )
    }

    /**
     * Inputs fixed at creation. A null or empty pass list hides its tab, and the comparison grid
     * feeds the drop-down titles, the column lookups and the benefit rows.
     */
    data class Args(
        val categoryType: String,
        val header: String,
        val seasonPassesList: List<ProductUiModel>?,
        val membershipPassesList: List<ProductUiModel>?,
        val mobileComparisonGridUiModel: MobileComparisonGridUiModel?
    )
}
