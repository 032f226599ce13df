/*
 * Renders a park's upcoming events and shows as one scrolling list driven by EventListViewModel.
 * UpcomingEventListScreen collects the view model's state, draws the toolbar, and turns each UI
 * callback into an UpcomingEventAction passed to onAction, while navigation, URL launches and back
 * presses go to the caller. UpcomingEventListContent builds the list: a header with tabs, a
 * read-only date field and a collapsible calendar, then either the empty state, event cards or
 * show cards, depending on state flags. Both card kinds share private helpers for the image with
 * its favourite button, the title and the view-more button. Data moves one way: UpcomingEventState
 * goes down, and user input comes back up as callbacks.
 */
package com.alretra.android.events.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.CalendarView
import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.SFTabRow
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.AudienceLabelBackground
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.OverrideTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.events.R
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel
import com.alretra.kmp.events.presentation.eventlist.model.EventTabs
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventAction
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventState

/**
 * Shows the month calendar only while state.isCalendarVisible is true. It expands with a
 * low-stiffness, slightly bouncy spring and collapses with a low-stiffness spring that does not
 * bounce; AnimatedVisibility drops the calendar from composition once the exit animation ends.
 * Date picks and month steps pass straight through to CalendarView, so what the calendar shows
 * comes wholly from state.calendarUiState.
 */
@Composable
private fun DisplayCalendarView(
    state: UpcomingEventState,
    onDateSelection: (selectedDate: Long) -> Unit,
    onPreviousMonthSelection: () -> Unit,
    onNextMonthSelection: () -> Unit,
) {
    AnimatedVisibility(
        visible = state.isCalendarVisible,
        modifier = Modifier.fillMaxWidth(),
        enter = expandVertically(spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessLow)),
        exit = shrinkVertically(spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessLow)),
    ) {
        CalendarView(
            calendarUiState = state.calendarUiState,
            onDateSelection = onDateSelection,
            onPreviousMonthSelection = onPreviousMonthSelection,
            onNextMonthSelection = onNextMonthSelection,
        )
    }
}

/**
 * Shows state.displayDate in a read-only field whose onValueChange does nothing, so the text
 * changes only when a new state arrives. Only the trailing calendar icon carries onDateClick,
 * which the screen turns into OnCalenderClick.
 */
@Composable
private fun DisplayDateView(
    state: UpcomingEventState,
    onDateClick: () -> Unit,
) {
    InputField(
        modifier = Modifier
            .fillMaxWidth(),
        readOnly = true,
        value = state.displayDate,
        onValueChange = {},
        trailingIcon = {
            Icon(
                modifier =
                    Modifier
                        .size(Dimens.Size40dp)
                        .clickableIfNotNull { onDateClick() },
                painter = painterResource(id = R.drawable.ic_calendar),
                contentDescription = "calendar",
                tint = AlreTraTheme.colorScheme.primary,
            )
        },
        shape = MaterialTheme.shapes.medium,
    )
}

/**
 * The favourite button appears only for a signed-in user. Its filled and loading look comes from
 * the per-item isFavourite and isFavouriteLoading values.
 */
