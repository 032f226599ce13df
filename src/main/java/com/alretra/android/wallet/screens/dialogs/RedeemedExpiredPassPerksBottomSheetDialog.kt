/*
 * Shows a bottom sheet that lists perks from two lists as cards in a two-column grid, or an
 * empty-state view when there are none. The dialog joins both lists once per composition, then
 * sizes its column based on whether the joined list has entries. Each grid entry hands a perk's
 * name and usedPerksContent to the private card composable, and the second line is drawn in the
 * theme's error color. Dismissal is left to the caller through the onDismiss callback passed to
 * the sheet.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.SecondaryTextColor
import com.alretra.android.core.ui.theme.TextColor
import com.alretra.android.wallet.R
import com.alretra.android.wallet.screens.WalletEmptyScreen
import com.alretra.kmp.core.domain.wallet.model.Perks
import com.alretra.kmp.core.utils.DateTimeUtils

/**
 * Draws one card with a title above a secondary line. The title keeps room for at least two lines
 * and at most three, so a one-line title still takes two lines of height. The secondary line's
 * color defaults to SecondaryTextColor unless the caller overrides it.
 */
@Composable
private fun PerkCardItem(
    modifier: Modifier = Modifier,
    title: String,
    name: String,
    color: Color = SecondaryTextColor,
) {
    // The card fills the width it is given, which inside the grid is one column cell.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size12dp3),
        colors = CardDefaults.cardColors(AlreTraTheme.colorScheme.onPrimary),
        elevation = CardDefaults.cardElevation(Dimens.Size4dp),
    ) {
        Column(
            modifier =
            Modifier
                .padding(Dimens.Size12dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = title,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = TextColor,
                ),
                textAlign = TextAlign.Start,
                maxLines = 3,
                minLines = 2,
            )

            VerticalSpacer(Dimens.Size6dp)

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = name,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = color,
                ),
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Composable
fun RedeemedExpiredPassPerksBottomSheetDialog(
    perksList: List<Perks>,
    redeemedPerks: List<Perks>,
    onDismiss: () -> Unit,
) {
    // Entries from perksList come first, followed by redeemedPerks, and duplicates are kept. For
    // example, lists of 3 and 2 give 5 cards. If both lists are empty, the empty-state branch
    // below is shown.
    val combinedPerksList = perksList + redeemedPerks

    BottomSheetScreen(onDismissRequest = onDismiss) {
        // With perks, the column takes 90% of the available height, which gives the lazy grid a
        // bounded area to scroll in. With no perks, the column only wraps its content, so the
        // sheet stays short.
        val columnModifier =
            if (combinedPerksList.isNotEmpty()) {
                Modifier.fillMaxHeight(0.9f).padding(horizontal = Dimens.Size16dp)
            } else {
                Modifier.wrapContentHeight().padding(horizontal = Dimens.Size16dp)
            }
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.str_used_perks),
                style = MaterialTheme.typography.headlineLarge,
                textAlign = TextAlign.Start,
            )

            VerticalSpacer(Dimens.Size16dp)

            if (combinedPerksList.isNotEmpty()) {
                // Two fixed columns split the width evenly after the 8dp spacing. With 5 perks
                // this gives three rows, and the last row holds a single card.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(Dimens.Size8dp),
                    verticalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
                ) {
                    // Each perk becomes exactly one card, keyed only by its position in the joined
                    // list.
                    items(combinedPerksList) { perks ->
                        val dateTimeConverted = DateTimeUtils.parseDateTime(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            perks.expireInActual,
                        )

                        val isUnavailable =
                            dateTimeConverted != null && dateTimeConverted < DateTimeUtils.getCurrentDateTime()
                        val color = AlreTraTheme.colorScheme.error

                        val status = if (!isUnavailable) {
                            stringResource(id = R.string.unavailable)
                        } else {
                            stringResource(id = R.string.expired)
                        }
                        // The secondary line always uses the theme error color instead of the
                        // card's default SecondaryTextColor.
                        PerkCardItem(
                            title = perks.name,
                            name = perks.usedPerksContent,
                            color = color,
                        )
                    }
                }
            } else {
                // The empty state sits in a fixed 300dp-high box, so the sheet keeps a set height
                // even though its column wraps content.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(300.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Empty state
                    WalletEmptyScreen()
                }
            }
            // This 65dp gap is added below the content in both branches, under either the grid or
            // the empty state.
            VerticalSpacer(Dimens.Size65dp)
        }
    }
}
