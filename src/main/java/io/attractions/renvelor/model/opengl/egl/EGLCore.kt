/*
 * Connects to the default EGL display, picks an 8-bit RGB configuration with no alpha, depth or
 * stencil that can back window and pbuffer surfaces, and creates an OpenGL ES 2 context that may
 * share objects with a given context. The constructor tries a 4x multisampled configuration first
 * and falls back to one without multisampling; if neither matches it throws with a listing of
 * every configuration the display offers. Once built, makeCurrent binds a caller's surface to the
 * context on the calling thread and releaseCurrent unbinds it. The companion helpers format
 * configurations and EGL error codes for these exception messages.
 */
package io.attractions.renvelor.model.opengl.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

@Suppress("MemberVisibilityCanBePrivate")
class EGLCore {

    /**
     * Creates a context that shares objects with no other context.
     */
    constructor() : this(EGL14.EGL_NO_CONTEXT)
    constructor(sharedEGLContext: EGLContext) {

        // Asks for one sample buffer with 4 samples per pixel, on top of the base colour, surface
        // and ES 2 requirements.
        val confAttribs = intArrayOf(EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 0,
            EGL14.EGL_DEPTH_SIZE, 0,
            EGL14.EGL_STENCIL_SIZE, 0,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT or EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_SAMPLE_BUFFERS, 1,
            EGL14.EGL_SAMPLES, 4,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE)

        // Same as above but without multisampling
        val confAttribsFallback = intArrayOf(EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 0,
            EGL14.EGL_DEPTH_SIZE, 0,
            EGL14.EGL_STENCIL_SIZE, 0,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT or EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE)

        // The client version 2 matches the EGL_OPENGL_ES2_BIT renderable type requested in both
        // configuration lists.
        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL14.EGL_NONE)

        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)

        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("MapView | ${Thread.currentThread().name} | EGL | Unable to open a connection to the default display")
        }

        val version = IntArray(2)
        // The major and minor versions are written into version[0] and version[1] of the same
        // array.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw RuntimeException("MapView | ${Thread.currentThread().name} | EGL | Unable to initialise EGL")
        }

        // A single slot keeps only the first match, which eglChooseConfig returns as the best one.
        val configs: Array<EGLConfig?> = arrayOf(null)
        val numConfigs = IntArray(1)
        val chosen = EGL14.eglChooseConfig(display, confAttribs, 0, configs, 0, configs.size, numConfigs, 0)
        // A successful call can still report zero matches and leave configs[0] null, so both the
        // count and the flag are checked.
        if (numConfigs[0] == 0 || !chosen) {
            val chosenFallback = EGL14.eglChooseConfig(display, confAttribsFallback, 0, configs, 0, configs.size, numConfigs, 0)
            if (numConfigs[0] == 0 || !chosenFallback) {
                // Passing null as the chosen config makes the description read "No Configuration
                // Found." before listing everything available.
                val conf = describeConfigs(display, null)
                throw RuntimeException("MapView | ${Thread.currentThread().name} | EGL | Unable to find suitable EGL configuration | $conf")
            }
        }

        config = configs[0] ?: throw RuntimeException("MapView | Error creating EGLConfig")

        // The shared context's objects become visible to the new one; EGL_NO_CONTEXT shares
        // nothing.
        context = EGL14.eglCreateContext(display, config, sharedEGLContext, contextAttribs, 0)
        if (context == EGL14.EGL_NO_CONTEXT) {
            throw RuntimeException("MapView | Error creating EGLContext. Likely there are too many contexts for this device: " + errorName())
        }
    }

    fun makeCurrent(eglSurface: EGLSurface) {
        // The same surface is bound for both drawing and reading.
        if (context != EGL14.EGL_NO_CONTEXT && !EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
            throw RuntimeException("MapView | ${Thread.currentThread().name} | EGL | Error making surface $eglSurface current")
        }
    }

    fun releaseCurrent() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            // Binding no surfaces and no context detaches whatever is current on this thread, so
            // the context can then be made current on another thread.
            val success = EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (!success) {
                val isNoDisplay = ((display == EGL14.EGL_NO_DISPLAY))
                val error = errorName()
                throw RuntimeException("MapView | ${Thread.currentThread().name} | EGL | Error making nothing current $error | $isNoDisplay $display")
            }
        }
    }

    /**
     * Assigned once in the constructor body, and all three are valid once construction returns
     * without throwing.
     */
    val display: EGLDisplay
    val config: EGLConfig
    val context: EGLContext

    companion object {
        /**
         * Builds a multi-line report: the total configuration count, the chosen config's ID, then
         * one line per configuration with its colour, depth, stencil, surface-type and sampling
         * attributes.
         */
        internal fun describeConfigs(display: EGLDisplay, config: EGLConfig?): String {
            val description = StringBuilder()
            description.appendLine()
            val totalConfigurations = IntArray(1)
            // eglGetConfigs reports at most the array's length, so the array grows until the count falls short.
            var probe = arrayOfNulls<EGLConfig>(1)
            // With 20 configurations the probe sizes go 1, 2, 4, 8, 16, each filled completely,
            // then 32 returns 20 and the loop stops; a failed call also stops it.
            while (EGL14.eglGetConfigs(display, probe, 0, probe.size, totalConfigurations, 0) && totalConfigurations[0] == probe.size) {
                probe = arrayOfNulls(probe.size * 2)
            }
            description.appendLine("Total EGL Configurations: ${totalConfigurations[0]}")

            val chosen = config?.let { cfg ->
                "Chosen Configuration ID: ${getConfigAttrib(display, cfg, EGL14.EGL_CONFIG_ID)}"
            } ?: "No Configuration Found."
            description.appendLine(chosen)

            // A second query fills an array sized exactly to the count found above.
            val configs = arrayOfNulls<EGLConfig>(totalConfigurations[0])
            val numConfigs = IntArray(1)
            EGL14.eglGetConfigs(display, configs, 0, totalConfigurations[0], numConfigs, 0)

            for (i in 0 until totalConfigurations[0]) {
                val cfg = configs[i]
                val red = getConfigAttrib(display, cfg, EGL14.EGL_RED_SIZE)
                val green = getConfigAttrib(display, cfg, EGL14.EGL_GREEN_SIZE)
                val blue = getConfigAttrib(display, cfg, EGL14.EGL_BLUE_SIZE)
                val alpha = getConfigAttrib(display, cfg, EGL14.EGL_ALPHA_SIZE)
                val depth = getConfigAttrib(display, cfg, EGL14.EGL_DEPTH_SIZE)
                val stencil = getConfigAttrib(display, cfg, EGL14.EGL_STENCIL_SIZE)
                val surfaceType = getConfigAttrib(display, cfg, EGL14.EGL_SURFACE_TYPE)
                // The raw value in hex comes first, then names of the recognised bits, so 0x5
                // becomes "0x5 - EGL_WINDOW_BIT - EGL_PBUFFER_BIT".
                val surfaceTypeFlags = mutableListOf<String>("0x%x".format(surfaceType))
                if (surfaceType and EGL14.EGL_WINDOW_BIT > 0) surfaceTypeFlags.add("EGL_WINDOW_BIT")
                if (surfaceType and EGL14.EGL_PBUFFER_BIT > 0) surfaceTypeFlags.add("EGL_PBUFFER_BIT")

                val surfaceTypes = surfaceTypeFlags.joinToString(" - ")
                val sampleBuffers = getConfigAttrib(display, cfg, EGL14.EGL_SAMPLE_BUFFERS)
                val samples = getConfigAttrib(display, cfg, EGL14.EGL_SAMPLES)

                description.appendLine("ID: ${getConfigAttrib(display, cfg, EGL14.EGL_CONFIG_ID)} | R:$red | G:$green | B:$blue | A:$alpha | D:$depth | S:$stencil | ST: $surfaceTypes | SaBu:$sampleBuffers | Sam:$samples")
            }

            return description.toString()
        }

        /**
         * Reads one integer attribute through a one-element out array.
         */
        private fun getConfigAttrib(display: EGLDisplay, config: EGLConfig?, attribute: Int): Int {
            val value = IntArray(1)
            EGL14.eglGetConfigAttrib(display, config, attribute, value, 0)
            return value[0]
        }

        /**
         * eglGetError reports and clears the calling thread's last EGL error, so this must run
         * right after the failing call. Codes not listed are printed in hex without a 0x prefix.
         */
        internal fun errorName(): String {
            val error = EGL14.eglGetError()
            return when (error) {
                EGL14.EGL_SUCCESS                   -> "EGL_SUCCESS"
                EGL14.EGL_NOT_INITIALIZED           -> "EGL_NOT_INITIALIZED"
                EGL14.EGL_BAD_ALLOC                 -> "EGL_BAD_ALLOC"
                EGL14.EGL_BAD_ATTRIBUTE             -> "EGL_BAD_ATTRIBUTE"
                EGL14.EGL_BAD_CONFIG                -> "EGL_BAD_CONFIG"
                EGL14.EGL_BAD_DISPLAY               -> "EGL_BAD_DISPLAY"
                EGL14.EGL_BAD_SURFACE               -> "EGL_BAD_SURFACE"
                EGL14.EGL_BAD_MATCH                 -> "EGL_BAD_MATCH"
                EGL14.EGL_BAD_PARAMETER             -> "EGL_BAD_PARAMETER"
                EGL14.EGL_BAD_NATIVE_WINDOW         -> "EGL_BAD_NATIVE_WINDOW"
                else                                -> "Unknown error: " + "%x".format(error)
            }

        }
    }
}
