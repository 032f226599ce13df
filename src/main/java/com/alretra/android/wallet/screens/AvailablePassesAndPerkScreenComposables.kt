/*
 * Supplies one RowScope label that shows the view-all string with 12dp padding on every side and
 * must be called inside a Row.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.wallet.R

@Composable
fun RowScope.renderPerkText() {
    Text(
        text = stringResource(R.string.text_view_all),
        modifier = Modifier.padding(Dimens.Size12dp)
    )
}
