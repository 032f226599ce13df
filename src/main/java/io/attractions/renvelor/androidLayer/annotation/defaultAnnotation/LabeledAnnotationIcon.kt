package io.attractions.renvelor.androidLayer.annotation.defaultAnnotation

import android.content.Context

/**
 * Component for the icon portion of a marker, with built in hit test support.
 */
open class LabeledAnnotationIcon(context: Context) : BaseLabeledAnnotationIcon(context)
