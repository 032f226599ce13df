/*
 * Wraps a deferred action as a no-argument function whose index picks what to run on two captured
 * arguments. Only index 2 does anything: it opens the store listing for the running app's own
 * package, or updates the splash view model if nothing can open it. Every path returns Unit.
 */
package com.alretra.android.landing.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alretra.kmp.auth.presentation.signup.StateTransform
import com.alretra.kmp.auth.presentation.splash.SplashLoadingViewModel
import com.alretra.kmp.auth.presentation.splash.model.SplashLoadingAction
import com.alretra.kmp.auth.presentation.splash.model.SplashLoadingState

/**
 * Runs the action selected by [actionIndex] on its two captured arguments.
 */
class NavigationActionInvoker(
    val actionIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function0<Any?> {
    /**
     * Index 2 (the splash's update button) takes a Context and the SplashLoadingViewModel; a
     * mismatch throws ClassCastException.
     */
    override fun invoke(): Any? =
        when (actionIndex) {
            2 -> {
                val context = firstArg as Context
                val viewModel = secondArg as SplashLoadingViewModel
                val packageName = context.packageName
                val uri = Uri.parse("market://details?id=$packageName")
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Needed when the Context is not an Activity, since starting an activity outside a
                // task otherwise throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No store app to open: report the update error to the splash screen
                    val action: SplashLoadingAction = SplashLoadingAction.ShowUpdateError
                    // The action is fixed to ShowUpdateError, so this takes the else branch and
                    // applies StateTransform(4) to the current state.
                    when (action) {
                        SplashLoadingAction.Retry -> viewModel.loadData()
                        SplashLoadingAction.SkipAppUpdate -> {
                            viewModel.updateState { StateTransform(5)(this) as SplashLoadingState }
                            viewModel.loadData()
                        }
                        else -> viewModel.updateState { StateTransform(4)(this) as SplashLoadingState }
                    }
                }
                Unit
            }
            else -> Unit
        }
}
