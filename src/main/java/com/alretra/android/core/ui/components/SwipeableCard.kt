/*
 * Renders a card that can be dragged sideways to reveal a delete action. A horizontal drag moves
 * the card by a float offset held in state. That offset is clamped to a fifth of the screen width
 * in either direction. Once the card has moved left by at least the threshold fraction of that
 * limit, a delete button is composed over its right end, and tapping it runs onDelete and slides
 * the card back. The offset is keyed on itemId, so a different item starts unshifted.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Width in dp of the tappable delete strip at the right edge of the card.
 */
private const val DELETE_BUTTON_WIDTH = 80

/**
 * threshold is a fraction of the swipe limit, not of the card width. corners goes to the Int
 * overload of RoundedCornerShape, so it is a percentage of the shape's size rather than a dp
 * radius.
 */
@Composable
fun SwipeableCard(
    itemId: String,
    content: @Composable BoxScope.() -> Unit,
    onDelete: () -> Unit,
    onItemClick: () -> Unit,
    threshold: Float = 0.7f,
    corners: Int = 8
) {
    // Keyed on itemId, so when this slot shows another item the old offset is dropped and a fresh
    // one starts at zero.
    val offsetX = remember(itemId) { mutableFloatStateOf(0f) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp  // Get screen width in Dp

    // Convert the screen width (in Dp) to Px to compare with the drag offset
    val screenWidthPx =
        with(LocalDensity.current) { (screenWidth * 0.2f).toPx() } // 20% of the screen width for swipe

    // Worked example: a 400dp screen at density 2.5 gives a limit of 80dp, which is 200px. With
    // threshold 0.7 the delete button appears once the offset reaches -140px.
    val thresholdPx = screenWidthPx * threshold // Threshold calculated based on screen width

    // Sets the offset back to zero whenever itemId changes.
    LaunchedEffect(itemId) {
        offsetX.floatValue = 0f
    }

    // The outer box receives the drag gestures while the card inside is shifted. In the card's
    // modifier chain, clickable and background come before offset. As a result, the error-coloured
    // rounded backdrop and the click area stay in place while the card slides over them.
    Box(
        modifier = Modifier
            .padding(vertical = Dimens.Size8dp)
            .pointerInput(itemId) {
                // Only drag deltas are handled and there is no drag-end callback. On release the
                // card stays wherever the drag left it, and it returns to zero only through the
                // delete tap or an itemId change. Within the limit the pointer change is not
                // consumed.
                detectHorizontalDragGestures { change, dragAmount ->
                    offsetX.floatValue += dragAmount
                    // Past the limit the offset is pinned to one full limit width in the drag
                    // direction, so the card can slide no further than that.
                    if (abs(offsetX.floatValue) > screenWidthPx) {
                        change.consume() // Stop propagating further when the swipe width is passed
                        offsetX.floatValue = if (offsetX.floatValue < 0) -screenWidthPx else screenWidthPx
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Card content
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = onItemClick)
                .background(color = AlreTraTheme.colorScheme.error, RoundedCornerShape(corners))
                .offset { IntOffset(offsetX.floatValue.roundToInt(), 0) },
            shape = RoundedCornerShape(corners),
            elevation = CardDefaults.cardElevation(
                defaultElevation = Dimens.Size4dp2
            ),
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Caller content is placed in a full-size box so it can fill the card.
                    content()
                }
            }
        )

        // Composed only while the card sits left by at least thresholdPx. A rightward drag, though
        // allowed up to the limit, never shows this button.
        if (offsetX.floatValue <= -thresholdPx) {
            // Background for the delete button
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // Delete button aligned to the end of the card
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(DELETE_BUTTON_WIDTH.dp)
                        .clickable {
                            // Removal itself is left to the caller. The card is then slid back to
                            // zero, which also drops this button on the next composition.
                            onDelete()
                            offsetX.floatValue = 0f
                        }
                        .align(Alignment.CenterEnd)
                ) {
                    // Centres the icon above its label within the 80dp strip.
                    Column(
                        modifier = Modifier.fillMaxSize().fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Icon for delete action
                        Icon(
                            painter = painterResource(R.drawable.ic_delete),
                            contentDescription = "Remove",
                            modifier = Modifier.size(Dimens.Size20dp2),
                            tint = AlreTraTheme.colorScheme.onPrimary
                        )

                        // Label for the delete action
                        Text(
                            text = stringResource(R.string.remove),
                            modifier = Modifier.padding(top = Dimens.Size8dp),
                            style = TextStyle(color = AlreTraTheme.colorScheme.onPrimary)
                        )
                    }
                }
            }
        }
    }
}
