/*
 * Wraps Material 3 Text with defaults for link-like text: the labelLarge style recoloured with
 * LinkTextColor and underlined, start-aligned, clipped and unlimited in line count.
 */
package com.alretra.android.wallet.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.alretra.android.core.ui.theme.LinkTextColor

/**
 * Passing a custom style replaces the whole default, so it loses the underline and link colour
 * unless it sets them again.
 */
@Composable
fun UnderlineTextView(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.labelLarge.copy(
        color = LinkTextColor,
        textDecoration = TextDecoration.Underline
    ),
    textAlign: TextAlign = TextAlign.Start,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE
) {
    // Every parameter is forwarded unchanged.
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
    )
}
