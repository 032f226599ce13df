/*
 * Builds stateless pieces for the pay tab. The first is a card row confirming that the user holds
 * a pass, with a tick icon, a 12dp gap and bold primary-colored text. The second is a full-size
 * box that shows an animated snackbar for the SnackbarData its caller passes in. The third is a
 * 78dp vertical spacer for use as a lazy list item.
 */
package com.alretra.android.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.wallet.R

@Composable
fun ColumnScope.renderPassCard() {
    Row(
        modifier = Modifier.padding(Dimens.Size14dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon's own align(CenterVertically) overrides the Row's Top alignment, so it stays
        // vertically centered against the text even when the text wraps onto more lines.
        Icon(
            modifier = Modifier
                .size(Dimens.Size20dp2)
                .align(Alignment.CenterVertically),
            painter = painterResource(R.drawable.ic_tick_animiated_vector_24),
            contentDescription = null,
            tint = AlreTraTheme.colorScheme.tertiary,
        )
        HorizontalSpacer(Dimens.Size12dp)

        Text(
            text = stringResource(id = R.string.you_have_a_sfmm_pass),
            color = AlreTraTheme.colorScheme.primary,
            style = AlreTraTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}

@Composable
fun renderSnackbar(snackBarData: SnackbarData) {
    // Filling the whole area and aligning to TopStart pins the snackbar to the top-left corner of
    // whatever space the caller gives it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        AnimatedSnackbar(data = snackBarData)
    }
}

@Composable
fun LazyItemScope.renderSpacer() {
    VerticalSpacer(Dimens.Size78dp)
}
