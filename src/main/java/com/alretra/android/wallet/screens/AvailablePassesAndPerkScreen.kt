/*
 * Shows a wallet holder's perks as swipeable pass cards, each pairing perk details with a QR code,
 * plus a dropdown for choosing which owner's perks are shown. PassesAndPerkViewScreen collects
 * TicketDetailsState from the view model with lifecycle awareness and passes it into
 * PassesAndPerkViewScreenContent. User choices go back to the view model as TicketDetailsAction
 * values, and the new state then recomposes the content. The content keeps only local UI state:
 * the dropdown selection, the pager position and a one-shot flag for the initial owner choice. It
 * reads everything else from the state it is given.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.PagerDots
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.PerkExpiryColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.appFontFamily
import com.alretra.android.wallet.R.string
import com.alretra.android.wallet.component.createQrBitmap
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.android.wallet.component.UsersDropdown
import com.alretra.android.wallet.component.brushForLabel
import com.alretra.kmp.wallet.details.presentation.TicketDetailsViewModel
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsAction
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsState

/**
 * Hosts the screen. It sends one action on entry, draws a toolbar titled from state, and turns
 * owner choices made in the content into OnSelectedOwner actions on the view model.
 */
@Composable
fun PassesAndPerkViewScreen(
    ticketDetailsViewModel: TicketDetailsViewModel,
    onBackClick: () -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    // Keyed on Unit, so OnTabChange is sent once when this composable enters composition. It is
    // not sent again on recomposition.
    LaunchedEffect(Unit) {
        ticketDetailsViewModel.onViewAction(TicketDetailsAction.OnTabChange())
    }

    // The same scroll behavior goes to both the toolbar and the Screen, so the toolbar can
    // collapse and reappear as the content scrolls.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // state.value is read inside the toolbar and content lambdas, so each new state emitted by the
    // view model recomposes them.
    val state = ticketDetailsViewModel.state.rememberStateWithLifecycle()
    Screen(modifier = Modifier.fillMaxSize(), containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground, topBar = {
        AppToolbar(navigationIcon = {
            // Back button
            RoundedBackButton(
                onBackPressed = {
                    onBackClick.invoke()
                }
            )
        }, title = {
            Text(
                state.value.toolbarTitle,
                style = AlreTraTheme.typography.headlineLarge
            )
        }, scrollBehavior = scrollBehavior)
    }, scrollBehavior = scrollBehavior, content = {
        PassesAndPerkViewScreenContent(
            state.value,
            {
                // The owner's ticket string chosen in the content becomes the payload of
                // OnSelectedOwner.
                ticketDetailsViewModel.onViewAction(
                    TicketDetailsAction.OnSelectedOwner(
                        it
                    )
                )
            },
            onLaunchUrl
        )
    })
}


