/*
 * Renders the event-details screen with Jetpack Compose. EventDetailsScreen reads the view model's
 * state in a lifecycle-aware way and builds the callbacks, then hands everything to
 * EventDetailsScreenContent. That function fills the three slots of CollapsingToolbarScreen: a
 * plain-text title bar, a full-bleed header image, and a body. The body shows the HTML title, an
 * optional favourite toggle, an optional override note, the HTML description and a media carousel.
 * The only action sent back to the view model is OnFavouriteClick; link taps and carousel taps
 * both go to onLaunchUrl.
 */
package com.alretra.android.events.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.alretra.android.core.ui.components.CollapsingToolbarScreen
import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.HorizontalPagerCarousel
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.core.CarouselItem
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.DetailTextColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FavouriteContentColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.events.presentation.eventDetails.EventDetailsViewModel
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsAction
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsState

/**
 * Places the text in a padded inner column and the carousel after it in the outer column, so the
 * carousel is not inset by Size24dp2. Callbacks pass through unchanged; the only choices made here
 * are whether the toggle and the override text appear.
 */
@Composable
private fun EventDetailContent(
    state: EventDetailsState,
    onFavouriteClick: () -> Unit,
    onCarouselClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    isFavouriteEnabled: Boolean
) {
    val eventDetails = state.eventDetails
    val theme = AlreTraTheme

    Box(contentAlignment = Alignment.TopStart) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimens.Size24dp2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f, false) lets the title take at most the space left in the row without
                // being forced to fill it, so the favourite toggle keeps its own size at the end.
                Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(Dimens.Size30dp), Alignment.CenterVertically) {
                    HtmlTextCustom(
                        html = eventDetails.title,
                        style = theme.typography.headlineLarge.copy(color = theme.colorScheme.primary),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, false),
                        onLaunchUrl = onLaunchUrl
                    )

                    // The favourite toggle is only offered when enabled and the event allows it
                    if (isFavouriteEnabled && eventDetails.isFavouriteDisplay) {
                        // The toggle is given enabled = false while isFavouriteLoading is set. It
                        // shows whatever isFavourite the state holds; no local copy is kept.
                        DisplayFavouriteView(
                            modifier = Modifier
                                .padding(top = Dimens.Size20dp, end = Dimens.Size16dp)
                                .shadow(elevation = Dimens.Size2dp, shape = CircleShape),
                            isFavourite = eventDetails.isFavourite,
                            enabled = !state.isFavouriteLoading,
                            onFavouriteClick =
                                onFavouriteClick,
                            color = FavouriteContentColor
                        )
                    }
                }
                // Null, empty and whitespace-only text all count as blank. For example, " " skips
                // both the spacer and the Text.
                if (eventDetails.overrideText.isNullOrBlank().not()) {
                    VerticalSpacer(height = Dimens.Size8dp)
                    Text(
                        text = eventDetails.overrideText,
                        modifier = Modifier.wrapContentSize(),
                        color = DetailTextColor,
                        style = theme.typography.labelSmall
                    )
                }

                VerticalSpacer(height = Dimens.Size20dp)

                HtmlTextWithCTA(
                    html = eventDetails.description,
                    style = theme.typography.labelMedium.copy(color = DetailTextColor),
                    onLaunchUrl = onLaunchUrl
                )
            }
            // Each tapped carousel item reports a String to onCarouselClick.
            HorizontalPagerCarousel(
                items = eventDetails.media.map {
                    // A media entry with a null video becomes an empty string through orEmpty, so
                    // CarouselItem always receives a non-null value.
                    CarouselItem(it.mediaType, it.imageUrl, it.video.orEmpty())
                },
                onCarouselClick
            )
        }
    }
}

@Composable
fun EventDetailsTopBar(state: EventDetailsState) {
    TopAppBar(title = {
        EventDetailsTitle(state)
    })
}

/**
 * Uses plain Text with the state's title, not the HTML renderer used in the body.
 */
@Composable
fun EventDetailsTitle(state: EventDetailsState) {
    val theme = AlreTraTheme
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = state.eventDetails.title,
            color = theme.colorScheme.onSurfaceVariant,
            style = theme.typography.labelMedium
        )
    }
}

/**
 * The BoxScope receiver lets it be called only inside a BoxScope lambda, such as the content slot
 * below. It forwards all five arguments, in the same order, to EventDetailContent.
 */
@Composable
private fun BoxScope.EventDetailsBody(
    state: EventDetailsState,
    onFavouriteClick: () -> Unit,
    onCarouselClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    isFavouriteEnabled: Boolean
) {
    EventDetailContent(state, onFavouriteClick, onCarouselClick, onLaunchUrl, isFavouriteEnabled)
}

/**
 * ContentScale.FillBounds stretches the image to fill both dimensions of the slot, so it does not
 * keep its aspect ratio.
 */
@Composable
private fun BoxScope.EventDetailsImage(state: EventDetailsState) {
    RemoteImage(
        modifier = Modifier.fillMaxSize(),
        imageUrl = state.eventDetails.image,
        scale = ContentScale.FillBounds
    )
}

@Composable
private fun EventDetailsScreenContent(
    state: EventDetailsState,
    onFavouriteClick: () -> Unit,
    onCarouselClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    onBack: () -> Unit,
    isFavouriteEnabled: Boolean
) {
    // imePadding adds bottom padding while the soft keyboard is shown. Loading and snackbar state
    // go straight from the view-model state to the container.
    CollapsingToolbarScreen(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        isLoading = state.isLoading,
        snackState = state.snackState,
        toolbarContent = { EventDetailsTopBar(state) },
        content = {
            EventDetailsBody(
                state = state,
                onFavouriteClick = onFavouriteClick,
                onCarouselClick = onCarouselClick,
                onLaunchUrl = onLaunchUrl,
                isFavouriteEnabled = isFavouriteEnabled
            )
        },
        imageContent = { EventDetailsImage(state) },
        onBack = onBack
    )
}

/**
 * Public entry point: link handling and back navigation come from the caller, and everything else
 * is taken from the view model.
 */
@Composable
fun EventDetailsScreen(
    viewModel: EventDetailsViewModel,
    onLaunchUrl: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The delegated read makes this composable recompose whenever the view model emits a new
    // state.
    val state by viewModel.state.rememberStateWithLifecycle()
    // Keyed on viewModel, so recompositions reuse the same lambda instance; a different view model
    // gets a new lambda, so clicks never reach an old instance.
    val onFavouriteClick = remember(viewModel) {
        {
            viewModel.onAction(EventDetailsAction.OnFavouriteClick)
            // Explicit Unit keeps the lambda typed as () -> Unit whatever onAction returns,
            // matching the onFavouriteClick parameter.
            Unit
        }
    }
    // A carousel video opens through the screen's link handler.
    val onCarouselClick = onLaunchUrl

    // Signing in is the first of two conditions for the favourite toggle. The second,
    // isFavouriteDisplay, is checked in EventDetailContent, so a signed-out user never sees the
    // toggle.
    EventDetailsScreenContent(
        state = state,
        onFavouriteClick = onFavouriteClick,
        onCarouselClick = onCarouselClick,
        onBack = onBack,
        onLaunchUrl = onLaunchUrl,
        isFavouriteEnabled = state.isUserSignedIn
    )
}
