/*
 * Shows a modal bottom sheet where the user picks one of three sort orders and confirms the pick
 * with an apply button. SortByBottomSheet keeps the pending choice as local state, seeded from the
 * ExploreState index. It draws one SortOptionRow per option and reports the choice only after the
 * sheet has finished hiding. SortOptionRow draws a full-width tappable row with a radio indicator,
 * and turns off its click handling and changes its colours when disabled. The integer passed to
 * onApply uses the same 0, 1, 2 mapping that is used to read state.sortOrderIndex.
 */
package com.alretra.android.explore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.OptionRowBackground
import com.alretra.android.core.ui.theme.R
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.presentation.model.ExploreState
import kotlinx.coroutines.launch

@Composable
fun SortByBottomSheet(
    state: ExploreState,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onApply: (Int) -> Unit
) {
    val scope = rememberCoroutineScope()

    // The remember keys reset the pending selection whenever the stored index or the park status
    // changes, so a pick that was not applied is dropped. For example, index -1 with isInsidePark
    // false seeds A_TO_Z, and any index outside -1..2 also falls back to A_TO_Z.
    val sortOrder = remember(state.sortOrderIndex, state.isInsidePark) {
        mutableStateOf(
            when (state.sortOrderIndex) {
                // No order chosen yet: sort by distance only when inside the park
                -1 -> if (state.isInsidePark) SortOption.Distance else SortOption.A_TO_Z
                0 -> SortOption.Distance
                1 -> SortOption.A_TO_Z
                2 -> SortOption.Z_TO_A
                else -> SortOption.A_TO_Z
            }
        )
    }

    // Back press is set not to dismiss the sheet, so the user leaves it through the other
    // dismissal paths, which call onDismiss without applying any choice.
    BottomSheetScreen(
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = Dimens.sheetCornerRadius,
            topEnd = Dimens.sheetCornerRadius
        ),
        showClose = true,
        showHeader = true,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false
        ),
        onDismissRequest = onDismiss,
        headerTitle = stringResource(R.string.sort_by),
        snackState = state.snackState,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = Dimens.sheetHorizontalPadding,
                        vertical = Dimens.sheetVerticalPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Distance can only be picked while inside the park; the disabled row ignores taps
                // but still shows the current selection.
                SortOptionRow(
                    text = stringResource(R.string.distance),
                    enabled = state.isInsidePark,
                    selected = sortOrder.value == SortOption.Distance,
                    onClick = {
                        sortOrder.value = SortOption.Distance
                    }
                )
                VerticalSpacer(Dimens.optionSpacing)
                SortOptionRow(
                    text = stringResource(R.string.a_to_z),
                    selected = sortOrder.value == SortOption.A_TO_Z,
                    onClick = {
                        sortOrder.value = SortOption.A_TO_Z
                    }
                )
                VerticalSpacer(Dimens.optionSpacing)
                SortOptionRow(
                    text = stringResource(R.string.z_to_a),
                    selected = sortOrder.value == SortOption.Z_TO_A,
                    onClick = {
                        sortOrder.value = SortOption.Z_TO_A
                    }
                )
                VerticalSpacer(Dimens.sheetVerticalPadding)
                PrimaryButton(
                    text = stringResource(R.string.apply),
                    modifier = Modifier.clip(RoundedCornerShape(Dimens.cornerRadius)),
                    onClick = {
                        scope.launch {
                            // hide() suspends until the sheet's hide animation has finished.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // This maps back to indices in the same way as the seed mapping:
                            // Distance is 0, A_TO_Z is 1 and Z_TO_A is 2. invokeOnCompletion runs
                            // once the launched job ends, including when it is cancelled, so the
                            // choice is still reported if hiding is interrupted.
                            when (sortOrder.value) {
                                SortOption.Distance -> onApply(0)
                                SortOption.A_TO_Z -> onApply(1)
                                SortOption.Z_TO_A -> onApply(2)
                            }
                        }
                    }
                )
            }
        }
    )
}

/**
 * Draws one selectable option. The whole row is the click target, so the RadioButton gets a null
 * onClick and serves only as an indicator.
 */
@Composable
fun SortOptionRow(
    text: String,
    enabled: Boolean = true,
    selected: Boolean,
    onClick: () -> Unit
) {
    // When the row is disabled, no clickable modifier is attached at all, so a tap gives neither a
    // ripple nor a callback.
    val clickableModifier = if (enabled) Modifier.clickableIfNotNull { onClick() } else Modifier
    val rowBackground =
        if (enabled) OptionRowBackground else AlreTraTheme.colorScheme.secondary

    // Clip comes before background so the fill takes the rounded shape. Padding comes after the
    // clickable modifier so the touch area covers the full row width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.optionRowHeight)
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(color = rowBackground)
            .then(clickableModifier)
            .padding(horizontal = Dimens.optionRowHorizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Selected and unselected use the same colour in each state, so only the dot shows which
        // option is selected; the disabled state switches both to outline.
        RadioButton(
            selected = selected,
            onClick = null,
            enabled = enabled,
            colors = RadioButtonColors(
                selectedColor = AlreTraTheme.colorScheme.tertiary,
                unselectedColor = AlreTraTheme.colorScheme.tertiary,
                disabledSelectedColor = AlreTraTheme.colorScheme.outline,
                disabledUnselectedColor = AlreTraTheme.colorScheme.outline
            )

        )
        HorizontalSpacer(Dimens.optionSpacing)
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge.copy(
                color =
                    if (enabled) AlreTraTheme.colorScheme.tertiary
                    else AlreTraTheme.colorScheme.outline
            )
        )
    }
}
