/*
 * Opens one of two legal web pages in an external viewer when a Compose text link is clicked; the
 * kind fixed at construction picks the page, so each listener instance serves exactly one link.
 */
package com.alretra.android.signup

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

internal class LegalLinkClickListener(
    private val context: Context,
    private val kind: Int
) : LinkInteractionListener {
    override fun onClick(annotation: LinkAnnotation) {
        // Kind 0 opens the terms page, and every other value, including negatives, opens the
        // privacy page.
        when (kind) {
            0 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.themepark.example/terms-of-use")
                )
                context.startActivity(intent)
            }

            else -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.themepark.example/privacy-policy")
                )
                context.startActivity(intent)
            }
        }
    }
}
