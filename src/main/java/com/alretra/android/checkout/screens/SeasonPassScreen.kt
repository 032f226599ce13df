/*
 * Builds a stateless Compose screen that shows a single season pass: a notice card, a three-dot
 * indicator, a pass card with header, logo, profile row and share/remove actions, then an activate
 * button and a terms link. The screen holds no state of its own. Every user action leaves through
 * one of the five lambda parameters, so the caller decides what back, share, remove, activate and
 * terms do. The only object shared between parts is the toolbar scroll behavior, which both the
 * top bar and the Screen wrapper receive. The preview at the end renders the screen inside the
 * theme with callbacks that do nothing.
 */
package com.alretra.android.checkout.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.checkout.R
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TextSecondary

@Composable
fun SeasonPassScreen(
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onActivatePassClick: () -> Unit,
    onTermsClick: () -> Unit
) {
    // One scroll behavior instance is created here and handed to both AppToolbar and Screen, so
    // the toolbar and the screen container work from the same scroll state; creating a second
    // instance for either would leave them out of step. The enterAlways variant hides the bar when
    // content scrolls up and brings it back on any downward scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // The top bar has an empty title and only a back button, and that button does nothing but
    // forward the press to onBackClick.
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.customColorScheme.sfPrimaryBackground,
        topBar = {
            AppToolbar(
                modifier = Modifier,
                title = {},
                navigationIcon = {
                    RoundedBackButton(onBackPressed = { onBackClick() })
                },
                scrollBehavior = scrollBehavior
            )
        },
        scrollBehavior = scrollBehavior,
    ) {
        // Padding is applied before background, so the light fill covers only the area inside the
        // padding and the outer band shows the Screen's containerColor. fillMaxSize also gives the
        // Column a bounded height, which the weighted Spacer further down relies on.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.Size24dp2)
                .background(Color(0xFFF5F8FC)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VerticalSpacer(Dimens.Size16dp)
            // The notice card uses 8dp corners, while the pass card below uses 16dp corners.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp),
                shape = RoundedCornerShape(Dimens.Size8dp),
                colors = CardDefaults.cardColors(
                    containerColor = AlreTraTheme.colorScheme.onPrimary
                ),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.Size16dp, horizontal = Dimens.Size24dp2),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Because size comes before padding, the icon's box is 32dp square and the end
                    // padding is taken from inside it. The glyph is therefore drawn in a 16dp by
                    // 32dp area (32 minus 16), and the padding doubles as the gap before the text.
                    Icon(
                        modifier = Modifier
                            .size(Dimens.Size32dp)
                            .padding(end = Dimens.Size16dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_drinks_faq),
                        contentDescription = null
                    )
                    Column {
                        Text(
                            text = stringResource(id = R.string.online_sales_close),
                            style = AlreTraTheme.typography.titleLarge,
                        )
                    }
                }
            }
            VerticalSpacer(Dimens.Size16dp)
            // Page-style indicator built from fixed data. It is not tied to any pager or state, so
            // the first dot is always the highlighted one.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // Each dot is 12dp with 4dp padding on both sides, so it takes 20dp. The row of
                // three is 60dp wide and centered.
                for (i in 0 until 3) {
                    // Index 0 gets the highlight color, the same value the activate button uses as
                    // its container color; indices 1 and 2 get the muted color.
                    val color = if (i == 0) Color(0xFF0F2852) else Color(0xFFD9E0E8)

                    Box(
                        modifier = Modifier
                            .padding(horizontal = Dimens.Size4dp)
                            .size(Dimens.Size12dp)
                            .background(color, CircleShape)
                    )
                }
            }
            VerticalSpacer(Dimens.Size16dp)
            // The pass card stacks four parts top to bottom: gradient header, overlapping logo
            // card, profile row, and action row after a divider.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp),
                shape = RoundedCornerShape(Dimens.Size16dp),
                colors = CardDefaults.cardColors(
                    containerColor = AlreTraTheme.colorScheme.onPrimary
                )
            ) {
                Column {
                    // Here background comes before padding, the reverse of the outer Column, so
                    // the gradient also fills the 16dp top and bottom padding bands.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Brush.horizontalGradient(
                                    listOf(Color(0xFF486DA3), Color(0xFF6B92C9))
                                )
                            )
                            .padding(
                                top = Dimens.Size16dp,
                                bottom = Dimens.Size24dp2
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Only the height is fixed at 30dp; the width follows from the
                            // painter's intrinsic aspect ratio.
                            Image(
                                painter = painterResource(R.drawable.ic_activate_season_pass_sf_logo),
                                contentDescription = null,
                                modifier = Modifier.height(Dimens.Size30dp),
                            )

                            // This is the same string resource the activate button shows as its
                            // label.
                            Text(
                                text = stringResource(R.string.common_season_pass_text),
                                color = AlreTraTheme.colorScheme.onPrimary,
                                style = AlreTraTheme.typography.labelSmall,
                            )
                            Spacer(Modifier.height(Dimens.Size8dp))
                            // The two title parts are separate Text calls with a 4dp spacer
                            // between them, so each keeps its own resource and they stay on one
                            // line in this Row.
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.season_pass),
                                    color = AlreTraTheme.colorScheme.onPrimary,
                                    style = AlreTraTheme.typography.titleLarge,
                                )
                                Spacer(Modifier.width(Dimens.Size4dp))

                                Text(
                                    text = stringResource(R.string.tickets),
                                    color = AlreTraTheme.colorScheme.onPrimary,
                                    style = AlreTraTheme.typography.titleLarge,
                                )
                            }
                        }
                    }

                    // This Box exists only to place the logo card. Its contentAlignment is
                    // TopStart, but the card's own align(TopEnd) overrides it, pinning the card to
                    // the right edge inside the 16dp side padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.Size16dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The negative y offset moves the card up so that it overlaps the gradient
                        // header. offset changes only where the card is placed, not how it is
                        // measured, so the Box still reserves the card's full height and the
                        // profile row starts below that reserved space.
                        Card(
                            modifier = Modifier
                                .width(Dimens.Size110dp)
                                .align(Alignment.TopEnd)
                                .offset(y = -Dimens.Size56dp2),
                            colors = CardDefaults.cardColors(
                                containerColor = AlreTraTheme.colorScheme.onPrimary
                            ),
                            elevation = CardDefaults.cardElevation(Dimens.Size4dp)
                        ) {
                            // The image is 110dp square, matching the card width, so it fills the
                            // card edge to edge horizontally.
                            Image(
                                painter = painterResource(id = R.drawable.propass_logo),
                                contentDescription = "season_pass_header",
                                modifier = Modifier
                                    .width(Dimens.Size110dp)
                                    .height(Dimens.Size110dp),
                            )
                        }
                    }

                    // The top padding of 24dp is larger than the other sides and separates the
                    // profile row from the space the logo card's Box reserves.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Dimens.Size16dp,
                                top = Dimens.Size24dp,
                                end = Dimens.Size16dp,
                                bottom = Dimens.Size16dp
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // clip runs before background, so the fill is drawn as an 80dp circle
                        // rather than a square. The 48dp Person icon is centered in it, leaving
                        // 16dp of circle on each side.
                        Box(
                            modifier = Modifier
                                .size(Dimens.Size80dp)
                                .clip(CircleShape)
                                .background(color = Color(0xFF7D8DA3)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.Person,
                                contentDescription = null,
                                modifier = Modifier.size(Dimens.Size48dp),
                                tint = AlreTraTheme.colorScheme.onPrimary,
                            )
                        }
                        Spacer(Modifier.width(Dimens.Size16dp))
                        // Three stacked texts with different colors and typography; only the last
                        // two are separated by a 4dp spacer.
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(R.string.hup),
                                style = AlreTraTheme.typography.titleMedium
                            )

                            Text(
                                text = stringResource(R.string.good_day),
                                color = Color(0xFF1866CF),
                                style = AlreTraTheme.typography.bodyMedium,
                            )
                            Spacer(Modifier.height(Dimens.Size4dp))
                            Text(
                                text = stringResource(id = R.string.check_out_our),
                                color = TextSecondary,
                                style = AlreTraTheme.typography.bodySmall
                            )
                        }
                    }
                    HorizontalDivider()
                    // SpaceEvenly splits the free width into equal gaps before, between and after
                    // the two buttons, so they stay balanced whatever the label lengths.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(Dimens.Size16dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // onClick is passed the callback itself rather than a wrapping lambda. The
                        // content lambda runs in a RowScope, so icon, 8dp spacer and label line up
                        // horizontally.
                        TextButton(
                            onClick = onShareClick,
                            contentPadding = PaddingValues(
                                horizontal = Dimens.Size8dp,
                                vertical = Dimens.Size4dp
                            ),
                            content = {
                                Icon(
                                    modifier = Modifier
                                        .size(Dimens.Size16dp),
                                    imageVector = Icons.Default.Share,
                                    contentDescription = null
                                )
                                Spacer(Modifier.width(Dimens.Size8dp))
                                Text(
                                    text = stringResource(R.string.share)
                                )

                            },
                        )
                        // Built the same way as the share button, but its icon comes from a vector
                        // resource instead of the built-in icon set.
                        TextButton(
                            onClick = onRemoveClick,
                            contentPadding = PaddingValues(
                                horizontal = Dimens.Size8dp,
                                vertical = Dimens.Size4dp
                            ),
                            content = {
                                Icon(
                                    modifier = Modifier
                                        .size(Dimens.Size16dp),
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_delete),
                                    contentDescription = null
                                )
                                Spacer(Modifier.width(Dimens.Size8dp))
                                Text(
                                    text = stringResource(R.string.remove)
                                )

                            },
                        )
                    }
                }
            }
            Spacer(Modifier.height(Dimens.Size16dp))
            // The button fills the width and then takes 16dp side padding, so its edges line up
            // with both cards. height comes after padding, so it sets the height of the padded
            // button.
            Button(
                onClick = onActivatePassClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size16dp)
                    .height(Dimens.Size56dp2),
                shape = RoundedCornerShape(Dimens.Size32dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F2852)),
                content = {
                    Text(
                        text = stringResource(R.string.common_season_pass_text),
                        style = AlreTraTheme.typography.titleLarge,
                    )
                }
            )
            // In a Column, weight(1f) gives this Spacer all height left after the other children
            // are measured, pushing the terms link and final spacer to the bottom. This works only
            // because the Column has bounded height; if the content alone fills the height, the
            // spacer gets no space.
            Spacer(Modifier.weight(1f))
            TextButton(
                modifier = Modifier,
                onClick = onTermsClick,
                content = {
                    Text(
                        text = stringResource(R.string.term_and_condition),
                        style = AlreTraTheme.typography.titleSmall
                    )
                }
            )
            // A fixed 16dp gap keeps the terms link off the bottom edge even when the weighted
            // spacer above has no space.
            Spacer(Modifier.height(Dimens.Size16dp))
        }
    }
}

/**
 * The preview is wrapped in AlreTraTheme because the screen reads colors and typography from it;
 * all callbacks do nothing.
 */
@Preview
@Composable
fun SeasonPassScreenPreview() {
    AlreTraTheme {
        // Arguments are passed by name, so their order here does not have to match the parameter
        // order of SeasonPassScreen.
        SeasonPassScreen(
            onBackClick = {},
            onRemoveClick = {},
            onShareClick = {},
            onActivatePassClick = {},
            onTermsClick = {}
        )
    }
}
