/*
 * Shows the name of the chosen country code inside a rounded card and opens a dropdown listing
 * every entry of countryList when the row is tapped. Two pieces of remembered state drive it:
 * whether the menu is open, and the selected entry, which starts from code. Picking a menu item
 * updates the selection, closes the menu and then passes the entry to onCountrySelected.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryCode

/**
 * When code is omitted, the default reads index 0, so countryList must then hold at least one
 * entry.
 */
@Composable
fun CountryCodePickerWithoutFlag(
    countryList: List<LocalCountryCode>,
    code: LocalCountryCode? = countryList[0],
    onCountrySelected: (LocalCountryCode) -> Unit
) {
    // Holds whether the dropdown is open. Tapping the row sets it to true, and dismissing the menu
    // or picking an item sets it to false.
    val expanded = remember { mutableStateOf(false) }
    // remember keeps only the first value, so passing a different code later does not change what
    // is shown. Only menu clicks replace it.
    val selectedCode = remember { mutableStateOf(code) }
    Card(
        modifier = Modifier
            .height(45.dp)
            .wrapContentWidth(),
        shape = AlreTraTheme.shapes.extraLarge
    ) {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The whole row, text and arrow together, is the tap target that opens the menu. It
            // fills the card's fixed 45.dp height, so the target spans the card vertically.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .padding(start = Dimens.Size16dp)
                    .clickableIfNotNull {
                        expanded.value = true
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The non-null assertion makes a non-null selection a precondition, and passing
                // null for code throws here on first composition. requiredWidth keeps the name at
                // 150.dp whatever its length.
                Text(
                    selectedCode.value!!.name,
                    modifier = Modifier
                        .requiredWidth(150.dp),
                    style = AlreTraTheme.typography.labelMedium,
                    textAlign = TextAlign.Start,
                )
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null, modifier = Modifier
                        .size(Dimens.Size20dp2)
                )
                HorizontalSpacer(Dimens.Size6dp)
            }
            // The menu is anchored to its parent Box and shows only while expanded is true.
            // Tapping outside it calls onDismissRequest.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // This lambda parameter shadows the function's code argument, so inside the loop
                // code means the list entry. On click, local state is set before the callback
                // runs, so the new name is shown even if the callback does nothing.
                countryList.forEach { code ->
                    DropdownMenuItem(
                        text = {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
                            ) {
                                Text(
                                    text = code.name,
                                    style = AlreTraTheme.typography.labelMedium,
                                )
                            }
                        },
                        onClick = {
                            selectedCode.value = code
                            expanded.value = false
                            onCountrySelected(code)
                        },
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PaymentScreenPreview() {
    AlreTraTheme {
    }
}
