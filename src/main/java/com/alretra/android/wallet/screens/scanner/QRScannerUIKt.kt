/*
 * Shows a full-screen camera QR scanner in Compose and sends camera frames to an on-device ML Kit
 * barcode scanner. QRScannerUI binds a back-camera preview and an image-analysis use case inside
 * one LaunchedEffect. It draws its overlay only once binding has finished, or straight away when
 * the device has no camera. Each analysed frame goes through analyzeFrame, which checks the shared
 * scanEnabled flag and passes ML Kit's success result through CallbackRouter. On failure it passes
 * a JSON-encoded CodeError to the same onQRCodeScanned callback instead. The camera stays bound
 * until the effect is cancelled, which releases the analyzer, the scanner and the executor.
 */
package com.alretra.android.wallet.screens.scanner

import android.content.pm.PackageManager
import android.util.Size
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.google.gson.Gson
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.alretra.android.core.ui.components.BoldText
import com.alretra.android.core.ui.components.VerticalSpacer
import com.alretra.android.core.ui.extensions.toPx
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.android.core.ui.theme.borderColor
import com.alretra.android.core.ui.theme.scrimColor
import com.alretra.android.wallet.R
import com.alretra.android.wallet.screens.CallbackRouter

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking

/**
 * Process-wide switch read at the start of every frame in analyzeFrame. While it is false, each
 * frame is closed unprocessed, so the camera keeps streaming but nothing reaches onResult.
 */
internal val scanEnabled = AtomicBoolean(true)

@Composable
fun QRScannerUI(
    onQRCodeScanned: (String) -> Unit,
    enterPasscodeClick: () -> Unit,
    onScannerPassIDLookup: () -> Unit,
    onCloseScannerClick: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the same PreviewView survives recomposition. The surface provider attached in
    // the effect and the AndroidView factory both refer to this one instance.
    val previewView = remember { PreviewView(context) }
    // A single thread runs analyzer calls one after another. The finally block shuts it down when
    // the effect ends.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    // Stays false until bindToLifecycle returns. Together with hasCamera, it decides whether the
    // overlay is composed at all.
    val isCameraReady = remember { mutableStateOf(false) }
    // A device without a camera binds nothing; the screen still offers typing the number and the pass look-up.
    val hasCamera = remember { context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) }
    // Resolved here during composition because stringResource is composable and analyzeFrame runs
    // on the executor thread.
    val invalidQrMsg = stringResource(R.string.invalid_qr)
    // Keyed on Unit, so camera setup runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Returning here leaves isCameraReady false. The overlay still appears because the check
        // further down also accepts !hasCamera.
        if (!hasCamera) return@LaunchedEffect
        val scanner = BarcodeScanning.getClient()
        // get() waits on the provider future inside the effect's coroutine before any use case is
        // built.
        val cameraProvider = ProcessCameraProvider.getInstance(context).get()

        val preview =
            Preview.Builder().build().also {
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
        // Asks for 1280x720 analysis frames. If the device lacks that size, the closest larger
        // size is tried first, then the closest smaller one.
        val resolutionSelector =
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(1280, 720),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                    ),
                )
                .build()

        // KEEP_ONLY_LATEST drops frames that arrive while a frame is still open and keeps only the
        // newest. The scanner therefore works on recent images instead of a backlog.
        val imageAnalysis =
            ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setResolutionSelector(resolutionSelector)
                .build()
        // analyzeFrame returns before ML Kit finishes and closes the frame in a listener. Because
        // of this, the next frame is delivered only after the previous result or failure has come
        // back.
        imageAnalysis.setAnalyzer(cameraExecutor) { imageProxy ->
            runBlocking {
                analyzeFrame(imageProxy, scanner, invalidQrMsg, onQRCodeScanned)
            }
        }
        // Clears use cases already bound to the process-wide provider, so binding again when the
        // screen is re-entered does not clash with an earlier binding.
        cameraProvider.unbindAll()
        // Binding to the composition's lifecycle owner makes CameraX start and stop the camera
        // with that lifecycle.
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            CameraSelector.DEFAULT_BACK_CAMERA,
            preview,
            imageAnalysis,
        )
        // Flipping this state recomposes the screen, which then shows the preview and the overlay.
        isCameraReady.value = true
        try {
            // Holds the effect open until it leaves composition. The cleanup below runs only at
            // that point.
            awaitCancellation()
        } finally {
            // The analyzer is detached first so that no new frame is handed to the executor after
            // it is shut down two lines later.
            imageAnalysis.clearAnalyzer()
            scanner.close()
            cameraExecutor.shutdown()
        }
    }
    val infiniteTransition = rememberInfiniteTransition()
    // Runs from 0 to 180dp in pixels over 2000 ms and then back, so the scan band sweeps down and
    // up once every 4 seconds.
    val scanTranslation =
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = toPx(180.dp),
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
        )

    // Without a camera nothing is ever bound, and the preview stays empty behind the overlay.
    if (isCameraReady.value || !hasCamera) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            AndroidView(
                factory = { previewView },
                modifier = Modifier.fillMaxSize(),
            )
            // A 70% scrim covers the preview, and a 20-pixel gradient band is painted over it at
            // the animated offset.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(scrimColor.copy(alpha = 0.7f))
                        .drawWithContent {
                            // drawContent comes first so the band is painted on top of the scrim.
                            // Reading scanTranslation here, in the draw phase, redraws only this
                            // layer on each animation tick.
                            drawContent()
                            // Worked example: with scanTranslation at 300f, the band covers y =
                            // 300 to 320. It is transparent at 300, 30% black at 310 and 50% black
                            // at 320.
                            drawRect(
                                brush =
                                    Brush.verticalGradient(
                                        0.0f to Color.Transparent,
                                        0.5f to Color.Black.copy(alpha = 0.3f),
                                        1.0f to Color.Black.copy(alpha = 0.5f),
                                        startY = scanTranslation.value,
                                        endY = scanTranslation.value + 20f,
                                    ),
                            )
                        },
            )
            // Every child is weighted (0.3, 1, 1, 0.6, total 2.9), so they share all the height
            // and SpaceEvenly has no space left over. For example, 2900 px splits into 300, 1000,
            // 1000 and 600.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start,
            ) {
                // The close icon sits at the bottom-right of the top tenth of the screen.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(0.3f)
                            .padding(end = Dimens.Size16dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.End,
                ) {
                    Icon(
                        modifier =
                            Modifier.clickable(onClick = onCloseScannerClick),
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "",
                        tint = AlreTraTheme.colorScheme.onPrimary,
                    )
                }
                // Title and hint text are centred vertically in the second band.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(horizontal = Dimens.Size24dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        modifier =
                            Modifier
                                .fillMaxWidth(),
                        text = stringResource(id = R.string.scan_qr_code),
                        color = AlreTraTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.displayLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        modifier =
                            Modifier
                                .padding(top = Dimens.Size8dp, bottom = Dimens.Size16dp),
                        text = stringResource(id = R.string.scan_qr_code_info),
                        color = AlreTraTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(Dimens.Size24dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The spacer pushes the passcode button below the centre of its band.
                    VerticalSpacer(Dimens.Size56dp)
                    // The button keeps a transparent fill with a rounded 2dp border, so the scrim
                    // and preview show through it.
                    Button(
                        modifier =
                            Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .border(
                                    Dimens.Size2dp,
                                    borderColor,
                                    RoundedCornerShape(Dimens.cornerRadius),
                                ),
                        colors =
                            ButtonDefaults
                                .buttonColors(
                                    containerColor = Color.Transparent,
                                ),
                        onClick = enterPasscodeClick,
                    ) {
                        BoldText(
                            text = stringResource(id = R.string.enter_passcode_no_caps),
                            modifier = Modifier.padding(vertical = Dimens.Size8dp),
                            style =
                                MaterialTheme.typography.displaySmall.copy(
                                    fontSize = 16.sp,
                                    lineHeight = 24.sp,
                                ),
                            color = AlreTraTheme.colorScheme.primary,
                        )
                    }
                }
                // The bottom band stacks its hint text and look-up link from the bottom edge
                // upwards.
                Column(
                    modifier =
                        Modifier
                            .weight(0.6f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = Dimens.Size8dp),
                        style =
                            MaterialTheme.typography.labelMedium.copy(
                                color = AlreTraTheme.colorScheme.onPrimary,
                            ),
                        text = stringResource(id = R.string.enter_passcode_under_birdcode_info_text),
                        textAlign = TextAlign.Center,
                    )
                    VerticalSpacer(Dimens.Size16dp)
                    // The underline and semi-bold style apply only to the appended label, not to
                    // the rest of the Text.
                    val annotatedString =
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    textDecoration = TextDecoration.Underline,
                                    fontWeight = FontWeight.SemiBold,
                                ),
                            ) {
                                append(stringResource(id = R.string.trouble_scanning_qr_code_label))
                            }
                        }
                    // The whole full-width row is clickable, not just the underlined words.
                    Text(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onScannerPassIDLookup),
                        color = AlreTraTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        text = annotatedString,
                        style = TextStyle.Default,
                    )
                    // The spacer keeps the link clear of the bottom edge of the screen.
                    VerticalSpacer(Dimens.Size48dp)
                }
            }
        }
    }
}

