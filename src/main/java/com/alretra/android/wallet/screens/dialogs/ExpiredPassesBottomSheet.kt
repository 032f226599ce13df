/*
 * Shows a list of tickets in a modal bottom sheet, with a heading above a lazily built list. Each
 * ticket is drawn by PassUI. PassUI gets the shared access token and takes showPassDetails as its
 * logged-in state. Tapping a ticket sends that ticket to onPassClick, and dismissing the sheet
 * calls onDismiss.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.overscroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.alretra.android.R
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.TextColor
import com.alretra.android.wallet.screens.PassUI
import com.alretra.kmp.core.domain.wallet.model.Ticket

/**
 * showPassDetails is passed unchanged to each PassUI as isLoggedIn. onPassClick defaults to a
 * no-op, so taps do nothing when a caller leaves it out.
 */
@Composable
fun ExpiredPassesBottomSheet(
    accessToken: String,
    passesList: List<Ticket>,
    onDismiss: () -> Unit,
    showPassDetails: Boolean,
    onPassClick: (pass: Ticket) -> Unit = {}
) {
    // Skipping the partially expanded state means the sheet moves only between hidden and fully
    // expanded, with no half-open stop.
    val passSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The column is capped at 75% of the available height. The heading and spacer take fixed
    // space, and the list lays out within whatever height remains.
    BottomSheetScreen(sheetState = passSheetState, onDismissRequest = onDismiss, content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.75f)
                .padding(
                    start = Dimens.BottomSheetPadding,
                    end = Dimens.BottomSheetPadding,
                    bottom = Dimens.BottomSheetPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.expired_passes),
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = TextColor
                ),
                textAlign = TextAlign.Start
            )
            VerticalSpacer(height = Dimens.Size24dp)
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .overscroll(null),
            ) {
                // One PassUI is emitted per ticket, in list order. An empty passesList shows just
                // the heading, since no empty-state text is drawn.
                items(passesList) { pass ->
                    PassUI(
                        item = pass,
                        accessToken = accessToken,
                        isLoggedIn = showPassDetails,
                        onTicketClick = { onPassClick(pass) }
                    )
                }
            }
        }
    })
}
