/*
 * Shows an alert whose title, text and button label come from AppUpdateDialogSingletons. Its only
 * button is a full-width confirm button that calls onUpdateClick. The dialog is marked as not
 * dismissible.
 */
package com.alretra.android.landing.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alretra.android.core.ui.components.AlertDialog
import com.alretra.android.core.ui.theme.Dimens

@Composable
fun AppUpdateDialog(onUpdateClick: () -> Unit) {
    AlertDialog(
        titleContent = AppUpdateDialogSingletons.titleContent,
        textContent = AppUpdateDialogSingletons.textContent,
        confirmButton = { renderAppUpdateContent(onUpdateClick) },
        isDismissible = false,
    )
}

@Composable
private fun renderAppUpdateContent(onClick: () -> Unit) {
    // The button has 12dp padding on each side, on top of taking the full width.
    Button(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size12dp),
        content = AppUpdateDialogSingletons.buttonLabel,
    )
}
