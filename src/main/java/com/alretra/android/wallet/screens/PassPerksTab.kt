/*
 * Renders the wallet's passes-and-perks tab in Compose, driven entirely by a WalletState snapshot
 * and callbacks that the host supplies. PassesAndPerksTab picks between the empty screen and
 * PassesAndPerksTabContent, which puts one RewardsScreen per ticket into a horizontal pager. An
 * owner dropdown above the pager scrolls it by index. Each RewardsScreen stacks the owner banner
 * (RedeemProfileView), an available-perks count, the half-circle progress indicator and link rows.
 * Taps never change state here; they only call the host's callbacks, such as redeem or dismissal.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.PagerDots
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.linkColor
import com.alretra.android.core.ui.theme.perkTitleColor
import com.alretra.android.core.ui.theme.premiumPassTextColor
import com.alretra.android.core.ui.theme.progressLabelColor
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.wallet.R
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.android.wallet.component.UsersDropdown
import com.alretra.android.wallet.component.brushForLabel
import com.alretra.android.wallet.screens.dialogs.RedeemedExpiredPassPerksBottomSheetDialog
import com.alretra.kmp.core.domain.wallet.model.SeasonPassType
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest
import com.alretra.kmp.wallet.presentation.model.WalletState
import kotlinx.coroutines.launch

/**
 * Entry point for the tab; all data comes in through walletStates and every user action goes out
 * through the three callbacks.
 */
@Composable
fun PassesAndPerksTab(walletStates: WalletState, onViewAvailablePassClick: (dest: TicketDetailsDest) -> Unit, onDismissERPDialog:()->Unit,onRedeemPassPerkClick: (perkId: String) ->Unit) {
    val context = LocalContext.current

    // The empty screen needs both conditions, so while loading with no tickets the content still
    // renders, with a pager of zero pages.
    if (walletStates.tickets.isEmpty() && !walletStates.isLoading) {
        //No Tickets Found
        WalletEmptyScreen(showButton = false)

    } else {
        // Handed down to the progress indicator's earn-ways link; the host cannot override it
        // because this tab takes no such parameter.
        val onViewEarnableRewardClick: () -> Unit = {
        }

        PassesAndPerksTabContent(
            walletStates = walletStates,
            onViewAvailablePassClick = onViewAvailablePassClick,
            onViewEarnableRewardClick = onViewEarnableRewardClick,
            onDismissERPDialog = onDismissERPDialog,
            onRedeemPassPerkClick = onRedeemPassPerkClick
        )


    }

}

/**
 * Holds the screen-local UI state: pager position and dropdown selection. Everything else is read
 * from walletStates on each recomposition.
 */
@Composable
fun PassesAndPerksTabContent(
    walletStates: WalletState,
    onViewAvailablePassClick: (dest: TicketDetailsDest) -> Unit,
    onViewEarnableRewardClick: () -> Unit,
    onDismissERPDialog: () -> Unit,
    onRedeemPassPerkClick: (perkId: String) -> Unit
) {
    // The dropdown key is the owner's position in perkOwners, and selecting it scrolls to the
    // pager page with that number. Owner order must therefore match ticket order: picking the
    // second owner (key 1) shows tickets[1].
    val list = walletStates.perkOwners.mapIndexed { index, owner ->
        DropDownItem(index, owner.name)
    }
    val tickets = walletStates.tickets
    // The page count is a lambda, so the pager picks up a changed ticket list on recomposition
    // without recreating its state.
    val pagerState = rememberPagerState(pageCount = { tickets.size })
    val coroutineScope = rememberCoroutineScope()
    // Holds the selection as (key, label); (0, "") is the cleared selection, shown through a
    // DropDownItem with an empty label.
    val selectedOption =
        remember { mutableStateOf<Pair<Int, String>>(Pair(0, "")) }
    val dropDownExpanded = remember { mutableStateOf(true) } 
    val redeemExpiredPerks = walletStates.redeemedExpiredPerksSheet.isVisible
    // When dropDownExpanded changes, reset selectedOption to nothing
    LaunchedEffect(dropDownExpanded.value) {
        // A LaunchedEffect also runs on first composition, so the selection starts cleared even
        // before the flag changes.
        selectedOption.value = Pair(0, "")
    }
    // Return to the first ticket while the redeemed/expired perks sheet is shown
    LaunchedEffect(pagerState, redeemExpiredPerks) {
        // Comparing with true means both false and null skip the scroll. Because the effect is
        // keyed on the flag, it runs again each time the sheet's visibility flips.
        if (redeemExpiredPerks == true){
            pagerState.scrollToPage(0)
        }
    }

    // The sheet is composed only while the state says it is visible; hiding it is left to the host
    // through onDismissERPDialog.
    if (redeemExpiredPerks == true){
        RedeemedExpiredPassPerksBottomSheetDialog(
            walletStates.redeemedExpiredPerks,
            walletStates.bottomSheetOwner,
            onDismissERPDialog
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .padding(Dimens.paddingMedium),
            contentAlignment = Alignment.TopStart
        ) {

            UsersDropdown(
                optionList = list,
                selectedOption.value.let { DropDownItem(it.first, it.second) },
                onOptionSelected = {
                    coroutineScope.launch {
                        // Stores the selection before scrolling, so the dropdown label updates
                        // even if the scroll is suspended or cancelled.
                        selectedOption.value = Pair(it.key, it.value)
                        // scrollToPage suspends, which is why it runs inside the remembered
                        // coroutine scope rather than directly in the callback.
                        pagerState.scrollToPage(it.key)
                    }
                }
            )
        }


        // The dots appear only with two or more tickets. Otherwise a spacer keeps the pager at
        // roughly the same vertical offset.
        if (tickets.size > 1) {
            PagerDots(pagerState)
        } else {
            VerticalSpacer(Dimens.contentPadding)
        }


        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            val ticket = tickets[page]
            // The redeem callback captures this page's ticket and passes its id, so each page
            // reports its own ticket.
            RewardsScreen(
                ticket,
                walletStates.currentMonthName,
                onViewAvailablePassClick = onViewAvailablePassClick,
                onRedeemExpirePassPerksClick = { onRedeemPassPerkClick(ticket.id) },
                onViewEarnableRewardClick = onViewEarnableRewardClick
            )
        }

        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
    }
}
/**
 * Fixed-size perk tile. The title and expiry sit at the top, and the optional redeem button is
 * pinned to the bottom.
 */
