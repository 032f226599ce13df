/*
 * Renders the checkout order summary with Jetpack Compose, using the state that
 * OrderSummeryViewModel exposes. OrderSummeryScreen collects that state and shows one of three
 * things: the cart list, an empty-cart view or loading indicators. The cart branch calls
 * OrderSummeryContent, which lays out one OrderSummeryCardContent per item, an add-more row, the
 * OrderPriceContent totals card, a terms checkbox and the place-order button. These composables
 * hold no state of their own. Quantity steps, checkbox toggles, link taps, back and checkout all
 * leave through callback parameters, so the screen changes only when new state reaches the view
 * model. A single TopAppBarScrollBehavior is created at the top and shared by the toolbar and the
 * content column.
 */
package com.alretra.android.checkout.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.checkout.R
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.CheckBoxWithText
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.LoadingContent
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.RoundedIconButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.withTestTag
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.AddItemAccent
import com.alretra.android.core.ui.theme.ButtonDisabled
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TextSecondary
import com.alretra.kmp.checkout.presentation.orderSummery.OrderSummeryViewModel
import com.alretra.kmp.checkout.presentation.orderSummery.model.CartItemUI
import com.alretra.kmp.checkout.presentation.orderSummery.model.ShoppingCartUI
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue

/**
 * Screen entry point. It only reads view model state, and every user action goes to the lambdas,
 * so nothing on screen changes until the caller routes the action back into that state.
 */
@Composable
fun OrderSummeryScreen(
    viewModel: OrderSummeryViewModel,
    onBack: () -> Unit,
    onQuantityUpdate: (Boolean, CartItemUI, Int) -> Unit,
    onConditionsChecked: (Boolean) -> Unit,
    onCheckoutClick: () -> Unit,
    onTermsAndConditionClick: (String) -> Unit
) {
    // ── 1. State & Collect ─────────────────────────────────────────────
    val state by viewModel.state.rememberStateWithLifecycle()
    // The same instance goes to the toolbar and, through OrderSummeryContent, to the content
    // column's nestedScroll connection. With enter-always behavior the toolbar hides as the list
    // scrolls up and comes back on any scroll down. Giving the two sides separate instances would
    // decouple them.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The content lambda has three outcomes. The cart branch needs a non-null cart whose item
    // quantities sum above zero: quantities 2 and 1 give 3, so the list shows. A null cart, or
    // quantities that sum to 0, fall through. The empty-cart view then appears only when neither
    // inProgress nor isCartUpgradeInProgress is set, so while either flag is set over an empty
    // cart no body is drawn, only the loaders.
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        snackState = state.snackState,
        topBar = {
            AppToolbar(
                title = { OrderSummeryTitle() },
                scrollBehavior = scrollBehavior,
                actions = {
                    RoundedBackButton(onBackPressed = { onBack() })
                }
            )
        },
        scrollBehavior = scrollBehavior,
        content = {
            val totalItems = state.shoppingCart?.items?.sumOf { it.quantity } ?: 0
            if (state.shoppingCart != null && totalItems > 0) {
                // Subtotal, tax and total are read from the same shoppingCart and passed as
                // separate arguments. isCartUpgradeInProgress is the value that arrives as
                // isLoading, and the terms flag comes from isConditionsChecked.
                OrderSummeryContent(
                    scrollBehavior = scrollBehavior,
                    isLoading = state.isCartUpgradeInProgress,
                    isTermsAndConditionAccepted = state.isConditionsChecked,
                    ui = state.shoppingCart,
                    quantityUpdate = onQuantityUpdate,
                    subtotal = state.shoppingCart?.totalPrice,
                    tax = state.shoppingCart?.totalTax,
                    total = state.shoppingCart?.totalTaxedPrice,
                    onConditionsChecked = onConditionsChecked,
                    onTermsAndConditionClick = onTermsAndConditionClick,
                    onBack = onBack,
                    onCheckoutClick = onCheckoutClick,
                )
            } else if (!state.inProgress && !state.isCartUpgradeInProgress) {
                // The empty-cart view reuses onBack as its way out.
                DisplayEmptyCartComponent(
                    modifier = Modifier.fillMaxSize(),
                    iconRes = R.drawable.no_items_icon,
                    title = stringResource(R.string.order_summary_emptycart),
                    onBack = onBack
                )
            }
            LoadingContent(isLoading = state.inProgress)
            if (state.isCartUpgradeInProgress) {
                // The cart-update loader is wrapped in a Box painted with the screen background,
                // unlike the plain inProgress loader above it. The two flags are read separately,
                // so both loaders can be active at once.
                Box(
                    modifier = Modifier.background(AlreTraTheme.customColorScheme.sfPrimaryBackground)
                ) {
                    LoadingContent(isLoading = state.isCartUpgradeInProgress)
                }
            }
        }
    )
}

