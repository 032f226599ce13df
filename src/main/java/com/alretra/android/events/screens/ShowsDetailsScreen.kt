/*
 * Shows the details of a single show, drawn with Compose from the state a ShowDetailsViewModel
 * exposes. The public entry point collects that state with the lifecycle, applies the app theme
 * and turns user input into one of three things: a view-model action for the favourite button, an
 * ACTION_VIEW intent for carousel videos, or the caller's callbacks for links and back navigation.
 * The content functions hold no state and read only the state object and callbacks they are given,
 * so the preview can drive them with sample data. A collapsing toolbar hosts the banner image, a
 * title bar and a body whose optional rows appear only when their fields have text.
 */
package com.alretra.android.events.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.CollapsingToolbarScreen
import com.alretra.android.core.ui.components.DisplayFavouriteView
import com.alretra.android.core.ui.components.HtmlTextCustom
import com.alretra.android.core.ui.components.HtmlTextWithCTA
import com.alretra.android.core.ui.components.HorizontalPagerCarousel
import com.alretra.android.core.ui.components.RemoteImage
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.core.CarouselItem
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.AudienceTypeBackground
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.FavouriteIconTint
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.shows.presentation.model.ShowDetailsUiModel
import com.alretra.kmp.shows.presentation.showdetail.ShowDetailsViewModel
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsAction
import com.alretra.kmp.shows.presentation.showdetail.model.ShowDetailsState

/**
 * Entry point that connects the view model to the stateless content; each new state value from the
 * view model's flow recomposes the screen.
 */
@Composable
fun ShowsDetailsScreen(viewModel: ShowDetailsViewModel, onLaunchUrl: (String) -> Unit, onBack: () -> Unit) {
    val state by viewModel.state.rememberStateWithLifecycle()
    // The context is read here, during composition, because LocalContext cannot be read from
    // inside the click lambda that later uses it.
    val context = LocalContext.current

    AlreTraTheme {
        // Carousel clicks do not go through onLaunchUrl: the string is parsed into a URI and
        // opened through the context with ACTION_VIEW, so the system chooses the app that handles
        // it. The sign-in flag is passed separately even though it comes from the same state.
        ShowsDetailsScreenContent(
            state = state,
            onFavouriteClick = { viewModel.onAction(ShowDetailsAction.OnFavouriteClick) },
            onCarouselClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) },
            onLaunchUrl = onLaunchUrl,
            onBack = onBack,
            isUserSignedIn = state.isUserSignedIn
        )
    }
}

/**
 * Stateless layout that maps ShowDetailsState onto the collapsing-toolbar scaffold, so the same
 * code serves both the live screen and the preview.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShowsDetailsScreenContent(
    state: ShowDetailsState,
    onFavouriteClick: () -> Unit,
    onCarouselClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    onBack: () -> Unit,
    isUserSignedIn: Boolean
) {
    // The scaffold receives the snackbar state and the loading flag from the state object. The
    // banner is nullable, so it is replaced with an empty string, because the imageUrl parameter
    // takes a non-null value.
    CollapsingToolbarScreen(
        modifier = Modifier.fillMaxSize().imePadding(),
        snackState = state.snackState,
        toolbarContent = {
            TopAppBar(
                title = {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The toolbar shows the title as plain text, while the body below renders
                        // the same title through the HTML text component.
                        Text(
                            text = state.details.title,
                            color = AlreTraTheme.colorScheme.onSurfaceVariant,
                            style = AlreTraTheme.typography.labelMedium
                        )
                    }
                }
            )
        },
        content = { Content(state, onFavouriteClick, onCarouselClick, onLaunchUrl, isUserSignedIn) },
        imageContent = { RemoteImage(modifier = Modifier.fillMaxSize(), imageUrl = state.details.banner ?: "", scale = ContentScale.Crop) },
        isLoading = state.inProgress,
        onBack = onBack
    )
}

/**
 * Builds the scrolling body: an optional favourite button overlaid in the top-end corner, then a
 * padded column of show fields, then the media carousel underneath.
 */
