/*
 * Renders an event calendar screen in Jetpack Compose. EventCalendarScreen collects the view
 * model's state with lifecycle awareness, builds a toolbar with the park name over a fixed title,
 * and hands that state to EventCalendarContent. The content is a single lazy list with three
 * parts: a header item holding the calendar, the park's operating times and a spacer; then one
 * elevated card per event; then a shimmer placeholder shown while loading. Date taps and month
 * changes go back to the view model as EventCalendarAction values, and the screen redraws from
 * whatever viewModel.state emits next.
 */
package com.alretra.android.events.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.CalendarView
import com.alretra.android.core.ui.components.Circle
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.ShimmerEffect
import com.alretra.android.core.ui.components.ShimmerList
import com.alretra.android.core.ui.components.ShimmerListItem
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.ClosedStatusColor
import com.alretra.android.core.ui.theme.OpenStatusColor
import com.alretra.android.events.R
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.events.presentation.eventlist.model.ShowsAndEventsUiModel
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarAction
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState

/**
 * Holds no state of its own apart from the passed-in listState. What it shows depends only on
 * state.inProgress, state.events, state.calendarUiState and state.parkTiming, and the three
 * callbacks just forward calendar input to the caller.
 */
@Composable
fun EventCalendarContent(
    listState: LazyListState,
    state: EventCalendarState,
    viewModel: EventCalendarViewModel,
    onDateSelection: (Long) -> Unit,
    onPreviousMonthSelection: () -> Unit,
    onNextMonthSelection: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The calendar, the timings and the event cards all sit in one LazyColumn, so the calendar
        // scrolls away with the events instead of staying pinned. spacedBy puts a 16dp gap between
        // the header item, each card and the shimmer item.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AlreTraTheme.colorScheme.secondary),
            state = listState,
            contentPadding = PaddingValues(
                all = Dimens.Size24dp2
            ),
            verticalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
            content = {
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        CalendarView(
                            state.calendarUiState,
                            onDateSelection,
                            onPreviousMonthSelection,
                            onNextMonthSelection
                        )

                        // The operating times are hidden while a load is in progress. With
                        // ExitTransition.None they disappear at once when loading starts, and they
                        // fade in when it finishes.
                        AnimatedVisibility(
                            visible = state.inProgress.not(),
                            enter = fadeIn(),
                            exit = ExitTransition.None,
                            content = {
                                ParkStatusTimingView(state)
                            },
                        )

                        // Adds 8dp under the timings only when loading is done and at least one
                        // event exists. For example, inProgress false with an empty events list
                        // gives no spacer, so no stray gap is left below the header.
                        AnimatedVisibility(
                            visible = state.inProgress.not() &&
                                    state.events.isNotEmpty(),
                            enter = fadeIn(),
                            exit = ExitTransition.None,
                            content = { VerticalSpacer(height = Dimens.Size8dp) },
                        )
                    }
                }

                items(state.events) { eventsModel ->
                    EventItem(
                        events = eventsModel,
                        viewModel = viewModel
                    )
                }

                item {
                    // The placeholder is the last list item and shows three shimmering rows while
                    // inProgress is true. Unlike the header parts it also fades out, so the change
                    // to loaded content is smooth at the bottom of the list.
                    AnimatedVisibility(
                        visible = state.inProgress,
                        modifier = Modifier.fillMaxWidth(),
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = {
                            ShimmerEffect {
                                ShimmerList(
                                    listSize = 3,
                                    itemBuilder = {
                                        ShimmerListItem()
                                    },
                                )
                            }
                        },
                    )
                }
            }
        )
    }
}

@Composable
fun EventCalendarScreen(
    viewModel: EventCalendarViewModel,
    onBack: () -> Unit,
) {
    // Remembered here rather than inside the content, so the scroll position lives as long as this
    // screen and survives recompositions caused by state changes.
    val listState = rememberLazyListState()
    // The `by` delegate reads the current value, so every new emission recomposes the toolbar and
    // the content with the latest state.
    val state by viewModel.state.rememberStateWithLifecycle()
    // One instance is given to both AppToolbar and Screen, so both work from the same scroll
    // state. With enterAlways the bar comes back as soon as the user scrolls up, not only at the
    // top of the list.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        snackState = state.snackState,
        topBar = {
            AppToolbar(
                navigationIcon = {
                    RoundedBackButton(
                        onBackPressed = { onBack() },
                    )
                },
                title = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The park name is drawn in a smaller label style above the screen title,
                        // and both are centred in the toolbar.
                        Text(
                            text = state.parkName,
                            color = AlreTraTheme.colorScheme.onSurfaceVariant,
                            style = AlreTraTheme.typography.labelMedium,
                        )

                        Text(
                            text = stringResource(R.string.title_event_calendar),
                            style = AlreTraTheme.typography.headlineLarge.copy(
                                color = AlreTraTheme.colorScheme.onBackground
                            ),
                        )
                    }
                },
                scrollBehavior = scrollBehavior,
            )
        },
        scrollBehavior = scrollBehavior,
        content = {
            EventCalendarContent(
                listState = listState,
                state = state,
                viewModel = viewModel,
                onDateSelection = { viewModel.onAction(EventCalendarAction.OnDateSelection(it)) },
                onPreviousMonthSelection = { viewModel.onAction(EventCalendarAction.OnPreviousMonthSelection) },
                onNextMonthSelection = { viewModel.onAction(EventCalendarAction.OnNextMonthSelection) }
            )
        }
    )
}

