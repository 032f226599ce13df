/*
 * Provides three small stateless composables for the activate-pass screen: a row holding a small
 * tinted downward arrow icon, and two button labels whose text comes from string resources. The
 * two label functions are RowScope extensions, so they can only be called inside a Row, such as a
 * button's content lambda.
 */
package com.alretra.android.wallet.screens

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
import com.alretra.android.core.ui.theme.DropdownIconColor
import com.alretra.android.wallet.R

@Composable
fun renderIconRow() {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the arrow as decorative, so accessibility services skip
        // it.
        Icon(
            modifier = Modifier.size(Dimens.Size16dp),
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            tint = DropdownIconColor,
        )
    }
}

@Composable
fun RowScope.renderMoveToApButtonText() {
    Text(
        text = stringResource(id = R.string.move_to_ap),
    )
}

@Composable
fun RowScope.renderActivatePassButtonText() {
    Text(
        text = stringResource(id = R.string.activate_pass)
    )
}
