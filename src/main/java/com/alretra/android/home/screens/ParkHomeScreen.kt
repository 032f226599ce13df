/*
 * Builds the park home screen in Jetpack Compose from a ParkHomeViewModel's state. ParkHomeScreen
 * collects the state and picks a top bar through ParkHomeToolbarContent. It shows a shimmer
 * placeholder while loading, then hands the body through ParkHomeScreenBody to ParkHomeContent.
 * ParkHomeContent walks state.contentItems in order and renders one home component per entry,
 * wiring taps to the navigation lambdas passed into ParkHomeScreen. A few taps are instead turned
 * into ParkHomeAction values sent to viewModel.onViewAction: removing a favourite ride or
 * restaurant, selecting an explored park, and the return from a GPS intent-sender request.
 */
package com.alretra.android.home.screens

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.HomeToolbar
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.ShimmerToContent
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.core.ui.extensions.createCutter
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.shimmer.ShimmerHome
import com.alretra.android.core.ui.shimmer.ShimmerParkHomeToolbar
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.R
import com.alretra.android.home.component.HomeActionCardComponent
import com.alretra.android.home.component.HomeAirshipBannerComponent
import com.alretra.android.home.component.HomeAirshipFooterComponent
import com.alretra.android.home.component.HomeBuyPassesComponent
import com.alretra.android.home.component.HomeEventsComponent
import com.alretra.android.home.component.HomeExploreParkComponent
import com.alretra.android.home.component.HomeGreetingHeaderComponent
import com.alretra.android.home.component.HomeParkTimingComponent
import com.alretra.android.home.component.HomeRestaurantComponent
import com.alretra.android.home.component.HomeRidesComponent
import com.alretra.android.home.component.HomeSelectParkComponent
import com.alretra.android.home.component.HomeSignInComponent
import com.alretra.android.home.component.FeaturedProductsComponent
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState

/**
 * Every destination arrives as a lambda and the screen only calls them, so the caller owns all
 * navigation. The String-taking lambdas receive whatever String the tapped component supplies,
 * while onEventClick receives the whole EventUiModel.
 */
