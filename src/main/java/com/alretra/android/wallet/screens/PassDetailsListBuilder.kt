/*
 * Fills the pass details lazy list with three items in a fixed order: a header, the tab content
 * and a closing section. The builder only holds the screen's state and callbacks and passes each
 * subset to the composable that needs it, so the list adds no logic of its own. Each item is
 * wrapped in a composable lambda with its own fixed key.
 */
package com.alretra.android.wallet.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.j1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.Clipboard
import com.alretra.android.checkout.screens.ScreenContentLambda
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState
import kotlinx.coroutines.CoroutineScope

/**
 * Defines the items of the pass details [LazyColumn][androidx.compose.foundation.lazy.LazyColumn]:
 * the header, the pass details content and the [ScreenContentLambda] section.
 */
class PassDetailsListBuilder(
    private val showCodes: Boolean,
    private val showBarcode: Boolean,
    private val onBack: Function0<*>,
    private val onRefresh: Function0<*>,
    private val selectedPage: Int,
    private val tabs: ArrayList<*>,
    private val selectedTab: MutableState<*>,
    private val onTabSelected: Function1<*, *>,
    private val pagerState: PagerState,
    private val items: List<*>,
    private val expandedSections: SnapshotStateMap<*, *>,
    private val state: TicketDetailsState,
    private val ticket: Ticket,
    private val onAction: Function2<*, *, *>,
    private val onOwnerSelected: Function1<*, *>,
    private val onClose: Function1<*, *>,
    private val perks: Map<*, *>,
    private val onRedeem: Function3<*, *, *, *>,
    private val onCopy: Function1<*, *>,
    private val onActivate: Function0<*>,
    private val onAddToWallet: Function1<*, *>,
    private val context: Context,
    private val onShare: Function0<*>,
    private val scope: CoroutineScope,
    private val clipboard: Clipboard,
    private val onPerkSelected: Function1<*, *>,
    private val onReport: Function0<*>,
    private val onPrimaryAction: Function2<*, *, *>,
    private val onSecondaryAction: Function0<*>,
    private val onDismiss: Function0<*>,
) : Function1<LazyListScope, Unit> {

    /**
     * Each call appends three new items to the given scope, and their order here is their order on
     * screen. Calling this twice on the same scope adds the items twice.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // The header gets only the code and barcode flags, the back and refresh callbacks, and the
        // tab and pager selection state.
        lazyListScope.item(
            content = composableLambdaInstance(
                -76411482,
                true,
                j1_2(
                    showCodes,
                    showBarcode,
                    onBack,
                    onRefresh,
                    selectedPage,
                    tabs,
                    selectedTab,
                    onTabSelected,
                    pagerState,
                ),
            ),
        )
        // The middle item passes the item scope, composer and change flags it receives straight to
        // passDetailsTabContent, together with the captured details. That function's parameter
        // order must match this call.
        lazyListScope.item(
            content = composableLambdaInstance(
                -1985728369,
                true,
                { itemScope: LazyItemScope, composer: Composer, changed: Int ->
                    passDetailsTabContent(
                        pagerState,
                        items,
                        expandedSections,
                        state,
                        ticket,
                        onAction,
                        onOwnerSelected,
                        onClose,
                        perks,
                        onRedeem,
                        onCopy,
                        onActivate,
                        onAddToWallet,
                        context,
                        onShare,
                        scope,
                        clipboard,
                        onPerkSelected,
                        itemScope,
                        composer,
                        changed,
                    )
                },
            ),
        )
        // The last item gets the ticket, the details state, the context and the report, primary,
        // secondary and dismiss callbacks, and it renders below the tab content.
        lazyListScope.item(
            content = composableLambdaInstance(
                1282650990,
                true,
                ScreenContentLambda(
                    ticket,
                    onReport,
                    onPrimaryAction,
                    state,
                    context,
                    onSecondaryAction,
                    onDismiss,
                ),
            ),
        )
    }
}
