/*
 * Holds a ShapeShader whose creation from the given context is delegated to LazyProperty.
 */
package io.attractions.renvelor.model.opengl.shapes

import android.content.Context
import io.attractions.renvelor.model.opengl.shader.ShapeShader
import io.attractions.utils.LazyProperty

class ShapeDrawEngine(context: Context) {

    val shader: ShapeShader by LazyProperty { ShapeShader(context) }
}