@Composable
private fun DisplayImageContent(
    state: UpcomingEventState,
    isFavourite: Boolean,
    isFavouriteLoading: Boolean,
    image: String,
    audience: String,
    onClick: () -> Unit,
) {
    // Stacking in a Box lets the audience label and the favourite button sit over the top corners
    // of the image instead of below it.
    Box(contentAlignment = Alignment.TopStart) {
        RemoteImage(
            modifier = Modifier.fillMaxWidth().height(Dimens.Size185dp),
            imageUrl = image,
        )
        // An empty audience draws no label. Event cards always pass an empty string, so only show
        // cards can have one.
        if (audience.isNotEmpty()) {
            Box(
                Modifier.padding(top = Dimens.Size10dp, start = Dimens.Size10dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    modifier =
                        Modifier
                            .clip(AlreTraTheme.customShapes.largeIncreased)
                            .background(AudienceLabelBackground)
                            .padding(horizontal = Dimens.Size10dp, vertical = Dimens.Size4dp),
                    text = audience,
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            VerticalSpacer(height = Dimens.Size12dp)
        }
        // The button is disabled while its request is loading, so a second tap cannot be sent
        // until isFavouriteLoading is false again.
        if (state.isUserSignedIn) {
            DisplayFavouriteView(
                Modifier
                    .padding(top = Dimens.Size20dp, end = Dimens.Size16dp)
                    .align(Alignment.TopEnd)
                    .shadow(Dimens.Size2dp, CircleShape),
                isFavourite = isFavourite,
                enabled = !isFavouriteLoading,
                onFavouriteClick = onClick,
            )
        }
    }
}

/**
 * Hands the title to HtmlTextCustom as its html, styled as headlineLarge recoloured to
 * onBackground, and forwards onLaunchUrl to it unchanged.
 */
@Composable
private fun DisplayTitle(
    title: String,
    onLaunchUrl: (url: String) -> Unit,
) {
    HtmlTextCustom(
        modifier = Modifier.padding(bottom = Dimens.Size8dp),
        html = title,
        style =
            AlreTraTheme.typography.headlineLarge
                .copy(
                    color = AlreTraTheme.colorScheme.onBackground,
                ),
        onLaunchUrl = onLaunchUrl,
    )
}

@Composable
private fun DisplayViewMoreContent(onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Modifier order matters here. Background and clickable come before padding, so the
        // rounded pill and the tap area both include the 12dp vertical padding, which gives a
        // taller target than the text alone.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = AlreTraTheme.colorScheme.secondary,
                        shape = RoundedCornerShape(size = Dimens.Size56dp),
                    ).clickableIfNotNull { onClick() }
                    .padding(vertical = Dimens.Size12dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.event_view_more),
                color = AlreTraTheme.colorScheme.onSecondary,
                style =
                    AlreTraTheme.typography.bodyLarge,
            )
            HorizontalSpacer(width = Dimens.Size8dp)
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = "View More Icon",
                modifier = Modifier.size(Dimens.Size40dp),
                tint = AlreTraTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Builds one event card from the shared image block with its favourite button, the title, an
 * optional override note and the view-more button. The card takes the whole state only so the
 * image block can check isUserSignedIn. onViewMore and onFavouriteClick arrive already bound to
 * this event by the list.
 */
@Composable
fun UpcomingEventItem(
    state: UpcomingEventState,
    event: EventUiModel,
    onViewMore: () -> Unit,
    onFavouriteClick: () -> Unit,
    onLaunchUrl: (url: String) -> Unit,
) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = AlreTraTheme.customShapes.largeIncreased,
        elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size8dp6),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DisplayImageContent(
                state = state,
                isFavourite = event.isFavourite,
                isFavouriteLoading = event.isFavouriteLoading,
                image = event.image,
                audience = "",
                onClick = onFavouriteClick,
            )
            Column(
                modifier = Modifier.padding(Dimens.Size24dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DisplayTitle(event.title, onLaunchUrl)
                // Blank override text is turned into null, so an empty or whitespace-only note
                // such as "  " draws no Text and leaves no 12dp gap.
                event.overrideText.ifBlank { null }?.let {
                    Text(
                        modifier = Modifier.padding(bottom = Dimens.Size12dp),
                        text = it,
                        style = AlreTraTheme.typography.labelLarge,
                        color = OverrideTextColor,
                    )
                }
                DisplayViewMoreContent(onViewMore)
            }
        }
    }
}

/**
 * Lays out the scrollable body from one UpcomingEventState and turns item taps into calls that
 * carry that item's data. It changes no state itself: tab picks, calendar taps, date picks, month
 * steps and favourite taps are reported upward, and the next state decides what is shown.
 */
