/*
 * Renders the wallet tab that lists a user's passes and tickets, with a filter tab row,
 * pull-to-refresh, swipe-to-delete cards and a link to a sheet of expired passes.
 * PassesAndTicketsTab reads all wallet data from a WalletState snapshot and reports user actions
 * through callbacks. It keeps only UI-local state: the selected tab index, whether the expired
 * sheet is open, and the pull-refresh flag. Each ticket goes through PassUI, which derives a
 * display name and a trailing label and hands them to SwipeablePassCard. The card picks a title
 * color and a header background from the ticket's season pass type, category and product type,
 * then builds a two-style uppercase title with buildPassTitle.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.CircularLoading
import com.alretra.android.core.ui.components.ConfirmationBottomSheetDialog
import com.alretra.android.core.ui.components.TabRowScroller
import com.alretra.android.core.ui.components.UnderlineTextView
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.SwipeableCard
import com.alretra.android.core.ui.theme.DailyPassBackgroundColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.PassTitleAccentColor
import com.alretra.android.core.ui.theme.PassTitleFontFamily
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.wallet.R
import com.alretra.android.wallet.component.PassUserProfile
import com.alretra.android.wallet.component.brushForLabel
import com.alretra.android.wallet.screens.dialogs.ExpiredPassesBottomSheet
import com.alretra.kmp.core.domain.wallet.model.OtherTypes
import com.alretra.kmp.core.domain.wallet.model.SeasonPassType
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.presentation.model.WalletFilterType
import com.alretra.kmp.wallet.presentation.model.WalletFilterType.Companion.resolveDisplayValue
import ticket.TicketLabeler
import com.alretra.kmp.wallet.presentation.model.WalletState
import kotlinx.coroutines.launch

/**
 * Category keys matched by buildBackgroundModifier and buildPassTitle. They are lowercase so that
 * a lowercase() of the ticket category can be compared with ==; the other checks use equals with
 * ignoreCase instead.
 */
private const val DAILY = "daily"
private const val EXTRA = "extra"
private const val SUFL = "sufl"

/**
 * Adapts one Ticket to SwipeablePassCard: the bold title part comes from item.cleanText and the
 * trailing part from TicketLabeler, whose result is cast to String. The card's click becomes
 * onTicketClick(item). A completed swipe calls removeFromWallet, which takes no argument, so
 * callers bind the ticket inside the lambda they pass.
 */
@Composable
fun PassUI(
    item: Ticket,
    accessToken: String = "",
    isLoggedIn: Boolean = false,
    onTicketClick: (Ticket) -> Unit = {},
    removeFromWallet: () -> Unit = {},
    onEaPassName: (String) -> Unit = { _ -> },
    onElitePassName: (String) -> Unit = { _ -> }
) {
    // cleanText and isGoldRegionPassLazy are read here during composition. A null validity leaves
    // the title without a validity suffix.
    SwipeablePassCard(
        item = item,
        accessToken = accessToken,
        nameWithoutPass = item.cleanText,
        // The display text that follows the clean name.
        validish = TicketLabeler(item, 4).invoke() as String,
        isLoggedIn = isLoggedIn,
        onDelete = removeFromWallet,
        onItemClick = { onTicketClick(item) },
        onEaPassName = onEaPassName,
        onElitePassName = onElitePassName
    )
}

