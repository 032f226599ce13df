/*
 * Renders a titled checklist of six password rules, each a label with a small colored dot showing
 * its status. PasswordRequirementBox takes one status per rule, all defaulting to INITIAL, and
 * pairs each with a string resource. It lays the rules out two per row in equal-width cells.
 * RequirementItem draws one dot and label, and delegates the dot to StatusDot, which maps each
 * status to a theme color. Nothing here holds state, so callers pass new statuses and the
 * composables recompose.
 */
package com.alretra.android.core.ui.components

import com.alretra.android.core.ui.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.RequirementLabelColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.StatusInitialColor
import com.alretra.android.core.ui.theme.StatusSatisfiedColor
import com.alretra.android.core.ui.theme.StatusUnsatisfiedColor
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus

/**
 * Shows password requirement rows with colored status dots.
 */
@Composable
fun PasswordRequirementBox(
    modifier: Modifier,
    letterStatus: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    numberStatus: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    lengthStatus: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    uppercaseStatus: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    lowercaseStatus: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
    specialCharStatus: PasswordRequirementStatus = PasswordRequirementStatus.INITIAL,
) {
    // The caller's modifier is applied only to this outer column, and the rows and cells build
    // fresh modifiers, so outside sizing affects the block as a whole; the 12dp spacing also
    // separates the title from the first row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.PASSWORD_REQUIREMENTS_TITLE),
            color = AlreTraTheme.colorScheme.onBackground,
            style = AlreTraTheme.typography.bodySmall
        )

        // Order here sets the layout: items pair up in list order, giving letter with uppercase,
        // number with lowercase, and length with symbol on the last row. Reordering changes the
        // pairing.
        val items = listOf(
            letterStatus to R.string.PASSWORD_REQUIREMENT__AT_LEAST_ONE_LETTER,
            uppercaseStatus to R.string.PASSWORD_REQUIREMENT__AT_LEAST_ONE_UPPERCASE_LETTER,
            numberStatus to R.string.PASSWORD_REQUIREMENT__AT_LEAST_ONE_NUMBER,
            lowercaseStatus to R.string.PASSWORD_REQUIREMENT__AT_LEAST_ONE_LOWERCASE_LETTER,
            lengthStatus to R.string.PASSWORD_REQUIREMENT__AT_LEAST_TEN_CHARACTER,
            specialCharStatus to R.string.PASSWORD_REQUIREMENT__AT_LEAST_ONE_SPECIAL_CHARACTER
        )

        // Two requirements per row; the last row may hold a single item.
        items.chunked(2).forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.Size12dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both cells take weight 1f, so each gets half of the row width left after the
                // 12dp gap; this keeps the second column aligned across rows even when label
                // lengths differ.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    RequirementItem(
                        status = item[0].first,
                        labelRes = item[0].second
                    )
                }
                // The second cell is emitted even when it holds nothing, so a lone item on a last
                // row keeps half the width instead of stretching across it.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // With the six items above every chunk has two entries, so this guard only
                    // matters for an odd count; five items, for example, would chunk as 2, 2 and
                    // 1.
                    if (item.size > 1) {
                        RequirementItem(
                            status = item[1].first,
                            labelRes = item[1].second
                        )
                    }
                }
            }

        }

    }
}

/**
 * Uses every default, so all six dots render in StatusInitialColor.
 */
@Preview(showBackground = true)
@Composable
fun PasswordRequirementBoxPreview() {
    AlreTraTheme {
        PasswordRequirementBox(
            modifier = Modifier
        )
    }
}


/**
 * Draws one requirement as a dot followed by its label with an 8dp gap; vertical centering lines
 * the 6dp dot up with the middle of the text, and labelRes must be a string resource id because it
 * is passed to stringResource.
 */
@Composable
private fun RequirementItem(
    status: PasswordRequirementStatus,
    labelRes: Int
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.Size8dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StatusDot(status = status)
        Text(
            text = stringResource(labelRes),
            color = RequirementLabelColor,
            style = AlreTraTheme.typography.labelSmall
        )
    }
}


@Composable
fun StatusDot(status: PasswordRequirementStatus) {
    // The when is used as a value with no else branch, so adding a status value stops compilation
    // here until it is given a color.
    val color = when (status) {
        PasswordRequirementStatus.INITIAL -> StatusInitialColor
        PasswordRequirementStatus.SATISFIED -> StatusSatisfiedColor
        PasswordRequirementStatus.UNSATISFIED -> StatusUnsatisfiedColor
    }

    // Clip comes before background in the chain, so the fill is drawn inside the circle; with the
    // order reversed, a square would be painted.
    Box(
        modifier = Modifier
            .size(Dimens.Size6dp)
            .clip(CircleShape)
            .background(color)
    )
}