@Composable
fun UpcomingEventListContent(
    state: UpcomingEventState,
    listState: LazyListState,
    onTabSelected: (String) -> Unit,
    onCalendarClick: () -> Unit,
    onDateSelection: (selectedDate: Long) -> Unit,
    onPreviousMonthSelection: () -> Unit,
    onNextMonthSelection: () -> Unit,
    onFavouriteClick: (id: String, isFavourite: Boolean) -> Unit,
    navigateToEventDetails: (model: EventUiModel) -> Unit,
    navigateToShowDetails: (model: ShowUiModel) -> Unit,
    onLaunchUrl: (url: String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // A single lazy list holds the header, then the selected tab's items, or the empty state when
        // that tab has none.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(Dimens.Size36dp),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
        ) {
            // The tabs, date field and calendar share one item, so they scroll away together with
            // the cards, and the 16dp spacing applies only between this header and the first card.
            item {
                // A null selectedTab is passed to the tab row as an empty string, and the chosen
                // tab comes back to onTabSelected as a string.
                state.tabs.apply { SFTabRow(tabs = tabList, selected = selectedTab.orEmpty(), onTabChange = { onTabSelected(it) }) }
                VerticalSpacer(height = Dimens.Size12dp)
                DisplayDateView(state, onCalendarClick)
                VerticalSpacer(height = Dimens.Size12dp)
                DisplayCalendarView(state, onDateSelection, onPreviousMonthSelection, onNextMonthSelection)
            }

            // The empty state takes priority over the tab check: when isNoDataViewVisible is true,
            // neither list is shown, whichever tab is selected. Any tab identifier other than
            // EVENTS falls through to the shows list.
            if (state.isNoDataViewVisible) {
                item(content = emptyStateLambda)
            } else if (state.selectedTabIdentifier == EventTabs.EVENTS) {
                // Each card's lambdas capture that card's own event, so tapping the third card
                // navigates with, or favourites, the third event. The event's current isFavourite
                // goes along with its id.
                items(items = state.events) { event ->
                    UpcomingEventItem(
                        state = state,
                        event = event,
                        onViewMore = { navigateToEventDetails(event) },
                        onFavouriteClick = { onFavouriteClick(event.id, event.isFavourite) },
                        onLaunchUrl = onLaunchUrl,
                    )
                }
            } else {
                // Shows are favourited by fimsId. A null fimsId is sent as an empty string instead
                // of skipping the call.
                items(items = state.shows) { show ->
                    UpcomingShowItem(
                        state = state,
                        show = show,
                        onViewMore = { navigateToShowDetails(show) },
                        onFavouriteClick = { onFavouriteClick(show.fimsId.orEmpty(), show.isFavourite) },
                        onLaunchUrl = onLaunchUrl,
                    )
                }
            }
        }
    }
}

/**
 * Connects EventListViewModel to the content. It collects the view model's state, draws the
 * toolbar with the park name above the fixed upcoming title, and maps each content callback to an
 * UpcomingEventAction. Navigation, URL launches and back presses do not reach the view model; they
 * go straight to the caller's callbacks.
 */
