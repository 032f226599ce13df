package io.attractions.renvelor.androidLayer.annotation

import android.view.View

/**
 * An object to hold the view for an annotation.
 */
abstract class CoordinateAnnotationViewHolder(val view: View)