/**
 * Wallet data flows one way here: tickets, filter, loading, delete popup and access token all come
 * from walletStates. Changes go back through filterByCategory, onWalletRefresh and the remove
 * callbacks. The composable itself owns only which tab is highlighted, whether the expired sheet
 * is shown, and the pull-refresh flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassesAndTicketsTab(
    walletStates: WalletState,
    onAddPassesOrTicketClick: () -> Unit,
    onPassItemClick: (TicketDetailsDest) -> Unit,
    onConfirmRemoveTicket: () -> Unit,
    filterByCategory: (WalletFilterType) -> Unit,
    onTicketClick: (Ticket) -> Unit = {},
    onRemoveExpiredTicket: (Ticket) -> Unit,
    closeConfirmationDialog: () -> Unit = {},
    onWalletRefresh: () -> Unit,
    onEaPassName: (String) -> Unit = { _ -> },
    onElitePassName: (String) -> Unit = { _ -> }
) {
    // tickets maps a filter value string to the tickets of that group. Flattening every group
    // gives the total shown on the ALL tab.
    val tickets = walletStates.tickets
    val currentFilter = walletStates.selectedWalletFilterType
    val allTicketsList = tickets.values.flatten()
    // Every isLoggedIn and showPassDetails argument below receives this flag. It selects the
    // fast-lane header background, is passed to PassUserProfile, and enables pass details in the
    // expired sheet.
    val isLogged = walletStates.isFastLaneLoqueueEnabled
    val filterTypes = WalletFilterType.entries
    // The "all" tab shows the total number of tickets when there are any
    val tabTitles = filterTypes.map { entry ->
        if (entry == WalletFilterType.ALL) {
            // Titles are built in WalletFilterType.entries order, so tab index i means
            // filterTypes[i]. With three tickets across all groups, the ALL title is its localized
            // label followed by (3); with none it is the bare label.
            if (allTicketsList.isNotEmpty()) {
                "${entry.getLocalizedDisplayValue(entry.value)}(${allTicketsList.size})"
            } else {
                entry.getLocalizedDisplayValue(entry.value)
            }
        } else {
            entry.getLocalizedDisplayValue(entry.value)
        }
    }
    // Seeded once from the filter's ordinal, which equals the tab index because titles follow
    // entries order; a null filter starts on the first tab. remember has no key, so a later filter
    // change that arrives only through walletStates does not move the highlight.
    var selectTabIdx by remember {
        mutableIntStateOf(currentFilter?.ordinal ?: 0)
    }
    val expiredTickets = walletStates.expiredTickets
    // A null filter, or a filter value absent from the map, gives null here; the code below treats
    // that as an empty list.
    val currentTickets = tickets[currentFilter?.value]
    var showBottomView by remember {
        mutableStateOf(false)
    }
    var isPullRefresh by remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()
    // The same state object drives both PullToRefreshBox and its custom IndicatorBox, so the
    // indicator follows the box's pull gesture.
    val pullToRefreshState = rememberPullToRefreshState()

    // Decides whether any cards are emitted. For ALL, one non-empty group is enough; for any other
    // filter, only the selected group counts.
    val isAllTicketsAvailable = if (currentFilter == WalletFilterType.ALL) {
        tickets.values.any { it.isNotEmpty() }
    } else {
        currentTickets?.isNotEmpty() ?: false
    }

    // Keyed on the callback and the scope, so PullToRefreshBox receives the same lambda across
    // recompositions. onWalletRefresh is a plain non-suspending function, so setting the flag,
    // requesting the refresh and clearing the flag all happen in one uninterrupted run of the
    // coroutine.
    val onRefresh: () -> Unit = remember(onWalletRefresh, coroutineScope) {
        {
            coroutineScope.launch {
                isPullRefresh = true
                onWalletRefresh()
                isPullRefresh = false
            }
        }
    }

    // Composed only while showBottomView is true. Dismissing the sheet clears the flag, and
    // clicking a pass in it forwards that ticket to onRemoveExpiredTicket.
    if (showBottomView) {
        ExpiredPassesBottomSheet(
            accessToken = walletStates.accessToken.orEmpty(),
            passesList = expiredTickets,
            onDismiss = { showBottomView = false },
            showPassDetails = isLogged,
            onPassClick = onRemoveExpiredTicket
        )
    }

    // Visibility comes from walletStates, not local state, so the state holder opens and closes
    // this dialog. onConfirmRemoveTicket passes no ticket, so whoever sets showDeletePopup has to
    // track which pass is being removed.
    if (walletStates.showDeletePopup) {
        ConfirmationBottomSheetDialog(
            title = stringResource(id = R.string.remove_pass),
            description = stringResource(id = R.string.remove_pass_confirmation),
            onDismiss = closeConfirmationDialog,
            onOkClick = { onConfirmRemoveTicket() }
        )
    }

    PullToRefreshBox(
        isRefreshing = isPullRefresh,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.IndicatorBox(
                state = pullToRefreshState,
                isRefreshing = isPullRefresh,
                modifier = Modifier.align(Alignment.TopCenter),
                elevation = 0.dp
            ) {
                // While isPullRefresh is false, the indicator box draws CircularLoading, placed
                // and revealed by the pull state. Once the flag is true, the box is drawn empty.
                if (!isPullRefresh) {
                    CircularLoading(Modifier.align(Alignment.Center))
                }
            }
        },
        content = {
            if (!walletStates.isLoading) {
                // While walletStates.isLoading is true, nothing is shown, not even the tab row.
                // Otherwise the list holds the tab row, the cards and, when there are expired
                // tickets, the expired-passes link, each as separate lazy items.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = Dimens.listBottomPadding)
                ) {
                    item {
                        // The chosen tab comes back as a title and is matched to an index with
                        // indexOf, so titles must stay distinct. The index is updated locally
                        // before filterByCategory runs, so the highlight moves without waiting for
                        // new state.
                        TabRowScroller(
                            tabs = tabTitles,
                            selected = tabTitles[selectTabIdx],
                            onTabChange = { tab ->
                                selectTabIdx = tabTitles.indexOf(tab)
                                filterByCategory(filterTypes[selectTabIdx])
                            },
                            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal)
                        )
                    }

                    // When the selected filter has no tickets, only the tab row and possibly the
                    // expired link appear; no empty-state message is emitted.
                    if (isAllTicketsAvailable) {
                        if (currentFilter == WalletFilterType.ALL) {
                            // Group the passes under a header per ticket type
                            walletStates.tickets.forEach { (type, ticketsOfType) ->
                                if (ticketsOfType.isNotEmpty()) {
                                    // Groups appear in the map's iteration order. Empty groups are
                                    // skipped entirely, header included, and the header text is
                                    // derived from the map key through WalletFilterType.fromValue.
                                    item {
                                        VerticalSpacer(Dimens.itemSpacing)
                                        Text(
                                            text = WalletFilterType.fromValue(type).resolveDisplayValue(),
                                            style = MaterialTheme.typography.titleMedium
                                        )
                                        VerticalSpacer(Dimens.itemSpacing)
                                    }
                                    // Each row's removeFromWallet reports the ticket through
                                    // onRemoveExpiredTicket, the same callback the expired sheet
                                    // uses for its clicks.
                                    items(ticketsOfType) { ticket ->
                                        PassUI(
                                            item = ticket,
                                            accessToken = walletStates.accessToken.orEmpty(),
                                            isLoggedIn = isLogged,
                                            onTicketClick = onTicketClick,
                                            removeFromWallet = { onRemoveExpiredTicket(ticket) },
                                            onEaPassName = onEaPassName,
                                            onElitePassName = onElitePassName
                                        )
                                    }
                                }
                            }
                        } else {
                            // Same card wiring as in the grouped view, over the selected group
                            // only; a missing group yields no rows.
                            items(currentTickets.orEmpty()) { ticket ->
                                PassUI(
                                    item = ticket,
                                    accessToken = walletStates.accessToken.orEmpty(),
                                    isLoggedIn = isLogged,
                                    onTicketClick = onTicketClick,
                                    removeFromWallet = { onRemoveExpiredTicket(ticket) },
                                    onEaPassName = onEaPassName,
                                    onElitePassName = onElitePassName
                                )
                            }
                        }
                    }

                    // The link exists whenever at least one expired ticket is present, regardless
                    // of the selected filter or of isAllTicketsAvailable.
                    if (expiredTickets.isNotEmpty()) {
                        // Link that opens the expired passes sheet
                        item {
                            VerticalSpacer(Dimens.sectionTopSpacing)
                            // The label is the total_passes_count string, then the expired count
                            // with two spaces before it and one after, then the passes string.
                            // With four expired tickets, the middle part is two spaces, 4 and a
                            // space.
                            val totalPassItem = stringResource(R.string.total_passes_count) +
                                    "  ${expiredTickets.size} " + stringResource(R.string.passes)
                            // padding comes before clickable in the chain, so the 110.dp bottom
                            // gap is not part of the touch target. Tapping the text sets
                            // showBottomView, which composes the expired sheet on the next
                            // recomposition.
                            UnderlineTextView(
                                totalPassItem,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 110.dp)
                                    .clickable { showBottomView = true },
                                textAlign = TextAlign.Center
                            )
                            VerticalSpacer(Dimens.sectionBottomSpacing)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Wraps the pass content in SwipeableCard keyed by item.id, forwarding swipe deletion to onDelete
 * and taps to onItemClick with this same ticket. The content is a fixed-height header with the
 * title over a type-specific background, followed by PassUserProfile.
 */
