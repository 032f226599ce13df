package com.alretra.android.wallet.screens

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * One line of text whose font shrinks until the whole text fits the width it is given.
 */
@Composable
fun AutoResizeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    BasicText(
        text = text,
        modifier = modifier,
        maxLines = 1,
        autoSize = TextAutoSize.StepBased(),
    )
}
