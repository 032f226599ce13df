/*
 * A Compose search bar: a rounded field with a single-line text input, plus optional clear, filter
 * and back buttons. The input is driven entirely by the caller. It shows `query`, and typed text
 * only appears once the caller feeds `onQueryChange` results back as the new `query`. The same
 * `query` string decides the field's border, its placeholder and the clear icon. `isCollapsed`
 * narrows the field and adds a back button, and both the filter and back buttons report taps
 * through `onBackClick`.
 */
package com.alretra.android.home.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.RoundedIconButton
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.roundedButtonColor
import com.alretra.android.core.ui.theme.searchIconColor
import com.alretra.android.home.R

/**
 * `placeholderRes` must name a string resource, because it is resolved with `stringResource`
 * whenever the query is empty.
 */
@Composable
fun CustomSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearchClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    @StringRes placeholderRes: Int,
    showClear: Boolean = true,
    onClear: (() -> Unit)? = null,
    isCollapsed: Boolean = false,
    showFilterIcon: Boolean = false,
    onBackClick: (() -> Unit)? = null
) {
    val colorScheme = AlreTraTheme.colorScheme
    val typography = AlreTraTheme.typography
    // Weighted children share the width left over after unweighted ones. When collapsed, the
    // field's 0.76 is set against the back button's 0.18, so the field gets 0.76 / 0.94, about
    // 81%, of that width. When not collapsed, the field is the only weighted child and takes all
    // of it.
    val fillFraction = if (isCollapsed) 0.76f else 1f

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.Size48dp4),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // `clip` comes before `border` and `background` so both follow the rounded corners. The
        // border is added only while the query has text, outlining an active search. Padding comes
        // last, so it insets the content inside the coloured background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(fillFraction)
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .then(
                    if (query.isNotEmpty()) {
                        Modifier.border(
                            width = Dimens.Size1dp,
                            shape = RoundedCornerShape(Dimens.cornerRadius),
                            color = colorScheme.tertiary
                        )
                    } else Modifier
                )
                .background(colorScheme.onPrimary)
                .padding(horizontal = Dimens.Size16dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    tint = searchIconColor
                )
                // Weight 1f makes the text area absorb the space between the search icon and the
                // clear button, which keeps the clear button pinned to the field's end.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Dimens.Size8dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    BasicTextField(
                        value = query,
                        onValueChange = onQueryChange,
                        singleLine = true,
                        textStyle = typography.labelMedium,
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Placeholder shown only while the query is empty
                                if (query.isEmpty()) {
                                    // The placeholder and `innerTextField` share one Box, so the
                                    // placeholder sits beneath the caret. It vanishes as soon as
                                    // the first character reaches `query`.
                                    Text(
                                        text = stringResource(placeholderRes),
                                        color = AlreTraTheme.colorScheme.primary,
                                        style = AlreTraTheme.typography.labelMedium
                                    )
                                }
                                // `BasicTextField` requires `innerTextField` to be called exactly
                                // once in the decoration box. Without this call the typed text and
                                // cursor are never drawn.
                                innerTextField()
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // The clear button needs both a non-empty query and `showClear`. The component
                // never empties the query itself, so with a null `onClear` a tap does nothing.
                if (query.isNotEmpty() && showClear) {
                    IconButton(
                        onClick = { onClear?.invoke() },
                        modifier = Modifier.align(Alignment.CenterVertically)
                    ) {
                        // `Color.Unspecified` leaves the drawable's own colours untinted.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = "Clear",
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }

        // The filter button reports its taps through onBackClick, the trailing lambda.
        if (showFilterIcon) {
            // This button sits outside the rounded field and has no weight, so it is measured at
            // its own size before the weighted children split the remaining width.
            IconButton(onClick = { onBackClick?.invoke() }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_filter_icon),
                    contentDescription = "Filter",
                    tint = Color.Unspecified
                )
            }
        }

        if (isCollapsed) {
            // The spacer and back button exist only in collapsed mode, matching the reduced 0.76
            // weight of the field.
            HorizontalSpacer(width = Dimens.Size8dp)
            // Arguments are positional. The tap goes to the same `onBackClick` as the filter
            // button, so when both are shown either tap runs the same callback.
            RoundedIconButton(
                Modifier
                    .size(Dimens.Size48dp2)
                    .weight(0.18f)
                    .padding(start = Dimens.Size12dp),
                roundedButtonColor,
                ImageVector.vectorResource(R.drawable.ic_back_arrow),
                colorScheme.onPrimary,
                { onBackClick?.invoke() }
            )
        }
    }
}