@Composable
fun SwipeablePassCard(
    item: Ticket,
    accessToken: String,
    nameWithoutPass: String,
    validish: String?,
    isLoggedIn: Boolean,
    onDelete: () -> Unit,
    onItemClick: (Ticket) -> Unit,
    onEaPassName: (String) -> Unit = { _ -> },
    onElitePassName: (String) -> Unit = { _ -> }
) {

    SwipeableCard(
        itemId = item.id,
        {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AlreTraTheme.colorScheme.onPrimary),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Determine title color based on ticket type
                val accentTitleTypes = setOf(
                    OtherTypes.PHOTO.type,
                    OtherTypes.DRINKS.type,
                    OtherTypes.CABANA.type,
                    OtherTypes.RENTAL.type,
                    OtherTypes.PARKING.type
                )
                // First match wins. Special passes, then the listed product types compared
                // ignoring case, then the listed GOLD, SILVER and PRE_K season types all take
                // PassTitleAccentColor; everything else uses onPrimary. For example, a ticket
                // whose productType equals OtherTypes.PARKING.type ignoring case gets the accent
                // color even without a season pass type.
                val textColor: Color = when {
                    item.isSpecialPassLazy.value -> PassTitleAccentColor
                    accentTitleTypes.any { it.equals(item.productType, ignoreCase = true) } -> PassTitleAccentColor
                    item.seasonPassType in listOf(
                        SeasonPassType.GOLD,
                        SeasonPassType.GOLD_MEMBERSHIP,
                        SeasonPassType.GOLD_PLUS_MEMBERSHIP,
                        SeasonPassType.SILVER,
                        SeasonPassType.PRE_K
                    ) -> PassTitleAccentColor
                    else -> AlreTraTheme.colorScheme.onPrimary
                }

                // The header height is fixed at 36.dp. The padding follows the background in the
                // chain, so the background fills the whole height while the title sits inside the
                // inset.
                Box(
                    modifier = Modifier
                        .buildBackgroundModifier(item, isLoggedIn)
                        .height(36.dp)
                        .padding(Dimens.itemSpacing)
                ) {
                    // The title receives the name, the optional trailing text and the color chosen
                    // above. seasonPassType and category decide whether the name is replaced by a
                    // fixed localized label.
                    AutoResizeText(
                        buildPassTitle(nameWithoutPass, validish, textColor, item.seasonPassType, item.category),
                        Modifier.align(Alignment.Center)
                    )
                }
                // The login flag and both name callbacks are passed through unchanged.
                PassUserProfile(item, accessToken, isLoggedIn, onEaPassName, onElitePassName)
            }
        },
        onDelete = onDelete,
        onItemClick = { onItemClick(item) }
    )
}

