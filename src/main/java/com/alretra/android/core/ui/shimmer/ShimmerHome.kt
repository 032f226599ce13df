/*
 * Builds loading placeholders for a home screen and its toolbar with Jetpack Compose. ShimmerHome
 * hands off to a private column that stacks ShimmerBox blocks of fixed heights, separated by
 * spacers, on the theme's onPrimary background. ShimmerParkHomeToolbar builds a title lambda and
 * an actions lambda of small square boxes and dividers. It passes both to HomeToolbar with the
 * caller's scroll behaviour. Two previews render each piece on its own.
 */
package com.alretra.android.core.ui.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alretra.android.core.ui.R
import com.alretra.android.core.ui.components.HomeToolbar
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.shimmer.component.ShimmerBox
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * The preview pads the placeholder by Dimens.Size16dp inside a Pixel 6 frame with system UI, so
 * the layout can be checked at phone width.
 */
@Preview(device = "id:pixel_6", showBackground = true, showSystemUi = true)
@Composable
private fun ShimmerCardPreview() {
    Box(modifier = Modifier.padding(Dimens.Size16dp)) {
        ShimmerHome()
    }
}

/**
 * This public entry point adds nothing around the card item, so callers supply any padding or
 * scrolling themselves.
 */
@Composable
fun ShimmerHome() {
    ShimmerHomeCardItem()
}

@Composable
private fun ShimmerHomeCardItem() {
    // The column fills the width and stacks children from the top at the start edge, and the
    // onPrimary background sits behind every block and spacer.
    Column(
        modifier = Modifier
            .background(color = AlreTraTheme.colorScheme.onPrimary)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(Dimens.Size16dp)
        // Each fillMaxWidth block spans the column's full width, so only its height (48, 210 or
        // 110 dp, or the shared line height) and its corner radius set how it looks.
        ShimmerBox(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
            shape = RoundedCornerShape(Dimens.Size4dp2))
        VerticalSpacer(Dimens.Size16dp)
        ShimmerBox(modifier = Modifier
            .fillMaxWidth()
            .height(210.dp),
            shape = RoundedCornerShape(Dimens.Size20dp3))
        VerticalSpacer(Dimens.Size12dp)
        // This text is not a placeholder: the string resource is uppercased at composition time
        // and drawn with 4.4 sp letter spacing.
        Text(
            modifier = Modifier,
            text = stringResource(R.string.ski_login_details_or).uppercase(),
            style = AlreTraTheme.typography.labelSmall.copy(letterSpacing = 4.4.sp)
        )
        VerticalSpacer(Dimens.Size16dp)
        // Both boxes carry weight 1f, so they split the width left after the 18 dp spacer equally;
        // in a 360 dp row each gets 171 dp.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2)
            )
            HorizontalSpacer(Dimens.Size18dp)
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .height(ShimmerConstants.SHIMMER_LINE_HEIGHT.dp),
                shape = RoundedCornerShape(Dimens.Size4dp2)
            )
        }
        VerticalSpacer(Dimens.Size12dp)
        ShimmerBox(modifier = Modifier
            .fillMaxWidth()
            .height(210.dp),
            shape = RoundedCornerShape(Dimens.Size8dp3))
        VerticalSpacer(Dimens.Size16dp)
        ShimmerBox(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
            shape = RoundedCornerShape(Dimens.Size4dp2))
        VerticalSpacer(Dimens.Size16dp)
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            items(10) { }
        }
        VerticalSpacer(Dimens.Size16dp)
        ShimmerBox(modifier = Modifier
            .fillMaxWidth()
            .height(110.dp),
            shape = RoundedCornerShape(Dimens.Size16dp3))
        VerticalSpacer(Dimens.Size16dp)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShimmerParkHomeToolbar(
    scrollBehavior: TopAppBarScrollBehavior,
    hasMapIcon: Boolean = false
) {
    // The toolbar is wrapped in AlreTraTheme here, so the divider colours are read inside the
    // theme even if the caller has not applied it.
    AlreTraTheme {
        // The title slot is a ShimmerBox with no size modifier of its own.
        val toolbarTitle: @Composable () -> Unit = {
            ShimmerBox(
                modifier = Modifier,
                shape = RoundedCornerShape(Dimens.Size2dp)
            )
        }

        // Runs in RowScope and lays out a box, a divider, an optional second box and divider when
        // hasMapIcon is true, a last box, then a 6 dp trailing spacer. That gives two boxes and
        // one divider by default, or three boxes and two dividers.
        val rowContent: @Composable RowScope.() -> Unit = {
            ShimmerBox(
                modifier = Modifier.size(Dimens.Size16dp2),
                shape = RoundedCornerShape(Dimens.Size4dp2)
            )
            VerticalDivider(
                modifier = Modifier
                    .height(Dimens.Size12dp2)
                    .padding(horizontal = Dimens.Size12dp, vertical = 0.dp),
                thickness = Dimens.Size1dp,
                color = AlreTraTheme.colorScheme.tertiary
            )
            if (hasMapIcon) {
                ShimmerBox(
                    modifier = Modifier.size(Dimens.Size16dp2),
                    shape = RoundedCornerShape(Dimens.Size4dp2)
                )
                VerticalDivider(
                    modifier = Modifier
                        .height(Dimens.Size12dp2)
                        .padding(horizontal = Dimens.Size12dp, vertical = 0.dp),
                    thickness = Dimens.Size1dp,
                    color = AlreTraTheme.colorScheme.tertiary
                )
            }
            ShimmerBox(
                modifier = Modifier.size(Dimens.Size16dp2),
                shape = RoundedCornerShape(Dimens.Size4dp2)
            )
            HorizontalSpacer(Dimens.Size6dp)
        }

        // The scroll behaviour is passed through unchanged, alongside both slot lambdas.
        HomeToolbar(
            title = toolbarTitle,
            actions = rowContent,
            scrollBehavior = scrollBehavior
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
private fun ShimmerParkHomeToolbarPreview() {
    // The preview makes its own exitUntilCollapsed behaviour and leaves hasMapIcon at false, so it
    // shows only the two-box layout.
    AlreTraTheme {
        ShimmerParkHomeToolbar(scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior())
    }
}
