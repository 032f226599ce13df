/*
 * Maps an integer kind to one fixed one-argument action, so a single Function1 class can stand for
 * many callbacks with differing parameter types. invoke casts the untyped argument to the type the
 * selected branch expects. It then forwards the value to a component singleton, stores it, draws
 * with it, or turns a regex match into an HTML fragment. Kinds 25 and 28 return a String and the
 * rest return the delegated result or Unit. An argument of the wrong type for the kind throws at
 * the cast, before any work is done.
 */
package com.alretra.android.checkout.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import com.alretra.android.core.ui.components.`ComposableSingletons$ActivatePassBottomSheetKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$AndroidWalletWebViewKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$CheckBoxWithTextKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$CountryCodePickerWithoutFlagKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$InputFieldKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$OtpFieldKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$SFSliderKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$SFTabRowKt`
import com.alretra.kmp.core.ui.analytics.AnalyticsProvider
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryCode
import kotlin.text.MatchResult

/**
 * Dispatches to one of several single-argument callbacks selected by [kind].
 */
class CheckoutFunction1Dispatcher(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The cast in each branch is the only type check; for example, passing a Float to kind 0 fails
     * at the String cast.
     */
    override operator fun invoke(p1: Any?): Any? = when (this.kind) {
        0 -> `ComposableSingletons$PaymentScreenKt`.noOpZipChange(p1 as String)
        1 -> `ComposableSingletons$PaymentScreenKt`.noOpEmailChange(p1 as String)
        2 -> `ComposableSingletons$PaymentScreenKt`.noOpNameChange(p1 as String)
        3 -> `ComposableSingletons$PaymentScreenKt`.noOpCityChange(p1 as String)
        4 -> `ComposableSingletons$PaymentScreenKt`.noOpCodeChange(p1 as String)
        5 -> `ComposableSingletons$PaymentScreenKt`.noOpToggleAction(p1 as Boolean)
        // Kinds 6, 8, 9, 10, 24, 26, 27 and the else branch only cast the argument and discard it.
        // They still throw on a null or mistyped argument.
        6 -> {
            p1 as String
            Unit
        }
        7 -> {
            // This is the only branch that writes to outside state. The string is assigned to the
            // deviceId property of AnalyticsProvider.settingsDao.
            AnalyticsProvider.settingsDao.deviceId = p1 as String
            Unit
        }
        8 -> {
            p1 as String
            Unit
        }
        9 -> {
            p1 as Boolean
            Unit
        }
        10 -> {
            p1 as Boolean
            Unit
        }
        11 -> `ComposableSingletons$ActivatePassBottomSheetKt`.onTextChange(p1 as String)
        12 -> `ComposableSingletons$AndroidWalletWebViewKt`.onStateChange(p1 as Boolean)
        13 -> `ComposableSingletons$CheckBoxWithTextKt`.onCheckedChange(p1 as Boolean)
        14 -> `ComposableSingletons$CountryCodePickerWithoutFlagKt`.onCountrySelected(p1 as LocalCountryCode)
        15 -> `ComposableSingletons$InputFieldKt`.ignoreDobChange(p1 as String)
        16 -> `ComposableSingletons$OtpFieldKt`.ignoreOtpChange(p1 as String)
        17 -> `ComposableSingletons$OtpFieldKt`.ignoreOtpComplete(p1 as String)
        18 -> `ComposableSingletons$SFSliderKt`.invokeDemoSliderFirstChange(p1 as Float)
        19 -> `ComposableSingletons$SFSliderKt`.invokeDemoSliderSecondChange(p1 as Float)
        20 -> `ComposableSingletons$SFSliderKt`.invokeDemoSliderThirdChange(p1 as Float)
        21 -> `ComposableSingletons$SFSliderKt`.invokeDemoSliderFourthChange(p1 as Float)
        22 -> `ComposableSingletons$SFTabRowKt`.invokeTabRowSelection(p1 as String)
        23 -> {
            // Draws a shape whose top edge rises into a rounded bump centred horizontally, filled
            // white and outlined in faint grey.
            val drawScope = p1 as DrawScope
            val path = Path()
            val width = drawScope.size.width
            val height = drawScope.size.height
            // Dp values are converted with the scope's density, so the bump keeps its physical
            // size on every screen; at density 2 it is 70px high and 210px wide.
            val curveHeight = drawScope.run { 35.dp.toPx() }
            val notchWidth = drawScope.run { 105.dp.toPx() }
            val centerX = width / 2f
            // With width 400px at density 1, the top edge runs from x=0 to 147.5, curves up to a
            // peak at (200, -35), comes back down at 252.5 and continues to 400. Negative y lies
            // above the scope's top edge, outside its nominal size.
            path.apply {
                moveTo(0f, 0f)
                lineTo(centerX - notchWidth / 2, 0f)
                // Placing the control points a third of the notch width from the centre keeps both
                // curves horizontal at their ends. This makes the joins with the straight edge,
                // and at the peak, smooth.
                cubicTo(
                    centerX - notchWidth / 3, 0f,
                    centerX - notchWidth / 3, -curveHeight,
                    centerX, -curveHeight,
                )
                cubicTo(
                    centerX + notchWidth / 3, -curveHeight,
                    centerX + notchWidth / 3, 0f,
                    centerX + notchWidth / 2, 0f,
                )
                // Going down the right side, across the bottom and back up the left encloses a
                // solid region the full size of the scope below the bump.
                lineTo(width, 0f)
                lineTo(width, height)
                lineTo(0f, height)
                close()
            }
            // The fill is drawn first and the 2dp stroke second, so the outline stays visible on
            // top of the white fill.
            drawScope.drawPath(path, Color.White, style = Fill)
            drawScope.drawPath(
                path,
                Color.Gray.copy(alpha = 0.1f),
                style = Stroke(width = drawScope.run { 2.dp.toPx() }),
            )
        }
        24 -> {
            p1 as TextLayoutResult
            Unit
        }
        25 -> {
            // Needs a match with at least two groups and returns an anchor tag with group 1 as the
            // href and group 2 as the text; groups "x" and "y" give <a href="x">y</a>.
            p1 as MatchResult
            "<a href=\"${p1.groupValues[1]}\">${p1.groupValues[2]}</a>"
        }
        26 -> {
            p1 as TextLayoutResult
            Unit
        }
        27 -> {
            p1 as TextLayoutResult
            Unit
        }
        28 -> {
            // Produces a line break, four non-breaking spaces and a bullet, followed by group 1
            // trimmed and in bold; a group 1 of " Parking " ends in a bold span containing just
            // Parking.
            p1 as MatchResult
            "<br>&nbsp;&nbsp;&nbsp;&nbsp;• <span style=\"font-weight:bold;\">${p1.groupValues[1].trim()}</span>"
        }
        else -> {
            // Unknown kinds still require a String argument.
            p1 as String
            Unit
        }
    }
}
