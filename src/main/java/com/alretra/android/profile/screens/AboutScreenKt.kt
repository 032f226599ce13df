/*
 * Shows an "about the app" screen. AboutScreen reads the view model's state and passes it to
 * AboutAppContent inside a Screen scaffold whose toolbar holds only a back button. AboutAppContent
 * draws a centered logo, then one AppInfoRow per entry of aboutAppList, in list order. Each row
 * splits its width equally between a right-aligned label and a left-aligned value, so the two meet
 * at the center.
 */
package com.alretra.android.profile.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R
import com.alretra.kmp.profile.presentation.more.AboutAppViewModel
import com.alretra.kmp.profile.presentation.more.model.AboutAppViewState

@Composable
fun AboutScreen(
    viewModel: AboutAppViewModel,
    onBack: () -> Unit
) {
    // Delegated with by, so each read goes through the returned state and a new state emission
    // recomposes AboutAppContent.
    val viewState by viewModel.state.rememberStateWithLifecycle()
    // The toolbar title is empty, and the back button simply forwards to onBack.
    Screen(
        modifier = Modifier.fillMaxSize(),
        containerColor = AlreTraTheme.colorScheme.secondary,
        topBar = {
            AppToolbar(title = {}, navigationIcon = {
                RoundedBackButton(onBackPressed = { onBack() })
            })
        },
        scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    ) { AboutAppContent(viewState) }
}

@Composable
private fun AboutAppContent(viewState: AboutAppViewState) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription makes accessibility services treat the logo as decorative.
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = Dimens.Size24dp)
                .size(Dimens.Size200dp)
                .align(Alignment.CenterHorizontally)
        )

        // With an empty list only the logo is shown.
        viewState.aboutAppList.forEach { aboutApp ->
            AppInfoRow(title = aboutApp.label, subtitle = aboutApp.value)
        }

    }
}

@Preview
@Composable
fun AboutScreenPreview(){
    AlreTraTheme {

    }
}

@Composable
private fun AppInfoRow(title: String, subtitle: String) {
    // The trailing space keeps a gap between label and value, since the row has no spacer between
    // the two Texts.
    val formattedLabel = "$title "

    // IntrinsicSize.Min makes the row as tall as its tallest Text, so a multi-line value keeps its
    // label vertically centered beside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size8dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Both Texts use weight(1f), so each gets half the width left after padding; for example,
        // a 360dp row minus 32dp of horizontal padding leaves 164dp each. The label is cut to one
        // line with an ellipsis.
        Text(
            text = formattedLabel,
            style = AlreTraTheme.typography.titleLarge,
            color = AlreTraTheme.colorScheme.onSecondary,
            textAlign = TextAlign.End,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The value may wrap to three lines. With no overflow set, any text beyond that is
        // clipped.
        Text(
            text = subtitle,
            style = AlreTraTheme.typography.headlineSmall,
            color = AlreTraTheme.colorScheme.onSecondary,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight(),
            maxLines = 3
        )
    }
}