@Composable
fun ParkHomeScreen(
    viewModel: ParkHomeViewModel,
    navigateToCalender: () -> Unit,
    onSelectParkClick: () -> Unit,
    navigateToNotification: () -> Unit,
    onManageAccountClick: () -> Unit,
    onMyTicketsPassesClick: () -> Unit,
    onOrderFoodClick: () -> Unit,
    buyOneShotClick: (String) -> Unit,
    onBuySUFLClick: () -> Unit,
    onMoreFeaturedProductClick: () -> Unit,
    onFeaturedProductItemClick: (String) -> Unit,
    onMoreEventsClick: () -> Unit,
    onEventClick: (EventUiModel) -> Unit,
    onFeaturedRideSeeAll: () -> Unit,
    onFeaturedRideItemClick: (String) -> Unit,
    onFavouriteRideSeeAll: () -> Unit,
    onFavouriteRideItemClick: (String) -> Unit,
    onMoreRestaurantClick: () -> Unit,
    onRestaurantClick: (String) -> Unit,
    onBuyTicketClick: () -> Unit,
    onSignInClick: () -> Unit,
    onMoreExploreParkClick: () -> Unit,
    onExploreParkClick: () -> Unit,
    onSearchClick: () -> Unit,
    onCartClick: () -> Unit,
    onFeaturedRestaurantSeeAll: () -> Unit,
    onFeaturedRestaurantItemClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // One instance goes both to the toolbar and to Screen, which is what links content scrolling
    // to the top bar. With enter-always behaviour the bar hides when the user scrolls down and
    // comes back as soon as they scroll up.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // This stays a State instead of being unwrapped, so the toolbar lambda and ParkHomeScreenBody
    // each read state.value themselves. Each new ParkHomeState from the view model recomposes
    // those readers.
    val state = viewModel.state.rememberStateWithLifecycle()
    val context = LocalContext.current

    // Holds a pending IntentSenderRequest across recompositions. Null means there is nothing to
    // launch.
    val intentSender: MutableState<IntentSenderRequest?> = remember { mutableStateOf(null) }

    LaunchedEffect(key1 = state.value.isLocationPermissionDenied) {
    }

    // The activity result is not inspected. Any return from the launched intent sender, whatever
    // its result code, dispatches OnGPSEnabled to the view model.
    val onStartIntentSenderForResult = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        viewModel.onViewAction(ParkHomeAction.OnGPSEnabled)
    }

    // The effect is keyed on the stored request, so it restarts each time a new request is put
    // into intentSender. The null check skips the initial empty value, so nothing launches on
    // first composition.
    LaunchedEffect(intentSender.value) {
        if (intentSender.value != null) {
            onStartIntentSenderForResult.launch(intentSender.value!!)
        }
    }

    val lifeCycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner. If the composition gets a different owner, the
    // previous result is disposed before the block runs again for the new one. ScreenLambda is
    // invoked with the DisposableEffectScope, and its return is cast to DisposableEffectResult,
    // the type this block must hand back to DisposableEffect.
    DisposableEffect(key1 = lifeCycleOwner) {
        ScreenLambda(lifeCycleOwner, viewModel).invoke(this) as DisposableEffectResult
    }


    // Screen receives the snack state, the toolbar slot and the shared scroll behaviour. Its
    // content slot switches from ShimmerHome to the real body according to state.value.isLoading.
    Screen(
        snackState = state.value.snackState,
        topBar = {
            ParkHomeToolbarContent(
                scrollBehavior,
                state.value,
                navigateToNotification,
                onSelectParkClick,
                onSearchClick,
                onCartClick,
            )
        },
        scrollBehavior = scrollBehavior,
        content = {
            ShimmerToContent(state.value.isLoading, { ShimmerHome() }) {
                // The body is built only when isLoading is false. Until then ShimmerHome fills
                // the content area.
                ParkHomeScreenBody(
                    context,
                    state,
                    viewModel,
                    navigateToCalender,
                    onSelectParkClick,
                    onManageAccountClick,
                    onOrderFoodClick,
                    onBuySUFLClick,
                    onMyTicketsPassesClick,
                    onMoreFeaturedProductClick,
                    onMoreEventsClick,
                    onMoreRestaurantClick,
                    onFeaturedRideSeeAll,
                    onFavouriteRideSeeAll,
                    onBuyTicketClick,
                    onSignInClick,
                    onMoreExploreParkClick,
                    onExploreParkClick,
                    onFeaturedRestaurantSeeAll,
                    buyOneShotClick,
                    onFeaturedProductItemClick,
                    onEventClick,
                    onRestaurantClick,
                    onFeaturedRideItemClick,
                    onFavouriteRideItemClick,
                    onFeaturedRestaurantItemClick,
                    onLaunchUrl
                )
            }
        }
    )
}

/**
 * Picks one of three top bars, and the branch order decides which. With isLoading and
 * isParkSelected both true, it shows the shimmer toolbar. With isLoading true but no park
 * selected, it falls through to AwayFromParkTopBar, so that bar never shimmers. With isLoading
 * false and a park selected, it shows the full ParkHomeToolbar.
 */
@Composable
private fun ParkHomeToolbarContent(
    scrollBehavior: TopAppBarScrollBehavior,
    state: ParkHomeState,
    navigateToNotification: () -> Unit,
    onSelectParkClick: () -> Unit,
    onSearchClick: () -> Unit,
    onCartClick: () -> Unit,
) {
    when {
        state.isLoading && state.isParkSelected -> {
            // hasMapIcon gets the same inside-park-and-signed-in test that decides whether
            // ParkToolbarActions shows the cart icon, so the placeholder and the real toolbar
            // depend on the same two flags.
            ShimmerParkHomeToolbar(
                scrollBehavior = scrollBehavior,
                hasMapIcon = state.isActuallyInsidePark && state.isUserSignedIn
            )
        }

        state.isParkSelected -> {
            // The selected park's name becomes the toolbar title. The whole state goes along as
            // well, so the actions can check park presence and sign-in.
            ParkHomeToolbar(
                state,
                state.selectedPark,
                scrollBehavior,
                navigateToNotification,
                onSelectParkClick,
                onSearchClick,
                onCartClick
            )
        }

        else -> {
            // Any case without a selected park lands here, loading or not.
            AwayFromParkTopBar(scrollBehavior, navigateToNotification)
        }
    }
}

/**
 * Adapts the screen's callbacks to ParkHomeContent. Most pass through unchanged, but three are
 * wrapped so the tap reaches the view model. Reading state.value here means this body recomposes
 * whenever the view model emits a new state.
 */