@Composable
private fun Content(
    state: ShowDetailsState,
    onFavouriteClick: () -> Unit,
    onCarouselClick: (String) -> Unit,
    onLaunchUrl: (String) -> Unit,
    isUserSignedIn: Boolean
) {
    val details = state.details
    // The Box aligns its children to top-start by default, so the favourite button uses its own
    // align(TopEnd) to move to the opposite corner.
    Box(contentAlignment = Alignment.TopStart) {
        if (isUserSignedIn) {
            // The button only exists for signed-in users. While isFavouriteLoading is true it is
            // disabled, so repeated taps cannot send another OnFavouriteClick until the state
            // clears the flag.
            DisplayFavouriteView(
                modifier = Modifier
                    .padding(top = Dimens.Size20dp, end = Dimens.Size16dp)
                    .align(Alignment.TopEnd)
                    .shadow(elevation = Dimens.Size2dp, shape = CircleShape),
                isFavourite = details.isFavourite,
                enabled = !state.isFavouriteLoading,
                onFavouriteClick = onFavouriteClick,
                color = FavouriteIconTint
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(Dimens.Size24dp2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only an empty string hides the audience pill; a string of spaces still draws it.
                // The spacer sits inside the check, so no gap is left when the pill is absent.
                if (details.audienceType.isNotEmpty()) {
                    Text(
                        text = details.audienceType,
                        modifier = Modifier
                            .clip(AlreTraTheme.customShapes.extraExtraLarge)
                            .background(AudienceTypeBackground)
                            .padding(vertical = Dimens.Size4dp, horizontal = Dimens.Size10dp),
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge
                    )
                    VerticalSpacer(Dimens.Size12dp)
                }
                // The title is always rendered, and any links in its HTML are passed to
                // onLaunchUrl.
                HtmlTextCustom(
                    html = details.title,
                    style = AlreTraTheme.typography.headlineLarge.copy(color = AlreTraTheme.colorScheme.onBackground),
                    modifier = Modifier.wrapContentSize(),
                    onLaunchUrl = onLaunchUrl,
                )
                // Because locationName is nullable, isNullOrBlank covers both null and whitespace.
                // It also lets the compiler treat the value as non-null inside the block.
                if (!details.locationName.isNullOrBlank()) {
                    VerticalSpacer(Dimens.Size12dp)
                    Text(
                        text = details.locationName,
                        color = AlreTraTheme.colorScheme.primary,
                        textAlign = TextAlign.Start,
                        style = AlreTraTheme.typography.labelMedium
                    )
                }

                // Each optional row puts its spacer before its content, so a 12dp gap appears only
                // above rows that are actually shown.
                if (details.startEndDate.isNotEmpty()) {
                    VerticalSpacer(Dimens.Size12dp)
                    Text(
                        text = details.startEndDate,
                        modifier = Modifier.wrapContentSize(),
                        color = SecondaryTextColor,
                        style = AlreTraTheme.typography.labelSmall
                    )
                }
                // The clock row is shown only when times is not empty. Its bottom padding
                // separates it from the description that follows.
                if (details.times.isNotEmpty()) {
                    VerticalSpacer(Dimens.Size12dp)
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.Size16dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(Dimens.Size6dp)
                    ) {
                        Icon(
                            modifier = Modifier.size(Dimens.Size16dp2),
                            imageVector = Icons.Default.AccessTime,
                            contentDescription = "Image",
                            tint = AlreTraTheme.colorScheme.tertiary
                        )
                        Text(
                            modifier = Modifier.wrapContentSize(),
                            text = details.times,
                            color = AlreTraTheme.colorScheme.onSecondary,
                            style = AlreTraTheme.typography.labelLarge
                        )
                    }
                }
                // The description is always rendered, with any links in it passed to onLaunchUrl.
                HtmlTextWithCTA(
                    html = details.description,
                    style = AlreTraTheme.typography.labelMedium.copy(color = SecondaryTextColor),
                    onLaunchUrl = onLaunchUrl
                )
            }

            // Each carousel entry becomes a CarouselItem with its media type and image. A missing
            // video becomes an empty string, and the string passed to onVideoClick is the one the
            // entry point opens with ACTION_VIEW.
            HorizontalPagerCarousel(details.carousels.map {
                CarouselItem(
                    it.mediaType,
                    it.imageUrl,
                    it.video ?: ""
                )
            }, onVideoClick = onCarouselClick)
        }
    }
}

@Preview
@Composable
fun ShowsDetailsScreenPreview() {
    // The sample state starts from ShowDetailsState.empty() and replaces only the details and two
    // flags, so every other field keeps its empty default.
    val sampleShowsState = ShowDetailsState.empty().copy(
        details = ShowDetailsUiModel(
            banner = "https://example.org/nisl.jpg",
            title = "Halloween Nights today",
            startEndDate = "2024 Apr. 27th to Sep. 5th",
            times = "11AM-12PM",
            description = "Halloween Nights today, for some people to get them able to shop till they are at the park",
            audienceType = "CHILDREN",
            carousels = emptyList(),
            isFavourite = true,
            locationName = "New Festival, Great Mall"
        ), isUserSignedIn = true, isFavouriteLoading = true
    )
    AlreTraTheme {
        // The explicit isUserSignedIn = false overrides the sample state's true, so this preview
        // hides the favourite button even though the state says the user is signed in.
        ShowsDetailsScreenContent(
            state = sampleShowsState,
            onFavouriteClick = {},
            onCarouselClick = {},
            onLaunchUrl = {},
            onBack = {},
            isUserSignedIn = false
        )
    }
}