/**
 * Renders the cart list plus footer sections. isLoading here is the cart-update flag and only
 * gates the quantity callbacks.
 */
@Composable
fun OrderSummeryContent(
    scrollBehavior: TopAppBarScrollBehavior,
    ui: ShoppingCartUI?,
    quantityUpdate: (Boolean, CartItemUI, Int) -> Unit,
    onConditionsChecked: (Boolean) -> Unit,
    onBack: () -> Unit,
    onCheckoutClick: () -> Unit,
    isLoading: Boolean,
    subtotal: ProductPriceValue?,
    tax: ProductPriceValue?,
    total: ProductPriceValue?,
    isTermsAndConditionAccepted: Boolean,
    onTermsAndConditionClick: (String) -> Unit
) {
    val context = LocalContext.current
    // The outer Column carries the nestedScroll connection, so scroll deltas from the LazyColumn
    // inside also reach the shared toolbar behavior.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // Every section sits inside this one LazyColumn as its own item, so the totals, checkbox
        // and button scroll with the cart rows and are not pinned.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.ScreenHorizontalPadding)
                .wrapContentHeight()
        ) {
            // orEmpty turns a null cart or null item list into zero rows, and the sections below
            // still render. Each row receives the same isLoading flag.
            items(ui?.items.orEmpty()) { cartItem ->
                OrderSummeryCardContent(cartItem, quantityUpdate, isLoading)
            }
            // Add-more-items row, with a label at the start and a circled plus button at the end.
            // Its tap calls onBack, so adding items means returning to the previous screen;
            // nothing opens here.
            item {
                VerticalSpacer(Dimens.sectionSpacing)
                ElevatedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = AlreTraTheme.customShapes.largeIncreased,
                    colors = CardDefaults.elevatedCardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = Dimens.Size24dp2, vertical = Dimens.Size10dp)
                    ) {
                        Text(
                            text = stringResource(R.string.add_more_items),
                            modifier = Modifier.align(Alignment.CenterStart),
                            color = AddItemAccent,
                            style = AlreTraTheme.typography.labelMedium,
                        )
                        // This Box draws a 1 dp circular accent border, clips to a circle and
                        // aligns to the end, on top of the label's Box, which is the same parent.
                        Box(
                            modifier = Modifier
                                .size(Dimens.Size24dp3)
                                .border(Dimens.Size1dp, AddItemAccent, CircleShape)
                                .padding(vertical = Dimens.Size1dp)
                                .clip(CircleShape)
                                .background(Color.Transparent)
                                .align(Alignment.CenterEnd)
                        ) {
                            // The button fills the circle with the accent color and draws the icon
                            // in onPrimary. Its tap only forwards to onBack.
                            RoundedIconButton(
                                modifier = Modifier
                                    .withTestTag("auto_Close")
                                    .size(Dimens.Size24dp3),
                                iconColor = AlreTraTheme.colorScheme.onPrimary,
                                iconRes = R.drawable.ic_add,
                                backgroundColor = AddItemAccent,
                                onClick = { onBack() }
                            )
                        }
                    }
                }
                VerticalSpacer(Dimens.sectionSpacing)
            }
            item {
                // Totals card. The nullable prices pass straight through to OrderPriceContent.
                OrderPriceContent(subtotal, tax, total)
                VerticalSpacer(Dimens.Size24dp2)
            }
            item {
                // Builds the consent sentence in a fixed order: prefix, space, terms link, space,
                // the and word, space, privacy link, period. Each link carries a Clickable
                // annotation in the tertiary color. Its listener calls onTermsAndConditionClick
                // with a hard-coded string equal to its own tag, so the caller tells the two links
                // apart by that argument.
                val annotatedText = buildAnnotatedString {
                    append(stringResource(R.string.order_summary_terms_prefix))
                    append(" ")
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "terms_and_conditions",
                            styles = TextLinkStyles(style = SpanStyle(color = AlreTraTheme.colorScheme.tertiary)),
                            linkInteractionListener = { onTermsAndConditionClick("terms_and_conditions") }
                        )
                    ) {
                        append(stringResource(R.string.order_summary_terms_and_conditions))
                    }
                    append(" ")
                    append(stringResource(R.string.and_text))
                    append(" ")
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "privacy_policy",
                            styles = TextLinkStyles(style = SpanStyle(color = AlreTraTheme.colorScheme.tertiary)),
                            linkInteractionListener = { onTermsAndConditionClick("privacy_policy") }
                        )
                    ) {
                        append(stringResource(R.string.privacy_policy))
                    }
                    append(".")
                }
                // The checked state comes straight from the flag, and a toggle is only reported
                // through onConditionsChecked. The box shows the new value once the state is
                // updated upstream.
                CheckBoxWithText(isTermsAndConditionAccepted, { onConditionsChecked(it) }) {
                    // The annotated sentence is the checkbox label, and taps on its links go to
                    // the annotation listeners.
                    Text(
                        text = annotatedText,
                        color = TextSecondary,
                        style = AlreTraTheme.typography.labelMedium.copy(lineHeight = 19.sp)
                    )
                }
                VerticalSpacer(Dimens.Size24dp2)
            }
            item {
                // The acceptance flag is PrimaryButton's third positional argument. The click
                // forwards to onCheckoutClick with no further check here.
                PrimaryButton(
                    stringResource(R.string.place_order),
                    Modifier.fillMaxWidth(),
                    isTermsAndConditionAccepted,
                    onClick = { onCheckoutClick() }
                )
                VerticalSpacer(Dimens.Size24dp2)
            }
        }
    }
}