@Composable
private fun ParkHomeScreenBody(
    context: Context,
    state: State<ParkHomeState>,
    viewModel: ParkHomeViewModel,
    navigateToCalender: () -> Unit,
    onSelectParkClick: () -> Unit,
    onManageAccountClick: () -> Unit,
    onOrderFoodClick: () -> Unit,
    onBuySUFLClick: () -> Unit,
    onMyTicketsPassesClick: () -> Unit,
    onMoreFeaturedProductClick: () -> Unit,
    onMoreEventsClick: () -> Unit,
    onMoreRestaurantClick: () -> Unit,
    onFeaturedRideSeeAll: () -> Unit,
    onFavouriteRideSeeAll: () -> Unit,
    onBuyTicketClick: () -> Unit,
    onSignInClick: () -> Unit,
    onMoreExploreParkClick: () -> Unit,
    onExploreParkClick: () -> Unit,
    onFeaturedRestaurantSeeAll: () -> Unit,
    buyOneShotClick: (String) -> Unit,
    onFeaturedProductItemClick: (String) -> Unit,
    onEventClick: (EventUiModel) -> Unit,
    onRestaurantClick: (String) -> Unit,
    onFeaturedRideItemClick: (String) -> Unit,
    onFavouriteRideItemClick: (String) -> Unit,
    onFeaturedRestaurantItemClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    ParkHomeContent(
        state = state.value,
        onCalenderClick = navigateToCalender,
        onSelectParkClick = onSelectParkClick,
        onManageAccountClick = onManageAccountClick,
        onOrderFoodClick = onOrderFoodClick,
        buyOneShotClick = buyOneShotClick,
        onBuySUFLClick = onBuySUFLClick,
        onMyTicketsPassesClick = onMyTicketsPassesClick,
        onMoreFeaturedProductClick = onMoreFeaturedProductClick,
        onFeaturedProductClick = onFeaturedProductItemClick,
        onMoreEventsClick = onMoreEventsClick,
        onEventClick = onEventClick,
        onMoreRestaurantClick = onMoreRestaurantClick,
        onRestaurantClick = onRestaurantClick,
        onFeaturedRideSeeAll = onFeaturedRideSeeAll,
        onFeaturedRideItemClick = onFeaturedRideItemClick,
        onFavouriteRideSeeAll = onFavouriteRideSeeAll,
        onFavouriteRideItemClick = onFavouriteRideItemClick,
        onRideFavourite = { viewModel.onViewAction(ParkHomeAction.RemoveFavouriteRide(it)) },
        onBuyTicketClick = onBuyTicketClick,
        onSignInClick = onSignInClick,
        onMoreExploreParkClick = onMoreExploreParkClick,
        onExploreParkClick = {
            viewModel.onViewAction(ParkHomeAction.OnParkSelected(it))
            onExploreParkClick()
        },
        onFeaturedRestaurantSeeAll = onFeaturedRestaurantSeeAll,
        onFeaturedRestaurantItemClick = onFeaturedRestaurantItemClick,
        onRestaurantFavourite = { viewModel.onViewAction(ParkHomeAction.RemoveFavouriteRestaurant(it)) },
        onLaunchUrl = onLaunchUrl
    )
}

/**
 * Toolbar for a selected park. The title pill opens park selection, and the actions row holds
 * search, an optional cart and notifications. showDivider is remembered per toolbar instance and
 * flips on every search tap.
 */
@Composable
fun ParkHomeToolbar(
    state: ParkHomeState,
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    navigateToNotification: () -> Unit,
    onSelectParkClick: () -> Unit,
    onSearchClick: () -> Unit,
    onCartClick: () -> Unit
) {
    val showDivider = remember { mutableStateOf(true) }
    HomeToolbar(
        title = { ParkToolbarTitle(onSelectParkClick, title) },
        scrollBehavior = scrollBehavior,
        actions = { ParkToolbarActions(onSearchClick, state, navigateToNotification, onCartClick, showDivider) },
    )
}

