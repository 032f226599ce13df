/*
 * Draws the perk at index as a card labeled with its localized check-in text. On click it hands
 * the caller a details destination that opens the perk bottom sheet for that perk, pass and season
 * pass.
 */
package com.alretra.android.wallet.screens

import com.alretra.android.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailsDest

@Composable
internal fun LazyItemScope.RewardsPerkItem(
    perks: List<Perks>,
    columnScope: ColumnScope,
    onPerkClick: (TicketDetailsDest) -> Unit,
    ticket: Ticket,
    index: Int
) {
    val perk = perks[index]
    val checkIn =
        "${stringResource(id = R.string.sf_label_checkin)}: ${perk.expiresIn}"
    PerkCard(
        modifier = with(columnScope) {
            Modifier.weight(1f)
                .padding(start = Dimens.Size8dp, end = Dimens.Size8dp)
        },
        title = perk.name,
        expired = checkIn,
        onClick = {
            onPerkClick(
                TicketDetailsDest(
                    isPerkBottomSheetDisplay = true,
                    passId = perk.passId,
                    perkId = perk.id,
                    seasonPass = ticket.seasonPassType?.label.orEmpty()
                )
            )

        }
    )
}
