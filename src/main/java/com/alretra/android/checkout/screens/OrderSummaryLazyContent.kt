/*
 * Fills a LazyListScope with one of two fixed sequences of items, chosen by the constructor that
 * built the instance: the first sets kind 0 and the second kind 1. Both constructors share the
 * same loosely typed fields, so a field's meaning depends on kind, and invoke casts it back to the
 * type that constructor accepted. For kind 0, invoke adds one row per cart item when a cart is
 * present, then four single items built from the action callback, the three prices, and the
 * selection flag with its callbacks. For kind 1, it adds an action item and one item that hands
 * all stored values to mazePoiDetailsItemContent.
 */
package com.alretra.android.checkout.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.g6_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alretra.android.explore.screens.exploredetails.mazePoiDetailsItemContent
import com.alretra.kmp.checkout.presentation.orderSummery.model.ShoppingCartUI
import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ProductPriceValue
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.PoiWaitTimeUiModel

/**
 * Builds the lazy column content of the order summary when [kind] is 0 and of the maze POI details otherwise.
 */
class OrderSummaryLazyContent : Function1<LazyListScope, Unit> {
    /**
     * Set only by the constructors, to 0 or 1; it selects the branch in invoke and so decides how
     * every Any?-typed field below is read.
     */
    val kind: Int
    /**
     * Holds a nullable cart for kind 0 and a PoiModel for kind 1.
     */
    val model: Any?
    val content: Any?
    val enabled: Boolean
    /**
     * Both kinds wrap this in ActionItemContent, passing 0 for kind 0 and 13 for kind 1.
     */
    val onAction: Function0<*>
    /**
     * For kind 0 these three are optional prices; for kind 1 they hold the wait-time model, a
     * two-argument callback and a zero-argument callback.
     */
    val primaryValue: Any?
    val secondaryValue: Any?
    val tertiaryValue: Any?
    val selected: Boolean
    /**
     * Kind 0 passes onChange and onSelect, together with selected, to g6_2; kind 1 passes both to
     * mazePoiDetailsItemContent.
     */
    val onChange: Function1<*, *>
    val onSelect: Function1<*, *>
    /**
     * Kind 0 passes this, with selected, to selection.g; kind 1 passes it to
     * mazePoiDetailsItemContent.
     */
    val onDismiss: Function0<*>

    /**
     * Order-summary constructor. content goes, together with the cart items and enabled, to the
     * per-row lambda, and any of the three prices may be null.
     */
    constructor(
        model: ShoppingCartUI?,
        content: Function3<*, *, *, *>,
        enabled: Boolean,
        onAction: Function0<*>,
        primaryValue: ProductPriceValue?,
        secondaryValue: ProductPriceValue?,
        tertiaryValue: ProductPriceValue?,
        selected: Boolean,
        onChange: Function1<*, *>,
        onSelect: Function1<*, *>,
        onDismiss: Function0<*>,
    ) {
        // Each constructor must assign all twelve vals; kind is the one value that tells invoke
        // which constructor ran.
        kind = 0
        this.model = model
        this.content = content
        this.enabled = enabled
        this.onAction = onAction
        this.primaryValue = primaryValue
        this.secondaryValue = secondaryValue
        this.tertiaryValue = tertiaryValue
        this.selected = selected
        this.onChange = onChange
        this.onSelect = onSelect
        this.onDismiss = onDismiss
    }

