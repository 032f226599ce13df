/*
 * Packs four unrelated callbacks into one class: an integer kind plus six untyped slots, which
 * each branch of invoke casts back to the types it expects. Each public constructor fills the
 * slots in its own order and fixes or takes the kind. Kind 0 builds a payment WebView, kind 1
 * binds six strings into a SQL statement, kind 2 derives a new season-pass state from a
 * tab-category action, and every other kind adds two items to a lazy list. A slot or input of the
 * wrong type throws ClassCastException when invoke runs, not when the object is built.
 */
package com.alretra.android.core.ui.components

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.cash.sqldelight.db.SqlPreparedStatement
import com.alretra.android.checkout.screens.ScopedComposableDispatcher
import com.alretra.android.checkout.screens.ScreenBlockLambda
import com.alretra.kmp.presentation.model.ExploreState
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailSeasonPassesAction
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailsSeasonPassesState
import com.alretra.kmp.purchase.presentation.listing.model.ProductColumnsUiModel
import java.io.Serializable
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class ComponentLambda2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : (Any?) -> Any? {

    /**
     * Slot order differs from parameter order: webView goes to first, onValueChanged to second,
     * onPaymentResult to third, isPaymentInProgress to fourth, onValueChange to fifth and
     * paymentStatus to sixth. Kind 0 reads the slots back in exactly this mapping, so both places
     * must change together.
     */
    constructor(
        webView: MutableState<WebView?>,
        onPaymentResult: (String) -> Unit,
        onValueChange: () -> Unit,
        onValueChanged: MutableState<Boolean>,
        isPaymentInProgress: (String) -> Unit,
        paymentStatus: Ref.ObjectRef<PaymentStatus>,
    ) : this(0, webView, onValueChanged, onPaymentResult, isPaymentInProgress, onValueChange, paymentStatus)

    /**
     * The caller passes kind last and the slots in order. For kind 1, every slot must hold a
     * String or null, since String also satisfies the Serializable parameters.
     */
    constructor(
        first: Any?,
        second: Serializable?,
        third: Any?,
        fourth: Serializable?,
        fifth: String?,
        sixth: String?,
        kind: Int,
    ) : this(kind, first, second, third, fourth, fifth, sixth)

    /**
     * Fixes kind 3, which reaches the else branch of invoke. poi, poiUiModel, onAction and
     * exploreState go to the first four slots, and onBack and onDismiss go to the last two.
     */
    constructor(
        onBack: () -> Unit,
        poi: PoiModel?,
        poiUiModel: PoiUiModel?,
        exploreState: ExploreState?,
        onAction: (Any?) -> Unit,
        onDismiss: () -> Unit,
    ) : this(3, poi, poiUiModel, onAction, exploreState, onBack, onDismiss)

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val webView = first as MutableState<WebView?>
                val onPaymentResult = third as (String) -> Unit
                val onValueChange = fifth as () -> Unit
                val onValueChanged = second as MutableState<Boolean>
                val isPaymentInProgress = fourth as (String) -> Unit
                val paymentStatus = sixth as Ref.ObjectRef<PaymentStatus>
                val context = input as Context
                val wv = WebView(context)
                // The view is stored in shared state before it is configured, so other code
                // holding that state reaches this same instance.
                webView.value = wv
                wv.settings.javaScriptEnabled = true
                wv.settings.domStorageEnabled = true
                wv.settings.allowFileAccess = false
                wv.settings.allowContentAccess = false
                // With caching off, every load fetches the page again instead of reusing stored
                // responses.
                wv.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                // Pages loaded in this view can call the injected object through the global name
                // Android. Those calls reach onPaymentResult.
                wv.addJavascriptInterface(PaymentInterface(onPaymentResult), "Android")

                wv.webViewClient = AndroidWalletWebViewClient(
                    onPaymentComplete = onValueChange,
                    isPageLoading = onValueChanged,
                    onSubmitted = isPaymentInProgress,
                    paymentStatus = paymentStatus,
                )

                return wv
            }
            // Binds the slots to parameter indices 0 through 5 in slot order. A null slot binds as
            // null, and any non-String value throws.
            1 -> {
                val statement = input as SqlPreparedStatement
                statement.bindString(0, first as String?)
                statement.bindString(1, second as String?)
                statement.bindString(2, third as String?)
                statement.bindString(3, fourth as String?)
                statement.bindString(4, fifth as String?)
                statement.bindString(5, sixth as String?)
                return Unit
            }
            2 -> {
                val action = first as PurchaseDetailSeasonPassesAction
                val columns = second as List<ProductColumnsUiModel>?
                val items = third as List<*>?
                val itemList = fourth as ArrayList<*>?
                val text = fifth as String?
                val secondaryText = sixth as String?
                val state = input as PurchaseDetailsSeasonPassesState
                // The action must be an OnTabCategorySelected, or this cast throws. Other action
                // types are not handled here.
                val category = (action as PurchaseDetailSeasonPassesAction.OnTabCategorySelected).category
                // A missing product or title becomes an empty string, so titles keeps one entry
                // per column. If columns is null, titles is null as well.
                val titles = columns?.map { it.product?.title ?: "" }
                // Arguments are positional: the nulls and falses keep or reset fields, so
                // reordering them silently changes which field each value lands in. The trailing
                // integer is passed as is.
                return PurchaseDetailsSeasonPassesState.copyWithDefaults(
                    state, null, null, null, items, null, null, itemList, category, text, secondaryText,
                    false, false, null, titles, 30831,
                )
            }
            else -> {
                val onBack = fifth as () -> Unit
                val poi = first as PoiModel?
                val poiUiModel = second as PoiUiModel?
                val exploreState = fourth as ExploreState?
                val onAction = third as (Any?) -> Unit
                val onDismiss = sixth as () -> Unit
                // Adds two lazy items in a fixed order: first a header whose dispatcher holds
                // onBack, then the screen block with the remaining values.
                val scope = input as LazyListScope
                scope.item(
                    content = composableLambdaInstance(
                        172558783, true, ScopedComposableDispatcher(15, onBack),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                scope.item(
                    content = composableLambdaInstance(
                        69103414, true, ScreenBlockLambda(poi, poiUiModel, exploreState, onAction, onDismiss),
                    ) as @Composable LazyItemScope.() -> Unit,
                )
                return Unit
            }
        }
    }
}
