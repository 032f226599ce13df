/*
 * Shows an edit screen for a favourite park: a toolbar whose back button pops the navigation back
 * stack, with a single park row as content. EditFavouriteParkScreen places FavoriteParkItem inside
 * the shared Screen scaffold and passes a fixed name with showAddButton set to false.
 * FavoriteParkItem uses that one flag to choose which trailing control sits beside the name.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R

@Composable
fun EditFavouriteParkScreen(navController: NavController) {


    Screen(
        modifier = Modifier.fillMaxSize(),
        scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
        containerColor = AlreTraTheme.colorScheme.secondary,
        topBar = {
            AppToolbar(
                navigationIcon = {
                    // Back button
                    RoundedBackButton(onBackPressed = { navController.popBackStack() })
                },
                title = {
                    Text(text = stringResource(R.string.edit_profile_favorite_park_headline_title))
                }
            )
        }
    ) {

        // Since showAddButton is false, the else branch below runs and the row shows the edit icon
        // next to the name.
        FavoriteParkItem(
            parkName = "park",
            showAddButton = false,
        )
    }
}

@Composable
fun FavoriteParkItem(
    parkName: String,
    showAddButton: Boolean
) {
    // The row spans the full width inside 16dp side padding, so the text and the button stay clear
    // of the screen edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Size16dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // weight(1f) gives the name all the width that the trailing button leaves free, which
        // pushes the button to the end of the row.
        Text(
            text = parkName,
            style = AlreTraTheme.typography.labelMedium,
            color = AlreTraTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f)
        )

        // Only one of the two controls is ever shown: the text button when the flag is true, the
        // edit icon otherwise.
        if (showAddButton) {
            TextButton(onClick = { }) {
                Text("Add Your Park")
            }
        } else{
            IconButton(onClick = { }) {
                Icon(Icons.Default.Edit, contentDescription = "Edit Park id")
            }
        }
    }
}
