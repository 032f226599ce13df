/*
 * Wraps File operations: replacing or appending text, recursive deletion, copying that overwrites
 * the target, and reading text.
 */
package kotlin.io

import java.io.File
import java.io.IOException

fun h(file: File, text: String) {
    file.writeText(text)
}

fun d(file: File, text: String) {
    file.appendText(text)
}

fun f(file: File) {
    file.deleteRecursively()
}

@Throws(IOException::class)
fun e(source: File, target: File) {
    source.copyTo(target, overwrite = true)
}

fun g(file: File): String {
    return file.readText()
}
