package com.alretra.android.deeplinks.model

/** A web page to open in the app's web view, or a link into the app's own screens. */
enum class DeepLinkType {
    WEB_LINK,
    APP_LINK,
}
