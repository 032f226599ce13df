/*
 * Wraps several context-bound actions behind one no-argument function, and the integer variant
 * fixed at construction picks which one runs. A call either opens the pass perks page in a custom
 * tab and returns Unit, fetches the accessibility system service, or builds one of five map shader
 * types for the stored context. Each shader branch logs the exception message under its own tag
 * and then rethrows, so callers still receive the failure.
 */
package com.alretra.android.wallet.screens

import android.content.Context
import android.util.Log
import android.view.accessibility.AccessibilityManager
import com.alretra.android.core.ui.extensions.openUrlInCustomTab
import com.alretra.kmp.wallet.presentation.model.WalletState
import io.attractions.renvelor.model.opengl.shader.BearingIndicatorShader
import io.attractions.renvelor.model.opengl.shader.HorizontalAccuracyShader
import io.attractions.renvelor.model.opengl.shader.MapLayerShader
import io.attractions.renvelor.model.opengl.shader.MarkerShader
import io.attractions.renvelor.model.opengl.shader.ShapeShader

/**
 * Depending on [variant], opens the pass perks page, returns the [AccessibilityManager], or
 * creates a map shader for [context], logging and rethrowing any failure.
 */
class ContextAction(private val context: Context, private val variant: Int) :
    Function0<Any?> {

    /**
     * Builds variant 0, so invoking this instance opens the pass perks page.
     */
    constructor(context: Context, state: WalletState) : this(context, 0)

    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                context.openUrlInCustomTab("https://www.themepark.example/pass-perks")
                Unit
            }
            // The cast throws if the service lookup returns null or an object of another type.
            1 -> context.getSystemService("accessibility") as AccessibilityManager
            2 -> try {
                MapLayerShader(context)
            } catch (e: Exception) {
                Log.e("MapSDKMapLayerShader", e.message.toString())
                throw e
            }
            3 -> try {
                BearingIndicatorShader(context)
            } catch (e: Exception) {
                Log.e("MapSDKBearingIndicator", e.message.toString())
                throw e
            }
            4 -> try {
                HorizontalAccuracyShader(context)
            } catch (e: Exception) {
                Log.e("MapSDKHorizontalAccuracy", e.message.toString())
                throw e
            }
            5 -> try {
                MarkerShader(context)
            } catch (e: Exception) {
                Log.e("MapSDKMarker", e.message.toString())
                throw e
            }
            else -> try {
                // Any variant outside 0 to 5, negatives included, builds a ShapeShader.
                ShapeShader(context)
            } catch (e: Exception) {
                Log.e("MapViewSDKShapeLayer", e.message.toString())
                throw e
            }
        }
    }
}