/**
 * Chooses the header background for one ticket by testing conditions from top to bottom, so order
 * decides the winner when several could apply. Every result starts from fillMaxWidth on the
 * receiver. Most clip to RoundedCornerShape(0), a square-cornered rectangle, and draw a brush from
 * brushForLabel; some also paint a header drawable stretched over it with ContentScale.FillBounds.
 */
@Composable
private fun Modifier.buildBackgroundModifier(ticket: Ticket, isLoggedIn: Boolean): Modifier {
    val fullWidth = this.fillMaxWidth()
    // The final else passes the season pass label to brushForLabel, and that label is null when
    // the ticket has no season pass type.
    return when {
        // Daily pass
        ticket.seasonPassType == null && ticket.category.lowercase() == DAILY -> {
            // A daily pass has no season pass type and a category that lowercases to daily, such
            // as Daily or DAILY. Its drawable is painted over DailyPassBackgroundColor.
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(DailyPassBackgroundColor)
                .paint(painterResource(id = R.drawable.bg_daily_pass_header), contentScale = ContentScale.FillBounds)
        }
        // Haunt season pass
        ticket.seasonPassType == SeasonPassType.HAUNT -> {
            // This is tested after the daily case, so it applies to any HAUNT season pass whatever
            // its category.
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(SeasonPassType.HAUNT.label))
                .paint(painterResource(id = R.drawable.bg_haunt_pass_header), contentScale = ContentScale.FillBounds)
        }

        // Extra products are told apart by productType, compared ignoring case, while the category
        // must lowercase exactly to extra. Both single-haunt variants reuse the HAUNT brush under
        // their own drawables.
        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA &&
                ticket.productType.equals(
                    OtherTypes.SINGLE_HAUNT_ATTRACTIONS.type,
                    ignoreCase = true
                ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(SeasonPassType.HAUNT.label))
                .paint(painterResource(id = R.drawable.bg_single_haunt_pass_header), contentScale = ContentScale.FillBounds)
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA &&
                ticket.productType.equals(
                    OtherTypes.SINGLE_HAUNT_ATTRACTIONS_EXPRESS.type,
                    ignoreCase = true
                ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(SeasonPassType.HAUNT.label))
                .paint(painterResource(id = R.drawable.bg_single_haunt_express_pass_header), contentScale = ContentScale.FillBounds)
        }

        // The plain extra types from here on draw only the brush that brushForLabel returns for
        // their own type string, with no drawable.
        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.CABANA.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.CABANA.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.DRINKS.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.DRINKS.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.EXPERIENCE.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.EXPERIENCE.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.FASTLANE.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.FASTLANE.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.FRIGHTLANE.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.FRIGHTLANE.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.MEAL.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.MEAL.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.OTHER.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.OTHER.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.PARKING.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.PARKING.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.PHOTO.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.PHOTO.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.RENTAL.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.RENTAL.type))
        }

        // Conjuring also reuses the HAUNT brush, with its own drawable painted on top.
        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.CONJURING.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(SeasonPassType.HAUNT.label))
                .paint(painterResource(id = R.drawable.bg_conjuring_pass_header), contentScale = ContentScale.FillBounds)
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.CABANA.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.CABANA.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.DRINKS.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.DRINKS.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.EXPERIENCE.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.EXPERIENCE.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.FASTLANE.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.FASTLANE.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.FRIGHTLANE.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.FRIGHTLANE.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.MEAL.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.MEAL.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.OTHER.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.OTHER.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.PARKING.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.PARKING.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.PHOTO.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.PHOTO.type))
        }

        ticket.seasonPassType == null && ticket.category.lowercase() == EXTRA && ticket.productType.equals(
            OtherTypes.RENTAL.type,
            ignoreCase = true
        ) -> {
            fullWidth
                .clip(RoundedCornerShape(0))
                .background(brushForLabel(OtherTypes.RENTAL.type))
        }

        // Reached only when no extra branch matched. SUFL is matched ignoring case rather than
        // through lowercase(), and it gets the theme's tertiary color without clipping.
        ticket.seasonPassType == null && ticket.category.equals(SUFL, ignoreCase = true) ->// SUFL pass
            fullWidth
                .background(AlreTraTheme.colorScheme.tertiary)



        // Fast-lane styling needs isLoggedIn and applies only when nothing above matched, so a
        // daily or HAUNT ticket with isFastLane keeps its own header.
        isLoggedIn && ticket.isFastLane -> { // FastLane ticket
            fullWidth
                .background(AlreTraTheme.colorScheme.tertiary)
        }

        else -> // Default/Other pass types
            fullWidth
                .background(brushForLabel(ticket.seasonPassType?.label))
    }
}

