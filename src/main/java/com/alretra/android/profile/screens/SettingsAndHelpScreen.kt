/*
 * Builds a settings-and-help screen from the view model's state. It shows a toolbar titled with
 * the username, a scrolling list of titled sections with tappable rows, and a footer with an
 * optional sign-out button and the app version. The view model owns the sign-out popup flag, so
 * the sign-out button only sends ShowSignOutPopUp and the confirmation sheet appears once the new
 * state arrives. The sheet's buttons send OnSignOut or DismissSignOutPopUp back, so any change to
 * the flag's handling must keep those three actions consistent.
 */
package com.alretra.android.profile.screens

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import com.alretra.android.core.ui.components.ConfirmationBottomSheetDialog
import com.alretra.android.core.ui.components.HomeToolbar
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.CardContainerColor
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R
import com.alretra.kmp.profile.presentation.more.SettingsAndHelpViewModel
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpAction
import com.alretra.kmp.profile.presentation.more.model.SettingsAndHelpViewState
import com.alretra.kmp.profile.presentation.more.model.SettingsItem
import com.alretra.kmp.profile.presentation.more.model.SettingsSection

/**
 * Lays out all sections, then one trailing footer item, so the sign-out button and version scroll
 * after the last section instead of staying pinned.
 */
@Composable
private fun MainContent(
  state: SettingsAndHelpViewState,
  onItemClick: (SettingsItem) -> Unit,
  onSignOutClick: () -> Unit,
) {
  LazyColumn(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = Dimens.Size24dp2),
  ) {
    // Each section is a single lazy item, so all of a section's rows are composed together even
    // when only part of it is on screen.
    items(state.settingSectionList) { section ->
      SettingsSectionComponent(section, onItemClick)
    }

    item {
      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        VerticalSpacer(Dimens.Size16dp)
        // Logged-out users see no sign-out button, but the version line is always shown.
        if (state.isUserLoggedIn) {
          // Sign Out Button
          SignOutButton(onSignOutClick)
        }
        // Version Number
        VersionNumber()
        VerticalSpacer(Dimens.Size24dp)
      }
    }
  }
}

/**
 * Settings screen that renders the view model's state and forwards item taps to the caller.
 * Sign-out goes through a confirmation sheet before OnSignOut is sent.
 */
@Composable
fun SettingsAndHelpScreen(
  viewModel: SettingsAndHelpViewModel,
  onItemClick: (SettingsItem, Boolean) -> Unit,
) {
  // state.value is read at each use below, so a new view state recomposes the sheet, the toolbar
  // title and the list.
  val state = viewModel.state.rememberStateWithLifecycle()
  // The same scroll behavior goes to both HomeToolbar and Screen so they react to one shared
  // scroll state.
  val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

  // Captured here because CompositionLocals can only be read during composition, not inside the
  // click lambdas that use it.
  val haptic = LocalHapticFeedback.current

  // Only dismissing plays haptic feedback; confirming sends OnSignOut with no feedback and leaves
  // closing the sheet to whatever state the view model emits next.
  if (state.value.showSignOutPopUp) {
    ConfirmationBottomSheetDialog(
      title = stringResource(R.string.sign_out),
      description = stringResource(R.string.are_you_sure_you_want_to_sign_out),
      onOkClick = { viewModel.onViewAction(SettingsAndHelpAction.OnSignOut) },
      onDismiss = {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        viewModel.onViewAction(SettingsAndHelpAction.DismissSignOutPopUp)
      },
    )
  }

  // The view state's errorMessage is handed to Screen as its snack state.
  Screen(
    modifier = Modifier
      .fillMaxSize(),
    snackState = state.value.errorMessage,
    topBar = {
      val colorScheme = AlreTraTheme.colorScheme
      HomeToolbar(
        modifier = Modifier
          .background(
            colorScheme.onPrimary,
            RoundedCornerShape(
              0.dp,
              0.dp,
              Dimens.Size16dp,
              Dimens.Size16dp,
            ),
          ),
        title = {
          Text(
            modifier = Modifier.padding(horizontal = Dimens.Size20dp),
            text = state.value.username,
            style = AlreTraTheme.typography.headlineLarge,
          )
        },
        scrollBehavior = scrollBehavior,
      )
    },
    scrollBehavior = scrollBehavior,
    content = {
      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Rows on this screen always report false as the second argument of the caller's callback.
        MainContent(
          state = state.value,
          onItemClick = { onItemClick(it, false) },
          onSignOutClick = {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            viewModel.onViewAction(SettingsAndHelpAction.ShowSignOutPopUp)
          },
        )
      }
    },
  )
}

