/*
 * Splash events as ViewEvent: a data-less migration signal, and a cache-removal request carrying
 * image strings.
 */
package com.alretra.kmp.auth.presentation.splash.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent

sealed class SplashEvent: ViewEvent {
    data object NeedPassesMigration : SplashEvent()
    data class RemoveSeasonPassImagesFromCache(val expiredImageList: List<String>) : SplashEvent()
}