/**
 * Builds the title as two spans, both in PassTitleFontFamily and textColor and both uppercased.
 * The first is the bold name; the second, added only when validish is not null, is a normal-weight
 * part with a leading space. For usage Gold and validish plus, the result reads GOLD PLUS, with
 * PLUS not bold. eAventure receives the ticket's category.
 */
@Composable
private fun buildPassTitle(
    usage: String,
    validish: String?,
    textColor: Color,
    passType: SeasonPassType?,
    eAventure: String
): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = textColor,
                fontWeight = FontWeight.Bold,
                fontFamily = PassTitleFontFamily
            )
        ) {
            when {
                // Without a season pass type, a category matching SUFL or DAILY ignoring case
                // replaces usage with a localized label. With any season pass type, usage is
                // shown.
                passType == null && eAventure.equals(SUFL, ignoreCase = true) -> {
                    append(stringResource(id = R.string.eaventure).uppercase())
                }

                passType == null && eAventure.equals(DAILY, ignoreCase = true) -> {
                    append(stringResource(id = R.string.day_pass).uppercase())
                }

                else -> {
                    append(usage.uppercase())
                }
            }
        }
        // A null validish adds nothing, not even the space. An empty string still adds the single
        // leading space.
        validish?.let {
            withStyle(
                style = SpanStyle(
                    color = textColor,
                    fontWeight = FontWeight.Normal,
                    fontFamily = PassTitleFontFamily
                )
            ) {
                append(" ${it.uppercase()}")
            }
        }
    }
}
