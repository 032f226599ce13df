/*
 * Shows a full-screen Google map with one marker for the user and one for the car, and opens one
 * of two bottom sheets depending on flags in the view model's state. FindMyParkingScreen collects
 * the state, owns the marker and camera states, and passes them down to the private render
 * helpers. User actions go back to ParkingSearchViewModel through handleAction or
 * ParkingActionDispatcher. New coordinates come back through the state and move the markers and
 * camera. Marker icons are built by stackBitmapsToDescriptor, and DisplayImageOrPlaceholder shows
 * a photo URI or a placeholder drawable.
 */
package com.alretra.android.profile.screens

import com.alretra.android.R
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.createBitmap
import androidx.navigation.NavController
import coil3.compose.rememberAsyncImagePainter
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.alretra.android.core.ui.components.AppToolbar
import com.alretra.android.core.ui.components.RoundedBackButton
import com.alretra.android.core.ui.components.Screen
import com.alretra.android.core.ui.extensions.clickableIfNotNull
import com.alretra.android.core.ui.extensions.rememberStateWithLifecycle
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.AlreTraTheme
import com.alretra.kmp.parking.presentation.parking.ParkingSearchViewModel
import com.alretra.kmp.parking.presentation.parking.model.ParkingAction
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState

/**
 * Marker and camera states are remembered here and changed only by the effects below, so they keep
 * their values across recompositions while the state changes.
 */
@Composable
fun FindMyParkingScreen(
    navController: NavController,
    viewModel: ParkingSearchViewModel
) {
    // Reading state.value during composition makes the screen recompose each time a new
    // ParkingUIState is published.
    val state = viewModel.state.rememberStateWithLifecycle()
    val carMarkerState = remember {
        MarkerState()
    }
    val userMarkerState = remember {
        MarkerState()
    }
    // The initializer runs only once, so the starting camera uses whatever coordinates the state
    // holds at first composition, at zoom 15 with no tilt or bearing; later moves come from the
    // effect keyed on latitude and longitude.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition(
            LatLng(state.value.latitude, state.value.longitude),
            15f,
            0f,
            0f
        )
    }
    // Restarts whenever the car coordinates change; if either value is exactly 0.0 the pair is
    // ignored and the car marker keeps its previous position.
    LaunchedEffect(state.value.latitude, state.value.longitude) {
        if (state.value.latitude != 0.0 && state.value.longitude != 0.0)
            carMarkerState.position = LatLng(state.value.latitude, state.value.longitude)
    }
    // Unlike the car marker, the user marker is moved on every change, with no zero check.
    LaunchedEffect(state.value.currentUserLatitude, state.value.currentUserLongitude) {
        userMarkerState.position = LatLng(state.value.currentUserLatitude, state.value.currentUserLongitude)
    }
    // A constant key makes this run once when the screen enters composition, requesting parking
    // details; tapping the car marker sends the same action again.
    LaunchedEffect(key1 = true) {
        viewModel.handleAction(ParkingAction.GetParkingDetails)
    }
    // Recenters the camera on the car at zoom 15 whenever its coordinates change, using the same
    // non-zero rule as the car marker effect; the two effects share keys but run independently.
    LaunchedEffect(state.value.latitude, state.value.longitude) {
        if (state.value.latitude != 0.0 && state.value.longitude != 0.0) {
            cameraPositionState.position = CameraPosition(
                LatLng(state.value.latitude, state.value.longitude), // Latitude and Longitude
                15f,
                0f,
                0f
            )
        }
    }
    val context = LocalContext.current
    val properties = remember { MapProperties() }
    val mapUiSettings = remember { MapUiSettings() }
    // The two sheet flags are checked separately, so if both are true both sheets are composed.
    if (state.value.withCarParkedBottomSheetVisible) {
        val imageUri = Uri.parse(state.value.carParkingImage)
        // Each callback creates a ParkingActionDispatcher with the view model and a fixed integer
        // only when it fires, then invokes it at once.
        SavedParkingBottomSheet(
            deleteImageButtonClick = { ParkingActionDispatcher(viewModel, 3).invoke() },
            onDismiss = { ParkingActionDispatcher(viewModel, 4).invoke() },
            image = imageUri,
            timestamp = state.value.timestamp,
            carLocationText = state.value.carLocationText,
            deleteImageText = state.value.deleteImageText,
            contentDescriptionText = state.value.contentDescriptionText
        )
    }
    if (state.value.withoutCarParkedBottomSheetVisible) {
        // The save callback skips the dispatcher and sends SaveImage directly, turning a null
        // image URI into an empty string.
        ParkingLocationBottomSheet(
            cameraEnabled = state.value.cameraPermissionGranted,
            parkingLocationHeadingText = state.value.parkingLocationHeadingText,
            parkingDescriptionText = state.value.parkingDescriptionText,
            contentDescriptionText = state.value.contentDescriptionText,
            retakePhotoText = state.value.retakePhotoText,
            addPhotoText = state.value.addPhotoText,
            saveButtonText = state.value.saveButtonText,
            latitude = state.value.latitude,
            longitude = state.value.longitude,
            hasPhoto = state.value.imageCaptured,
            onDismiss = { ParkingActionDispatcher(viewModel, 5).invoke() },
            saveButtonClick = { latitude, longitude, imageUri ->
                viewModel.handleAction(ParkingAction.SaveImage(latitude, longitude, imageUri.orEmpty()))
            },
            tookImageFromCamera = { ParkingActionDispatcher(viewModel, 0).invoke() },
            removeClickedImageFromCamera = { ParkingActionDispatcher(viewModel, 1).invoke() },
            onAddPhotoClicked = { ParkingActionDispatcher(viewModel, 2).invoke() }
        )
    }
    // The container is transparent and receives the state's error as snackState, so errors reach
    // the snackbar without extra handling in this screen.
    Screen(
        modifier = Modifier
            .fillMaxSize()
            .clickableIfNotNull { },
        containerColor = Color.Transparent,
        topBar = { renderTopBar(state, navController) },
        scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
        snackState = state.value.error,

        ) {
        // Draws the map inside the Screen content, reusing the states created above rather than
        // creating its own.
        renderMapContent(
            cameraPositionState = cameraPositionState,
            properties = properties,
            mapUiSettings = mapUiSettings,
            carMarkerState = carMarkerState,
            context = context,
            userMarkerState = userMarkerState,
            state = state,
            viewModel = viewModel
        )
    }
}

