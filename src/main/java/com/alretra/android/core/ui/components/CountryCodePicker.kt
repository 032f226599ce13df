/*
 * Shows a country dial-code picker: a tappable row with the chosen flag, code, a dropdown arrow
 * and a divider, plus a menu listing every entry of countryList. The shown country is local state
 * seeded from selectedCode, and an effect looks it up again whenever the caller passes a different
 * code. Tapping the row opens the menu. Picking an item updates the local state, closes the menu,
 * then reports the choice through onCountrySelected.
 */
package com.alretra.android.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * countryList must hold at least one entry, because every lookup falls back to index 0 and an
 * empty list throws IndexOutOfBoundsException. A null or unmatched selectedCode shows the first
 * entry.
 */
@Composable
fun CountryCodePicker(
    countryList: List<AndroidCountryCode>,
    selectedCode: String? = "",
    onCountrySelected: (AndroidCountryCode) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    // remember has no key, so this first lookup runs only once; later code changes reach the state
    // only through the effect below.
    val selectedCountry =
        remember { mutableStateOf(countryList.find { it.code == selectedCode } ?: countryList[0]) }

    // Re-sync the shown country whenever the caller passes a different code
    val currentCode by rememberUpdatedState(selectedCode)
    // Keyed on the code, the effect restarts only when that value changes: switching from one code
    // to another reassigns selectedCountry, while recomposing with the same code leaves it alone.
    LaunchedEffect(key1 = currentCode) {
        selectedCountry.value =
            countryList.find { it.code == currentCode } ?: countryList[0]
    }

    Box {
        // IntrinsicSize.Min limits the row's height to its tallest child, so the VerticalDivider
        // spans the flag and text instead of an unbounded height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(start = Dimens.Size12dp)
                .clickableIfNotNull { expanded.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = selectedCountry.value.flagRes),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.Size20dp2)
                    .clip(CircleShape)
            )
            // requiredWidth fixes the code's slot at 32dp whatever the code's length, so the arrow
            // and divider stay in place as the selection changes.
            Text(
                text = selectedCountry.value.code,
                modifier = Modifier.requiredWidth(32.dp),
                textAlign = TextAlign.Center,
                style = AlreTraTheme.typography.labelMedium
            )
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(Dimens.Size20dp2)
            )
            HorizontalSpacer(Dimens.Size6dp)
            VerticalDivider()
            HorizontalSpacer(Dimens.Size6dp)
        }
        // Sitting in the same Box as the row, the menu is anchored to it; dismissing by tapping
        // outside only closes it and keeps the current selection.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Each item's click sets the local state before calling onCountrySelected, so the new
            // flag and code appear even if the caller never passes the code back.
            countryList.forEach { code ->
                DropdownMenuItem(
                    text = {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(Dimens.Size16dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = code.flagRes),
                                contentDescription = code.name,
                                modifier = Modifier.size(Dimens.Size32dp2)
                            )
                            Text(text = code.code, style = AlreTraTheme.typography.labelMedium)
                            Text(text = code.name, style = AlreTraTheme.typography.labelMedium)
                        }
                    },
                    onClick = {
                        selectedCountry.value = code
                        expanded.value = false
                        onCountrySelected(code)
                    }
                )
            }
        }
    }
}
