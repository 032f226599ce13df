/*
 * Renders the pass purchase details screen from the state of a PurchaseDetailsViewModel and sends
 * user actions back to it as PurchaseDetailAction values. PurchaseDetailsScreen reads the view
 * model state, asks for a cart refresh once, and then shows either a shimmer placeholder or the
 * product listing. The listing is one of two components, chosen by product category. Over the
 * listing it can draw a selection bottom sheet, a bottom cart bar and a cart upgrade loading
 * overlay, each controlled by its own flag. Navigation, terms and buy-now clicks go to the caller
 * through callbacks, while SUFL purchases and quantity errors go to the view model.
 */
package com.alretra.android.purchases.screens.buyPasses

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.LoadingContent
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.customClickable
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.shimmer.ShimmerMediumCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.cartBarBackground
import com.alretra.android.core.ui.theme.cartBarContent
import com.alretra.android.purchases.R
import com.alretra.android.purchases.components.PurchaseDetailsBottomSheet
import com.alretra.android.purchases.components.PurchaseListingComponent
import com.alretra.android.purchases.components.SUFLListingComponent
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailAction
import org.koin.compose.koinInject

@Composable
fun PurchaseDetailsScreen(
    viewModel: PurchaseDetailsViewModel,
    onComparePassClick: () -> Unit,
    onBack: () -> Unit,
    onGoToCartClick: () -> Unit,
    onTermsClick: (String) -> Unit,
    onBuyNowClick: (String) -> Unit,
) {
    // Each read of state.value below subscribes that part of the UI to the view model state, so it
    // recomposes when the state changes.
    val state = viewModel.state.rememberStateWithLifecycle()
    // Sheet visibility is kept only in this composable and is not part of the view model state;
    // plain remember does not keep it across activity recreation.
    val showBottomSheet = remember { mutableStateOf(false) }
    // Index of the SUFL item chosen for the bottom sheet. It is written by the SUFL listing just
    // before the sheet opens, and it is 0 until a selection is made.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // The same scroll behavior object goes to both the toolbar and the content column's
    // nestedScroll, so the pinned bar reacts to scrolling in the listing.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Used only by the listing's link callback to start an external view activity.
    val context = LocalContext.current

    // The Unit key makes this run once each time the screen enters composition, not on each
    // recomposition, so the cart is refreshed when the screen is shown.
    LaunchedEffect(Unit) {
        viewModel.handleAction(PurchaseDetailAction.OnRefreshCart)
    }

    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        snackState = state.value.snackState,
        topBar = {
            AppToolbar(
                title = {
                    Column(
                        modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Small park name line shown above the main header in the toolbar title.
                        Text(
                            text = state.value.parkName,
                            style = AlreTraTheme.typography.labelMedium,
                            color = AlreTraTheme.colorScheme.onSurfaceVariant,
                        )

                        // The header is held to one line and ends in an ellipsis, so a long name
                        // cannot make the toolbar taller.
                        Text(
                            modifier = Modifier.padding(horizontal = Dimens.spacingMedium),
                            text = state.value.header,
                            style =
                                AlreTraTheme.typography.headlineLarge.copy(
                                    color = AlreTraTheme.colorScheme.onBackground,
                                ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                },
                scrollBehavior = topAppBarScrollBehavior,
                navigationIcon = { RoundedBackButton(onBackPressed = { onBack() }) },
            )
        },
        scrollBehavior = topAppBarScrollBehavior,
        content = {
            if (state.value.inProgress) {
                // While inProgress is set, only the shimmer shows. The listing, sheet and cart bar
                // are not composed.
                Box(
                    modifier = Modifier.padding(Dimens.screenPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Placeholder card shown in place of the listing until loading finishes.
                    ShimmerMediumCard()
                }
            } else {
                // The nestedScroll connection passes scroll deltas from the listing up to the
                // shared top bar scroll behavior.
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // SUFL and maze products use their own listing with a selection sheet
                    if (state.value.productCategory == "sufl" || state.value.productCategory == "maze") {
                        // The arguments are positional: an item-select callback, a buy-now
                        // callback with product and quantity, a max-quantity error callback, and
                        // the terms callback.
                        SUFLListingComponent(
                            state.value,
                            { index ->
                                selectedIndex.intValue = index
                                // Opens the sheet; the sheet reads selectedIndex when it is
                                // composed, so it shows the item chosen above.
                                showBottomSheet.value = true
                            },
                            { product, quantity ->
                                viewModel.handleAction(PurchaseDetailAction.OnSuflBuyNowClick(product, quantity))
                            },
                            {
                                // A quantity limit error from the listing is passed to the view
                                // model instead of being shown here.
                                viewModel.handleAction(PurchaseDetailAction.OnShowMaxQuantityError(it))
                            },
                            onTermsClick,
                        )
                    } else {
                        // The arguments are positional: compare, buy-now with an id string, terms,
                        // and an external link handler that opens the link with an ACTION_VIEW
                        // intent.
                        PurchaseListingComponent(
                            state.value,
                            { onComparePassClick() },
                            { onBuyNowClick(it) },
                            onTermsClick,
                            { link ->
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                            },
                        )
                    }
                }

                // The sheet is drawn only in the loaded branch. If inProgress becomes true while
                // it is open, the sheet disappears but the flag stays set, so the sheet comes back
                // when loading ends.
                if (showBottomSheet.value) {
                    PurchaseDetailsBottomSheet(
                        state.value,
                        { onComparePassClick() },
                        { onBuyNowClick(it) },
                        {
                            // Dismissing clears the flag, which removes the sheet from
                            // composition.
                            showBottomSheet.value = false
                        },
                        selectedIndex.intValue,
                    )
                }

                // The cart bar is drawn after the listing column, so it sits on top of the listing
                // instead of taking its own layout space.
                if (!state.value.isCartEmpty) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The card is pinned to the bottom of a full-size Box and is 70 dp tall.
                        // Only its top corners are rounded: clip uses zero bottom radii, while the
                        // card's own shape stays rectangular.
                        ElevatedCard(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(70.dp)
                                    .clip(
                                        RoundedCornerShape(
                                            topStart = Dimens.cornerRadiusLarge,
                                            topEnd = Dimens.cornerRadiusLarge,
                                            bottomStart = 0.dp,
                                            bottomEnd = 0.dp,
                                        ),
                                    ).background(AlreTraTheme.colorScheme.onPrimary)
                                    .align(Alignment.BottomCenter),
                            shape = RectangleShape,
                            elevation =
                                CardDefaults.cardElevation(
                                    Dimens.cardElevation,
                                ),
                        ) {
                            // An inner pill with a medium corner radius and the cart bar
                            // background, inset from the card edges by the large and medium
                            // spacing.
                            Box(
                                modifier =
                                    Modifier
                                        .padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingMedium)
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(Dimens.cornerRadiusMedium))
                                        .background(cartBarBackground),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // One color is used for the cart text, the button label and the
                                // arrow tint, so the whole bar matches.
                                val textColorToUse = cartBarContent
                                // The cart summary text from the state is placed at the start edge
                                // of the pill.
                                Text(
                                    modifier =
                                        Modifier
                                            .wrapContentWidth()
                                            .align(Alignment.CenterStart)
                                            .padding(start = Dimens.spacingMedium),
                                    text = state.value.cartText,
                                    style = AlreTraTheme.typography.titleSmall,
                                    color = textColorToUse,
                                )

                                // Only this row at the end edge responds to clicks and calls
                                // onGoToCartClick; the rest of the bar does nothing when tapped.
                                Row(
                                    modifier =
                                        Modifier
                                            .wrapContentWidth()
                                            .align(Alignment.CenterEnd)
                                            .padding(end = Dimens.spacingMedium)
                                            .customClickable { onGoToCartClick() },
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(
                                        text = stringResource(R.string.go_to_cart),
                                        style = AlreTraTheme.typography.titleSmall,
                                        color = textColorToUse,
                                    )

                                    // The icon has no content description because the text next to
                                    // it already labels the action.
                                    Icon(
                                        painter = painterResource(R.drawable.arrow_right),
                                        contentDescription = null,
                                        modifier = Modifier.size(Dimens.iconSizeSmall),
                                        tint = textColorToUse,
                                    )
                                }
                            }
                        }
                    }
                }

                // Drawn last so it covers the listing and the cart bar while a cart upgrade is
                // running.
                if (state.value.isCartUpgradeInProgress) {
                    Box(
                        modifier =
                            Modifier
                                .background(
                                    AlreTraTheme.customColorScheme.sfPrimaryBackground,
                                ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The same flag that decides whether the overlay is composed is passed to
                        // LoadingContent.
                        LoadingContent(
                            state.value.isCartUpgradeInProgress,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Preview of the full screen inside the app theme.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewCompose() {
    AlreTraTheme {
        // The view model is resolved through Koin with koinInject instead of being constructed
        // here, and every callback is a no-op.
        PurchaseDetailsScreen(
            viewModel = koinInject(),
            onComparePassClick = {},
            onBack = {},
            onBuyNowClick = {},
            onTermsClick = {},
            onGoToCartClick = {},
        )
    }
}