/**
 * Stateless with respect to the view model. It reads perks and owners from ticketDetailsState and
 * reports owner changes through onOwenerSelected as the owner's ticket value.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PassesAndPerkViewScreenContent(
    ticketDetailsState: TicketDetailsState,
    onOwenerSelected: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
) {
    val context = LocalContext.current
    // Each dropdown key is the owner's position in filteredOwners. Later lookups turn a key back
    // into an owner by indexing filteredOwners at that position, so the two lists must stay
    // aligned.
    val perkOwnerList = ticketDetailsState.filteredOwners.mapIndexed { index, it ->
        DropDownItem(
            key = index,
            value = it.name
        )
    }
    // Each perk in this list becomes one pager page.
    val perkList = ticketDetailsState.filteredPerks

    // Holds the dropdown selection as (index, name). It starts at index 0 with no name until the
    // owner effect below fills it in.
    val selectedItem: MutableState<Pair<Int, String>> = remember {
        mutableStateOf(
            Pair(
                0,
                ""
            )
        )
    }
    // Pager state for horizontal scrolling
    val pagerState = rememberPagerState { perkList.size }

    // Starts true and acts as a one-shot flag. The owner effect below makes the initial selection
    // while it is true, then clears it once owners exist.
    val showDropdown = remember { mutableStateOf(true) }



    // Keyed on the perk count only. It reruns when the list grows or shrinks, but not when just
    // selectedPerkId changes with the same count.
    LaunchedEffect(perkList.size) {
        // indexOfFirst gives the first perk whose id equals selectedPerkId.
        val index = perkList.indexOfFirst { it.id == ticketDetailsState.selectedPerkId }
        if (perkList.isNotEmpty()) {
            // This moves the pager to that page instantly, with no animation.
            pagerState.scrollToPage(index) // Scroll to the selected item
        }

    }


    // Reruns when the flag or the owner count changes. The initial owner is picked only while the
    // flag is still true.
    LaunchedEffect(showDropdown.value, perkOwnerList.size) {
        if (showDropdown.value) {
            if (perkOwnerList.isNotEmpty()) {
                // The selected ticket is mapped to its owner's name, and then to the first
                // dropdown entry with that name. Owners that share a name therefore resolve to the
                // earliest one. Example: owners [Ann(t1), Bob(t2)] with selectedTicketId t2 gives
                // name Bob and index 1.
                val mIndex =  perkOwnerList.indexOfFirst { it.value == ticketDetailsState.filteredOwners.find { it.ticket == ticketDetailsState.selectedTicketId }?.name ?: "" }
               // If a matching owner is found, it is reported to the caller and mirrored into the
               // dropdown selection. In the example this calls onOwenerSelected("t2") and sets the
               // selection to (1, "Bob").
               if (mIndex != -1) {
                   onOwenerSelected(ticketDetailsState.filteredOwners[mIndex].ticket)
                   selectedItem.value = Pair(
                       mIndex,
                       perkOwnerList[mIndex].value
                   )
               } else {
                   // If no owner matches the selected ticket, the first owner is chosen and
                   // reported. This branch is only reached when the list is non-empty, so index 0
                   // exists.
                   onOwenerSelected(ticketDetailsState.filteredOwners[0].ticket)
                   selectedItem.value = Pair(
                       0,
                       perkOwnerList.first().value
                   )
               }
            }
        }
        // The flag is cleared only after owners have arrived. An empty first emission leaves it
        // set, so the initial selection still happens when owners load, and later count changes do
        // not override the user's choice.
        if (perkOwnerList.isNotEmpty()) {
            showDropdown.value = false
        }
    }

    // The outer column stacks the fixed header above a scrollable area that takes the remaining
    // height.
    Column(
        modifier = Modifier.fillMaxSize().padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header section (dropdown + pager dots)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // User Dropdown
            Box(
                modifier = Modifier.padding(Dimens.cardPadding),
                contentAlignment = Alignment.TopStart  // Positions dropdown to the left
            ) {
                // The current selection is rebuilt from the remembered pair on each recomposition,
                // so the dropdown always shows what selectedItem holds.
                UsersDropdown(
                    perkOwnerList,
                    selectedItem.run {
                        // Inside run the receiver is selectedItem itself, so these reads match
                        // selectedItem.value.
                        DropDownItem(
                            key = selectedItem.value.first,
                            value = selectedItem.value.second
                        )
                    },
                    { selected ->
                        selectedItem.value = selected.run { Pair(key, value) }
                        // The chosen key is mapped back to its owner through perkOwnerList. The
                        // owner's ticket is reported only when the key is found.
                        val ownerIndex = perkOwnerList.indexOfFirst { it.key == selected.key }
                        if (ownerIndex != -1) {
                            onOwenerSelected(ticketDetailsState.filteredOwners[ownerIndex].ticket)
                        }
                    })
            }

            // Pager dots for the passes
            if( perkList.size > 1) {
                // Dots appear only when there are at least two perks to swipe between.
                PagerDots(pagerState)
            }

        }

        // weight(1f) lets the list fill the height left under the header inside the outer Column.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The pager sits in a single lazy item, so all perk cards scroll vertically together
            // with the transfer section below.
            item {
                // The pager is composed only when there is at least one perk. An empty list shows
                // no cards.
                if (perkList.isNotEmpty()) { HorizontalPager(state = pagerState,) { index ->
                    val parks = perkList[index]
                    // The QR bitmap is remembered per barcode string, so it is regenerated only
                    // when the page's barcode changes. createQrBitmap may return null, and the
                    // barcode card handles that case.
                    val barcodeBitmap =
                        remember(parks.barcode) { createQrBitmap(parks.barcode) }
                    // This fraction sets both the header column width and the barcode card width.
                    // On a 360dp wide card, each takes 180dp before padding, so the header text
                    // sits on the left half while the barcode card overlaps the right half.
                    val ratio = 0.5f

                    // Pass Card Layout
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                          ,
                        contentAlignment = Alignment.TopCenter
                    ) {
                        // First Card (Perk Details)
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Dimens.cardPadding),
                            shape = RoundedCornerShape(Dimens.contentPadding),
                            colors = CardDefaults.cardColors(AlreTraTheme.colorScheme.onPrimary),
                            elevation = CardDefaults.cardElevation(Dimens.cardPadding)
                        ){
                            // This column holds the tinted header and then the detail text, both
                            // inside the first card.
                            Column(
                                modifier = Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The header background is drawn only behind this column's
                                // measured area.
                                Column(
                                    modifier = Modifier
                                        .layout { measurable, constraints ->
                                            val placeable = measurable.measure(constraints)
                                            // The column reports the child's own measured width
                                            // and height, and places the child at the top-left
                                            // corner.
                                            layout(placeable.width, placeable.height) {
                                                placeable.placeRelative(0, 0)
                                            }
                                        }
                                        .background(
                                            // The header follows the selected pass's type.
                                            brushForLabel(
                                                ticketDetailsState.tickets
                                                    .firstOrNull { it.id == ticketDetailsState.selectedTicketId }
                                                    ?.seasonPassType?.label,
                                            ),
                                        ),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Because of fillMaxWidth(ratio), the header text stays in the
                                    // left half, clear of the barcode card drawn on top at the
                                    // right.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth(ratio)
                                            .padding(top = Dimens.contentPadding),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The park name comes from the screen state rather than
                                        // the page's perk, so every page shows the same name.
                                        Text(
                                            text = ticketDetailsState.parkName.toString(),
                                            modifier = Modifier
                                                .wrapContentWidth()
                                                .padding(horizontal = 16.dp),
                                            color = AlreTraTheme.colorScheme.onPrimary,
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = appFontFamily,
                                            textAlign = TextAlign.Center,
                                            style = MaterialTheme.typography.labelSmall.copy(color = AlreTraTheme.colorScheme.onPrimary)
                                        )
                                        // This adds a small gap between the park name and the perk
                                        // type.
                                        VerticalSpacer(Dimens.spacingSmall)
                                        // The perk type is shown in uppercase, using the default
                                        // locale of uppercase().
                                        Text(
                                            text = parks.type.uppercase(),
                                            modifier = Modifier.padding(start = 24.dp),
                                            color = AlreTraTheme.colorScheme.onPrimary,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = appFontFamily
                                        )
                                        // This line shows the localized perk details label under
                                        // the type.
                                        Text(
                                            text = stringResource(string.perk_details),
                                            modifier = Modifier.padding(start = Dimens.barcodeCardPadding),
                                            color = AlreTraTheme.colorScheme.onPrimary,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = appFontFamily
                                        )
                                        // This leaves space at the bottom of the tinted header.
                                        Spacer(modifier = Modifier.height(Dimens.headerBottomSpacing))
                                    }
                                }
                                // The top padding uses detailsTopPadding, which differs from the
                                // other sides.
                                Column(
                                    modifier = Modifier.padding(Dimens.contentPadding, Dimens.detailsTopPadding, Dimens.contentPadding, Dimens.contentPadding),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The perk title is the most prominent line of the details.
                                    Text(
                                        text = parks.title,
                                        style = MaterialTheme.typography.headlineMedium
                                    )
                                    // Spacing between detail lines uses contentPadding throughout.
                                    VerticalSpacer(Dimens.contentPadding)
                                    // The perk name appears under the title in a smaller style.
                                    Text(
                                        text = parks.name,
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                    // This adds the gap before the optional expiry line.
                                    VerticalSpacer(Dimens.contentPadding)
                                    // The expiry line and its spacer appear only when expiresIn is
                                    // neither null nor empty, so perks without expiry show no
                                    // blank row.
                                    if (!parks.expiresIn.isNullOrEmpty()){
                                        // The text is a localized prefix, one space, then the raw
                                        // expiresIn text.
                                        Text(
                                            text = stringResource(string.perk_expire_prefix) + " " + parks.expiresIn,
                                            style = MaterialTheme.typography.labelSmall.copy(color = PerkExpiryColor)
                                        )
                                        // This spacer belongs to the expiry line and is omitted
                                        // along with it.
                                        VerticalSpacer(Dimens.contentPadding)
                                    }

                                    // The description is rendered from HTML. Link taps are
                                    // forwarded to onLaunchUrl, so the host decides how URLs open.
                                    HtmlTextWithCTA(
                                        html = parks.description,
                                        style = MaterialTheme.typography.labelSmall,
                                        onLaunchUrl = { onLaunchUrl.invoke(it) }
                                    )
                                }
                                // This adds bottom space inside the card after the details.
                                VerticalSpacer(Dimens.contentPadding)
                            }
                        }

                        // Second Card (Barcode Details)
                        Card(
                            modifier = Modifier
                                .fillMaxWidth(ratio).padding(Dimens.barcodeCardPadding)
                                .align(Alignment.TopEnd)  // Align this card to the top end of the parent
                            ,
                            shape = RoundedCornerShape(Dimens.spacingSmall),
                            colors = CardDefaults.cardColors(AlreTraTheme.colorScheme.onPrimary),
                            elevation = CardDefaults.cardElevation(Dimens.cardElevation)
                        ) {

                            // The barcode card shows either the QR image or an error message,
                            // never both.
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The bitmap is null when createQrBitmap returned no image for
                                // this barcode.
                                if (barcodeBitmap != null) {
                                    // aspectRatio(1f) keeps the QR code square within the card's
                                    // padded width.
                                    Image(
                                        bitmap = barcodeBitmap.asImageBitmap(),
                                        contentDescription = "QR Code",
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(Dimens.cardPadding)
                                            .aspectRatio(1f)
                                    )
                                } else {
                                    // The localized error text replaces the QR image when no
                                    // bitmap could be made.
                                    Text(
                                        stringResource(string.barcode_render_error),
                                        color = AlreTraTheme.colorScheme.error,
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // Display Barcode Origin text below the Barcode
                                if (barcodeBitmap != null) {
                                    // The raw barcode value is shown only alongside a rendered QR
                                    // image, and is limited to one line.
                                    Text(
                                        text = parks.barcode,
                                        style = MaterialTheme.typography.labelSmall,
                                        textAlign = TextAlign.Center,
                                        maxLines = 1
                                    )
                                }
                            }

                        }

                    }
                }
            } }

            // Transfer Section
            item {
                // Spacing separates the pager from the transfer section.
                VerticalSpacer(Dimens.contentPadding)
                // Invisible (alpha 0) button
                Button(
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .padding(horizontal = Dimens.contentPadding, vertical = Dimens.buttonVerticalPadding)
                        .alpha(0f)
                ) {
                }
                // This adds a gap between the transparent button and the transfer link.
                VerticalSpacer(Dimens.contentPadding)
                // Underlined, centered text acts as the transfer link. The whole row width is the
                // tap target.
                Text(
                    buildAnnotatedString {
                        // The underline applies only to the appended transfer text.
                        withStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline,
                            )
                        ) {
                            // stringResource is resolved during composition inside
                            // buildAnnotatedString, so the link text follows the current locale.
                            append(stringResource(string.transfer_perk))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A tap passes passPerksTermsUrl from state to the host through
                            // onLaunchUrl.
                            onLaunchUrl(ticketDetailsState.passPerksTermsUrl)
                        },
                    style = TextStyle.Default,
                    textAlign = TextAlign.Center,
                )
                // This adds space after the transfer link at the end of the list.
                VerticalSpacer(Dimens.contentPadding)
            }
        }
    }



}