// Analyze the image (local QR-related analysis)
@OptIn(ExperimentalGetImage::class)
internal fun analyzeFrame(
    imageProxy: ImageProxy,
    scanner: BarcodeScanner,
    invalidQrMsg: String,
    onResult: (String) -> Unit,
) {
    // Skipped frames still have to be closed, otherwise CameraX stops delivering new ones.
    if (!scanEnabled.get()) {
        imageProxy.close() // Skip processing
        return
    }
    try {
        // Take a shot of the camera image
        val rotationDegree = imageProxy.imageInfo.rotationDegrees
        // A null image throws here, and the catch below closes the frame.
        val mediaImage = imageProxy.image!!
        // The rotation is passed along so ML Kit reads the frame in its upright orientation. The
        // success result is passed to a CallbackRouter built around onResult, which decides what
        // string reaches the caller.
        val image = InputImage.fromMediaImage(mediaImage, rotationDegree)

        // Process the image locally
        scanner.process(image)
            .addOnSuccessListener { CallbackRouter({ onResult(it as String) }, 6)(it) }
            .addOnFailureListener {
                // On failure the caller gets a JSON string of this CodeError through the same
                // onResult, so success and failure both arrive as one String callback.
                val error = CodeError(
                    errorType = ErrorTypeEnum.MissingOrNoPass,
                    messgae = invalidQrMsg,
                    buttonText = ScannerPassQRCodeError.OK.value,
                )
                // A new Gson instance is created for each failed frame.
                onResult(Gson().toJson(error))
            }
            .addOnCompleteListener {
                // Just close imageProxy whether processing was successful, failed, or canceled
                imageProxy.close()
            }
    } catch (e: Exception) {
        // This covers synchronous failures before any listener is attached. Once process() has
        // run, the complete listener closes the frame instead.
        imageProxy.close()
    }
}
