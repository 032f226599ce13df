/*
 * Serves single-argument callbacks that read a shared Compose State, with kind choosing the
 * branch. Kind 0 recentres a map camera on the coordinates held in a ParkingUIState. Kinds other
 * than 0 and 1 draw the content, cut a rounded see-through window into it and draw a thin line
 * whose vertical position comes from the state's numeric value. The state's value is cast to a
 * different type per kind, so each instance must be built with a State holding the type its kind
 * reads.
 */
package com.alretra.android.profile.screens

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.alretra.android.core.ui.theme.Dimens
import com.alretra.android.core.ui.theme.ScanLineColor
import com.alretra.kmp.parking.presentation.parking.model.ParkingUIState
import com.alretra.kmp.wallet.pay.presentation.model.WalletPayState

class ParkingMapOverlayLambda(
    val mapState: State<Any?>,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val cameraPositionState = p1 as CameraPositionState
                val latLng = LatLng(
                    (mapState.value as ParkingUIState).latitude,
                    (mapState.value as ParkingUIState).longitude
                )
                // Zoom level 15 with zero tilt and zero bearing; the whole camera position is
                // replaced on each call.
                val cameraPosition = CameraPosition(latLng, 15f, 0f, 0f)

                cameraPositionState.position = cameraPosition
                Unit
            }

            1 -> {
                val value = (mapState.value as WalletPayState).billingError
                Unit
            }

            else -> {
                val drawScope = p1 as ContentDrawScope

                // The content is drawn first so that the clearing path below cuts through it;
                // clearing before drawing would leave nothing to remove.
                drawScope.drawContent()

                val path = Path()

                val width = drawScope.size.width
                val height = drawScope.size.height

                // The window spans 90% of the width starting 5% in, so it is centred horizontally,
                // and its top sits at 35% of the height. For example, a 1000×2000 px area gives x
                // from 50 to 950 and a top at y 700, with a fixed 180dp height.
                val rectWidth = width * 0.9f
                val rectHeight =
                    with(drawScope) { 180.dp.toPx() }
                val startX = width * 0.05f
                val startY = height * 0.35f

                // Cut a rounded transparent window out of the drawn content
                val rect = Rect(startX, startY, startX + rectWidth, startY + rectHeight)
                val roundRadius = with(drawScope) { Dimens.Size24dp.toPx() }
                path.addRoundRect(RoundRect(rect, CornerRadius(roundRadius, roundRadius)))

                // BlendMode.Clear zeroes the pixels under the path, so the transparent colour
                // itself adds nothing visible.
                drawScope.drawPath(path, Color.Transparent, blendMode = BlendMode.Clear)

                val color = ScanLineColor

                // Thin line inside the window, shifted down by the state's offset
                drawScope.drawRect(
                    color = color,
                    topLeft = Offset(startX, (mapState.value as Number).toFloat() + startY),
                    size = Size(rectWidth, with(drawScope) { 2.dp.toPx() }),
                )
            }
        }
    }
}
