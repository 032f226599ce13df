/*
 * Holds four reusable composables for the restaurant section: two one-off labels set in the
 * bundled euro_sb font, and dining and phone icons drawn at one shared size. None takes inputs, so
 * the label text comes from string resources and the icon color follows the surrounding content
 * color.
 */
package com.alretra.android.home.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalDining
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.home.R

/**
 * The explicit size, weight and family override the matching values in labelSmall, and the font
 * family is rebuilt on every composition.
 */
val restaurantLabelLambda: @Composable () -> Unit = {
    val euroFont = FontFamily(Font(R.font.euro_sb))
    Text(
        text = stringResource(R.string.home_restaurant_show_menu),
        fontSize = 11.sp,
        fontWeight = FontWeight.Light,
        fontFamily = euroFont,
        style = AlreTraTheme.typography.labelSmall,
    )
}
/**
 * Shares its size constant with the phone icon so the two line up.
 */
val diningIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.LocalDining,
        contentDescription = null,
        modifier = Modifier.size(Dimens.Size14dp2)
    )
}
val phoneIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.PhoneAndroid,
        contentDescription = null,
        modifier = Modifier.size(Dimens.Size14dp2)
    )
}
/**
 * With wrapping off and one line at most, the label stays on a single line and longer text is
 * clipped rather than wrapped.
 */
val textLabelLambda: @Composable () -> Unit = {
    val euroFont = FontFamily(Font(R.font.euro_sb))

    Text(
        text = stringResource(R.string.home_restaurant_get_eat_tray),
        fontSize = 11.sp,
        fontWeight = FontWeight.Light,
        fontFamily = euroFont,
        softWrap = false,
        maxLines = 1,
        style = AlreTraTheme.typography.labelSmall,
    )
}
