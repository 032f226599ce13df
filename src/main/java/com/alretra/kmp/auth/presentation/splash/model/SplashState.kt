/*
 * Splash screen variants as singleton objects; SplashLoadingState starts from Loading.
 */
package com.alretra.kmp.auth.presentation.splash.model

sealed class SplashState {
    object DefaultSplash : SplashState()
    object HauntSplash : SplashState()
    object Loading : SplashState()
    object WinterFestSplash : SplashState()
}
