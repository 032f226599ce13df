/*
 * Shows a scrolling row of text tabs and marks the one whose title equals selected. Taps are
 * reported by title, so the caller stores the chosen title.
 */
package com.alretra.android.core.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TabRowScroller(
    tabs: List<String>,
    selected: String,
    onTabChange: (String) -> Unit,
    style: TextStyle = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
) {

    // The empty indicator and divider leave each tab's own selected styling as the only highlight.
    ScrollableTabRow(
        selectedTabIndex = tabs.indexOf(selected),
        containerColor = Color.Transparent,
        edgePadding = 0.dp,
        indicator = {},
        divider = {}
    ) {
        // indexOf returns the first match, so with duplicate titles only the first copy shows as
        // selected.
        tabs.forEachIndexed { index, tab ->
            SFPrimaryTab(
                title = tab,
                onClick = { onTabChange(tabs[index]) },
                selected = index == tabs.indexOf(selected),
                style = style
            )
        }
    }
}


@Preview
@Composable
private fun TabRowScrollerPreview() {
    TabRowScroller(
        tabs = listOf("Pa", "Pass1", "Ticket"),
        selected = "Ticket",
        onTabChange = {}
    )
}
