/*
 * Renders text underlined in UnderlineTextColor by default, passing the layout options straight
 * through to Material Text.
 */
package com.alretra.android.core.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.alretra.android.core.ui.theme.UnderlineTextColor

/**
 * The color parameter only takes effect through the default style; a caller who passes its own
 * style must set color and underline there, since Text gets no separate color.
 */
@Composable
fun UnderlineTextView(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = UnderlineTextColor,
    style: TextStyle = MaterialTheme.typography.labelLarge.copy(
        color = color,
        textDecoration = TextDecoration.Underline
    ),
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE
) {
    // With maxLines at Int.MAX_VALUE and Clip overflow, the text wraps with no line limit and
    // anything past the bounds is cut off rather than ellipsized.
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style
    )
}
