/*
 * Data-less ViewAction commands for splash loading; being singleton data objects, each compares
 * equal only to itself.
 */
package com.alretra.kmp.auth.presentation.splash.model

import com.alretra.kmp.core.ui.presentation.core.model.ViewAction

sealed class SplashLoadingAction: ViewAction {
    data object Retry : SplashLoadingAction()
    data object ShowUpdateError : SplashLoadingAction()
    data object SkipAppUpdate : SplashLoadingAction()
}
