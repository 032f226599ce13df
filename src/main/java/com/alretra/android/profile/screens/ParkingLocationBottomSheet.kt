/*
 * Shows a bottom sheet for saving a parking location with an optional photo taken by the system
 * camera into a new MediaStore image entry. ParkingLocationBottomSheet holds the captured image
 * Uri in saveable state and the CameraX provider in plain remembered state. When the camera is
 * enabled, SetupCamera binds CameraX use cases and opens the camera if no Uri is held yet.
 * launchCameraCapture inserts the MediaStore row, stores its Uri and starts the TakePicture
 * launcher, whose result either reports success or deletes the row and clears the Uri. SaveButton
 * reads the Uri only at click time and sends it as a string with the coordinates.
 */
package com.alretra.android.profile.screens

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.alretra.android.core.ui.components.BottomSheetScreen
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.theme.BlueEA
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.HeadingTextColor
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.profile.R

@Composable
fun ParkingLocationBottomSheet(
    cameraEnabled: Boolean,
    parkingLocationHeadingText: String,
    parkingDescriptionText: String,
    contentDescriptionText: String,
    retakePhotoText: String,
    addPhotoText: String,
    saveButtonText: String,
    latitude: Double,
    longitude: Double,
    hasPhoto: Boolean,
    onDismiss: () -> Unit,
    saveButtonClick: (latitude: Double, longitude: Double, imageUri: String?) -> Unit,
    tookImageFromCamera: () -> Unit,
    removeClickedImageFromCamera: () -> Unit,
    onAddPhotoClicked: () -> Unit
) {
    val context = LocalContext.current
    // Saveable because a Uri is Parcelable, so the captured image survives recreation; keeping it
    // also stops SetupCamera from reopening the camera, since it only auto-launches while this is
    // null.
    val imageUriState = rememberSaveable { mutableStateOf<Uri?>(null) }

    // Kept only so dismissal can unbind the provider; it stays null while the camera is disabled,
    // which the safe call on dismiss allows for.
    val cameraProviderState = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        when {
            success -> {
                tookImageFromCamera()
            }

            else -> {
                // The MediaStore row was inserted before the camera opened, so a cancelled or
                // failed capture would leave an entry with no image; it is deleted, and the Uri is
                // cleared so Save sends null.
                imageUriState.value?.let { context.contentResolver.delete(it, null, null) }
                imageUriState.value = null
                removeClickedImageFromCamera()
            }
        }
    }

    // Called after the launcher is created because the effect inside may launch it straight away.
    SetupCamera(
        cameraEnabled = cameraEnabled,
        context = context,
        imageUriState = imageUriState,
        cameraProviderState = cameraProviderState,
        cameraLauncher = cameraLauncher
    )

    // Dismissal also unbinds every use case bound in SetupCamera, so the camera is released when
    // the sheet closes.
    BottomSheetScreen(
        onDismissRequest = {
            onDismiss()
            cameraProviderState.value?.unbindAll()
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Size24dp2),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = parkingLocationHeadingText,
                color = HeadingTextColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            VerticalSpacer(height = Dimens.Size16dp)

            Text(
                text = parkingDescriptionText,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = HeadingTextColor,
                    textAlign = TextAlign.Center
                )
            )

            VerticalSpacer(height = Dimens.Size24dp)

            // Visibility follows the caller's hasPhoto flag, not the Uri; the caller updates it
            // through tookImageFromCamera and removeClickedImageFromCamera.
            if (hasPhoto) {
                DisplayImageOrPlaceholder(
                    uri = imageUriState.value,
                    modifier = Modifier,
                    contentDescriptionText = contentDescriptionText
                )
            }


            AddPhotoButton(
                hasPhoto = hasPhoto,
                addPhotoText = addPhotoText,
                retakePhotoText = retakePhotoText,
                onClick = {
                    // With the camera available, drop the previous photo and capture a new one
                    if (cameraEnabled) {
                        // The caller is told first, so hasPhoto goes false before the new capture;
                        // if the MediaStore insert then returns null, no camera opens and
                        // imageUriState keeps the earlier Uri.
                        removeClickedImageFromCamera()
                        launchCameraCapture(context, imageUriState, cameraLauncher)
                    } else {
                        onAddPhotoClicked()
                    }
                }
            )

            VerticalSpacer(height = Dimens.Size24dp)
            SaveButton(
                latitude = latitude,
                longitude = longitude,
                saveButtonClick = saveButtonClick,
                imageUriState = imageUriState,
                saveButtonText = saveButtonText
            )
        }

    }
}

/**
 * Binds a back-camera preview and image analysis to the current lifecycle when the camera is
 * enabled, then opens the capture activity if no image Uri is held yet. The provider future is
 * remembered so recompositions reuse the same request.
 */