    /**
     * Items appear in the list in the order they are added here.
     */
    override operator fun invoke(p1: LazyListScope) {
        when (this.kind) {
            0 -> {
                // These casts cannot fail for a kind-0 instance, because the first constructor
                // accepted exactly these types.
                val cart = model as ShoppingCartUI?
                val itemContent = content as Function3<*, *, *, *>
                val primaryPrice = primaryValue as ProductPriceValue?
                val secondaryPrice = secondaryValue as ProductPriceValue?
                val tertiaryPrice = tertiaryValue as ProductPriceValue?
                if (cart != null) {
                    // With a null cart no rows are added, but the action, price and selection
                    // items below are still added.
                    val items = cart.items
                    val defaultContentType =
                        `OrderSummeryScreenKt$OrderSummeryContent$lambda$0$0$0$0$$inlined$items$default$1`.INSTANCE
                    // Adds one row per item with a null key, so rows are keyed by position. The
                    // content-type lambda receives items and the default type, and the row lambda
                    // receives items, content and enabled to draw each index.
                    p1.items(
                        items.size,
                        null,
                        `OrderSummeryScreenKt$OrderSummeryContent$lambda$0$0$0$0$$inlined$items$default$3`(
                            items,
                            defaultContentType,
                        ),
                        composableLambdaInstance(
                            802480018,
                            true,
                            `OrderSummeryScreenKt$OrderSummeryContent$lambda$0$0$0$0$$inlined$items$default$4`(
                                items,
                                itemContent,
                                enabled,
                            ),
                        ) as @Composable LazyItemScope.(Int) -> Unit,
                    )
                }
                p1.item(
                    content = composableLambdaInstance(859148224, true, ActionItemContent(0, onAction))
                        as @Composable LazyItemScope.() -> Unit,
                )
                // The price breakdown always gets all three prices in primary, secondary, tertiary
                // order, including any that are null.
                p1.item(
                    content = composableLambdaInstance(
                        951940009,
                        true,
                        PriceBreakdownItemContent(primaryPrice, secondaryPrice, tertiaryPrice, 0),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                p1.item(
                    content = composableLambdaInstance(1968160136, true, g6_2(selected, onChange, onSelect, 1))
                        as @Composable LazyItemScope.() -> Unit,
                )
                // The last two items both take selected; the earlier one also gets onChange and
                // onSelect, and this one gets onDismiss.
                p1.item(
                    content = composableLambdaInstance(
                        -1310587033,
                        true,
                        androidx.compose.foundation.text.selection.g(selected, onDismiss, 1),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
            }
            else -> {
                // In kind 1 the fields keep their cart-oriented names: content holds the
                // PoiUiModel, and secondaryValue and tertiaryValue hold callbacks. The second
                // constructor stored these exact types, so the casts hold.
                val poi = model as PoiModel
                val poiUi = content as PoiUiModel
                val waitTime = primaryValue as PoiWaitTimeUiModel
                val onSecondaryAction = secondaryValue as Function2<*, *, *>
                val onTertiaryAction = tertiaryValue as Function0<*>
                p1.item(
                    content = composableLambdaInstance(888283470, true, ActionItemContent(13, onAction))
                        as @Composable LazyItemScope.() -> Unit,
                )
                // Arguments follow the second constructor's parameter order with onAction left
                // out, since onAction drives the separate item above. The order must match
                // mazePoiDetailsItemContent's parameters.
                p1.item(
                    content = composableLambdaInstance(
                        512622519,
                        true,
                        { itemScope: LazyItemScope, composer: Composer, changed: Int ->
                            mazePoiDetailsItemContent(
                                poi,
                                enabled,
                                selected,
                                poiUi,
                                waitTime,
                                onDismiss,
                                onChange,
                                onSecondaryAction,
                                onTertiaryAction,
                                onSelect,
                                itemScope,
                                composer,
                                changed,
                            )
                        },
                    ) as @Composable LazyItemScope.() -> Unit,
                )
            }
        }
    }

    /**
     * POI-details constructor; unlike the first, it accepts no nullable values.
     */
    constructor(
        onAction: Function0<*>,
        model: PoiModel,
        enabled: Boolean,
        selected: Boolean,
        content: PoiUiModel,
        primaryValue: PoiWaitTimeUiModel,
        onDismiss: Function0<*>,
        onChange: Function1<*, *>,
        secondaryValue: Function2<*, *, *>,
        tertiaryValue: Function0<*>,
        onSelect: Function1<*, *>,
    ) {
        // Kind 1 sends invoke to the POI branch.
        kind = 1
        this.onAction = onAction
        this.model = model
        this.enabled = enabled
        this.selected = selected
        this.content = content
        this.primaryValue = primaryValue
        this.onDismiss = onDismiss
        this.onChange = onChange
        this.secondaryValue = secondaryValue
        this.tertiaryValue = tertiaryValue
        this.onSelect = onSelect
    }
}
