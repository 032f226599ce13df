/*
 * Models HTML content as either plain text or a call-to-action link.
 */
package com.alretra.android.core.ui.components

object RenderLink {
    sealed class HtmlContent {
        data class Text(val value: String) : HtmlContent()
        data class CTA(val text: String, val url: String) : HtmlContent()
    }
}
