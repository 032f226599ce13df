/*
 * Maps an integer kind to one of many one-argument handlers that capture no state. Each branch
 * casts input to the type it expects and then does one of three things: discards it, forwards it
 * to a top-level function, or computes a value. The computed values are an underline draw, a
 * category id, a coordinate, a coordinate test and a shaped route. Discarding branches and the
 * draw branch return Unit, and the others return whatever they compute or forward. Callers must
 * pair each kind with the input type its branch casts to, since a mismatch throws.
 */
package com.alretra.android.core.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavOptionsBuilder
import com.alretra.android.core.ui.components.otp.onCodeChanged
import com.alretra.android.core.ui.theme.UnderlineColor
import com.alretra.android.events.screens.ignoreDate
import com.alretra.android.events.screens.ignoreEvent
import com.alretra.android.events.screens.ignoreId
import com.alretra.android.events.screens.ignoreInput
import com.alretra.android.events.screens.ignoreQuery
import com.alretra.android.events.screens.ignoreShow
import com.alretra.android.events.screens.ignoreText
import com.alretra.android.explore.navigation.configureSingleTop
import com.alretra.android.explore.screens.map.toGeographicCoordinate
import com.alretra.android.home.component.SearchItem
import com.alretra.android.home.component.onSearchChanged
import com.alretra.android.home.component.onSelectRide
import com.alretra.android.home.component.onTitleChanged
import com.alretra.android.home.screens.onDateSelected
import com.alretra.android.home.screens.onEventClick
import com.alretra.android.home.screens.onLabelChanged
import com.alretra.android.home.screens.onParkSelected
import com.alretra.android.home.screens.onPhoneChanged
import com.alretra.android.home.screens.onQueryChanged
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import io.attractions.renvelor.model.opengl.route.AnimatingShapedRoute
import io.attractions.renvelor.model.opengl.shapes.Shape
import io.attractions.renvelor.model.routes.AnimatingRoute
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import kotlin.math.abs

/**
 * Shared callbacks without captured state, selected by [kind].
 */
class ComposableCallbackDispatcher(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 0, 2, 11, 12, 13, 22 and 23 only check the input type and discard the value. A
            // null input still throws, because the casts are to non-null types.
            0 -> {
                input as String
                Unit
            }
            1 -> {
                val scope = input as DrawScope
                with(scope) {
                    // With density 2 and font scale 1 on a 100px-tall area, the stroke is 2px and
                    // y is 96, so the line sits 4px above the bottom edge.
                    val strokeWidth = 1.dp.toPx()
                    // Underline drawn 2sp above the bottom edge
                    val y = size.height - 2.sp.toPx()
                    drawLine(UnderlineColor, Offset(0f, y), Offset(size.width, y), strokeWidth)
                }
                Unit
            }
            2 -> {
                input as Boolean
                Unit
            }
            3 -> onCodeChanged(input as String)
            4 -> ignoreText(input as String)
            5 -> ignoreInput(input as String)
            6 -> ignoreShow(input as ShowUiModel)
            7 -> ignoreQuery(input as String)
            8 -> ignoreId(input as String)
            9 -> ignoreDate(input as Long?)
            10 -> ignoreEvent(input as EventUiModel)
            11 -> {
                input as String
                Unit
            }
            12 -> {
                input as Boolean
                Unit
            }
            13 -> {
                input as Boolean
                Unit
            }
            14 -> configureSingleTop(input as NavOptionsBuilder)
            // Returns the category's id rather than Unit.
            15 -> (input as PoiCategoryUiModel).id
            // Returns null when the POI or its location is missing.
            16 -> (input as PoiUiModel).poi?.location?.toGeographicCoordinate()
            17 -> {
                val coordinate = input as GeographicCoordinate
                val latitude = coordinate.a
                val longitude = coordinate.b
                // Yields true only when both values read from the coordinate exceed 0.0001 in
                // magnitude and the second is negative. For example, (48.1, -2.3) gives true,
                // (48.1, 2.3) gives false, and (0.0, -2.3) gives false.
                abs(latitude) > 0.0001 && abs(longitude) > 0.0001 && longitude < -0.0001
            }
            18 -> {
                val route = input as AnimatingRoute
                // Wraps the route with two Shapes built from the same route.a.a. They differ in
                // their second argument and in their third, which is 4.0f for the first and 2.0f
                // for the second; the list order is kept.
                AnimatingShapedRoute(
                    route,
                    listOf(
                        Shape(route.a.a, -16776961, 4.0f),
                        Shape(route.a.a, -1, 2.0f),
                    ),
                )
            }
            19 -> onSearchChanged(input as String)
            20 -> onSelectRide(input as String)
            21 -> onTitleChanged(input as String)
            22 -> {
                input as SearchItem
                Unit
            }
            23 -> {
                input as String
                Unit
            }
            24 -> onQueryChanged(input as String)
            25 -> onLabelChanged(input as String)
            26 -> onPhoneChanged(input as String)
            27 -> onParkSelected(input as String)
            // Kind 28 handles event clicks. Every kind not matched above, including negative
            // values, falls through to onDateSelected and must receive a String.
            28 -> onEventClick(input as EventUiModel)
            else -> onDateSelected(input as String)
        }
    }
}
