/*
 * Holds prebuilt composable lambdas for a favourite-park editing screen, each created once and
 * kept in a field so every caller gets the same instance. screenContentLambda is the entry point:
 * it stacks a section title, a card filled by twoParksCardLambda, a second title, and a card
 * filled by parkListLambda. Each card lambda calls a private scoped content function. The
 * headline, text-button label and icon lambdas are separate pieces for other slots. The park names
 * are fixed in code rather than passed in.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.IconTint
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R

object ComposableSingletonsEditFavouriteParkScreenKt {

    val headlineTextLambda: @Composable () -> Unit = { headlineContent() }

    /**
     * Its ColumnScope receiver lets it be passed directly as a Card's content parameter.
     */
    val twoParksCardLambda: @Composable ColumnScope.() -> Unit = { twoParksContent() }

    val screenContentLambda: @Composable BoxScope.() -> Unit = { screenContent() }

    val parkListLambda: @Composable ColumnScope.() -> Unit = { parkListContent() }

    /**
     * Shows the profile_delete_account string in the theme's error colour, with RowScope matching
     * a button's content slot.
     */
    val textButtonLabelLambda: @Composable RowScope.() -> Unit = { textButtonContent() }

    val iconLambda: @Composable () -> Unit = { iconContent() }

    /**
     * The icon has no content description, so accessibility services skip it.
     */
    @Composable
    private fun iconContent() {
        Icon(
            painter = painterResource(R.drawable.ic_close_circle),
            contentDescription = null,
            tint = IconTint
        )
    }

    @Composable
    private fun ColumnScope.parkListContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val parks = listOf(
                "Dorney Park", "Magic Mountain", "Carowinds", "Fiesta Texas",
                "Georgia", "Great America (Illinois)", "Great America (California)",
                "America", "New England"
            )
            // Draws nine items in list order, each passed false as its second argument.
            parks.forEachIndexed { index, parkName ->
                FavoriteParkItem(parkName, false)
                // A divider goes only between items. For nine parks, indices 0 to 7 get one and
                // index 8 does not, giving eight dividers. An empty list would draw nothing,
                // because size - 1 would be -1.
                if (index < parks.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = Dimens.Size16dp),
                        thickness = 1.dp,
                        color = Color(0xFFEEEEEE)
                    )
                }
            }
        }
    }

    @Composable
    private fun RowScope.textButtonContent() {
        Text(
            text = stringResource(R.string.profile_delete_account),
            color = AlreTraTheme.colorScheme.error,
            style = AlreTraTheme.typography.labelMedium
        )
    }

    @Composable
    private fun headlineContent() {
        Text(
            text = stringResource(R.string.profile_select_favourite_park_label),
            style = AlreTraTheme.typography.headlineMedium
        )
    }

    @Composable
    private fun ColumnScope.twoParksContent() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both fixed parks are passed true, unlike every entry in the longer list.
            FavoriteParkItem("Cedar Point", true)
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.Size16dp),
                thickness = Dimens.Size1dp,
                color = Color(0xFFEEEEEE)
            )
            FavoriteParkItem("Kings Island", true)
        }
    }

    @Composable
    private fun BoxScope.screenContent() {
        // fillMaxSize comes before padding, so the 16dp inset falls inside the full-size area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(Dimens.Size16dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses the same string resource as headlineContent, but with titleMedium style, the
            // onSecondary colour and an 18dp start inset.
            Text(
                text = stringResource(R.string.profile_select_favourite_park_label),
                modifier = Modifier.padding(start = Dimens.Size18dp, bottom = Dimens.Size16dp),
                color = AlreTraTheme.colorScheme.onSecondary,
                style = AlreTraTheme.typography.titleMedium
            )

            // twoParksCardLambda is read when this composes, after the object's fields are already
            // initialised, so declaring it before this function is not required.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(Dimens.Size12dp),
                colors = CardDefaults.cardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
                elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size0dp),
                content = twoParksCardLambda
            )

            Text(
                text = stringResource(R.string.favorite_park_choose_park),
                modifier = Modifier.padding(horizontal = Dimens.Size18dp, vertical = Dimens.Size16dp),
                color = AlreTraTheme.colorScheme.onSecondary,
                style = AlreTraTheme.typography.titleMedium
            )

            // Uses the same shape, colours and zero elevation as the first card, so both sections
            // look alike.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(Dimens.Size12dp),
                colors = CardDefaults.cardColors(containerColor = AlreTraTheme.colorScheme.onPrimary),
                elevation = CardDefaults.cardElevation(defaultElevation = Dimens.Size0dp),
                content = parkListLambda
            )
        }
    }
}