@Composable
private fun ParkToolbarTitle(
    onSelectPark: () -> Unit,
    selectedPark: String
) {
    // Modifier order shapes the pill. End padding sits outside the clip, so the gap after the pill
    // stays transparent. Clipping before background makes the secondary colour follow the rounded
    // shape instead of filling a rectangle.
    Box(
        modifier = Modifier
            .padding(end = Dimens.Size14dp)
            .clip(AlreTraTheme.customShapes.largeIncreased)
            .background(color = AlreTraTheme.colorScheme.secondary),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before clickable, so the tap target is the area inside the padding, not
        // the full pill.
        Row(
            modifier = Modifier
                .padding(
                    start = Dimens.Size16dp,
                    top = Dimens.Size14dp,
                    end = Dimens.Size14dp,
                    bottom = Dimens.Size14dp
                )
                .clickable {
                    onSelectPark.invoke()
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets the name use at most the width left after the spacer
            // and arrow, but no more than it needs. A short name keeps the arrow right beside it.
            // A long name is cut to one ellipsised line instead of pushing the arrow off the row.
            Text(
                modifier = Modifier
                    .weight(1f, fill = false),
                text = selectedPark,
                color = AlreTraTheme.colorScheme.tertiary,
                style = AlreTraTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            HorizontalSpacer(5.dp)
            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = "", tint = AlreTraTheme.colorScheme.tertiary)
        }
    }
}

/**
 * This is an extension on RowScope, so it can only be called inside a row, such as HomeToolbar's
 * actions slot, and its children lay out left to right. The resulting order is search, a divider,
 * then a cart icon and a second divider when allowed, then notifications and a 6dp end gap.
 */
@Composable
private fun RowScope.ParkToolbarActions(
    onSearchClick: () -> Unit,
    state: ParkHomeState,
    navigateToNotification: () -> Unit,
    onCartClick: () -> Unit,
    showDivider: MutableState<Boolean>
) {
    Image(
        modifier = Modifier
            .size(Dimens.Size16dp2)
            .clickable {
                showDivider.value = !showDivider.value
                onSearchClick.invoke()
            },
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = ""
    )
    VerticalDivider(
        modifier = Modifier
            .height(Dimens.Size32dp)
            .padding(horizontal = Dimens.Size12dp),
        thickness = Dimens.DividerThickness,
        color = AlreTraTheme.colorScheme.tertiary
    )
    // Both flags must hold. For example, a signed-in user who is outside the park sees only search
    // and notifications, with a single divider between them. A user inside the park who is not
    // signed in sees the same.
    if (state.isActuallyInsidePark && state.isUserSignedIn) {
        Image(
            modifier = Modifier
                .size(Dimens.Size16dp2)
                .clickable {
                    onCartClick.invoke()
                },
            painter = painterResource(id = R.drawable.ic_toolbar_cart),
            contentDescription = ""
        )
        VerticalDivider(
            modifier = Modifier
                .height(Dimens.Size32dp)
                .padding(horizontal = Dimens.Size12dp),
            thickness = Dimens.DividerThickness,
            color = AlreTraTheme.colorScheme.tertiary
        )
    }
    Image(
        modifier = Modifier
            .size(Dimens.Size16dp2)
            .clickable {
                navigateToNotification.invoke()
            },
        painter = painterResource(id = R.drawable.ic_toolbar_notification),
        contentDescription = ""
    )
    HorizontalSpacer(Dimens.Size6dp)
}

/**
 * Top bar used when no park is selected. It has an empty title and only the notification action,
 * so search, the park picker and the cart cannot be reached from it.
 */
@Composable
private fun AwayFromParkTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    navigateToNotification: () -> Unit,
) {
    HomeToolbar(
        title = {},
        scrollBehavior = scrollBehavior,
        actions = { AwayFromParkTopBarActions(navigateToNotification) },
    )
}

@Composable
private fun AwayFromParkTopBarActions(
    navigateToNotification: () -> Unit
) {
    // The 20dp top padding, with top alignment, places the lone icon from the top of the actions
    // area rather than centring it vertically.
    Row(
        modifier = Modifier.padding(top = Dimens.Size20dp),
        verticalAlignment = Alignment.Top
    ) {
        Image(
            modifier = Modifier
                .size(Dimens.Size16dp2)
                .clickable {
                    navigateToNotification.invoke()
                },
            painter = painterResource(id = R.drawable.ic_toolbar_notification),
            contentDescription = ""
        )
        HorizontalSpacer(Dimens.Size6dp)
    }
}

