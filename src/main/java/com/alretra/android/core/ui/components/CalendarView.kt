/*
 * Draws a month calendar card from a CalendarUiState: a header with previous and next arrows
 * around the month label, a row of weekday labels, and a seven-column grid of day cells. All data
 * comes in through the state and every tap goes out through the three callbacks. The composable
 * keeps no state of its own, so after a date or month callback the caller must supply a new
 * CalendarUiState before the card changes. Entries in the day list whose day or date is null are
 * drawn as blank spacers, which lets the list shift the first of the month under its weekday. A
 * preview at the end draws the card with an empty state.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.disabledIconColor
import com.alretra.android.core.ui.theme.enabledIconColor
import com.alretra.android.core.ui.theme.parkOpenColor
import com.alretra.kmp.events.presentation.eventlist.model.CalendarUiState

@Composable
fun CalendarView(
    calendarUiState: CalendarUiState,
    onDateSelection: (Long) -> Unit,
    onPreviousMonthSelection: () -> Unit,
    onNextMonthSelection: () -> Unit
) {
    // The card sets its content colour to the theme background, but every Text and Icon below
    // passes its own colour or tint, so this default shows only on content that sets none.
    ElevatedCard(
        colors = CardDefaults.cardColors(
            contentColor = AlreTraTheme.colorScheme.background
        )
    ) {
        // The column has a fixed height, so the lazy grid at the bottom gets whatever height is
        // left after the header and weekday rows.
        Column(
            modifier = Modifier.height(Dimens.Size375dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size36dp, vertical = Dimens.Size16dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The button's enabled flag and the icon tint both read isPreviousEnabled, so the
                // arrow looks greyed out exactly when its clicks are ignored.
                IconButton(
                    onClick = onPreviousMonthSelection,
                    modifier = Modifier
                        .width(Dimens.Size24dp3)
                        .height(Dimens.Size18dp2),
                    enabled = calendarUiState.isPreviousEnabled
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_left_arrow),
                        contentDescription = "Previous Month",
                        modifier = Modifier.size(Dimens.Size40dp),
                        tint = if (calendarUiState.isPreviousEnabled) {
                            enabledIconColor
                        } else {
                            disabledIconColor
                        }
                    )
                }
                // The month label sits on a rounded pill whose corner radius matches the 40dp icon
                // size.
                Box(
                    modifier = Modifier
                        .background(
                            color = AlreTraTheme.colorScheme.secondary,
                            shape = RoundedCornerShape(Dimens.Size40dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = calendarUiState.monthLabel,
                        modifier = Modifier
                            .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size10dp),
                        color = AlreTraTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // This mirrors the previous-month button, but it reads isNextEnabled for both the
                // click and the tint.
                IconButton(
                    onClick = onNextMonthSelection,
                    modifier = Modifier
                        .width(Dimens.Size24dp3)
                        .height(Dimens.Size18dp2),
                    enabled = calendarUiState.isNextEnabled
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_right_arrow),
                        contentDescription = "Next Month",
                        modifier = Modifier.size(Dimens.Size40dp),
                        tint = if (calendarUiState.isNextEnabled) {
                            enabledIconColor
                        } else {
                            disabledIconColor
                        }
                    )
                }
            }

            VerticalSpacer(Dimens.Size20dp)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size24dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // This row draws as many labels as weekDays holds, spaced evenly; nothing ties
                // their count or positions to the grid's seven columns below.
                calendarUiState.weekDays.forEach { day ->
                    Text(
                        text = day,
                        color = AlreTraTheme.colorScheme.onTertiary,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            VerticalSpacer(Dimens.Size20dp)
            // Entries fill the grid row by row, so the entry at index i lands in column i mod 7.
            // For example, a list that starts with three blank entries puts day 1 in the fourth
            // column.
            LazyVerticalGrid(
                columns = GridCells.Fixed(7),
                modifier = Modifier.padding(horizontal = Dimens.Size36dp)
            ) {

                items(calendarUiState.days) { day ->
                    if (day.day != null && day.dateInMillis != null) {
                        // A date can be tapped only if it is neither in the past nor on a
                        // park-closed day.
                        val isEnabled = !day.isPastDate && !day.isParkClosed
                        // The selected state is checked first, so a selected cell gets the primary
                        // colour even when it is disabled. Otherwise, an enabled open day gets
                        // parkOpenColor, an enabled day that is not open gets onPrimary, and a
                        // past or closed day gets surfaceVariant.
                        val boxColor = when {
                            day.isSelected -> AlreTraTheme.colorScheme.primary
                            isEnabled -> if (day.isParkOpen) {
                                parkOpenColor
                            } else {
                                AlreTraTheme.colorScheme.onPrimary
                            }

                            else -> {
                                MaterialTheme.colorScheme.surfaceVariant
                            }
                        }

                        // The text colour follows the same order as the box colour, so a selected
                        // cell always pairs primary with background text.
                        val textColor = when {
                            day.isSelected -> MaterialTheme.colorScheme.background
                            isEnabled -> AlreTraTheme.colorScheme.onBackground
                            else -> MaterialTheme.colorScheme.outlineVariant
                        }
                        // The outer 40dp box matches the blank spacer, so filled and empty slots
                        // take the same space. The coloured 32dp circle is centred inside it.
                        Box(
                            modifier = Modifier
                                .size(Dimens.Size40dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Box(
                                modifier = Modifier
                                    .background(
                                        color = boxColor,
                                        shape = CircleShape
                                    )
                                    .clickable(
                                        enabled = isEnabled
                                    ) {
                                        // The date is checked for null again inside the click
                                        // lambda, so a null date here does nothing rather than
                                        // passing a value on.
                                        day.dateInMillis?.let { onDateSelection(it) }
                                    }
                                    .size(Dimens.Size32dp2),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "${day.day}",
                                    color = textColor,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        }
                    } else {
                        // The spacer uses the same 40dp size as a day cell, so leading blanks keep
                        // every row the same height.
                        Spacer(modifier = Modifier.size(Dimens.Size40dp))
                    }
                }
            }
        }
    }
}


@Preview(showSystemUi = true)
@Composable
fun CalenderPreview() {
    // The preview uses an empty CalendarUiState: no month label, weekday labels or days.
    AlreTraTheme {
        // All three callbacks are no-ops, and both enabled flags are false, so the preview shows
        // both arrows with the disabled tint and nothing reacts to taps.
        CalendarView(
            CalendarUiState(
                monthLabel = "",
                weekDays = emptyList(),
                days = emptyList(),
                isPreviousEnabled = false,
                isNextEnabled = false,
            ),
            {},
            {},
            {}
        )
    }
}
