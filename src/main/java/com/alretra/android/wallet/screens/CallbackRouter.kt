/*
 * Adapts a single-argument callback into a function whose fixed integer kind decides how the
 * incoming value is cast or unpacked before the callback sees it, and what the call returns. Most
 * kinds cast the argument to a String, or pull a code or key out of a model, pass it on and return
 * Unit, discarding the callback's result. The other kinds return something derived: the callback's
 * Boolean for a View, true after draining a buffer, an exception copy or null, the original map,
 * or a remapped map. The barcode kind throttles deliveries through the scanEnabled flag imported
 * from the scanner package, which other code can also read and set.
 */
package com.alretra.android.wallet.screens

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.mlkit.vision.barcode.common.Barcode
import com.alretra.android.wallet.component.DropDownItem
import com.alretra.android.wallet.screens.scanner.scanEnabled
import com.alretra.kmp.core.ui.presentation.core.model.LocalCountryCode
import io.attractions.renvelor.model.opengl.route.AnimatingShapedRoute
import io.attractions.renvelor.model.routes.AnimatingRoute
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.io.Buffer

/**
 * The kind is fixed at construction, and any value not listed below falls to the String branch.
 */
class CallbackRouter(
    private val callback: (Any?) -> Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A cast that does not match the argument throws before the callback runs, except in kind
        // 10, where runCatching turns the failure into null.
        return when (kind) {
            0 -> {
                // Only the country code is forwarded, not the whole model.
                callback((p1 as LocalCountryCode).code)
                Unit
            }
            1 -> {
                callback(p1 as String)
                Unit
            }
            2 -> {
                callback(p1 as String)
                Unit
            }
            3 -> {
                callback(p1 as String)
                Unit
            }
            4 -> {
                callback(p1 as String)
                Unit
            }
            5 -> {
                callback(p1 as String)
                Unit
            }
            6 -> {
                val barcodes = p1 as List<Barcode>
                // Only the first scan is delivered; scanning is re-enabled after a delay
                barcodes.firstOrNull()?.rawValue?.let {
                    // The check and the clearing happen in one atomic step, so two frames arriving
                    // together cannot both deliver. A frame that arrives while the flag is false
                    // is dropped, not queued.
                    if (scanEnabled.compareAndSet(true, false)) {
                        callback(it)
                        // For example, a scan at 0 ms is delivered, a scan at 400 ms is dropped,
                        // the flag resets at 1000 ms, and a scan at 1200 ms is delivered.
                        Handler(Looper.getMainLooper()).postDelayed({
                            scanEnabled.set(true)
                        }, 1000)
                    }
                }
                Unit
            }
            // The callback's result is cast to Boolean and returned, so the callback decides the
            // outcome.
            7 -> callback(p1 as View) as Boolean
            8 -> {
                callback(p1 as Any)
                Unit
            }
            9 -> {
                val buffer = p1 as Buffer
                // Feeds every remaining byte of the buffer to the callback
                while (!buffer.exhausted()) {
                    // Bytes are passed one at a time, in order. An already exhausted buffer makes
                    // no calls but still returns true.
                    callback(buffer.readByte())
                }
                true
            }
            // An exception copy that fails to build gives null.
            10 -> runCatching { (callback as (Throwable) -> Throwable)(p1 as Throwable) }.getOrNull()
            11 -> {
                callback(p1 as DateTimeFormatBuilder)
                Unit
            }

            12 -> {
                callback(p1 as String)
                Unit
            }
            13 -> {
                callback(p1 as String)
                Unit
            }
            14 -> {
                callback(p1 as String)
                Unit
            }
            15 -> {
                callback(p1 as String)
                Unit
            }
            16 -> {
                callback(p1 as String)
                Unit
            }
            17 -> {
                callback(p1 as String)
                Unit
            }
            18 -> {
                callback(p1 as String)
                Unit
            }
            19 -> {
                callback(p1 as String)
                Unit
            }
            20 -> {
                callback(p1 as String)
                Unit
            }
            21 -> {
                val animatingRoutes = p1 as Map<Any?, Any?>
                // Only the entry keyed by Unit is passed, so a missing entry reaches the callback
                // as null. The map is returned unchanged.
                callback(animatingRoutes[Unit] as AnimatingRoute?)
                animatingRoutes
            }
            // Builds a new map with the same keys, each value replaced by the callback's result.
            // Null results stay as null values.
            22 -> (p1 as Map<Any?, Any?>).mapValues {
                callback(it.value as AnimatingRoute?) as AnimatingShapedRoute?
            }
            23 -> {
                // Only the item's key is forwarded.
                callback((p1 as DropDownItem).key)
                Unit
            }
            24 -> {
                callback(p1 as String)
                Unit
            }
            25 -> {
                callback(p1 as String)
                Unit
            }
            26 -> {
                callback(p1 as String)
                Unit
            }
            else -> {
                callback(p1 as String)
                Unit
            }
        }
    }
}
