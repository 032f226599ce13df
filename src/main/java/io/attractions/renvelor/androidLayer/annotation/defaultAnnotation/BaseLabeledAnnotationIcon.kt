package io.attractions.renvelor.androidLayer.annotation.defaultAnnotation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import io.attractions.renvelor.androidLayer.annotation.SelectableMapLayers

/**
 * A labeled marker, which is a common `MapLayers` annotation.
 *
 * It consists of an icon [View] used for hit-testing the marker, and an [OutlinedTextView]
 * label for the annotation.
 */
abstract class BaseLabeledAnnotationIcon protected constructor(context: Context) :
    LinearLayout(context),
    SelectableMapLayers.CustomHitRegister {
    override fun handleHit(): Boolean {
        getHitRect(Rect())
        val boundsRect = Rect()
        throw NullPointerException()
    }

    /**
     * Labeled Annotation text is set using [labelText]. Its typeface may be set with
     * [labelTypeFace].
     *
     * @return the text view widget displayed on the annotation.
     */
    val annotationLabel: OutlinedTextView
        get() {
            throw NullPointerException()
        }

    /**
     * Annotation icon used to display the annotation to viewers.
     *
     * @return The component used as the icon associated with this annotation
     */
    val annotationIcon: View
        get() {
            throw NullPointerException()
        }

    /**
     * @see OutlinedTextView.setTextSize
     */
    var labelTextSize: Float
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }

    /**
     * @see OutlinedTextView.getTextColors
     */
    var labelTextColor: ColorStateList
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }

    /**
     * @see OutlinedTextView.setText
     */
    var labelText: CharSequence?
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }

    /**
     * The typeface in which the label text should be displayed,
     * `null` to have no specified typeface.
     */
    var labelTypeFace: Typeface?
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }

    /**
     * The text outline color used on this labeled marker.
     *
     * @see OutlinedTextView.setOutlineColor
     */
    var labelOutlineColor: ColorStateList
        get() = throw NullPointerException()
        set(value) {
            throw NullPointerException()
        }
}
