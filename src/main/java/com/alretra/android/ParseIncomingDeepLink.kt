/*
 * Turns an intent into at most one DeepLink and publishes it on the activity's deepLinkFlow. Which
 * branch applies depends on the extras present, then on Play services availability. The Firebase
 * lookup suspends the caller until its task finishes. Both the delayed launch-intent effect and
 * onNewIntent launch it in lifecycleScope.
 */
package com.alretra.android

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.alretra.android.deeplinks.model.DeepLink
import com.alretra.android.deeplinks.model.DeepLinkType
import com.alretra.android.extensions.forceHttpsNoHeaders
import java.util.UUID
import kotlinx.coroutines.tasks.await

/**
 * Precedence: "webpageURL" extra (WEB_LINK), then "AlreTra:DeepLink" extra, then a Firebase
 * dynamic link or the raw intent data. Every link gets a fresh random linkId.
 */
internal suspend fun MainActivity.parseIncomingDeepLink(intent: Intent, activity: FragmentActivity) {
    // extras is null on an intent without a bundle, which leaves both strings null and falls
    // through to the link lookup.
    val urlStr = intent.extras?.getString("webpageURL")
    val appLinkStr = intent.extras?.getString("AlreTra:DeepLink")

    val link = when {
        urlStr != null -> {
            DeepLink(
                linkId = UUID.randomUUID().toString(),
                type = DeepLinkType.WEB_LINK,
                linkString = urlStr.forceHttpsNoHeaders()
            )
        }

        appLinkStr != null -> {
            DeepLink(
                linkId = UUID.randomUUID().toString(),
                type = DeepLinkType.APP_LINK,
                linkString = appLinkStr
            )
        }

        else -> {
            // Dynamic links are looked up only when Play services report SUCCESS; otherwise the
            // intent's data (an App Link) is taken as it is.
            val availability = GoogleApiAvailability.getInstance()
            val playServicesStatus = availability.isGooglePlayServicesAvailable(activity)
            val available = playServicesStatus == ConnectionResult.SUCCESS

            if (available) {
                val dynamicLinks = FirebaseDynamicLinks.getInstance()
                // await suspends until the Firebase task completes; a failed task throws here, so
                // that intent emits nothing.
                val receivedLink = dynamicLinks.getDynamicLink(intent).await()
                val deepLink = receivedLink?.link

                // A resolved link whose query contains link=abc yields linkString abc.
                if (deepLink != null && deepLink.queryParameterNames.contains("link")) {
                    DeepLink(
                        linkId = UUID.randomUUID().toString(),
                        type = DeepLinkType.APP_LINK,
                        linkString = deepLink.getQueryParameter("link")
                    )
                } else {
                    // Otherwise the resolved link itself is used, falling back to the intent's
                    // data when Firebase found none. In this branch a DeepLink is built even if
                    // both values are null.
                    var dataURiStr = deepLink?.toString()

                    if (dataURiStr == null) {
                        dataURiStr = intent.dataString
                    }

                    DeepLink(
                        linkId = UUID.randomUUID().toString(),
                        type = DeepLinkType.APP_LINK,
                        linkString = dataURiStr
                    )
                }
            } else {
                // Without Play services, an intent with no data yields null here and the function
                // returns before emitting.
                intent.dataString?.let {
                    DeepLink(
                        linkId = UUID.randomUUID().toString(),
                        type = DeepLinkType.APP_LINK,
                        linkString = it
                    )
                }
            }
        }
    }

    // Nothing is emitted for an intent that carries no link.
    link ?: return

    if (link.linkId != lastDeepLink) {
        lastDeepLink = link.linkId
        // emit sets the StateFlow's value, which viewModelContent collects and passes to MainApp.
        deepLinkFlow.emit(link)
    }
}
