/*
 * Renders a park-picking screen in Jetpack Compose: a search field, a scrolling list of parks, and
 * a bottom sheet of filter checkboxes. SelectParkScreen is the only function here that touches the
 * view model. It reads the view model's state, collects its one-shot events, and turns each
 * gesture reported by the stateless SelectParkContent, SelectParkItem and ParkFilterSheet into a
 * SelectParkHomeAction sent through onViewAction. While state.isLoading is true, a shimmer
 * placeholder replaces the list. The filter sheet is drawn only when its own state says it is
 * visible.
 */
package com.alretra.android.home.screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.CheckBoxWithText
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.shimmer.ShimmerListImageCard
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.component.CustomSearchBar
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import com.alretra.kmp.home.presentation.selectpark.model.ParkFilerSheetState
import com.alretra.kmp.home.presentation.selectpark.model.ParkUiModel
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeAction
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeEvent
import com.alretra.kmp.home.presentation.selectpark.model.SelectParkHomeState
import com.alretra.android.home.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateless sheet with a heading, one checkbox per park type, and Clear and Apply buttons. A tick
 * does not change the checkbox locally: it only reports filter.id through onFilterChange. The box
 * keeps its old look until the caller supplies a new state with isSelected flipped.
 */
@Composable
fun ParkFilterSheet(
    modifier: Modifier = Modifier,
    state: ParkFilerSheetState,
    onFilterChange: (Int) -> Unit,
    onFilterApply: () -> Unit,
    onClearFilter: () -> Unit,
    onClose: () -> Unit
) {

    // A dismiss request from the sheet goes to the same onClose as the close icon, so both ways of
    // closing send one close action.
    BottomSheetScreen(
        containerColor = AlreTraTheme.colorScheme.background,
        onDismissRequest = { onClose() }
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size24dp2),
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = state.heading
                )
                HorizontalSpacer(1f)
                // The icon calls onClose directly. The sheet does not hide itself; it stays until
                // the caller's state stops asking for it.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable { onClose() }
                )
            }

            VerticalSpacer(Dimens.Size16dp)

            HorizontalDivider()

            VerticalSpacer(Dimens.Size16dp)

            // Rows follow the order of parkTypeList, and each callback captures its own filter's
            // id. An empty list shows only the heading, dividers and buttons.
            state.parkTypeList.forEach { filter ->
                CheckBoxWithText(
                    checked = filter.isSelected,
                    onCheckedChange = {
                        onFilterChange(filter.id)
                    },
                    text = {
                        Text(filter.lable)
                    }
                )
                VerticalSpacer(Dimens.Size16dp)
            }

            VerticalSpacer(Dimens.Size16dp)

            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.Size14dp)
            ) {
                // The weight(1f) on each button splits the row's width evenly between Clear and
                // Apply. Clear uses the secondary colours to set it apart from Apply.
                PrimaryButton(
                    text = stringResource(R.string.select_park_clear),
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AlreTraTheme.colorScheme.secondary,
                        contentColor = AlreTraTheme.colorScheme.onSecondary
                    )
                ) {
                    onClearFilter()
                }
                PrimaryButton(
                    text = stringResource(R.string.select_park_apply),
                    modifier = Modifier.weight(1f).fillMaxWidth()
                ) {
                    onFilterApply()
                }
            }


        }
    }
}

/**
 * Keeps the search text in local remembered state and mirrors each change to onQueryChange. The
 * field therefore shows typed text at once, whenever the list catches up. The rows themselves come
 * only from state.parkList.
 */
@Composable
fun SelectParkContent(
    modifier: Modifier = Modifier,
    state: SelectParkHomeState,
    onQueryChange: (String) -> Unit,
    onParkSelected: (String, String) -> Unit,
    onFilterClick: () -> Unit,
) {
    // Used only by the clear action, so clearing the query also drops focus from the search field.
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // This composable never reads a query back from state, so the text here is the only source for
    // what the field displays.
    val search = remember { mutableStateOf("") }
    // Starts false so that AnimatedVisibility first composes hidden and only animates in once the
    // flag flips.
    val show = remember { mutableStateOf(false) }
    // Short delay so the enter animation runs after the first frame
    LaunchedEffect(Unit) {
        delay(20)
        show.value = true
    }
    // The effect is keyed on Unit, so the slide-up runs once each time this composable enters
    // composition. If loading toggles on and off, the content leaves and re-enters, and the flag
    // resets and replays.
    AnimatedVisibility(
        visible = show.value,
        enter = SFMotion.Content.enterSlideUp
    ) {
        // The search bar is the first lazy item, so it scrolls away with the list rather than
        // staying pinned. The contentPadding adds space only above the first item and below the
        // last.
        LazyColumn(modifier = modifier, contentPadding = PaddingValues(vertical = Dimens.Size16dp)) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.Size24dp2),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // On clear, the steps run in order: the local text is emptied, an empty query
                    // is sent, then focus is cleared. The field and the forwarded query therefore
                    // both end at "".
                    CustomSearchBar(
                        query = search.value,
                        onQueryChange = {
                            search.value = it
                            onQueryChange(it)
                        },
                        onClear = {
                            search.value = ""
                            onQueryChange("")
                            focusManager.clearFocus()
                        },
                        modifier = Modifier.focusRequester(focusRequester),
                        placeholderRes = R.string.search_parks_placeholder,
                        showFilterIcon = true
                    ) {
                        // The trailing lambda handles a tap on the filter icon that showFilterIcon
                        // enables.
                        onFilterClick()
                    }
                }
            }
            // Each parkId must be unique within parkList, because LazyColumn rejects repeated
            // keys. Stable keys also let animateItem move existing rows when the filtered list
            // changes, instead of redrawing them.
            items(state.parkList, key = { it.parkId }) { park ->
                SelectParkItem(
                    modifier = Modifier
                        .padding(Dimens.Size24dp2)
                        .animateItem(),
                    park = park,
                    onParkSelected = onParkSelected
                )
                // A divider follows every park, including the last one.
                HorizontalDivider()
            }
        }
    }
}