/**
 * Builds the toolbar from a back button and a title; the title is read from the state, so it
 * changes when the state does.
 */
@Composable
private fun renderTopBar(
    parkingGetUIState: State<ParkingUIState>,
    navController: NavController
) {
    AppToolbar(
        navigationIcon = {
            renderBackButton(navController)
        },
        title = {
            renderTitle(parkingGetUIState)
        }
    )
}

@Composable
private fun renderTitle(parkingGetUIState: State<ParkingUIState>) {
    Text(
        text = parkingGetUIState.value.findMyParkingText,
        style = AlreTraTheme.typography.headlineMedium
    )
}

/**
 * Pops one entry off the navigation back stack; unlike the other render helpers, this one is
 * public.
 */
@Composable
fun renderBackButton(
    navController: NavController
) {
    RoundedBackButton(
        modifier = Modifier.padding(end = Dimens.Size8dp),
        onBackPressed = {
            navController.popBackStack()
        }
    )
}

/**
 * Wraps the map in a full-size Box and only passes through states owned by FindMyParkingScreen.
 */
@Composable
private fun renderMapContent(
    cameraPositionState: CameraPositionState,
    properties: MapProperties,
    mapUiSettings: MapUiSettings,
    carMarkerState: MarkerState,
    context: Context,
    userMarkerState: MarkerState,
    state: State<ParkingUIState>,
    viewModel: ParkingSearchViewModel
) {
    Box(modifier = Modifier.fillMaxSize()) {
        GoogleMap(
            modifier = Modifier
                .matchParentSize(),
            cameraPositionState = cameraPositionState,
            properties = properties,
            uiSettings = mapUiSettings
        ) {
            // Markers are declared inside the map's content lambda, so they are composed as part
            // of the map.
            renderParkingMarkers(
                carMarkerState = carMarkerState,
                context = context,
                userMarkerState = userMarkerState,
                state = state,
                viewModel = viewModel
            )
        }
    }
}

