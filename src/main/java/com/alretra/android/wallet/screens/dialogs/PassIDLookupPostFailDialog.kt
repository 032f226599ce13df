/*
 * Renders a dialog that lists looked-up passes so the user can pick which to add, with a
 * select-all box, an add button and a link to try another method. All data comes from the hoisted
 * AddPassOrTicketState, and every user action goes back out through a callback, so none of these
 * composables holds selection state of its own. Data flows from the state list into one LazyColumn
 * row per pass, and each row's Item card builds a coloured header and a body with a checkbox and a
 * PassUserProfile. Checkbox changes on a row reach the caller tagged with that pass's barcode. The
 * header background is chosen from the pass type's label by buildBackgroundModifier.
 */
package com.alretra.android.wallet.screens.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.PrimaryButton
import com.alretra.android.core.ui.components.RoundedChip
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.checkboxDisabledColor
import com.alretra.android.core.ui.theme.checkboxLabelColor
import com.alretra.android.core.ui.theme.DailyPassBackgroundColor
import com.alretra.android.core.ui.theme.dialogTitleColor
import com.alretra.android.core.ui.theme.goldPassTextColor
import com.alretra.android.core.ui.theme.LinkTextColor
import com.alretra.android.core.ui.theme.PassTitleFontFamily
import com.alretra.android.wallet.R
import com.alretra.android.wallet.component.PassUserProfile
import com.alretra.android.wallet.component.brushForLabel
import com.alretra.kmp.core.domain.wallet.model.PassLookupData
import com.alretra.kmp.core.domain.wallet.model.SeasonPassType
import com.alretra.kmp.wallet.add.presentation.model.AddPassOrTicketState

/**
 * Stateless checkbox row: the tick only changes when the caller feeds a new checked value back in
 * after onCheckedChange fires. Disabled boxes use checkboxDisabledColor at 30% alpha for both the
 * checked and unchecked look.
 */
@Composable
fun CheckBoxItem(
    modifier: Modifier = Modifier,
    label: String? = null,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled, colors = CheckboxDefaults.colors(
                disabledCheckedColor = checkboxDisabledColor.copy(alpha = 0.3f),
                disabledUncheckedColor = checkboxDisabledColor.copy(alpha = 0.3f)
            )
        )
        // Item passes no label, so pass rows show only the box, while the select-all row shows its
        // text.
        if (label != null) {
            Text(
                text = label,
                style = MaterialTheme.typography.labelLarge.copy(color = checkboxLabelColor)
            )
        }
    }
}

/**
 * Builds a two-part line: an uppercased prompt in 12sp normal weight, then a bold, underlined 14sp
 * link in LinkTextColor.
 */
@Composable
fun ClickableAnnotatedText(onTryAgainClick: () -> Unit) {
    val annotatedText = buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp)) {
            append(
                stringResource(id = R.string.text_HaventGetYourPassYet).uppercase()
            )
        }
        append(" ")
        // pushStyle must be matched by pop so that the link style covers only the appended link
        // text.
        pushStyle(
            style = SpanStyle(
                color = LinkTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        )
        append(stringResource(id = R.string.text_TryAnotherMethod))
        pop()
    }

    // The click handler sits on the whole full-width Text, so a tap anywhere on the line fires
    // onTryAgainClick, not only a tap on the underlined part.
    Text(
        text = annotatedText,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onTryAgainClick() }
            .padding(8.dp),
        textAlign = TextAlign.Center,
    )
}

/**
 * Card for one PassLookupData. A disabled item loses its checkbox, gets a chip in its header and
 * is covered by a translucent overlay. Otherwise the checkbox reports changes through
 * onCheckedChange.
 */
@Composable
fun Item(
    accessToken: String,
    item: PassLookupData,
    onCheckedChange: (Boolean) -> Unit
) {

    val seasonPassType = item.seasonPassType
    val disabled = item.isDisable
    ElevatedCard {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    AlreTraTheme.colorScheme.onPrimary,
                    RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .buildBackgroundModifier(seasonPassType.extSeasonPassTypeId.label)
                        .padding(Dimens.passHeaderPadding)
                ) {
                    // The three gold types get goldPassTextColor on their header. Every other type
                    // uses onPrimary.
                    val textColor = when(seasonPassType.extSeasonPassTypeId){
                        SeasonPassType.GOLD,
                        SeasonPassType.GOLD_MEMBERSHIP,
                        SeasonPassType.GOLD_PLUS_MEMBERSHIP-> goldPassTextColor
                        else -> AlreTraTheme.colorScheme.onPrimary
                    }
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Inside a Row, weighted children share the leftover width. With no chip,
                        // the 0.6 text is the only weighted child and takes the whole row. With
                        // the chip, the split is 0.6 to 0.4, so the title gets 60%.
                        Text(
                            buildAnnotatedString {
                                pushStyle(
                                    SpanStyle(
                                        color = textColor,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = PassTitleFontFamily
                                    )
                                )
                                // The type name is uppercased and bold, then the season-pass
                                // suffix follows in normal weight. Both are forced onto one line
                                // and ellipsized when too long.
                                append((seasonPassType.seasonPassTypeName.uppercase()))
                                pop()

                                pushStyle(
                                    SpanStyle(
                                        color = textColor,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = PassTitleFontFamily
                                    )
                                )
                                append(" " + stringResource(id = R.string.text_SeasonPass))
                                pop()
                            },
                            modifier = Modifier.weight(.6F),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The chip only takes space for disabled items, and that is what narrows
                        // the title.
                        if (disabled) {
                            RoundedChip(modifier = Modifier.weight(.4F)) {
                            }
                        }
                    }
                }

                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Disabled items get no checkbox at all, so PassUserProfile starts at the left
                    // edge of the row.
                    if(!disabled) {
                        CheckBoxItem(
                            checked = item.isSelected,
                            enabled = !disabled,
                            onCheckedChange = onCheckedChange
                        )
                    }
                    // The arguments are positional, and the last one is the negation of
                    // seasonPassType.isValidType.
                    PassUserProfile(
                        item.isDisable,
                        item.fullName,
                        seasonPassType.seasonPassTypeName,
                        item.expirationDate,
                        item.picture,
                        accessToken,
                        !seasonPassType.isValidType
                    )
                }
            }
            // Drawn after the Column inside the same Box, so it sits on top. matchParentSize makes
            // it cover exactly the card area with 60% onPrimary and the same 8dp corners.
            if (disabled) {
                Box(
                    Modifier
                        .matchParentSize()
                        .background(AlreTraTheme.colorScheme.onPrimary.copy(alpha = 0.6f),
                            RoundedCornerShape(8.dp))
                )
            }
        }
    }

}

