/*
 * Renders the explore tab: a park-select prompt when the state has no park, otherwise a map under
 * a bottom sheet that switches between POI list, advanced filter and POI details. User input from
 * every child goes back to ExploreViewModel as an ExploreAction, and the resulting state flows
 * down again through exploreState on recomposition. Local Compose state holds what the view model
 * does not: sheet heights, the snackbar toggle and the sheet's pixel offset. That offset is read
 * from the scaffold's sheet state and feeds both the map and a deselect button drawn just above
 * the sheet. ExploreScreen is the public entry and only forwards its arguments to ExploreContent.
 */
package com.alretra.android.explore.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.components.ParkSelectComponent
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.explore.R
import com.alretra.android.explore.components.HandleKeyboardVisibility
import com.alretra.android.explore.components.SortByBottomSheet
import com.alretra.android.explore.components.StatusButton
import com.alretra.android.explore.screens.advancedfilter.PoiAdvancedFilterContent
import com.alretra.android.explore.screens.exploredetails.PoiDetailsContent
import com.alretra.android.explore.screens.explorelist.PoiListContent
import com.alretra.android.explore.screens.map.ExploreMapContent
import com.alretra.kmp.core.ui.presentation.core.model.SnackState
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.presentation.ExploreViewModel
import com.alretra.kmp.presentation.model.ExploreAction
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Builds the whole explore UI from two view models' state plus local sheet state; peekHeight and
 * showFullHeight are kept as MutableState objects so children can read or write them, and the
 * selection handlers reset them to 25% and 75% of screenHeight (for an 800dp screen, 200dp and
 * 600dp).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExploreContent(
    viewModel: ExploreViewModel,
    parkHomeViewModel: ParkHomeViewModel,
    screenHeight: Dp,
    navigateToSUFLClick: (String, String) -> Unit,
    navigateToSelectParkClick: () -> Unit,
    onParkingClick: () -> Unit,
    onLaunchGame: (Int) -> Unit,
    loginClick: () -> Unit,
    onClickOfMFO: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    val context = LocalContext.current
    // Lifecycle-aware collection, so every new ExploreViewModel state recomposes this whole
    // function.
    val exploreState by viewModel.state.rememberStateWithLifecycle()
    // Only isLoading from this state is used here, passed to the details content.
    val homeScreenState by parkHomeViewModel.state.rememberStateWithLifecycle()
    // Sheet expand, partialExpand and hide are suspend calls, so click handlers launch them in
    // this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current

    // Read only by the peekHeight initializer below, where it is still true, so that initial value
    // is screenHeight * 0.25f.
    var isListView by remember { mutableStateOf(true) }

    // skipPartiallyExpanded = true makes the sort sheet either hidden or fully expanded, with no
    // half state.
    val sortSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Not delegated, so the State object itself can be handed to HandleKeyboardVisibility;
    // remember has no key, so a later screenHeight change does not recompute it.
    val peekHeight = remember {
        mutableStateOf(if (isListView) screenHeight * 0.25f else screenHeight * 0.75f)
    }

    // Content height for the list and details screens; 800dp screen gives 600dp until a handler or
    // HandleKeyboardVisibility rewrites it.
    val showFullHeight = remember { mutableStateOf(screenHeight * 0.75f) }

    // Starts equal to the peek height and is set back to peekHeight.value when a filter is applied
    // or the filter screen is opened with results.
    var bottomMargin by remember { mutableStateOf(peekHeight.value) }

    // Keyed on screenHeight so it follows size changes; this, not the peekHeight state, is what
    // the scaffold uses as its sheetPeekHeight (800dp gives 200dp).
    val overlayButtonBottomMargin = remember(screenHeight) { screenHeight * 0.25f }
    // The same host is given to the scaffold state and to the LaunchedEffect that shows snackbars,
    // so both act on one queue.
    val snackbarHostState = remember { SnackbarHostState() }
    // Toggled by the map and cleared when the details screen is closed.
    var showSnackbar by remember { mutableStateOf(false) }

    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        snackbarHostState = snackbarHostState
    )
    // Sheet top in pixels measured from the top of the scaffold; stays 0f until the sheet has been
    // laid out once.
    val animatedOffset = remember { mutableFloatStateOf(0f) }
    // Tracks the sheet's offset so the overlay button can follow it
    LaunchedEffect(bottomSheetScaffoldState.bottomSheetState) {
        // requireOffset throws before the sheet is measured; runCatching turns that into null and
        // filterNotNull drops it, so animatedOffset keeps the last valid value instead of jumping.
        snapshotFlow {
            runCatching { bottomSheetScaffoldState.bottomSheetState.requireOffset() }.getOrNull()
        }
            .filterNotNull()
            .collect {
                animatedOffset.floatValue = it
            }
    }

    // Keyed on snackState, so a new state cancels the still-suspended showSnackbar of the previous
    // one and starts again; both alert kinds pass only their message, and any other state shows
    // nothing.
    LaunchedEffect(exploreState.snackState) {
        when (exploreState.snackState) {
            is SnackState.Alert -> snackbarHostState.showSnackbar(
                (exploreState.snackState as SnackState.Alert).message,
                withDismissAction = false
            )
            is SnackState.AlertWithAction -> snackbarHostState.showSnackbar(
                (exploreState.snackState as SnackState.AlertWithAction).message,
                withDismissAction = false
            )
            else -> {}
        }
    }

    // With no park, only the prompt is composed, so the event collector and the scaffold below do
    // not run.
    if (exploreState.parkId.isEmpty()) {
        ParkSelectComponent(
            imageRes = R.drawable.select_park_icon,
            title = stringResource(R.string.packages_select_park_heading),
            description = stringResource(R.string.packages_select_park_js_version_description),
            buttonText = stringResource(R.string.packages_tab_select_a_park),
            onClick = { navigateToSelectParkClick() }
        )
    } else {

        // Runs once each time the else branch enters composition; collectLatest cancels handling
        // of an event still in progress when the next one arrives, and each event gets a fresh
        // LaunchGameHandler around onLaunchGame.
        LaunchedEffect(Unit) {
            viewModel.events.collectLatest { event ->
                LaunchGameHandler(onLaunchGame).handle(event)
            }
        }
        // The Box lets the deselect button overlay the scaffold, aligned to its top edge.
        Box(modifier = Modifier.fillMaxSize()) {
            BottomSheetScaffold(
                sheetContent = {
                    val screen = when {
                        // Order matters: if both flags are true, details wins over filter.
                        exploreState.showDetailScreen -> SheetScreen.Details
                        exploreState.showAdvancedFilterScreen -> SheetScreen.Filter
                        else -> SheetScreen.List
                    }

                    AnimatedContent(
                        targetState = screen,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "SheetContent"
                    ) { targetScreen ->
                        when (targetScreen) {

                            SheetScreen.Details -> {
                                // Arguments are positional, so their order must match
                                // PoiDetailsContent's parameters: close, favourite, map
                                // navigation, MFO, purchase, game launch and login callbacks.
                                PoiDetailsContent(
                                    Modifier
                                        .imePadding(),
                                    exploreState,
                                    exploreState.selectedPoi,
                                    showFullHeight.value,
                                    {
                                        // Closing details also hides the map snackbar, unselects
                                        // the POI and drops the sheet to its peek height.
                                        showSnackbar = false
                                        viewModel.onAction(ExploreAction.OnUnSelectPoi)
                                        coroutineScope.launch {
                                            bottomSheetScaffoldState.bottomSheetState.partialExpand()
                                        }
                                    },
                                    { fimsId, isFavorite, poi ->
                                        poi?.let {
                                            // A favourite click with a null POI sends nothing; the
                                            // park id is taken from the current state at click
                                            // time.
                                            viewModel.onAction(ExploreAction.OnFavouriteClick(fimsId, isFavorite, exploreState.parkId, it))
                                        }
                                    },
                                    { poi ->
                                        viewModel.onAction(ExploreAction.OnMapNavigation(poi))
                                        coroutineScope.launch {
                                            // Walking directions show on the map, so the sheet
                                            // drops to its peek height.
                                            bottomSheetScaffoldState.bottomSheetState.partialExpand()
                                        }
                                    },
                                    { url, _ ->
                                        onClickOfMFO(url)
                                    },
                                    { poiId ->
                                        // The purchase is chosen by the POI's category ("maze" or other).
                                        navigateToSUFLClick(exploreState.selectedPoi.poi?.category?.name.orEmpty().lowercase(), poiId)
                                    },
                                    { viewModel.onAction(ExploreAction.OnLaunchGame(it)) },
                                    { loginClick() },
                                    homeScreenState.isLoading,
                                    onVideoClick,
                                    onLaunchUrl
                                )
                            }

                            // The filter content gets 0.7f * screenHeight, e.g. 560dp on an 800dp
                            // screen.
                            SheetScreen.Filter -> {
                                // When filterCategories is null, the filter screen renders nothing.
                                exploreState.filterCategories?.let { category ->
                                    PoiAdvancedFilterContent(
                                        Modifier,
                                        exploreState,
                                        category,
                                        exploreState.selectedCategory,
                                        exploreState.selectedCheckBoxFilter,
                                        0.7f * screenHeight,
                                        {
                                            // Leaving the filter returns the sheet to its peek
                                            // height as well as the view model to the list.
                                            viewModel.onAction(ExploreAction.OnBackFilter)
                                            coroutineScope.launch {
                                                bottomSheetScaffoldState.bottomSheetState.partialExpand()
                                            }
                                        },
                                        {
                                            // Haptic feedback fires on every slider update, before
                                            // the value is sent.
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                            viewModel.onAction(ExploreAction.OnUpdateSlider(it))
                                        },
                                        { category, isChecked ->
                                            viewModel.onAction(ExploreAction.OnUpdateCategory(category, isChecked))
                                        },
                                        { filter, isChecked ->
                                            viewModel.onAction(ExploreAction.OnUpdateCheckBox(filter, isChecked))
                                        },
                                        { viewModel.onAction(ExploreAction.OnClearFilter) },
                                        {
                                            // Applying resets bottomMargin and collapses the sheet
                                            // so the filtered map is visible.
                                            viewModel.onAction(ExploreAction.OnApplyFilter)
                                            bottomMargin = peekHeight.value
                                            coroutineScope.launch {
                                                bottomSheetScaffoldState.bottomSheetState.partialExpand()
                                            }
                                        }
                                    )
                                }
                            }

                            SheetScreen.List -> {
                                // Gets the same MutableState objects and scaffold state, so it can
                                // change sheet heights and move the sheet while the keyboard
                                // shows; it is composed only while the list screen is shown.
                                HandleKeyboardVisibility(
                                    peekHeight,
                                    screenHeight,
                                    showFullHeight,
                                    coroutineScope,
                                    bottomSheetScaffoldState
                                )

                                // Arguments are positional: select, scroll save, open filter,
                                // category, checkbox, search, apply and sort callbacks follow in
                                // that order.
                                PoiListContent(
                                    exploreState,
                                    showFullHeight.value,
                                    exploreState.filterPois,
                                    { poi ->
                                        viewModel.onAction(ExploreAction.OnPoiSelected(poi))
                                        // Restores the 25%/75% sizes, since
                                        // HandleKeyboardVisibility holds these same state objects,
                                        // then collapses the sheet so the selected POI shows on
                                        // the map.
                                        peekHeight.value = screenHeight * 0.25f
                                        showFullHeight.value = screenHeight * 0.75f
                                        coroutineScope.launch {
                                            bottomSheetScaffoldState.bottomSheetState.partialExpand()
                                        }
                                    },
                                    { index, offset ->
                                        viewModel.onAction(ExploreAction.OnSaveScroll(index, offset))
                                    },
                                    {
                                        // bottomMargin is updated only when there are results, so
                                        // an empty list leaves it as it was.
                                        if (exploreState.filterPois.isNotEmpty()) {
                                            bottomMargin = peekHeight.value
                                        }
                                        // The filter screen renders nothing without categories, so
                                        // it is opened only when they exist, and the sheet is
                                        // fully expanded for it.
                                        if (exploreState.filterCategories != null) {
                                            viewModel.onAction(ExploreAction.OnShowFilterScreen(true))
                                            coroutineScope.launch {
                                                bottomSheetScaffoldState.bottomSheetState.expand()
                                            }
                                        }
                                    },
                                    { category ->
                                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                        // Haptic feedback fires before each category selection is
                                        // sent.
                                        viewModel.onAction(ExploreAction.OnCategorySelection(category))
                                    },
                                    { filter, isChecked ->
                                        viewModel.onAction(ExploreAction.OnUpdateCheckBox(filter, isChecked))
                                    },
                                    { query ->
                                        viewModel.onAction(ExploreAction.OnSearchQueryChange(query))
                                    },
                                    { viewModel.onAction(ExploreAction.OnApplyFilter) },
                                    { viewModel.onAction(ExploreAction.OpenSortBottomSheet) },
                                    exploreState.isSixFlagPark,
                                    onLaunchUrl
                                )
                            }
                        }
                    }
                },
                modifier = Modifier
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                scaffoldState = bottomSheetScaffoldState,
                sheetPeekHeight = overlayButtonBottomMargin,
                sheetShape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                ),
                sheetDragHandle = { BottomSheetDefaults.DragHandle() },
                snackbarHost = {
                    SnackbarHost(
                        snackbarHostState,
                        snackbar = {
                            Box {
                                // The snackbar shown is drawn from exploreState.snackState, not
                                // from the host's snackbar data; the host only controls when it
                                // appears.
                                AnimatedSnackbar(
                                    state = exploreState.snackState
                                )
                            }
                        }
                    )
                }
            ) { paddingValues ->
                val parkLogoModifier = Modifier.padding(paddingValues)
                // True in a Compose preview, which lets the map content behave differently there.
                val isEditMode = LocalInspectionMode.current

                // The expanded flag uses targetValue, so it turns true as soon as the sheet starts
                // moving toward Expanded; screen height is given in pixels, e.g. 800dp at density
                // 2.75 gives 2200f.
                ExploreMapContent(
                    parkLogoModifier,
                    isEditMode,
                    exploreState,
                    { poi ->
                        viewModel.onAction(ExploreAction.OnPoiSelected(poi))
                        // Same reset and collapse as selecting from the list, so both paths leave
                        // the sheet alike.
                        peekHeight.value = screenHeight * 0.25f
                        showFullHeight.value = screenHeight * 0.75f
                        coroutineScope.launch {
                            bottomSheetScaffoldState.bottomSheetState.partialExpand()
                        }
                    },
                    { isLoading ->
                        viewModel.onAction(ExploreAction.OnMapLoading(isLoading))
                    },
                    { viewModel.onAction(ExploreAction.OnMapRefresh) },
                    { viewModel.onAction(ExploreAction.OnMapDownloadSuccess(it)) },
                    { onParkingClick() },
                    {
                        // Unselecting from the map drops the sheet to its peek height.
                        viewModel.onAction(ExploreAction.OnUnSelectPoi)
                        coroutineScope.launch {
                            bottomSheetScaffoldState.bottomSheetState.partialExpand()
                        }
                    },
                    showSnackbar,
                    { showSnackbar = !showSnackbar },
                    bottomSheetScaffoldState.bottomSheetState.targetValue == SheetValue.Expanded,
                    { viewModel.onAction(ExploreAction.OnMapZoomedOut) },
                    { viewModel.onAction(ExploreAction.OnRecenterMap) },
                    animatedOffset.floatValue,
                    LocalDensity.current.run { screenHeight.toPx() },
                )
                // The sort sheet is composed only while the state flag is true.
                if (exploreState.openSortBottomSheet)
                    SortByBottomSheet(
                        exploreState,
                        sortSheetState,
                        onDismiss = {
                            coroutineScope.launch { sortSheetState.hide() }.invokeOnCompletion {
                                // The dismiss action is sent in invokeOnCompletion, after the hide
                                // animation ends, so the flag is cleared only once the sheet is
                                // off screen; completion also runs if the hide is cancelled.
                                viewModel.onAction(ExploreAction.DismissSortBottomSheet)
                            }
                        },
                        onApply = { selectedSection ->
                            coroutineScope.launch { sortSheetState.hide() }.invokeOnCompletion {
                                // The chosen sort is sent only after the hide coroutine completes.
                                viewModel.onAction(ExploreAction.SortBy(selectedSection))
                            }
                        }
                    )
            }
            // Drawn outside the scaffold but inside the Box; it shows whenever any filtered POI is
            // selected, and clicking it unselects.
            BottomOverlayButtons(
                animatedOffset = animatedOffset.floatValue,
                density = LocalDensity.current,
                isVisible = exploreState.filterPois.any { it.isSelected }
            ) {
                viewModel.onAction(ExploreAction.OnUnSelectPoi)
            }
        }
    }
}