/**
 * One clickable card per park: an image, then location, name and distance stacked, then a chevron
 * at the end. All three texts are shown exactly as the model provides them; parkDistance is
 * already a string, so no formatting happens here.
 */
@Composable
fun SelectParkItem(
    modifier: Modifier = Modifier,
    park: ParkUiModel,
    onParkSelected: (String, String) -> Unit,
) {
    // With a transparent container the card blends into the list background. The whole card is the
    // tap target.
    Card(
        modifier = modifier.clickable {
            // Both id and code are passed up, and the view model receives them unchanged.
            onParkSelected(park.parkId, park.parkCode)
        },
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        )
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
        ) {

            // A fixed 100dp square, cropped to fill and clipped to the medium shape, so every row
            // keeps the same image size whatever the source dimensions.
            RemoteImage(
                imageUrl = park.parkImageUrl,
                modifier = Modifier.size(100.dp).clip(AlreTraTheme.shapes.medium),
                scale = ContentScale.Crop
            )

            // The weight(1f) gives this column all the width between the image and the chevron.
            // Long names wrap here instead of pushing the icon off the row.
            Column(
                modifier = Modifier.fillMaxHeight().weight(1f),
                verticalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = park.parkLocationName,
                    modifier = Modifier,
                    color = SecondaryTextColor,
                    style = AlreTraTheme.typography.labelLarge
                )
                Text(
                    text = park.parkName,
                    modifier = Modifier,
                    color = AlreTraTheme.colorScheme.onBackground,
                    style = AlreTraTheme.typography.headlineMedium
                )
                Text(
                    text = park.parkDistance,
                    modifier = Modifier,
                    color = SecondaryTextColor,
                    style = AlreTraTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                )
            }

            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                modifier = Modifier.size(Dimens.Size16dp2)
            )
        }
    }
}

/**
 * Stateful entry point that joins the view model to the stateless pieces above. onBack is called
 * both by the toolbar button and after a park is chosen.
 */
@Composable
fun SelectParkScreen(
    modifier: Modifier = Modifier,
    viewModel: SelectParkViewModel,
    onBack: () -> Unit,
) {
    // The same behavior object goes to both the toolbar and Screen, so scrolling the content can
    // collapse and reveal the bar.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Every branch below reads this one delegated value, so the loading, list and sheet branches
    // all switch together on the same emission.
    val state by viewModel.state.rememberStateWithLifecycle()
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current

    // Keyed on Unit, the collector starts once per entry into composition. Although collectLatest
    // cancels work still running when a newer event arrives, this handler has no suspension point,
    // so each event is handled to the end.
    LaunchedEffect(Unit) {
        viewModel.events.collectLatest { event ->
            when (event) {
                is SelectParkHomeEvent.OpenExternalUrl -> {
                    // Uri.parse does not check the string. Whether the URL can be opened is
                    // decided only when startActivity resolves the intent.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app can open this URL, so there is nothing to show.
                    }

                }
            }
        }
    }

    Screen(
        containerColor = AlreTraTheme.colorScheme.secondary,
        snackState = state.error,
        topBar = {
            AppToolbar(
                title = {},
                contentColor = AlreTraTheme.colorScheme.onPrimary,
                navigationIcon = {
                    RoundedBackButton {
                        onBack()
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        scrollBehavior = scrollBehavior
    ) {
        // Loading replaces everything, including the search bar, with one shimmer card.
        // SelectParkContent leaves composition, so its local search text is empty again when
        // loading ends.
        if (state.isLoading) {
            Box(
                modifier = Modifier.padding(Dimens.Size16dp),
                contentAlignment = Alignment.TopStart
            ) {
                ShimmerListImageCard()
            }
        } else {
            // Every callback except typing plays a long-press haptic before sending its action.
            // Selecting a park sends OnParkSelected and then calls onBack in the same callback, so
            // the action is dispatched before navigation leaves the screen.
            SelectParkContent(
                modifier = modifier.fillMaxSize(),
                state = state,
                onQueryChange = { query ->
                    viewModel.onViewAction(SelectParkHomeAction.OnSearchQueryChange(query))
                },
                onParkSelected = { parkID, parkCode ->
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    viewModel.onViewAction(SelectParkHomeAction.OnParkSelected(parkID, parkCode))
                    onBack()
                },
                onFilterClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    viewModel.onViewAction(SelectParkHomeAction.OnFilterClick)
                }
            )

            // The sheet sits inside the else branch, so it stays hidden while loading even if
            // isVisible is true. Each of its callbacks maps one-to-one onto an action; the filter
            // id arrives as the argument of OnFilterChange.
            if (state.filterSheetState.isVisible) {
                ParkFilterSheet(
                    state = state.filterSheetState,
                    onFilterChange = { type ->
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        viewModel.onViewAction(SelectParkHomeAction.OnFilterChange(type))
                    },
                    onFilterApply = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        viewModel.onViewAction(SelectParkHomeAction.OnFilterApply)
                    },
                    onClearFilter = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        viewModel.onViewAction(SelectParkHomeAction.OnClearFilter)
                    },
                    onClose = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        viewModel.onViewAction(SelectParkHomeAction.OnParkFilterSheetClose)
                    })
            }
        }
    }

}

@Preview(showSystemUi = true)
@Composable
private fun SelectPark_Preview() {
    AlreTraTheme {
    }
}
