package io.attractions.renvelor.openGLLayer

import android.content.Context
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.view.Surface

import io.attractions.renvelor.annotations.BackgroundDrawThread
import io.attractions.renvelor.model.opengl.egl.EGLCore
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector
import io.attractions.renvelor.model.opengl.terrain.TerrainsDrawEngine
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager

/**
 * MapGLDrawEngine sets up the EGL window surface and the GL state the map is drawn with.
 *
 * @property garbageCollector                   Garbage collector for OpenGL objects
 * @property terrainsDrawEngine                 Draws terrains
 * @property eglCore                            Contains EGL context
 * @property eglSurface                         Handle of surface EGL draws onto
 */
class MapGLDrawEngine @BackgroundDrawThread internal constructor(
    context: Context,
    surface: Surface,
) {
    val garbageCollector: GarbageCollector = GarbageCollector()
    internal val terrainsDrawEngine: TerrainsDrawEngine = TerrainsDrawEngine(garbageCollector, context)
    val eglCore: EGLCore
    val eglSurface: EGLSurface

    init {
        // Wait for the shared EGL context if it isn't available yet
        val contextAwaiter = TileImageManager.textureFactory.contextAwaiter
        // The value is read first so no wait happens once it is set; otherwise this thread blocks
        // on the latch with no timeout. The `!!` throws if the latch is released while the value
        // is still null.
        val eglContext: EGLContext = contextAwaiter.context ?: run {
            contextAwaiter.latch.await()
            contextAwaiter.context!!
        }
        eglCore = EGLCore(eglContext)
        // Create window surface
        val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
        val eglSurfaceHandle = EGL14.eglCreateWindowSurface(
            eglCore.display,
            eglCore.config,
            surface,
            surfaceAttribs,
            0,
        )
        // The exception includes a description of the config the surface was requested with,
        // alongside the EGL error name.
        if (eglSurfaceHandle == EGL14.EGL_NO_SURFACE) {
            val configDescription = EGLCore.describeConfigs(
                eglCore.display,
                eglCore.config,
            )
            throw RuntimeException(
                "MapView | ${Thread.currentThread().name} | EGL | Error creating window surface: ${EGLCore.errorName()} | $configDescription",
            )
        }
        // Checked separately because a null handle is not equal to EGL_NO_SURFACE and would pass
        // the check above.
        if (eglSurfaceHandle == null) {
            throw RuntimeException(
                "MapView | ${Thread.currentThread().name} | EGL | Error creating window surface. EGLSurface was null",
            )
        }
        // Set as current EGLContext
        eglSurface = eglSurfaceHandle
        // The GL state calls below affect whichever context is current, so they must come after
        // this call.
        eglCore.makeCurrent(eglSurface)
        // Enable blend
        GLES20.glEnable(GLES20.GL_BLEND)
        // Enable cull faces
        GLES20.glEnable(GLES20.GL_CULL_FACE)
        // Only back-facing triangles are dropped, so front faces must be wound in the front-facing
        // order to be drawn.
        GLES20.glCullFace(GLES20.GL_BACK)
        // Standard alpha blending, result = src × a + dst × (1 − a); with a = 0.25 the result
        // keeps 75% of what was drawn underneath.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    }

    companion object
}
