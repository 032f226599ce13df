/*
 * A plain TextView that RootMapLayer adds as an overlay when the map context is not authorized.
 */
package io.attractions.renvelor.androidLayer

import android.content.Context
import android.widget.TextView

class UnauthorizedMapLayer(context: Context) : TextView(context)
