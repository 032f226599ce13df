/*
 * Shows a saved parking record in a bottom sheet: a centered title, the image passed to
 * DisplayImageOrPlaceholder, the timestamp under it, and a full-width delete button. Every shown
 * string comes in as a parameter, so the caller supplies localized text. The sheet holds no state
 * and only forwards its two callbacks: onDismiss as BottomSheetScreen's dismiss request, and
 * deleteImageButtonClick on a button tap.
 */
package com.alretra.android.profile.screens

import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme

/**
 * The delete button runs only the callback; whatever removes the image or closes the sheet is up
 * to the caller.
 */
@Composable
fun SavedParkingBottomSheet(
    deleteImageButtonClick: () -> Unit,
    onDismiss: () -> Unit,
    image: Uri,
    timestamp: String,
    carLocationText: String,
    deleteImageText: String,
    contentDescriptionText: String
) {
    BottomSheetScreen(
        onDismissRequest = onDismiss,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.Size24dp2),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // copy() keeps the rest of headlineLarge and overrides only the color and
                // centering.
                Text(
                    text = carLocationText,
                    style = AlreTraTheme.typography.headlineLarge.copy(
                        color = AlreTraTheme.colorScheme.primary,
                        textAlign = TextAlign.Center
                    )
                )
                VerticalSpacer(Dimens.Size16dp)
                // An empty Modifier leaves sizing to DisplayImageOrPlaceholder;
                // contentDescriptionText is handed to it as accessibility text.
                DisplayImageOrPlaceholder(image, Modifier, contentDescriptionText)
                VerticalSpacer(Dimens.Size4dp)
                // The timestamp is shown exactly as given, with no formatting here.
                Text(
                    text = timestamp,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = AlreTraTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Light
                    ),
                    modifier = Modifier.padding(vertical = Dimens.Size8dp)
                )
                // The error color as container marks the delete action as destructive.
                Button(
                    onClick = deleteImageButtonClick,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(Dimens.Size24dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AlreTraTheme.colorScheme.error
                    )
                ) {
                    // The vertical padding on the label makes the button taller than its default.
                    Text(
                        text = deleteImageText,
                        modifier = Modifier.padding(vertical = Dimens.Size8dp),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    )
}
