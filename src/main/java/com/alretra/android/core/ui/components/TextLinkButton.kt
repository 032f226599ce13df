/*
 * Turns a string that holds an HTML-style anchor into a plain label, followed by a tappable link
 * line. The first anchor found supplies both the URL and the label. The text before the label is
 * shown in the label style. Unless hideLink is set, a red-underlined string resource below it
 * passes the URL to onClick.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.LabelTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun TextLinkButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (String) -> Unit,
    color: Color = MaterialTheme.colorScheme.onSurface,
    style: TextStyle? = null,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    hideLink: Boolean = false
) {
    // Matches an anchor tag and captures its href and its label
    val linkRegex = """<a href="([^"]+)">([^<]+)</a>""".toRegex()

    // find returns only the first anchor, or null; with null the let below is skipped and nothing
    // is composed at all.
    val matchResult = linkRegex.find(text)

    matchResult?.let { result ->
        val url = result.groupValues[1]
        val linkText = result.groupValues[2]
        // Every anchor, not just the first, is swapped for the first anchor's label. For See more
        // <a href="u">Name</a> today, url is u and cleanedText is See more Name today.
        val cleanedText = text.replace(linkRegex, linkText)

        Column(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Cuts at the first occurrence of the label, so the example shows See more with its
            // trailing space and drops the rest. The label always occurs in cleanedText, so the
            // empty fallback is never returned, but an earlier occurrence of the same word cuts
            // there instead.
            Text(
                text = cleanedText.substringBefore(linkText, ""),
                color = LabelTextColor,
                style = AlreTraTheme.typography.labelMedium
            )
            if (!hideLink) {
                VerticalSpacer(Dimens.Size6dp)
                // The visible link text is a fixed string resource, not the anchor label taken
                // from text.
                Text(
                    modifier = Modifier
                        .drawBehind {
                            // The underline is drawn by hand rather than through a text
                            // decoration: a 3-pixel red stroke across the full width, placed 3dp
                            // above the bottom edge.
                            drawLine(
                                color = Color.Red,
                                strokeWidth = 3F,
                                start = Offset.Zero.copy(x = 0F, y = size.height - 3.dp.toPx()),
                                end = Offset(x = size.width, y = size.height - 3.dp.toPx())
                            )
                        }
                        .clickable {
                            // Hands over the href value captured from the first anchor.
                            onClick(url)
                        },
                    text = stringResource(R.string.explore_artist),
                    color = AlreTraTheme.colorScheme.tertiary,
                    style = AlreTraTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
        }
    }
}
