/*
 * Lists a DrawOrderedFrameLayout's children in index order as a newly built list.
 */
package io.attractions.renvelor.utils

import android.view.View

import io.attractions.renvelor.androidLayer.annotation.DrawOrderedFrameLayout

internal fun DrawOrderedFrameLayout.toChildList() : List<View> = (0 until this.childCount)
    .map { getChildAt(it) }
