/*
 * Provides two shared composable lambdas for a failed pass lookup: a small chip label in the
 * theme's error color, and a full-width centered message followed by vertical spacing. Their
 * receivers, BoxScope and LazyItemScope, restrict each lambda to a Box content slot and a lazy
 * list item.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.labelColor
import com.alretra.android.wallet.R

/**
 * Copying labelSmall changes only the color and keeps the font, size and spacing of the typography
 * style.
 */
val chipLambda: @Composable BoxScope.() -> Unit = {
    Text(
        stringResource(R.string.pass_lookup_failed_chip),
        style = MaterialTheme.typography.labelSmall.copy(color = AlreTraTheme.colorScheme.error)
    )
}

/**
 * The trailing VerticalSpacer belongs to the same item, so the gap below the message moves with
 * it.
 */
val itemLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(R.string.pass_lookup_failed_message),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelLarge.copy(color = labelColor)
    )
    VerticalSpacer(Dimens.verticalSpacing)
}
