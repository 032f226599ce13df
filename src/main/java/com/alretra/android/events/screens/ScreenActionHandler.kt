/*
 * Dispatches on a kind code fixed at construction. Kinds 0 to 2 open a URL string, 3 to 8 and any
 * unlisted kind pass an Int to LayoutUtils or ResourceUtils, 9 launches a game, and 10 registers
 * the context in a Koin module. Each branch casts the argument to the type it expects, so a value
 * of the wrong type throws ClassCastException.
 */
package com.alretra.android.events.screens

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alretra.android.core.ui.extensions.openUrlInCustomTab
import com.alretra.android.navigation.graphs.launchGame
import com.urbanairship.android.layout.util.LayoutUtils
import com.urbanairship.android.layout.util.ResourceUtils
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Runs one of several context-bound actions, selected by [kind], on the given argument.
 */
class ScreenActionHandler(
    private val context: Context,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        // Tries an external ACTION_VIEW handler first and opens a custom tab only when no activity
        // can take the intent.
        0 -> {
            val url = value as String
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                context.openUrlInCustomTab(url)
            }
            // Returns Unit so that each branch yields a value for the Any? result.
            Unit
        }
        // Runs the same steps as kind 0.
        1 -> {
            val url = value as String
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                context.openUrlInCustomTab(url)
            }
            Unit
        }
        2 -> {
            // Skips the external intent and always opens a custom tab.
            context.openUrlInCustomTab(value as String)
            Unit
        }
        // Kinds 3, 4 and 6 go to LayoutUtils; kinds 5, 7, 8 and any unlisted kind go to
        // ResourceUtils.
        3 -> LayoutUtils.j(context, value as Int)
        4 -> LayoutUtils.j(context, value as Int)
        5 -> ResourceUtils.a(context, value as Int)
        6 -> LayoutUtils.j(context, value as Int)
        7 -> ResourceUtils.a(context, value as Int)
        8 -> ResourceUtils.a(context, value as Int)
        // Returns whatever launchGame returns for the Int argument.
        9 -> launchGame(context, value as Int)
        10 -> {
            // Registers the context as a singleton; an Application is also bound as Context
            val module = value as Module
            if (context is Application) {
                // Through bind, a lookup of either Application or Context resolves to this same
                // definition.
                module.single<Application> { context } bind Context::class
            } else {
                module.single<Context> { context }
            }
            Unit
        }
        else -> ResourceUtils.a(context, value as Int)
    }
}
