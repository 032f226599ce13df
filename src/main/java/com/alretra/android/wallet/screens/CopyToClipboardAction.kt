package com.alretra.android.wallet.screens

import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Copies [text] to [clipboard] in [scope] and passes its plain text to [callback]. */
class CopyToClipboardAction(
    private val scope: CoroutineScope,
    private val callback: (String) -> Unit,
    private val text: AnnotatedString,
    private val clipboard: Clipboard
) : Function0<Unit> {

    override fun invoke() {
        scope.launch { copyPassDetailToClipboard(clipboard, text) }
        // The callback runs right after launch without waiting for the copy, so it may fire before
        // the clipboard holds the text. Only the plain text is passed, so span styles are not
        // included.
        callback(text.text)
    }
}
