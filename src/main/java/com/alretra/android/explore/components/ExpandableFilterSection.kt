/*
 * Draws a rounded, padded card whose header row holds a checkbox, an HTML label and an expand
 * arrow, with an optional body that slides open below it. Selection lives outside: the checkbox
 * shows whether the caller's selected ids contain this category and hands taps back through
 * onCheckedChange. Expansion lives inside, as one remembered flag that tapping the header flips.
 * The arrow and the animated body both read that flag, so they always change together.
 */
package com.alretra.android.explore.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alretra.android.core.ui.animation.SFMotion
import com.alretra.android.core.ui.components.HtmlSUPText
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.UncheckedCheckboxColor
import com.alretra.kmp.presentation.model.PoiCategoryUiModel

/**
 * The colour parameters default to theme values read at composition, so only backgroundColor, the
 * selection list, the category and the callback must be supplied.
 */
@Composable
fun ExpandableFilterSection(
    selectedCategories: List<Int>,
    category: PoiCategoryUiModel,
    onCheckedChange: (Boolean) -> Unit,
    backgroundColor: Color,
    textColor: Color = AlreTraTheme.colorScheme.onSecondary,
    iconColor: Color = LocalContentColor.current,
    uncheckedCheckmarkColor: Color = UncheckedCheckboxColor,
    checkedCheckmarkColor: Color = AlreTraTheme.colorScheme.tertiary,
    checkedBoxColor: Color = AlreTraTheme.colorScheme.onPrimary,
    content: @Composable (() -> Unit)? = null,
) {
    // The box is never checked on its own state: it is checked only while selectedCategories
    // contains category.categoryId, so onCheckedChange must update that list for a tap to show. The result
    // is recomputed when a different list or category is passed in.
    val isCategoryOn by remember(selectedCategories, category.categoryId) {
        // Matching compares the ids for equality, and duplicates do no harm. With
        // selectedCategories [3, 7], an id of 7 gives true and an id of 5 gives false; an empty
        // list gives false.
        derivedStateOf { selectedCategories.find { it == category.categoryId } != null }
    }


    // The flag starts false, so each section opens collapsed. Because it is held by remember, it
    // returns to collapsed whenever this composable leaves composition and comes back.
    val isExpandableSectionVisible = remember { mutableStateOf(false) }
    // A dedicated interaction source is passed with indication set to null, so tapping the row
    // shows no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(Dimens.Size10dp)
            )
            .padding(
                start = Dimens.Size8dp,
                top = Dimens.Size6dp,
                end = Dimens.Size20dp,
                bottom = Dimens.Size6dp
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .combinedClickable(interactionSource = interactionSource, indication = null) {
                    // The checkbox handles its own clicks, so a tap on the box changes selection,
                    // and a tap on the rest of the row toggles expansion.
                    isExpandableSectionVisible.value = isExpandableSectionVisible.value.not()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = isCategoryOn,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = checkedCheckmarkColor,
                    uncheckedColor = uncheckedCheckmarkColor,
                    checkmarkColor = checkedBoxColor
                )
            )

            HtmlSUPText(
                html = category.label,
                style = AlreTraTheme.typography.bodyLarge.copy(color = textColor)
            )
            // The weighted spacer takes all leftover width, which pins the arrow to the end of the
            // row whatever the label length.
            Spacer(modifier = Modifier.weight(1f))
            // The arrow points up while open and down while closed.
            Icon(
                imageVector = if(isExpandableSectionVisible.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconSize),
                tint = iconColor
            )
        }
        // Both conditions must hold, so a section with no content never opens, though its arrow
        // still flips on tap. Opening and closing use the same spring.
        AnimatedVisibility(
            visible = isExpandableSectionVisible.value && content != null,
            enter = expandVertically(animationSpec = SFMotion.Spring.bouncySpring()),
            exit = shrinkVertically(animationSpec = SFMotion.Spring.bouncySpring()),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                content?.invoke()
            }
        }
    }
}
