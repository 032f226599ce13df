/*
 * Turns a pair of GLSL asset files into a linked, validated GL program whose handle is kept in
 * program, and gives subclasses lookups for attribute and uniform locations. Construction reads
 * both sources, compiles each with compileShader, links them, then validates. When a GL step
 * fails, the GL objects created so far are deleted before one of this package's exceptions is
 * thrown. Since all of this runs in init, construction needs a current GL context. Subclass
 * property initializers that call the lookups run after program is set.
 */
package io.attractions.renvelor.model.opengl.shader

import android.content.Context
import android.opengl.GLES20
import android.util.Log
import io.attractions.renvelor.model.utils.FileUtils

open class Shader(
    context: Context,
    vertexShaderPath: String,
    fragmentShaderPath: String
) {

    companion object {
        @JvmStatic
        fun compileShader(type: Int, source: String): Int {
            // Used only in exception messages; any other type value gives "Unknown Shader".
            val typeName = when (type) {
                GLES20.GL_VERTEX_SHADER -> "Vertex Shader"
                GLES20.GL_FRAGMENT_SHADER -> "Fragment Shader"
                else -> "Unknown Shader"
            }
            val shaderID = GLES20.glCreateShader(type)

            // 0 means GL created no object, so there is nothing to delete before throwing.
            if (shaderID == 0) {
                throw CreateShaderException("Unable to create $typeName shader object")
            } else {
                GLES20.glShaderSource(shaderID, source)
                GLES20.glCompileShader(shaderID)

                val compileStatus = IntArray(1)
                GLES20.glGetShaderiv(shaderID, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
                // 0 is GL_FALSE; the log is read before deleting because it belongs to the shader
                // object.
                if (compileStatus[0] == 0) {
                    val shaderInfo: String = GLES20.glGetShaderInfoLog(shaderID)
                    GLES20.glDeleteShader(shaderID)
                    throw CompileShaderException("Unable to compile $typeName shader object: $shaderInfo")
                }
            }
            return shaderID
        }

        @JvmStatic
        fun setUniformVector4(location: Int, value: FloatArray) {
            // Uploads one vec4 from value starting at index 0, so value needs at least four
            // floats.
            GLES20.glUniform4fv(location, 1, value, 0)
        }

        @JvmStatic
        fun setUniformMatrix4(location: Int, value: FloatArray) {
            // Uploads one mat4 without transposing, so value must be column-major with at least
            // sixteen floats from index 0.
            GLES20.glUniformMatrix4fv(location, 1, false, value, 0)
        }
    }

    /**
     * GL program handle, assigned only after link and validation succeed; otherwise construction
     * throws.
     */
    val program: Int

    init {
        val vertexShaderSource = FileUtils.readAssetText(context, vertexShaderPath)
        val fragmentShaderSource = FileUtils.readAssetText(context, fragmentShaderPath)

        val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource)
        // If the fragment stage fails, the vertex shader already compiled is deleted before
        // rethrowing, so it does not leak.
        val fragmentShader = try {
            compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource)
        } catch (e: Exception) {
            GLES20.glDeleteShader(vertexShader)
            throw e
        }
        val programID = GLES20.glCreateProgram()

        if (programID == 0) {
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            throw CreateProgramException("Unable to create program")
        } else {
            GLES20.glAttachShader(programID, vertexShader)
            GLES20.glAttachShader(programID, fragmentShader)
            GLES20.glLinkProgram(programID)
            // A linked program keeps its own executable, so both shader objects can be detached
            // and deleted right after linking.
            GLES20.glDetachShader(programID, vertexShader)
            GLES20.glDetachShader(programID, fragmentShader)
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)

            // Checking the status after the shaders are gone works because the status and log are
            // stored on the program.
            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(programID, GLES20.GL_LINK_STATUS, linkStatus, 0)
            if (linkStatus[0] == 0) {
                val shaderInfo: String = GLES20.glGetProgramInfoLog(programID)
                GLES20.glDeleteProgram(programID)
                throw LinkProgramException("Shader linking failed: $shaderInfo")
            } else {
                // Validation checks the program against the current GL state; its log is read even
                // on success so it can be logged below.
                GLES20.glValidateProgram(programID)
                val validateStatus = IntArray(1)
                GLES20.glGetProgramiv(programID, GLES20.GL_VALIDATE_STATUS, validateStatus, 0)
                val shaderInfo = GLES20.glGetProgramInfoLog(programID)
                if (validateStatus[0] == 0) {
                    GLES20.glDeleteProgram(programID)
                    throw ValidateProgramException("Unable to validate program: $shaderInfo")
                }
                Log.i("Shader", "Shader Program Validation Info: $shaderInfo")

                program = programID
            }
        }
    }

    /**
     * Call this before setUniformVector4 or setUniformMatrix4, because glUniform calls write to
     * the program currently in use.
     */
    fun useProgram() {
        GLES20.glUseProgram(program)
    }

    /**
     * Returns -1 when name is not an active attribute, e.g. an input the GLSL compiler removed as
     * unused.
     */
    fun getAttribLocation(name: String): Int {
        return GLES20.glGetAttribLocation(program, name)
    }

    fun getUniformLocation(name: String): Int {
        return GLES20.glGetUniformLocation(program, name)
    }
}
