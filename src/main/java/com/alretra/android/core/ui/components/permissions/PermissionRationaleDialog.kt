/*
 * Shows an alert that explains why the camera is needed and offers two actions: retry, which calls
 * onRequestPermission, and settings, which calls onRedirectToSettings. It keeps no state, so the
 * caller decides when it appears and disappears.
 */
package com.alretra.android.core.ui.components.permissions

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alretra.android.core.ui.R

@Composable
fun PermissionRationaleDialog(
    onRequestPermission: () -> Unit,
    onRedirectToSettings: () -> Unit,
) {
    // The empty onDismissRequest means back presses and outside taps leave the dialog open, so one
    // of the two buttons must be chosen.
    AlertDialog(
        onDismissRequest = { /* Do nothing */ },
        confirmButton = {
            TextButton(onClick = onRequestPermission) {
                Text(stringResource(R.string.label_try_again))
            }
        },
        dismissButton = {
            TextButton(onClick = onRedirectToSettings) {
                Text(stringResource(R.string.label_settings))
            }
        },
        title = { Text(stringResource(R.string.camera_permission_rationale_title)) },
        text = { Text(stringResource(R.string.camera_permission_rationale_body)) },
    )
}