@Composable
fun PerkCard(
    modifier: Modifier = Modifier,
    title: String,
    expiry: String,
    showButton: Boolean = true,
    onClick: (() -> Unit)? = {},
    color: Color = SecondaryTextColor
) {
    // The size is fixed at 168 by 148 dp, so long titles or expiry text must fit within it.
    Card(
        modifier = modifier
            .width(168.dp)
            .height(148.dp),
        shape = RoundedCornerShape(Dimens.perkCardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
        elevation = CardDefaults.cardElevation(defaultElevation = Dimens.paddingMedium)
    ) {
        Column(
            modifier = Modifier.padding(Dimens.cardPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge.copy(color = perkTitleColor)
            )

            VerticalSpacer(Dimens.spacingXSmall)

            Text(
                text = expiry,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium.copy(color = color)
            )

            // The weighted spacer takes up all remaining height, which pushes the button to the
            // card's bottom edge. With showButton false, that area is left blank.
            Spacer(modifier = Modifier.weight(1f))
            if (showButton) {
                PrimaryButton(
                    text = stringResource(R.string.wallet_redeem_button),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick
                )
            }


        }
    }
}


/**
 * Full-width pill showing the ticket owner's avatar and name, styled by the ticket's season pass
 * type.
 */
@Composable
fun RedeemProfileView(ticket: Ticket){
    val seasonPassType = ticket.seasonPassType
    Row(
        modifier = when (seasonPassType == SeasonPassType.HAUNT) {

            // The HAUNT style is clipped to a circle shape, filled with the label's gradient, then
            // overlaid with a drawable stretched to fill the bounds.
            true -> Modifier
                .fillMaxWidth()
                .clip(CircleShape)
                .background(
                    SeasonPassType.HAUNT.label.brushForLabel(),
                    CircleShape

                )
                .paint(
                    painterResource(R.drawable.haunt_pass_background),
                    contentScale = ContentScale.FillBounds
                )

            // Other types get only the gradient. A null seasonPassType passes a null label into
            // brushForLabel through the safe call.
            false -> Modifier
                .fillMaxWidth()
                .background(
                    (seasonPassType?.label).brushForLabel(),
                    CircleShape
                )
        }.padding(Dimens.paddingSmall),

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start

    ) {
        // Shows the profile placeholder drawable as the fallback for the remote image.
        RemoteImage(
            modifier = Modifier
                .size(Dimens.avatarSize)
                .clip(CircleShape),
            imageUrl = ticket.profileImageUrl,
            placeholder = R.drawable.profile_placeholder
        )
        HorizontalSpacer(Dimens.contentPadding)

        // Only PRESTIGE, PRESTIGE_MEMBERSHIP, DIAMOND_MEMBERSHIP, DIAMOND_ELITE_MEMBERSHIP and
        // HAUNT get the premium text colour. Any other type, or null, uses Unspecified, which
        // falls back to the style's default colour.
        Text(
            text = ticket.ownerName,
            style = MaterialTheme.typography.titleMedium.copy(
                color = if (seasonPassType == SeasonPassType.PRESTIGE ||
                    seasonPassType == SeasonPassType.PRESTIGE_MEMBERSHIP ||
                    seasonPassType == SeasonPassType.DIAMOND_MEMBERSHIP ||
                    seasonPassType == SeasonPassType.DIAMOND_ELITE_MEMBERSHIP ||
                    seasonPassType == SeasonPassType.HAUNT
                ) premiumPassTextColor else Color.Unspecified
            )
        )

    }
}

/**
 * One pager page: a vertically scrollable card for a single ticket, built from its perks counts
 * and perk list.
 */
@Composable
fun RewardsScreen(
    ticket: Ticket,
    currentMonthName: String,
    onViewAvailablePassClick: (dest: TicketDetailsDest) -> Unit,
    onRedeemExpirePassPerksClick: () -> Unit,
    onViewEarnableRewardClick: () -> Unit
) {
    val perks = ticket.perks
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.paddingMedium),
            shape = RoundedCornerShape(Dimens.cardCornerRadius),
            colors = CardDefaults.cardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = Dimens.cardElevation)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                RedeemProfileView(ticket)


                Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

                // The month name is joined to the localized "perks" string with a single space.
                Text(
                    text = "$currentMonthName " + stringResource(id = R.string.wallet_label_perks),
                    style = MaterialTheme.typography.titleMedium
                )

                // Two children overlap in this Box. The 210 dp count column is centred first, and
                // the progress indicator is drawn after it, so it sits on top.
                Box {
                    Box(
                        modifier = Modifier
                            .width(210.dp)
                            .align(Alignment.Center)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = Dimens.contentPadding),
                            horizontalArrangement = Arrangement.SpaceEvenly
                        ) {
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // A null availablePerks shows as 0.
                                Text(
                                    text = "${ticket.availablePerks ?: 0}",
                                    style = MaterialTheme.typography.displayLarge.copy(
                                        fontSize = 40.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                Text(
                                    text = stringResource(R.string.wallet_label_available),
                                    style = MaterialTheme.typography.labelMedium.copy(color = SecondaryTextColor)
                                )
                                VerticalSpacer(Dimens.spacingLarge)
                            }
                        }
                    }

                    Box {
                        // The badge image appears only once earnedPerks reaches 4, which equals
                        // the indicator's default total. A null count counts as 0, so with 3 or
                        // null no image is drawn.
                        if((ticket.earnedPerks ?: 0) >= 4){
                            // matchParentSize sizes the image to the indicator's Box without
                            // taking part in measuring it, so the image never enlarges the area.
                            Box(modifier = Modifier
                                .matchParentSize()
                                .padding(horizontal = Dimens.contentPadding)){
                                Image(modifier = Modifier.fillMaxWidth(),painter = painterResource(R.drawable.fast_pass_bottom_sheet), contentDescription = null, contentScale = ContentScale.FillWidth)
                            }
                        }


                        // Drawn after the image, so the indicator renders above it.
                        SegmentedHalfCircleProgressIndicator(
                            progress = ticket.earnedPerks ?: 0,
                            onViewEarnableRewardClick = onViewEarnableRewardClick
                        )
                    }
                }


                // The heading and row are omitted entirely when the ticket has no perks.
                if (perks.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.wallet_title_perks_list),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleMedium
                    )
                    VerticalSpacer(Dimens.contentPadding)

                    LazyRow(modifier = Modifier.fillMaxWidth()) {

                    }
                }

                Spacer(modifier = Modifier.height(Dimens.spacingXLarge))
                // The expired-perks link calls the redeem callback, which PassesAndPerksTabContent
                // has already bound to this ticket's id.
                TrailingIconTextview(
                    title = stringResource(R.string.wallet_view_expired_perks),
                    onClick = onRedeemExpirePassPerksClick
                )
            }

        }
    }


}