/**
 * Draws one cart line: thumbnail, name and price on top, then the validity notice on the left and
 * the quantity stepper on the right. quantityUpdate receives true for the plus path, false for the
 * minus path and the notice tap, plus the item and the quantity to request. Every tap checks
 * isLoading first.
 */
@Composable
fun OrderSummeryCardContent(cartItemUI: CartItemUI, quantityUpdate: (Boolean, CartItemUI, Int) -> Unit, isLoading: Boolean) {
    Box {
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            colors = CardDefaults.elevatedCardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(Dimens.Size20dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A blank imageUrl falls back to the bundled small logo with FillBounds.
                        // Both branches use the same 70 by 50 dp size and small-shape clip, so
                        // rows line up either way.
                        if (cartItemUI.imageUrl.isNotEmpty()) {
                            RemoteImage(
                                imageUrl = cartItemUI.imageUrl,
                                modifier = Modifier
                                    .size(width = 70.dp, height = 50.dp)
                                    .clip(AlreTraTheme.shapes.small),
                                scale = ContentScale.Crop
                            )
                        } else {
                            Image(
                                painter = painterResource(id = R.drawable.ic_app_logo_small),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(width = 70.dp, height = 50.dp)
                                    .clip(AlreTraTheme.shapes.small),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                        HorizontalSpacer(Dimens.Size24dp2)
                        // The 70 dp end padding keeps the name column away from the top-end
                        // corner, where the price Text is stacked in the enclosing Box.
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(end = 70.dp)
                                .align(Alignment.CenterVertically),
                        ) {
                            Text(
                                text = cartItemUI.name,
                                modifier = Modifier.align(Alignment.Start),
                                color = AlreTraTheme.colorScheme.primary,
                                style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                            )
                            VerticalSpacer(Dimens.Size4dp)
                            Text(
                                text = "",
                                modifier = Modifier.align(Alignment.Start),
                                color = TextSecondary,
                                style = AlreTraTheme.typography.labelMedium,
                            )
                        }
                    }
                    // Aligned TopEnd in the same Box as the Row, so it sits over the row rather
                    // than after the name. price is shown exactly as the UI model gives it, with
                    // no formatting here.
                    Text(
                        text = cartItemUI.price,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(Dimens.Size10dp),
                        color = AlreTraTheme.colorScheme.primary,
                        style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
                VerticalSpacer(Dimens.Size24dp2)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // When isLoading is false, tapping the validity notice sends false with
                    // quantity 0 for this item. This lambda is what clickableIfNotNull receives.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clickableIfNotNull { if (!isLoading) quantityUpdate(false, cartItemUI, 0) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The clock icon and notice text share the error color.
                        Icon(
                            painterResource(id = R.drawable.ic_clock),
                            contentDescription = null,
                            modifier = Modifier.padding(start = Dimens.Size4dp),
                            tint = AlreTraTheme.colorScheme.error
                        )
                        HorizontalSpacer(Dimens.Size10dp)
                        Text(
                            text = stringResource(R.string.order_summary_item_valid),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = AlreTraTheme.colorScheme.error,
                            style = AlreTraTheme.typography.labelMedium,
                        )
                    }
                    Row(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Minus is active only above 1, so the stepper never takes an item to
                        // zero. The callback gets the new quantity: at 3, a tap sends (false, item, 2).
                        val canDecrement = cartItemUI.quantity > 1
                        val decrementColor = if (canDecrement) {
                            AlreTraTheme.colorScheme.tertiary
                        } else {
                            ButtonDisabled
                        }
                        // Both guards must hold. At quantity 1 the tap is ignored even when idle,
                        // and at any quantity it is ignored while isLoading is true.
                        RoundedIconButton(
                            modifier = Modifier
                                .withTestTag("auto_Close")
                                .size(Dimens.Size24dp3),
                            iconColor = decrementColor,
                            iconRes = R.drawable.ic_decrement,
                            backgroundColor = AlreTraTheme.colorScheme.background,
                            onClick = {
                                if (canDecrement && !isLoading) {
                                    quantityUpdate(
                                        false, cartItemUI, cartItemUI.quantity - 1
                                    )
                                }
                            }
                        )
                        HorizontalSpacer(Dimens.Size24dp2)
                        // Shows the quantity from the UI model. It changes only when new state
                        // arrives, not at the moment of the tap.
                        Text(
                            text = cartItemUI.quantity.toString(),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = AlreTraTheme.colorScheme.primary,
                            style = AlreTraTheme.typography.titleMedium
                        )
                        HorizontalSpacer(Dimens.Size24dp2)
                        // Reaching maxQuantity only greys the plus icon. The click below is gated
                        // on isLoading alone; the view model refuses a quantity above the maximum.
                        val isAtMaxQuantity = cartItemUI.quantity >= cartItemUI.maxQuantity
                        val incrementColor = if (isAtMaxQuantity) {
                            ButtonDisabled
                        } else {
                            AlreTraTheme.colorScheme.tertiary
                        }
                        // For example, quantity 5 with maxQuantity 5 makes isAtMaxQuantity true
                        // and greys the icon, yet an idle tap still sends (true, item, 6).
                        RoundedIconButton(
                            modifier = Modifier
                                .withTestTag("auto_Close")
                                .size(Dimens.Size24dp3),
                            iconColor = incrementColor,
                            iconRes = R.drawable.ic_add,
                            backgroundColor = AlreTraTheme.colorScheme.background,
                            onClick = {
                                if (!isLoading) {
                                    quantityUpdate(
                                        true, cartItemUI, cartItemUI.quantity + 1
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Totals card: subtotal, tax, a divider, then a bold total. Each value is printed as formatedPrice
 * through toString, so a null price argument, or a null formatedPrice, shows the text null.
 */
@Composable
fun OrderPriceContent(subtotal: ProductPriceValue?, tax: ProductPriceValue?, total: ProductPriceValue?,) {
    Box {
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            colors = CardDefaults.elevatedCardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(Dimens.Size20dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Column {
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                        ) {
                            // Box stacks its children, so the label at TopStart and the value at
                            // TopEnd share one line at opposite ends.
                            Text(
                                text = stringResource(R.string.order_summary_subtotal),
                                modifier = Modifier.align(Alignment.TopStart),
                                color = TextSecondary,
                                style = AlreTraTheme.typography.labelMedium,
                            )
                            VerticalSpacer(Dimens.Size4dp)
                            // Receives shoppingCart.totalPrice from the screen.
                            Text(
                                text = subtotal?.formatedPrice.toString(),
                                modifier = Modifier.align(Alignment.TopEnd),
                                color = AlreTraTheme.colorScheme.onSurface,
                                style = AlreTraTheme.typography.labelMedium,
                            )
                        }
                        VerticalSpacer(Dimens.Size6dp)
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = stringResource(R.string.order_summary_tax),
                                modifier = Modifier.align(Alignment.TopStart),
                                color = TextSecondary,
                                style = AlreTraTheme.typography.labelMedium,
                            )
                            VerticalSpacer(Dimens.Size4dp)
                            // Receives shoppingCart.totalTax from the screen.
                            Text(
                                text = tax?.formatedPrice.toString(),
                                modifier = Modifier.align(Alignment.TopEnd),
                                color = AlreTraTheme.colorScheme.onSurface,
                                style = AlreTraTheme.typography.labelMedium,
                            )
                        }
                        VerticalSpacer(Dimens.Size6dp)
                        // The divider separates the two component rows from the total, with a 6 dp
                        // gap on each side.
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = Dimens.Size1dp,
                            color = AlreTraTheme.colorScheme.outline
                        )
                        VerticalSpacer(Dimens.Size6dp)
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                        ) {
                            // The total row uses SemiBold labelLarge for both label and value,
                            // while subtotal and tax use labelMedium.
                            Text(
                                text = stringResource(R.string.order_summary_total),
                                modifier = Modifier.align(Alignment.TopStart),
                                color = AlreTraTheme.colorScheme.onSurface,
                                style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                            )
                            VerticalSpacer(Dimens.Size4dp)
                            // Receives shoppingCart.totalTaxedPrice. Nothing here adds subtotal
                            // and tax, so the shown total is whatever the cart model reports.
                            Text(
                                text = total?.formatedPrice.toString(),
                                modifier = Modifier.align(Alignment.TopEnd),
                                color = AlreTraTheme.colorScheme.onSurface,
                                style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                            )
                        }
                    }
                }
            }
        }
    }
}

/** The toolbar title. */
@Composable
fun OrderSummeryTitle() {
    Text(text = stringResource(R.string.order_summary_title), style = AlreTraTheme.typography.titleMedium)
}

/**
 * Wraps the content in AlreTraTheme so the theme lookups inside the composables resolve.
 */
@Preview
@Composable
fun OrderSummeryScreenPreview() {
    AlreTraTheme {
        OrderSummeryScreenPreviewContent()
    }
}

/** Preview content: the toolbar title and the empty-cart message. */
@Composable
private fun OrderSummeryScreenPreviewContent() {
    Column {
        OrderSummeryTitle()
        // iconRes is left out here, so DisplayEmptyCartComponent must declare a default for it.
        // The back action does nothing.
        DisplayEmptyCartComponent(modifier = Modifier, title = stringResource(R.string.order_summary_emptycart), onBack = {})
    }
}