/**
 * The user marker always uses the person icon pair. The car marker uses the parking icon pair only
 * when isCarParked is true; otherwise it reuses the person icons.
 */
@Composable
private fun renderParkingMarkers(
    carMarkerState: MarkerState,
    context: Context,
    userMarkerState: MarkerState,
    state: State<ParkingUIState>,
    viewModel: ParkingSearchViewModel
) {
    Marker(
        state = userMarkerState,
        icon = stackBitmapsToDescriptor(
            context,
            R.drawable.img_map_person,
            R.drawable.img_person_bubble
        )
    )

    // Returning true from onClick marks the tap as consumed, so the map skips its default
    // marker-tap behavior and the tap requests parking details instead.
    Marker(
        state = carMarkerState,
        icon = if (state.value.isCarParked) stackBitmapsToDescriptor(
            context,
            R.drawable.img_parking,
            R.drawable.img_parking_bubble
        ) else stackBitmapsToDescriptor(
            context, R.drawable.img_map_person, R.drawable.img_person_bubble
        ),
        onClick = {
            viewModel.handleAction(ParkingAction.GetParkingDetails)
            true
        }
    )
}

/**
 * Decodes two drawable resources and draws them into one new bitmap, then wraps it for use as a
 * marker icon. The bottomBitmapResId image goes at the top and the topBitmapResId image directly
 * under it, each centered horizontally.
 */
fun stackBitmapsToDescriptor(
    context: Context,
    bottomBitmapResId: Int,
    topBitmapResId: Int
): BitmapDescriptor {
    val bottomBitmap = BitmapFactory.decodeResource(context.resources, bottomBitmapResId)
    val topBitmap = BitmapFactory.decodeResource(context.resources, topBitmapResId)

    // Example: a 40x50 first image and a 60x30 second image give a 60x80 canvas.
    val width = maxOf(bottomBitmap.width, topBitmap.width)
    val height = bottomBitmap.height + topBitmap.height

    val combinedBitmap = createBitmap(width, height)

    val canvas = Canvas(combinedBitmap)

    // Center bottom bitmap horizontally
    val bottomLeft = (width - bottomBitmap.width) / 2f
    // In that example, the first image is drawn at x 10, y 0 and fills the upper 50 pixels.
    canvas.drawBitmap(bottomBitmap, bottomLeft, 0f, null)

    // Center top bitmap horizontally
    val topLeft = (width - topBitmap.width) / 2f
    // The second image starts at y 50, just below the first, and at x 0 because it is the wider
    // one.
    canvas.drawBitmap(topBitmap, topLeft, bottomBitmap.height.toFloat(), null)

    return BitmapDescriptorFactory.fromBitmap(combinedBitmap)
}

/**
 * Loads the image at uri with Coil, or the bundled placeholder drawable when uri is null or its
 * text is blank. The image is 177dp high, fills the width with 20dp padding on each side, and is
 * cropped to fill that area.
 */
@Composable
fun DisplayImageOrPlaceholder(
    uri: Uri?, modifier: Modifier = Modifier,
    contentDescriptionText: String
) {
    // A null uri makes uri?.toString() null, which isNullOrBlank treats the same as a blank
    // string.
    val painter = rememberAsyncImagePainter(
        model = if (uri?.toString().isNullOrBlank()) {
            R.drawable.img_placeholder
        } else {
            uri
        }
    )
    Image(
        painter = painter,
        contentDescription = contentDescriptionText,
        modifier = modifier
            .height(177.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        contentScale = ContentScale.Crop
    )
}