@Composable
fun UpcomingEventListScreen(
    viewModel: EventListViewModel,
    navigateToEventDetails: (model: EventUiModel) -> Unit,
    navigateToShowDetails: (model: ShowUiModel) -> Unit,
    onLaunchUrl: (url: String) -> Unit,
    onBack: () -> Unit,
) {
    // One scroll behavior instance is given to both Screen and AppToolbar. With enterAlways, the
    // toolbar hides as the list scrolls up and comes back as soon as it scrolls down, which needs
    // both to share the same object.
    val topAppBarScroll = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val state: State<UpcomingEventState> = viewModel.state.rememberStateWithLifecycle()
    // The list state is remembered at screen level, so the scroll position is kept when new states
    // recompose the content.
    val listState = rememberLazyListState()
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        snackState = state.value.snackState,
        scrollBehavior = topAppBarScroll,
        topBar = {
            AppToolbar(
                scrollBehavior = topAppBarScroll,
                navigationIcon = {
                    RoundedBackButton(onBackPressed = { onBack() })
                },
                title = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = state.value.parkName,
                            color = AlreTraTheme.colorScheme.onSurfaceVariant,
                            style = AlreTraTheme.typography.labelMedium,
                        )
                        Text(
                            text = stringResource(id = R.string.event_upcoming_title),
                            style =
                                AlreTraTheme.typography.headlineLarge
                                    .copy(
                                        color = AlreTraTheme.colorScheme.onBackground,
                                    ),
                        )
                    }
                },
            )
        },
    ) {
        // Each lambda reads state.value only when it is called. The favourite handler therefore
        // sends the parkId from the latest state, along with the item's id and current favourite
        // flag. Tab and date picks go through tabSelectedHandler and dateSelectedHandler, each
        // given the view model.
        UpcomingEventListContent(
            state = state.value,
            listState = listState,
            onTabSelected = tabSelectedHandler(viewModel),
            onCalendarClick = { viewModel.onAction(UpcomingEventAction.OnCalenderClick) },
            onDateSelection = dateSelectedHandler(viewModel),
            onPreviousMonthSelection = { viewModel.onAction(UpcomingEventAction.OnPreviousMonthSelection) },
            onNextMonthSelection = { viewModel.onAction(UpcomingEventAction.OnNextMonthSelection) },
            onFavouriteClick = { id, isFavourite ->
                viewModel.onAction(UpcomingEventAction.OnFavouriteClick(id, isFavourite, state.value.parkId))
            },
            navigateToEventDetails = { navigateToEventDetails(it) },
            navigateToShowDetails = { navigateToShowDetails(it) },
            onLaunchUrl = onLaunchUrl,
        )
    }
}

/**
 * Builds one show card in the same frame as an event card, adding the show's audience label on the
 * image, its location and its show times. The location is left out when blank and the times when
 * empty, so each of these lines appears only when it has text.
 */
@Composable
fun UpcomingShowItem(
    state: UpcomingEventState,
    show: ShowUiModel,
    onViewMore: () -> Unit,
    onFavouriteClick: () -> Unit,
    onLaunchUrl: (url: String) -> Unit,
) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = AlreTraTheme.customShapes.largeIncreased,
        elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size8dp6),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DisplayImageContent(
                state = state,
                isFavourite = show.isFavourite,
                isFavouriteLoading = show.isFavouriteLoading,
                image = show.image,
                audience = show.audience,
                onClick = onFavouriteClick,
            )
            Column(
                modifier = Modifier.padding(Dimens.Size24dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DisplayTitle(show.title, onLaunchUrl)
                // A blank location name becomes null and skips the Text, so no empty line or 12dp
                // padding is left.
                show.locationName.ifBlank { null }?.let {
                    Text(
                        modifier = Modifier.padding(bottom = Dimens.Size12dp),
                        text = it,
                        style = AlreTraTheme.typography.labelMedium,
                        color = AlreTraTheme.colorScheme.primary,
                        textAlign = TextAlign.Start,
                    )
                }
                // The clock row appears only when showTimes is non-empty. The text goes in
                // unchanged and is centre-aligned beside the icon.
                if (show.showTimes.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Dimens.Size6dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            modifier = Modifier.size(Dimens.Size32dp),
                            imageVector = Icons.Default.AccessTime,
                            contentDescription = "Image",
                            tint = AlreTraTheme.colorScheme.tertiary,
                        )

                        Text(
                            text = show.showTimes,
                            color = AlreTraTheme.colorScheme.onBackground,
                            style =
                                AlreTraTheme.typography.labelLarge,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // This fixed 16dp gap keeps the view-more button apart from whatever line sits
                // above it, whichever of the location and times were drawn.
                VerticalSpacer(height = Dimens.Size16dp)
                DisplayViewMoreContent(onViewMore)
            }
        }
    }
}

/**
 * Renders contentLambda inside AlreTraTheme for the IDE preview, with a background.
 */
@Composable
@Preview(showBackground = true)
private fun UpcomingEvents_Preview() {
    AlreTraTheme(content = contentLambda)
}
