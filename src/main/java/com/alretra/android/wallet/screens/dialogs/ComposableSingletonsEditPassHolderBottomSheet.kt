/*
 * Holds reusable composable lambdas for a bottom sheet: confirm and cancel button labels read from
 * string resources, plus an arrow icon laid out inside a Row. Each is a top-level val, so one
 * lambda instance is shared by every place that uses it.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.IconTint
import com.alretra.android.wallet.R

/**
 * The RowScope receiver lets this lambda fill a Material3 button's content slot, which runs in a
 * RowScope.
 */
val firstButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dialog_confirm))
}

/**
 * Same shape as the confirm label, so the two can fill matching button slots.
 */
val secondButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.dialog_cancel))
}

/**
 * Arrangement.End pushes the icon to the end of whatever width the Row receives, and
 * CenterVertically centers it on the cross axis.
 */
val arrowIconLambda: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description marks the arrow as decorative, so accessibility services
        // skip it. The tint is the theme's IconTint, not the local content color.
        Icon(
            Icons.Default.KeyboardArrowDown,
            null,
            Modifier.size(Dimens.iconSize),
            IconTint
        )
    }
}
