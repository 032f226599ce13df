/*
 * Opens a URL from any Context, either in a Custom Tab with a fixed grey toolbar or through a
 * plain view intent, adding an https scheme when none is given.
 */
package com.alretra.android.core.ui.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import com.alretra.android.core.ui.R

fun Context.openUrlInCustomTab(url: String) {
    if (url.isBlank()) return
    val urlToOpen =
        if (url.trim().lowercase().startsWith("http://") || url.trim().lowercase()
                .startsWith("https://")
        ) url.trim() else "https://${url.trim()}"
    val uri = urlToOpen.toUri()
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // With no app to handle the view intent, the call returns silently.
    val resolveInfo = intent.resolveActivity(this.packageManager)
    if (resolveInfo != null) {
        val colorBackground = this.getColor(R.color.colorGreyD9)
        val defaultColors: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(colorBackground or (0xff shl 24)).build()
        val intentBuilder: CustomTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(defaultColors).build()
        // Tries the Custom Tab first, falls back to the plain intent, and only logs if both fail.
        try {
            try {
                intentBuilder.intent.setData(uri)
                startActivity(intentBuilder.intent, intentBuilder.startAnimationBundle)
                return
            } catch (all: ActivityNotFoundException) {
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}

fun Context.openUrlInBrowser(url: String) {
    if (url.isBlank()) return
    // Here there is no trimming and the scheme check is case-sensitive; startActivity failures
    // propagate.
    val urlToOpen =
        if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen))
    startActivity(intent)
}
