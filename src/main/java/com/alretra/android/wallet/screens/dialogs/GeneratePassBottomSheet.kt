/*
 * Shows a bottom sheet that asks the user to confirm generating a pass, with a ticket icon, a
 * centered title and one primary button stacked from top to bottom. The sheet holds no state of
 * its own. The caller sets `enabled` for the button and receives a callback for a tap
 * (`onSubmitClick`) or a dismissal (`onDismiss`), so the caller also decides whether the sheet
 * stays shown afterwards.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.IconTint
import com.alretra.android.core.ui.theme.TextColor
import com.alretra.android.wallet.R

@Preview(showBackground = true)
@Composable
fun DisplayEmptyCartPreviews() {
    AlreTraTheme {
    }
}

@Composable
fun GeneratePassBottomSheet(
    enabled: Boolean,
    onSubmitClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // `onDismiss` goes straight to the sheet's dismiss request, so dismissing never triggers
    // `onSubmitClick`.
    BottomSheetScreen(
        onDismissRequest = onDismiss,
        content = {
            Box(
                modifier = Modifier.padding(Dimens.Size24dp3),
                contentAlignment = Alignment.TopStart,
            ) {
                // The column fills the width left inside the box's padding, so the horizontal
                // centering places every child in the middle of that padded width.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Padding comes after `size`, so the 16dp bottom gap sits inside the 60dp box
                    // and shrinks the drawn icon instead of adding space below it.
                    Icon(
                        painter = painterResource(R.drawable.ic_ticket),
                        contentDescription = "Ticket Icon",
                        modifier = Modifier
                            .size(Dimens.Size60dp)
                            .padding(bottom = Dimens.Size16dp2),
                        tint = IconTint
                    )

                    // This bottom padding is the only spacing between the title and the button.
                    Text(
                        text = stringResource(id = R.string.pass_generate_alert_title),
                        modifier = Modifier
                            .padding(bottom = Dimens.Size24dp3),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium.copy(color = TextColor)
                    )
                    // `enabled` is passed on unchanged, and `wrapContentWidth` lets the button
                    // keep its own width instead of stretching across the column.
                    PrimaryButton(
                        text = stringResource(R.string.passes_cta1_text),
                        modifier = Modifier
                            .padding(horizontal = Dimens.Size16dp2)
                            .wrapContentWidth(),
                        onClick = { onSubmitClick() },
                        enabled = enabled,
                    )
                }
            }
        }
    )
}
