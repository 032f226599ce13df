/*
 * Draws a horizontal row of pill-shaped text tabs and reports taps by tab title. SFTabRow looks up
 * the position of the selected title and builds one SFPrimaryTab per title. The row's indicator
 * and divider are left empty, so selection shows only through each tab's fill and text color.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

@Composable
fun SFTabRow(
    tabs: List<String>,
    selected: String,
    onTabChange: (String) -> Unit
) {
    Column {
        // indexOf returns the first equal title, so with duplicate titles only the first one is
        // marked selected; a title missing from the list gives -1.
        val index = tabs.indexOf(selected)
        SecondaryTabRow(
            selectedTabIndex = index,
            modifier = Modifier,
            containerColor = Color.Transparent,
            divider = {},
            indicator = {},
        ) {
            // Each tab reports its title, not its index; the click lambda is remembered on
            // callback, list and position, so an unchanged tab keeps the same lambda across
            // recompositions.
            tabs.forEachIndexed { i, tab ->
                SFPrimaryTab(
                    title = tab,
                    selected = i == tabs.indexOf(selected),
                    onClick = remember(onTabChange, tabs, i) { { onTabChange(tabs[i]) } },
                )
            }
        }
    }
}

/**
 * Renders one tab as a 40dp rounded pill: selected uses primary fill with onPrimary content,
 * unselected uses secondary fill with primary content. Padding comes before the clip, so the 6dp
 * gap stays outside the rounded shape.
 */
@Composable
fun SFPrimaryTab(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    selected: Boolean,
    style: TextStyle = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium),
) {
    Tab(
        selected,
        onClick,
        modifier = modifier
            .padding(horizontal = Dimens.Size6dp, vertical = Dimens.Size6dp)
            .clip(AlreTraTheme.shapes.extraLarge),
        selectedContentColor = AlreTraTheme.colorScheme.onPrimary,
        unselectedContentColor = AlreTraTheme.colorScheme.primary,
        content = {
            Column(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .clip(AlreTraTheme.shapes.extraLarge)
                    .background(
                        if (selected) {
                            AlreTraTheme.colorScheme.primary
                        } else {
                            AlreTraTheme.colorScheme.secondary
                        }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The Column aligns children to the start, but this align centers the title; the
                // 16dp side padding keeps text off the rounded edges.
                Text(
                    text = title,
                    style = style,
                    modifier = Modifier
                        .padding(horizontal = Dimens.Size16dp)
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    )
}

/**
 * Shows only the selected state, inside the theme that supplies the shapes and colors the tab
 * reads.
 */
@Preview
@Composable
private fun SFPrimaryTabPreview() {
    AlreTraTheme {
        SFPrimaryTab(
            title = "Tab",
            onClick = {},
            selected = true,
        )
    }
}
