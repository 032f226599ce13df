/*
 * Draws the home screen's greeting header: an uppercased headline above the user's name, with a
 * tappable label and forward arrow at the end of the name row. The label and arrow appear only
 * when the content reports a logged-in user and a click handler is supplied, and both call that
 * same handler. A preview renders it with sample content.
 */
package com.alretra.android.home.component

import com.alretra.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.alretra.android.core.ui.components.HorizontalSpacer
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent

/**
 * The preview uses a logged-in user and a non-null handler so that the trailing label and arrow
 * are drawn.
 */
@Preview(showSystemUi = true)
@Composable
private fun Greeting_Preview() {
    AlreTraTheme {
        HomeGreetingHeaderComponent(
            content = ParkHomeContent.WelcomeUserComponent(
                id = "",
                isVisible = true,
                name = "Guest",
                isLoggedIn = true,
                buttonText = "Profile"
            ),
            onClick = {}
        )
    }
}

@Composable
fun HomeGreetingHeaderComponent(
    content: ParkHomeContent.WelcomeUserComponent,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.padding(horizontal = Dimens.Size16dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The headline comes from string resources and is uppercased at draw time, with wide 4.4sp
        // letter spacing.
        Text(
            text = stringResource(R.string.home_greeting_headline).uppercase(),
            style = AlreTraTheme.typography.labelSmall.copy(letterSpacing = 4.4.sp),
        )

        VerticalSpacer(Dimens.Size6dp)

        // spacedBy puts 6dp between every pair of children, so with the extra spacer the label and
        // arrow end up 18dp apart (6 + 6 + 6).
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimens.Size6dp)
        ) {
            // weight(1f) gives the name all the width left after the label and arrow, so a long
            // name wraps to two lines and then ellipsizes instead of pushing the arrow off screen.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = content.name,
                style = AlreTraTheme.typography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // With a null handler or a logged-out user only the name is shown, and it then fills
            // the whole row.
            if (content.isLoggedIn && onClick != null) {
                Text(
                    text = content.buttonText,
                    color = AlreTraTheme.colorScheme.tertiary,
                    style = AlreTraTheme.typography.bodyLarge,
                    modifier = Modifier
                        .clickableIfNotNull {
                            onClick.invoke()
                        }
                )

                HorizontalSpacer(Dimens.Size6dp)

                // The icon has no content description; its action is the same as the label beside
                // it.
                Icon(
                    modifier = Modifier
                        .size(Dimens.Size16dp2)
                        .clickableIfNotNull {
                            onClick.invoke()
                        },
                    imageVector = Icons.AutoMirrored.Default.ArrowForwardIos,
                    tint = AlreTraTheme.colorScheme.tertiary,
                    contentDescription = null
                )
            }
        }
    }
}
