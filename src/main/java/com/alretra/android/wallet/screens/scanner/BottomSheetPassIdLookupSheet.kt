/*
 * Renders the bottom-sheet form where a user types a pass ID and submits it, with a link for
 * finding the ID and an info card offering a pass lookup. The main composable keeps the typed ID
 * in local remembered state, enables submit only when that text is non-blank, and passes the raw
 * text to the caller on submit. Loading and error display come from the AddPassOrTicketState the
 * caller supplies. InfoCard is a separate composable that only forwards its click to the lookup
 * callback.
 */
package com.alretra.android.wallet.screens.scanner

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alretra.android.core.ui.components.AnimatedSnackbar
import com.alretra.android.core.ui.components.InputField
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.CardBorderBaseColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.LinkTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.TitleTextColor
import com.alretra.android.wallet.R
import com.alretra.android.wallet.component.UnderlineTextView
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

/**
 * The three callbacks fire only from clicks, so this composable performs no lookup or submission
 * itself; state drives only the button's loading flag and the snackbar.
 */
@Composable
fun BottomSheetPassIdLookupBottomSheetContent(
    state: AddPassOrTicketState,
    initialPassId: String?,
    onPassIDLookupClick: () -> Unit,
    onFindMyIdClick: () -> Unit,
    onSubmitClick: (passId: String) -> Unit
) {
    // A Box draws later children over earlier ones, so the snackbar overlays the form instead of
    // being laid out beneath it.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(Dimens.Size16dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // remember has no key, so initialPassId is read only on first composition; a later,
            // different initialPassId does not replace what the user typed. A null initial value
            // becomes an empty string, which leaves submit disabled.
            var passId by remember { mutableStateOf(initialPassId.orEmpty()) }
            Text(
                text = stringResource(R.string.label_enter_pass_id),
                style = MaterialTheme.typography.titleLarge.copy(color = TitleTextColor)
            )
            VerticalSpacer(Dimens.Size12dp)
            InputField(
                modifier = Modifier.fillMaxWidth(),
                value = passId,
                onValueChange = { passId = it },
                label = stringResource(R.string.hint_pass_id),
                textStyle = AlreTraTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(Dimens.Size8dp))
            // clickable comes after the padding, so the 32dp horizontal inset is not part of the
            // tap target; only the inner text area reacts.
            UnderlineTextView(
                text = stringResource(R.string.label_find_my_id),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .clickable(onClick = onFindMyIdClick),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = LinkTextColor,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                ),
                textAlign = TextAlign.Start
            )
            VerticalSpacer(Dimens.Size16dp)
            // isNotBlank keeps the button disabled for whitespace-only input such as three spaces,
            // but onSubmitClick receives passId untrimmed, so " AB12 " is submitted with its
            // spaces.
            PrimaryButton(
                text = stringResource(R.string.action_submit).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                enabled = passId.isNotBlank(),
                loading = state.isLoading,
                onClick = { onSubmitClick(passId) },
            )
            InfoCard(onPassIDLookupClick)
        }
        // No error state is held here; whatever state.error carries is handed straight to the
        // snackbar on each recomposition.
        AnimatedSnackbar(
            state = state.error
        )
    }
}

@Preview(showBackground = true)
@Composable
fun BottomSheetPassIdLookupBottomSheetContentPreview() {
    AlreTraTheme {
    }
}

/**
 * Only the link row is clickable; the disclaimer text and the card body ignore taps.
 */
@Composable
fun InfoCard(
    onPassIDLookupClick: () -> Unit,
) {
    // An alpha of 0.08f draws the border at 8% opacity, a faint tint of the base color.
    val cardBorderColor = CardBorderBaseColor.copy(alpha = 0.08f)
    // Modifier order gives three layers: the first 16dp padding is margin outside the border, the
    // border is drawn next, and the 24dp padding then separates the border from the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.Size16dp)
            .border(2.dp, cardBorderColor, RoundedCornerShape(Dimens.Size8dp))
            .padding(Dimens.Size24dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.msg_enter_pass_disclaimer),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.fillMaxWidth(),
                color = Color.DarkGray,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(Dimens.Size8dp))
            // The shared core UI variant, not the wallet one used above
            com.alretra.android.core.ui.components.UnderlineTextView(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onPassIDLookupClick),
                text = stringResource(R.string.label_pass_lookup_cta),
                textAlign = TextAlign.Center,
            )
        }
    }
}