/**
 * Top-level dialog content. The select-all, add-enabled and per-item selected flags are all read
 * from state, so the caller must update state in response to onSelectAllPass and
 * onItemCheckChange.
 */
@Composable
fun PassIDLookupPostFailDialog(
    state: AddPassOrTicketState,
    onSelectAllPass: (Boolean) -> Unit,
    onItemCheckChange: (Boolean, String) -> Unit,
    onAddPassClick: () -> Unit,
    onTryAgainClick: () -> Unit
) {
    Box(modifier = Modifier) {
        Column(
            modifier = Modifier.padding(Dimens.dialogSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Dialog Heading Text
            Text(
                text = stringResource(id = R.string.text_HeadingAddPass),
                style = MaterialTheme.typography.titleLarge.copy(color = dialogTitleColor)
            )
            VerticalSpacer(height = Dimens.dialogSpacing)
            // When the list is null or empty, only the heading and one spacer render: no
            // select-all box, no add button and no try-another-method link.
            if (!state.passLookupList.isNullOrEmpty()) {
                // Content order is one select-all item, then one entry per pass, then a footer
                // with the button and link.
                LazyColumn {
                    item {
                        VerticalSpacer(height = Dimens.dialogSpacing)
                        CheckBoxItem(
                            label = stringResource(id = R.string.text_SelectAllPasses),
                            checked = state.isSelectAll,
                            enabled = state.isSelectAllEnabled,
                            onCheckedChange = onSelectAllPass
                        )
                    }

                    items(state.passLookupList) { item ->
                        val accessToken = state.accessToken.toString()
                        // The lambda captures this item, so each checkbox reports its own barcode
                        // along with the new checked value.
                        Item(accessToken, item) { value -> onItemCheckChange.invoke(value, item.barcode) }
                        VerticalSpacer(height = Dimens.dialogSpacing)
                    }
                    item {
                        VerticalSpacer(height = Dimens.dialogSpacing)
                        // Whether adding is allowed is read from state.isAddPassEnabled and is not
                        // derived here from the selected items.
                        PrimaryButton(
                            text = stringResource(id = R.string.btn_addPass),
                            modifier = Modifier.fillMaxWidth(),
                            enabled = state.isAddPassEnabled,
                            onClick = onAddPassClick
                        )
                        VerticalSpacer(Dimens.buttonSpacing)

                        Box(modifier = Modifier.fillMaxWidth()) {
                            // The link sits inside a full-width Box, below the button and
                            // separated from it by buttonSpacing.
                            ClickableAnnotatedText(onTryAgainClick = onTryAgainClick)
                        }
                        VerticalSpacer(Dimens.BottomSpacing)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PassIDLookupPostFailDialogPreview() {
    // The preview renders whatever AddPassOrTicketState.empty() holds. A null or empty list there
    // shows only the heading.
    val state = AddPassOrTicketState.empty()
    PassIDLookupPostFailDialog(
        state = state,
        onSelectAllPass = { },
        onItemCheckChange = { _, _ -> },
        onAddPassClick = { },
        onTryAgainClick = { }
    )
}

/**
 * Picks the header background by a case-insensitive substring match on the label. "daily" is
 * tested before "haunt", so a label containing both gets the daily look. For example, "Daily Pass"
 * lowercases to "daily pass", matches "daily", and gets the daily colour with its drawable
 * stretched over it at a fixed 32dp height.
 */
@Composable
fun Modifier.buildBackgroundModifier(label: String?): Modifier {
    // Rounds only the top corners, matching the 8dp rounding of the card's top edge beneath it.
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    val base = this
        .fillMaxWidth()
        .clip(shape)

    return when {
        // Background is drawn first and the painter second, so the drawable appears over the solid
        // colour. height(32.dp) fixes the header height for this branch only.
        label != null && label.lowercase().contains("daily") -> {
            base
                .background(DailyPassBackgroundColor)
                .paint(
                    painterResource(R.drawable.bg_daily_pass_header),
                    contentScale = ContentScale.FillBounds
                )
                .height(32.dp)
        }

        // Uses the HAUNT type's own label for the brush rather than the incoming label, so any
        // label containing "haunt" gets the same gradient.
        label != null && label.lowercase().contains("haunt") -> {
            base
                .background(brushForLabel(SeasonPassType.HAUNT.label))
                .paint(
                    painterResource(R.drawable.bg_haunt_pass_header),
                    contentScale = ContentScale.FillBounds
                )
                .height(32.dp)
        }

        else -> {
            // Here the height follows the content. A null label is passed to brushForLabel as an
            // empty string.
            base.background(brushForLabel(label ?: ""))
        }
    }
}
