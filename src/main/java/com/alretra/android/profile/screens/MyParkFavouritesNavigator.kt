/*
 * Turns a park id into navigation to the park favourites destination, and serves wherever a
 * (String) -> Unit callback is expected.
 */
package com.alretra.android.profile.screens

import androidx.navigation.NavController
import com.alretra.android.profile.navigation.MoreDestination

class MyParkFavouritesNavigator(
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(parkId: String) {
        navController.navigate(MoreDestination.MyParkFavourites(parkId))
    }
}