@Composable
private fun SetupCamera(
    cameraEnabled: Boolean,
    context: Context,
    imageUriState: MutableState<Uri?>,
    cameraProviderState: MutableState<ProcessCameraProvider?>,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }

    // Keyed on cameraEnabled, so the effect restarts only when that flag changes, and it does
    // nothing while the flag is false.
    LaunchedEffect(cameraEnabled) {
        if (cameraEnabled) {
            // get() is a blocking call, not a suspending one, so the effect's thread waits until
            // the provider is ready.
            val cameraProvider = cameraProviderFuture.get()
            cameraProviderState.value = cameraProvider

            try {
                // Clears any use cases bound earlier, so a restart of the effect does not bind a
                // second set to the same lifecycle owner.
                cameraProvider.unbindAll()

                val preview = Preview.Builder().build().apply {
                    // The surface comes from a PreviewView created here and never placed in the
                    // layout, so preview frames are not shown on screen.
                    setSurfaceProvider(PreviewView(context).surfaceProvider)
                }

                // Keeps only the newest frame under backpressure and asks for 1280x720, falling
                // back to the closest smaller size and then to larger ones.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setResolutionSelector(
                        ResolutionSelector.Builder()
                            .setResolutionStrategy(
                                ResolutionStrategy(
                                    Size(1280, 720),
                                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER
                                )
                            )
                            .build()
                    )
                    .build()

                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageAnalysis
                )

                // Skips the launch when a Uri was restored from saved state, so recreation does
                // not reopen the camera over an earlier capture.
                if (imageUriState.value == null) {
                    launchCameraCapture(context, imageUriState, cameraLauncher)
                }
            } catch (_: Exception) {
            }
        }
    }
}

/**
 * Full-width save button that passes the coordinates and the current image Uri, as a string or
 * null, to the caller.
 */
@Composable
private fun SaveButton(
    latitude: Double,
    longitude: Double,
    saveButtonText: String,
    imageUriState: MutableState<Uri?>,
    saveButtonClick: (latitude: Double, longitude: Double, imageUri: String?) -> Unit,
) {
    // The key holds the state object, which stays the same as its value changes, so the lambda
    // reads .value at click time and always sends the latest Uri.
    val onClick = remember(saveButtonClick, latitude, longitude, imageUriState) {
        {
            saveButtonClick(latitude, longitude, imageUriState.value?.toString())
        }
    }

    Button(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Dimens.Size24dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = AlreTraTheme.colorScheme.primary
        ),
        onClick = onClick
    ) {
        Text(
            saveButtonText,
            modifier = Modifier.padding(vertical = Dimens.Size8dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Full-width camera button inside a dashed rounded border, labelled for retaking or adding a
 * photo.
 */
@Composable
private fun AddPhotoButton(
    hasPhoto: Boolean,
    retakePhotoText: String,
    addPhotoText: String,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.Size8dp)
            .drawBehind {
                // Drawn behind the content as a 1dp outline with 8dp corners, dashed as 10px on
                // and 10px off.
                drawRoundRect(
                    color = BlueEA,
                    style = Stroke(
                        width = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(10f, 10f), phase = 0f
                        )
                    ),
                    cornerRadius = CornerRadius(8.dp.toPx())
                )
            },
        contentAlignment = Alignment.Center
    ) {

        TextButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.Size8dp)
            )
            Text(
                text = if (hasPhoto) retakePhotoText else addPhotoText,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = AlreTraTheme.colorScheme.primary
                )
            )
        }
    }
}

/**
 * Creates a new image row in shared external storage and starts the TakePicture contract with its
 * Uri, so the camera app writes the JPEG straight into that row.
 */
fun launchCameraCapture(
    context: Context,
    imageUri: MutableState<Uri?>,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) {
    val contentResolver: ContentResolver = context.contentResolver
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    val newImageDetails = ContentValues().apply {
        // The millisecond timestamp gives each capture its own name, in the form
        // captured_image_<millis>.jpg.
        put(MediaStore.Images.Media.DISPLAY_NAME, "captured_image_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    }

    // RELATIVE_PATH is a MediaStore column from Android 10 onward and places the file under the
    // Pictures directory.
    newImageDetails.put(
        MediaStore.Images.Media.RELATIVE_PATH,
        Environment.DIRECTORY_PICTURES
    )

    // insert can return null, in which case neither the state nor the camera is touched; otherwise
    // the Uri is stored before launching so the result callback can delete it on failure.
    contentResolver.insert(collection, newImageDetails)?.also { uri ->
        imageUri.value = uri
        cameraLauncher.launch(uri)
    }
}