/**
 * The half-circle area is a 210 dp square canvas between two step labels, with the earn-ways link
 * laid over its lower part.
 */
@Composable
fun SegmentedHalfCircleProgressIndicator(
    progress: Int, // Number of completed steps
    total: Int = 4, // Total number of steps
    onViewEarnableRewardClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.contentPadding)
        ) {
            // Step labels on both sides of the half circle
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // Both end labels are literal text, so a change to total does not change them.
                Text(
                    text = "0",
                    modifier = Modifier.padding(end = Dimens.cardPadding),
                    fontSize = 14.sp,
                    color = progressLabelColor,
                    textAlign = TextAlign.Start
                )

                Box {
                    Canvas(
                        modifier = Modifier
                            .width(210.dp)
                            .height(210.dp)
                            .align(Alignment.BottomCenter)
                    ) {

                    }
                }

                Text(
                    text = "4",
                    modifier = Modifier.padding(start = 12.dp),
                    fontSize = 14.sp,
                    color = progressLabelColor,
                    textAlign = TextAlign.Start
                )
            }

            // The link is aligned to the bottom of the enclosing Box, so it overlaps the canvas
            // row instead of sitting below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Dimens.spacingXLarge)
            ) {
                TrailingIconTextview(title = stringResource(R.string.earn_ways), onClick = onViewEarnableRewardClick)
            }
        }
    }


}

/**
 * Full-width clickable row with a text label followed by a 24 dp icon; both are tinted with
 * linkColor.
 */
@Composable
fun TrailingIconTextview(
    title: String,
    painter: Painter? = painterResource(id = R.drawable.back_arrow),
    onClick: () -> Unit
) {
    // The click target covers the whole row width, not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title, style = MaterialTheme.typography.bodyLarge.copy(color = linkColor)
        )
        // The default painter is resolved from resources during composition. A caller passing null
        // would throw at this non-null assertion.
        Image(
            painter = painter!!,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(linkColor)
        )

    }

}
