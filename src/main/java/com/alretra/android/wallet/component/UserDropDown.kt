/*
 * Wraps DynamicDropdown in a Column to show DropDownItem entries, drawing each one's value as Text
 * in the caller's style and passing selections back to the caller.
 */
package com.alretra.android.wallet.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.alretra.android.core.ui.components.DynamicDropdown

@Composable
fun UsersDropdown(
    items: List<DropDownItem>? = emptyList(),
    selected: DropDownItem,
    onItemSelected: (DropDownItem) -> Unit,
    style: TextStyle = MaterialTheme.typography.bodyLarge
) {
    Column {
        DynamicDropdown(
            items = items.orEmpty(),
            selectedItem = selected,
            onItemSelected = { onItemSelected(it) },
            itemContent = { data ->
                Text(
                    text = data.value,
                    style = style
                )
            }
        )
    }
}
