/*
 * Shows a full-screen prompt that asks the user to pick a home park from the parks held in a
 * ForceParkSelectionState and then continue. ForceParkSelectionScreen collects the view model's
 * state and passes it to HomeParkUpdateContent. That content keeps only the dropdown's open flag
 * as its own state. Picking a park just calls onHomeParkSelected with the code and name, so the
 * field shows the new park only after the caller supplies a state with an updated
 * selectedHomePark. The continue button is enabled from the selected code, the customer's site
 * code and the reselection flag, and its spinner follows isSubmitButtonLoading.
 */
package com.alretra.android.landing.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.ContentLoader
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.borderColor
import com.alretra.android.core.ui.theme.TextColor
import com.alretra.android.landing.R
import com.alretra.kmp.profile.presentation.forceparkselection.ForceParkSelectionViewModel
import com.alretra.kmp.profile.presentation.forceparkselection.model.ForceParkSelectionState

/**
 * Wires the view model to the stateless content: every state the view model emits recomposes
 * HomeParkUpdateContent, and both callbacks pass straight through unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForceParkSelectionScreen(
    onHomeParkSelected: (String, String) -> Unit,
    viewModel: ForceParkSelectionViewModel,
    onContinueClick: () -> Unit,
) {
    val state by viewModel.state.rememberStateWithLifecycle()

    HomeParkUpdateContent(
        state = state,
        onHomeParkSelected = onHomeParkSelected,
        onContinueClick = onContinueClick
    )
}

/**
 * The preview uses a default-constructed state with no-op callbacks, so what it renders, the
 * loader or the form, depends on that state's defaults.
 */
@Preview(device = "id:pixel_9")
@Composable
private fun ForceParkSelectionScreen_Preview() {
    AlreTraTheme {
        HomeParkUpdateContent(
            state = ForceParkSelectionState(),
            onHomeParkSelected = { _, _ -> },
            onContinueClick = { },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeParkUpdateContent(
    state: ForceParkSelectionState,
    onHomeParkSelected: (String, String) -> Unit,
    onContinueClick: () -> Unit,
) {
    // The menu's open flag lives in remember rather than rememberSaveable, so it survives
    // recomposition but resets to closed when the activity is recreated.
    var parksDropDownExpanded by remember { mutableStateOf(false) }
    val isLoading = state.isLoading
    val selectedHomePark = state.selectedHomePark
    val selectedHomeParkCode = selectedHomePark.parkCode
    // While loading, only a centred loader is drawn, and the early return skips the whole form.
    // The loader's own align(Center) overrides the Box's TopStart alignment.
    if (isLoading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            ContentLoader(modifier = Modifier.align(Alignment.Center))
        }
        return
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AlreTraTheme.colorScheme.background)
            .padding(horizontal = Dimens.Size24dp2),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        VerticalSpacer(90.dp)
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.jwaq_forcepark_textbranding),
                style = AlreTraTheme.typography.labelSmall.copy(
                    color = TextColor,
                    letterSpacing = 4.4.sp
                ),
                textAlign = TextAlign.Start
            )
            VerticalSpacer(Dimens.Size8dp)
            Image(
                painter = painterResource(R.drawable.img_menusync),
                contentDescription = stringResource(R.string.general_titles_app),
                modifier = Modifier.height(Dimens.Size40dp)
            )
        }
        VerticalSpacer(64.dp)
        Text(
            text = stringResource(R.string.jwaq_forcepark_title),
            textAlign = TextAlign.Center,
            style = AlreTraTheme.typography.displayLarge.copy(
                color = AlreTraTheme.colorScheme.primary
            )
        )
        VerticalSpacer(Dimens.Size16dp)
        Text(
            text = stringResource(R.string.jwaq_forcepark_subtitle),
            textAlign = TextAlign.Center,
            style = AlreTraTheme.typography.labelLarge
        )
        VerticalSpacer(.5f)
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.profile_homebreakdown_dropdownplaceholder),
                modifier = Modifier.fillMaxWidth(),
                style = AlreTraTheme.typography.labelMedium.copy(
                    color = AlreTraTheme.colorScheme.tertiary,
                    fontWeight = FontWeight.SemiBold
                )
            )
            VerticalSpacer(Dimens.Size8dp)
            // Gating the click on a non-empty list keeps the row from opening an empty menu; with
            // no parks the row is shown but does nothing when tapped.
            val hasParks = state.parks.isNotEmpty()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = TextColor.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .background(
                        color = borderColor.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(Dimens.Size16dp3)
                    )
                    .clickable(enabled = hasParks) { parksDropDownExpanded = true }
                    .padding(horizontal = Dimens.Size16dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // An empty code counts as no selection and reuses the label's placeholder text;
                // for example, code "" shows the placeholder, while code "P1" shows that park's
                // parkName. A code of only spaces still shows the name, although canSubmit treats
                // it as blank.
                val displayValue = if (selectedHomeParkCode.isEmpty()) {
                    stringResource(R.string.profile_homebreakdown_dropdownplaceholder)
                } else {
                    selectedHomePark.parkName
                }

                Text(
                    text = displayValue,
                    modifier = Modifier.weight(1f),
                    style = AlreTraTheme.typography.bodySmall
                )

                // The right-pointing chevron is rotated 90 degrees so that it points down, marking
                // the row as a dropdown.
                Icon(
                    painter = painterResource(R.drawable.chevron_right),
                    contentDescription = null,
                    modifier = Modifier.rotate(90f),
                    tint = TextColor
                )
            }

            // The open flag is set only by tapping the row and is cleared either by dismissing the
            // menu or by choosing an item.
            DropdownMenu(
                expanded = parksDropDownExpanded,
                onDismissRequest = { parksDropDownExpanded = false },
            ) {
                // Items appear in list order. Each item reports its code and name and then closes
                // the menu; the menu does not mark which item is currently selected.
                state.parks.forEach { park ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = park.parkName,
                                style = AlreTraTheme.typography.bodyMedium
                            )
                        },
                        onClick = {
                            onHomeParkSelected(park.parkCode, park.parkName)
                            parksDropDownExpanded = false
                        }
                    )
                }
            }
        }
        // For canSubmit, a null customer makes the let yield null, and null == true is false, so
        // the button stays disabled. Suppose siteCode is "P1": selecting "P1" is blocked when this
        // is not the reselection flow but allowed when it is, and selecting "P2" is allowed in
        // both cases.
        VerticalSpacer(1f)
        // A park must be chosen; outside the reselection flow it must also differ from the customer's current one.
        val canSubmit =
            selectedHomeParkCode.isNotBlank() && state.customer?.let { customer ->
                state.isHomeParkReselectionFlow || selectedHomeParkCode != customer.siteCode
            } == true

        // The label is upper-cased at runtime using the default locale, so the result may differ
        // between locales.
        PrimaryButton(
            text = stringResource(R.string.general_actions_continue).uppercase(),
            enabled = canSubmit,
            modifier = Modifier.fillMaxWidth(),
            loading = state.isSubmitButtonLoading,
            onClick = { onContinueClick() }
        )
        VerticalSpacer(.3f)


    }
}
