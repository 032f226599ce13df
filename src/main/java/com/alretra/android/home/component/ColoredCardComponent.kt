/*
 * Draws a clickable elevated card whose brush-filled row shows an icon and an uppercase title. The
 * first word of the title is colored onPrimary and the rest is colored textColor. The title is
 * split once, at its first space, and the color spans are placed using the lengths of those pieces
 * before the text is uppercased.
 */
package com.alretra.android.home.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.fontFamily

/**
 * The caller's modifier sizes the card, and the inner row fills that size with the brush.
 */
@Composable
fun ColoredCardComponent(
    title: String,
    @DrawableRes
    icon: Int,
    modifier: Modifier,
    textColor: Color,
    brush: Brush,
    iconSize: Dp = Dimens.Size32dp2,
    onClick: () -> Unit,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
) {
    ElevatedCard(
        onClick = onClick,
        modifier = modifier,
    ) {
        // With limit = 2, everything after the first space stays in one piece, so "Daily travel
        // log" gives ["Daily", "travel log"], while a title without spaces gives one element.
        val titleSplit: List<String> = title.split(" ", limit = 2)

        Row(
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(brush = brush)
                .fillMaxSize()
                .padding(start = Dimens.Size10dp, end = Dimens.Size8dp)
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the title text.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize)
                    .align(Alignment.CenterVertically),
            )
            HorizontalSpacer(width = Dimens.Size20dp)
            // First word in onPrimary, the rest of the title in textColor
            val text = buildAnnotatedString {
                // split always returns at least one element, so index 0 exists even for an empty
                // title.
                append(titleSplit[0])

                addStyle(
                    style = SpanStyle(color = AlreTraTheme.colorScheme.onPrimary),
                    start = 0,
                    end = titleSplit[0].length,
                )

                if (titleSplit.size > 1) {
                    append(" ${titleSplit[1]}")
                    // The split removed exactly one space and one is added back, so title.length
                    // equals the built text's length; for "Daily travel log" this span runs from 6
                    // to 16.
                    addStyle(
                        style = SpanStyle(color = textColor),
                        start = titleSplit[0].length + 1,
                        end = title.length,
                    )
                }
            }
            // Uppercasing is applied to the AnnotatedString itself, so the result keeps the color
            // spans built above.
            Text(
                text = text.toUpperCase(),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = AlreTraTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
            )
        }
    }
}
