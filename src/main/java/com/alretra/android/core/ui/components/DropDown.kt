/*
 * Shows a generic dropdown picker. A clickable elevated card shows the selected item through
 * itemContent next to an arrow icon, and tapping the card opens a DropdownMenu that lists every
 * item, drawn with the same itemContent. Two remembered values tie these parts together: an
 * expanded flag and the measured size of the card's inner row. The card click sets the flag, and a
 * dismiss or a pick clears it. The measured size sets the menu's width. The selection is not
 * stored here: callers receive it through onItemSelected and pass it back in as selectedItem.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.DropdownArrowColor

@Composable
fun <T> DynamicDropdown(
    modifier: Modifier = Modifier,
    items: List<T>,
    selectedItem: T,
    onItemSelected: (T) -> Unit,
    itemContent: @Composable (T) -> Unit,
) {

    // Open/closed flag for the menu. It is kept with remember, not rememberSaveable, so it
    // survives recomposition but resets if the composable leaves the composition.
    val expanded = remember { mutableStateOf(false) }
    // Starts at Size.Zero, so the menu has zero width until the row has been laid out once. The
    // size is stored in pixels.
    val dropdownSize = remember { mutableStateOf(Size.Zero) }

    // Box is useful for overlapping UI elements
    Box(modifier = modifier.fillMaxWidth()) {
        /**
         * [Card] + [DropdownMenu] is an easy way to build a dropdown
         */
        Card(
            shape = RoundedCornerShape(Dimens.Size12dp3),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = Dimens.Size4dp2,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = true }
        ) {
            // Dropdown main picker
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.Size16dp)
                .onGloballyPositioned { coordinates ->
                    // This value is used to assign to the DropDown the same width
                    dropdownSize.value = coordinates.size.toSize()
                }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Whatever the caller passes is drawn as-is; it is not checked against items.
                itemContent(selectedItem)
                Image(
                    painter = painterResource(id = R.drawable.ic_right_arrow), contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(90f), colorFilter = ColorFilter.tint(DropdownArrowColor)
                )
            }
        }

        // The size is measured inside the row's 16 dp padding, so the menu is 32 dp narrower than
        // the card. For example, a 360 dp card gives a 328 dp menu, whose items then get a further
        // 8 dp of padding on each side.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .width(with(LocalDensity.current) { dropdownSize.value.width.toDp() })
                .padding(horizontal = Dimens.Size8dp)
        ) {
            // An empty items list still lets the menu open, with no entries.
            items.forEach { item ->
                val onClick = remember(onItemSelected, item) {
                    {
                        // The caller is notified first, and then the menu closes in the same
                        // click.
                        onItemSelected(item)
                        expanded.value = false
                    }
                }
                // Each entry reuses itemContent, so the entries match how the selection looks on
                // the closed card.
                DropdownMenuItem(
                    text = { itemContent(item) },
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