/**
 * Draws a rounded card with one status line per entry in parkOperatingTimesList. An empty list
 * leaves only the padded background.
 */
@Composable
private fun ParkStatusTimingView(state: EventCalendarState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.Size12dp)
            .background(
                color = AlreTraTheme.colorScheme.background,
                shape = AlreTraTheme.shapes.medium
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size20dp)
        ) {
            // Sets the gap before each row by its index: none before the first, 12dp before the
            // second, 8dp before each later one. So three rows get gaps of 0, 12 and 8dp, which
            // sets the first row apart as a heading line.
            state.parkTiming.parkOperatingTimesList.forEachIndexed { index, row ->
                if (index == 1) {
                    VerticalSpacer(height = Dimens.Size12dp)
                } else if (index > 1) {
                    VerticalSpacer(height = Dimens.Size8dp)
                }

                // The dot uses OpenStatusColor only for ParkStatusEnum.Open. Every other status
                // value falls back to ClosedStatusColor.
                ParkTimingView(
                    title = row.title,
                    titleStyle = AlreTraTheme.typography.bodySmall,
                    label = row.label,
                    labelStyle = AlreTraTheme.typography.labelLarge,
                    color = if (row.status == ParkStatusEnum.Open) OpenStatusColor else ClosedStatusColor
                )
            }
        }
    }
}

/**
 * Lays out a coloured dot, a title and a label in one vertically centred row, with 6dp between
 * each. Both style parameters have defaults, and ParkStatusTimingView overrides both. Text colour
 * comes from MaterialTheme rather than AlreTraTheme.
 */
@Composable
fun ParkTimingView(
    title: String,
    titleStyle: TextStyle = AlreTraTheme.typography.bodySmall,
    label: String,
    labelStyle: TextStyle = AlreTraTheme.typography.bodyLarge,
    color: Color,
) {
    Row(
        modifier = Modifier, verticalAlignment = Alignment.CenterVertically
    ) {
        Circle(
            color = color
        )

        HorizontalSpacer(width = Dimens.Size6dp)

        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = titleStyle,
        )

        HorizontalSpacer(width = Dimens.Size6dp)

        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = labelStyle,
        )
    }
}


/**
 * Shows one event as a full-width elevated card: a 185dp-high remote image, then an optional
 * override line, then the title in the primary colour.
 */
@Composable
fun EventItem(events: ShowsAndEventsUiModel, viewModel: EventCalendarViewModel) {
    val modifier = Modifier.fillMaxWidth()
    val elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size4dp3)
    // The card body is built first as a ColumnScope lambda, then passed to ElevatedCard, which
    // runs it inside its own column.
    val content: @Composable ColumnScope.() -> Unit = {
        RemoteImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = Dimens.Size185dp),
            imageUrl = events.image,
        )

        Column(
            modifier = Modifier.padding(
                horizontal = Dimens.Size18dp2,
                vertical = Dimens.Size12dp,
            ),
        ) {
            // isNotBlank skips empty and whitespace-only text. The 8dp spacer after this check is
            // still drawn either way, so the title keeps the same offset whether or not the
            // override line appears.
            if (events.overrideText.isNotBlank()) {
                Text(
                    text = events.overrideText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AlreTraTheme.typography.labelMedium,
                )
            }

            VerticalSpacer(height = Dimens.Size8dp)

            Text(
                text = events.title,
                color = AlreTraTheme.colorScheme.primary,
                style = AlreTraTheme.typography.headlineMedium,
            )
        }
    }
    // Uses the full-width modifier and 4dp-based elevation built above. The card's own shape and
    // colours come from ElevatedCard's defaults.
    ElevatedCard(
        modifier = modifier,
        elevation = elevation,
        content = content,
    )
}
