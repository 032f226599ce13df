/*
 * Registers the explore list screen and supplies its three callbacks: open find-my-parking, launch
 * a game for a point of interest, and open login. The game callback matches the poi id against the
 * GameType entries. It stores a small JSON payload in MainActivity.lastUrl and starts
 * MainUnityActivity with the same payload as the "load" extra.
 */
package com.alretra.android.navigation.graphs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.alretra.android.MainActivity
import com.alretra.android.MainUnityActivity
import com.alretra.android.explore.navigation.addExploreListScreen
import com.alretra.android.landing.navigation.LoginDestination
import com.alretra.android.profile.navigation.MoreDestination
import com.alretra.kmp.domain.GameType

fun NavGraphBuilder.addExploreGraph(
    navController: NavHostController,
    context: Context,
) {
    addExploreListScreen(
        navController,
        {
            navController.navigate(
                route = MoreDestination.FindMyParking,
            )
        },
        { poiId ->
            // Launches the Unity game bound to the tapped point of interest, if any
            val game = GameType.entries.firstOrNull { it.poiID == poiId }
            // An id that matches no GameType entry does nothing.
            if (game != null) {
                // For an internalName x this gives {"name": "x", "title": ""}; the title is always
                // empty.
                val loadData = "{\"name\": \"${game.internalName}\", \"title\": \"\"}"
                MainActivity.lastUrl = loadData
                try {
                    context.startActivity(
                        Intent(context, MainUnityActivity::class.java).apply {
                            // Reorder-to-front brings an already running MainUnityActivity forward
                            // instead of stacking a new one.
                            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            putExtra("load", loadData)
                        }
                    )
                    (context as? Activity)?.overridePendingTransition(0, 0)
                } catch (e: ClassNotFoundException) {
                    Toast.makeText(context, "Game activity not found", Toast.LENGTH_SHORT).show()
                }
            }
        },
        {
            navController.navigate(
                route = LoginDestination.Login(),
            )
        }
    )
}