/**
 * Draws a deselect button whose bottom sits 6dp above the sheet's current top, using
 * animatedOffset in pixels; it scales and fades in and out with a bouncy spring as isVisible
 * changes.
 */
@Composable
private fun BoxScope.BottomOverlayButtons(
    animatedOffset: Float,
    density: Density,
    isVisible: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .align(Alignment.TopCenter)
            // Places the button just above the current sheet offset
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Example: offset 1500f, button 120px tall, 6dp at density 3 is 18f, so offsetY is
                // 1362f; the reported size is unchanged, so only placement moves, relative to the
                // Box's top.
                val offsetY = animatedOffset - placeable.height - with(density) { Dimens.Size6dp.toPx() }
                layout(placeable.width, placeable.height) {
                    placeable.place(0, offsetY.roundToInt())
                }
            },
        verticalArrangement = Arrangement.spacedBy(Dimens.Size6dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // AnimatedVisibility keeps the button composed until the exit animation finishes.
        AnimatedVisibility(
            visible = isVisible,
            enter = scaleIn(SFMotion.Spring.bouncySpring()) + fadeIn(SFMotion.Spring.bouncySpring()),
            exit = scaleOut(SFMotion.Spring.bouncySpring()) + fadeOut(SFMotion.Spring.bouncySpring())
        ) {
            // Styled with the theme's error colour; the label comes from the content_desc_deselect
            // string.
            StatusButton(
                modifier = Modifier.padding(horizontal = Dimens.Size4dp),
                containerColor = AlreTraTheme.colorScheme.error,
                contentColor = AlreTraTheme.colorScheme.onPrimary,
                text = stringResource(R.string.content_desc_deselect),
                leadingIcon = com.alretra.android.core.ui.R.drawable.cross_icon,
            ) {
                onClick()
            }
        }
    }
}

/**
 * Public entry point that renames screenHeightDp to screenHeight and forwards everything to
 * ExploreContent.
 */
@Composable
fun ExploreScreen(
    viewModel: ExploreViewModel,
    parkHomeViewModel: ParkHomeViewModel,
    screenHeightDp: Dp,
    navigateToSUFLClick: (String, String) -> Unit,
    navigateToSelectParkClick: () -> Unit,
    onParkingClick: () -> Unit,
    onLaunchGame: (Int) -> Unit,
    loginClick: () -> Unit,
    onClickOfMFO: (String) -> Unit,
    onVideoClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    // The unnamed arguments sit in their declared positions, which Kotlin requires when mixing
    // named and positional arguments.
    ExploreContent(
        viewModel = viewModel,
        parkHomeViewModel = parkHomeViewModel,
        screenHeight = screenHeightDp,
        navigateToSUFLClick = navigateToSUFLClick,
        navigateToSelectParkClick = navigateToSelectParkClick, onParkingClick, onLaunchGame,
        loginClick = loginClick, onClickOfMFO, onVideoClick, onLaunchUrl
    )
}
