package com.alretra.android.wallet.screens

import android.content.ClipData

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString

// Places the given text on the clipboard as plain text with an empty label.
internal suspend fun copyPassDetailToClipboard(
    clipboard: Clipboard,
    text: AnnotatedString,
) {
    // The label is left empty; only the text itself becomes the plain-text clip.
    clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("", text)))
}