/**
 * Renders one composable per entry of state.contentItems, in list order. This means the view model
 * alone decides which sections appear and in what order. Entry types that no branch below matches
 * render nothing.
 */
@Composable
fun ParkHomeContent(
    state: ParkHomeState,
    onCalenderClick: () -> Unit,
    onSelectParkClick: () -> Unit,
    onManageAccountClick: () -> Unit,
    onOrderFoodClick: () -> Unit,
    buyOneShotClick: (String) -> Unit,
    onBuySUFLClick: () -> Unit,
    onMyTicketsPassesClick: () -> Unit,
    onMoreFeaturedProductClick: () -> Unit,
    onFeaturedProductClick: (String) -> Unit,
    onMoreEventsClick: () -> Unit,
    onEventClick: (EventUiModel) -> Unit,
    onMoreRestaurantClick: () -> Unit,
    onRestaurantClick: (String) -> Unit,
    onFeaturedRideSeeAll: () -> Unit,
    onFeaturedRideItemClick: (String) -> Unit,
    onFavouriteRideSeeAll: () -> Unit,
    onFavouriteRideItemClick: (String) -> Unit,
    onRideFavourite: (String) -> Unit,
    onBuyTicketClick: () -> Unit,
    onSignInClick: () -> Unit,
    onMoreExploreParkClick: () -> Unit,
    onExploreParkClick: (String) -> Unit,
    onFeaturedRestaurantSeeAll: () -> Unit,
    onFeaturedRestaurantItemClick: (String) -> Unit,
    onRestaurantFavourite: (String) -> Unit,
    onLaunchUrl: (String) -> Unit
) {
    // fillMaxSize comes before verticalScroll, and padding comes after it. The 16dp top and bottom
    // gaps therefore belong to the scrolling content and move with it. spacedBy puts 24dp between
    // consecutive children.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(AlreTraTheme.colorScheme.background)
            .padding(vertical = Dimens.Size16dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.Size24dp),
        horizontalAlignment = Alignment.Start
    ) {

        // item.run in each branch makes the entry the receiver, so isVisible and isFavourite below
        // are that entry's own properties.
        state.contentItems.forEach { item ->
            when (item) {
                is ParkHomeContent.ParkStatusComponent -> item.run {
                    // Entries wrapped with visible = isVisible fade in and out with the short
                    // SFMotion.Content fades whenever that flag changes while the entry stays in
                    // the list.
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeParkTimingComponent(
                            content = item,
                            onCalenderClick = onCalenderClick
                        )
                    }
                }


                is ParkHomeContent.AirshipBannerComponent -> item.run {
                    // With visible fixed to true, the wrapper starts out visible. The entry shows
                    // as soon as it is in the list, and no enter fade plays on first composition.
                    AnimatedVisibility(
                        visible = true,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeAirshipBannerComponent(content = item, onClick = {})
                    }
                }

                is ParkHomeContent.WelcomeUserComponent -> item.run {
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeGreetingHeaderComponent(
                            content = item,
                            onClick = onManageAccountClick
                        )
                    }
                }

                is ParkHomeContent.UserActionComponent -> item.run {
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        // Beyond the entry itself, the card takes its flags from the screen state.
                        // isEnabled is the negation of isLocationPermissionDenied. The fast-lane
                        // title, the fast-lane config, order-food availability and inside-park
                        // status all come straight from ParkHomeState.
                        HomeActionCardComponent(
                            content = item,
                            myTicketsPassesClick = onMyTicketsPassesClick,
                            orderFoodClick = onOrderFoodClick,
                            buyOneShotClick = { buyOneShotClick("") },
                            buySUFLClick = onBuySUFLClick,
                            isEnabled = !state.isLocationPermissionDenied,
                            fastLaneSUFLTitle = state.fastLaneAndSUFLButtonTitle,
                            isFastLaneEnabled = state.isFastLaneConfigEnabled,
                            isOrderFoodEnabled = state.isMFOAvailable,
                            isInsidePark = state.isActuallyInsidePark
                        )
                    }
                }

                is ParkHomeContent.SignInComponent -> item.run {
                    AnimatedVisibility(
                        visible = true,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeSignInComponent(
                            content = item,
                            onSignInClick = onSignInClick
                        )
                    }
                }

                is ParkHomeContent.SelectParkComponent -> item.run {
                    AnimatedVisibility(
                        visible = true,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeSelectParkComponent(
                            content = item,
                            onSelectParkClick = onSelectParkClick
                        )
                    }
                }

                is ParkHomeContent.ExploreParkComponent -> item.run {
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeExploreParkComponent(
                            content = item,
                            onParkClick = onExploreParkClick,
                            onMoreClick = onMoreExploreParkClick
                        )
                    }
                }

                is ParkHomeContent.FavouriteRestaurantComponent -> item.run {
                    // A plain if, not AnimatedVisibility, so this section appears and vanishes
                    // without a fade. isFavourite routes the taps. When it is false, See all goes
                    // to onFeaturedRestaurantSeeAll and an item tap with id "r1" to
                    // onFeaturedRestaurantItemClick("r1"). When it is true, they go to
                    // onMoreRestaurantClick and onRestaurantClick("r1"). The favourite button
                    // always goes to onRestaurantFavourite.
                    if (isVisible) {
                        // The same section lists either featured or favourite restaurants
                        HomeRestaurantComponent(
                            content = item,
                            onMoreClick = {
                                if (!isFavourite) onFeaturedRestaurantSeeAll() else onMoreRestaurantClick()
                            },
                            onItemClick = { id ->
                                if (!isFavourite) onFeaturedRestaurantItemClick(id) else onRestaurantClick(id)
                            },
                            onFavouriteClick = onRestaurantFavourite,
                            onLaunchUrl = onLaunchUrl
                        )
                    }
                }

                is ParkHomeContent.HomeRidesComponent -> item.run {
                    // This uses the same plain-if pattern as restaurants. When isFavourite is
                    // false, See all and item taps go to the featured-ride callbacks. When it is
                    // true, they go to the favourite-ride callbacks. The favourite button always
                    // goes to onRideFavourite, which removes the ride.
                    if (isVisible) {
                        // The same section lists either featured or favourite rides
                        HomeRidesComponent(
                            content = item,
                            onFavouriteClick = onRideFavourite,
                            onMoreClick = {
                                if (!isFavourite) onFeaturedRideSeeAll() else onFavouriteRideSeeAll()
                            },
                            onItemClick = { id ->
                                if (!isFavourite) onFeaturedRideItemClick(id) else onFavouriteRideItemClick(id)
                            },
                            onLaunchUrl = onLaunchUrl
                        )
                    }
                }

                is ParkHomeContent.BuyTicketsComponent -> item.run {
                    AnimatedVisibility(
                        visible = true,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        // The cutter is remembered inside the visibility content, so one instance
                        // lives as long as this entry stays composed. Every tap on the buy-passes
                        // button passes through that same cutter, whose cut decides whether
                        // onBuyTicketClick runs.
                        val multipleEventsCutter = remember { MultipleEventsCutter.createCutter() }
                        HomeBuyPassesComponent(
                            content = item,
                            onBuyPassesClick = {
                                multipleEventsCutter.cut {
                                    onBuyTicketClick.invoke()
                                }
                            }
                        )
                    }
                }

                is ParkHomeContent.FeaturedProductsComponent -> item.run {
                    // See more goes to onMoreFeaturedProductClick. An item tap forwards the String
                    // the component supplies to onFeaturedProductClick.
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        FeaturedProductsComponent(
                            content = item,
                            onMore = onMoreFeaturedProductClick,
                            onItemClick = onFeaturedProductClick
                        )
                    }
                }

                is ParkHomeContent.FeaturedEventsComponent -> item.run {
                    // Events are the only list here whose item tap passes the whole EventUiModel
                    // rather than a String.
                    AnimatedVisibility(
                        visible = isVisible,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeEventsComponent(
                            content = item,
                            onMore = onMoreEventsClick,
                            onItemClick = onEventClick
                        )
                    }
                }

                is ParkHomeContent.AirshipFooterComponent -> item.run {
                    // Like the banner, the footer is always shown while it is present in the list,
                    // with no enter fade.
                    AnimatedVisibility(
                        visible = true,
                        enter = SFMotion.Content.enterFadeShort,
                        exit = SFMotion.Content.exitFadeShort
                    ) {
                        HomeAirshipFooterComponent(
                            content = item,
                            onClick = {}
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun ParkHome_Preview() {
    AlreTraTheme {
    }
}