/**
 * One tappable row with the item title on the left and a chevron pushed to the right edge by
 * SpaceBetween.
 */
@Composable
private fun SettingsItemRow(item: SettingsItem, onItemClick: (SettingsItem) -> Unit) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickableIfNotNull { onItemClick(item) }
      .padding(horizontal = Dimens.Size16dp, vertical = Dimens.Size8dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = item.title,
      color = AlreTraTheme.colorScheme.onSecondary,
      style = AlreTraTheme.typography.labelLarge,
    )
    // A null contentDescription marks the chevron as decorative, so accessibility services
    // announce only the title.
    Icon(
      imageVector = Icons.Default.ChevronRight,
      contentDescription = null,
      tint = AlreTraTheme.colorScheme.tertiary,
    )
  }
}

/**
 * Renders a section heading above an elevated card that holds its rows.
 */
@Composable
private fun SettingsSectionComponent(
  section: SettingsSection,
  onItemClick: (SettingsItem) -> Unit,
) {
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      modifier = Modifier.align(Alignment.Start),
      text = section.title,
      style = MaterialTheme.typography.headlineMedium,
    )
    VerticalSpacer(Dimens.Size12dp)
    // The card's 12dp bottom padding is the only gap between one section's card and the next
    // section's heading.
    ElevatedCard(
      modifier = Modifier
        .fillMaxWidth()
        .padding(top = 0.dp, bottom = Dimens.Size12dp, start = 0.dp, end = 0.dp),
      colors = CardDefaults.cardColors().copy(containerColor = CardContainerColor),
    ) {
      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        section.items.forEachIndexed { index, item ->
          SettingsItemRow(item, onItemClick)
          // Dividers go only between rows: with 3 items, dividers follow indices 0 and 1 but not
          // 2; one item gets none, and an empty list leaves an empty card.
          if (index < section.items.size - 1) {
            HorizontalDivider(
              modifier = Modifier.padding(horizontal = Dimens.Size10dp),
            )
          }
        }
      }
    }
  }
}

/**
 * Sign-out button shown in MainContent's footer, filled with the theme's error color and drawn
 * with the extraExtraLarge custom shape.
 */
@Composable
fun SignOutButton(onClick: () -> Unit) {
  val colors = ButtonDefaults.buttonColors(containerColor = AlreTraTheme.colorScheme.error)
  val customShapes = AlreTraTheme.customShapes
  // Sign Out Button
  Button(
    colors = colors,
    shape = customShapes.extraExtraLarge,
    onClick = { onClick() },
  ) {
    // The label of the compiled button content (buttonTextContent), whose source is not in the tree.
    Text(text = stringResource(R.string.sign_out))
  }
}

/**
 * Shows the installed package's version name and long version code, falling back to "Unknown".
 */
@Composable
fun VersionNumber() {
  val context: Context = LocalContext.current
  val packageInfo: PackageInfo? =
    try {
      // Flags 0 asks for no extra package data; only the version fields are read.
      context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (_: PackageManager.NameNotFoundException) {
      // A missing package yields null, which the elvis below turns into "Unknown".
      null
    }
  // PackageInfoCompat supplies the long version code on every API level; for example, versionName
  // "1.4.2" with code 142 gives "1.4.2 (142)".
  val versionName: String = packageInfo?.let { pInfo ->
    "${pInfo.versionName} (${PackageInfoCompat.getLongVersionCode(pInfo)})"
  } ?: "Unknown"

  Text(
    modifier = Modifier.padding(top = Dimens.Size10dp),
    text = stringResource(R.string.version_no, versionName),
    color = AlreTraTheme.colorScheme.onSurfaceVariant,
    style = MaterialTheme.typography.labelSmall,
  )
  // This 16dp spacer plus the 24dp spacer after it in MainContent leaves 40dp below the version
  // text.
  VerticalSpacer(Dimens.Size16dp)
}
