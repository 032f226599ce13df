/*
 * Draws a rounded, coloured card whose header row holds a checkbox and the category label. The
 * checkbox state depends only on whether the category id appears in selectedCategories. Tapping
 * the checkbox just reports the requested value through onCheckChanged, so the box changes only
 * after the caller passes an updated list back in. Tapping elsewhere on the row flips local state
 * and shows no ripple.
 */
package com.alretra.android.explore.screens.advancedfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.UncheckedCheckboxColor
import com.alretra.kmp.presentation.model.PoiCategoryUiModel

@Composable
fun FilterSection(
    selectedCategories: List<Int>,
    category: PoiCategoryUiModel,
    color: Color,
    onCheckChanged: (Boolean) -> Unit
) {
    // Keyed on selectedCategories and the category id, so the membership check is rebuilt whenever
    // a new list instance or a different category arrives.
    val isChecked = remember(selectedCategories, category.categoryId) {
        // For example, categoryId 3 with selectedCategories [1, 3] gives checked, and an empty
        // list gives unchecked. Duplicate ids in the list make no difference.
        derivedStateOf { category.categoryId in selectedCategories }
    }
    val expanded = remember { mutableStateOf(false) }

    // Because background comes before padding in the chain, the colour and rounded shape also
    // cover the 8 dp inner margin.
    Column(
        modifier = Modifier
            .background(color, RoundedCornerShape(Dimens.Size10dp))
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { expanded.value = !expanded.value }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked value comes from isChecked, not from the click itself, so the caller
            // must update selectedCategories before the tick appears.
            Checkbox(
                checked = isChecked.value,
                onCheckedChange = { onCheckChanged(it) },
                colors = CheckboxDefaults.colors(
                    checkedColor = AlreTraTheme.colorScheme.tertiary,
                    uncheckedColor = UncheckedCheckboxColor,
                    checkmarkColor = AlreTraTheme.colorScheme.onPrimary
                )
            )

            // The label takes onSecondary from the theme, which is separate from the card colour
            // passed in as color.
            Text(
                text = category.label,
                color = AlreTraTheme.colorScheme.onSecondary,
                style = AlreTraTheme.typography.bodyLarge
            )
        }
    }
}
