/*
 * Defines line-at-a-time reading that can be closed. The file implementation stacks a
 * BufferedReader over an InputStreamReader over a FileInputStream, all opened in its constructor.
 */
package io.attractions.events

import androidx.annotation.VisibleForTesting
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader

/**
 * Minimal interface to decouple line-by-line reading strategy from the implementation
 */
interface LineReader : Closeable {
	/**
	 * Returns null once no lines remain, which LineIterator treats as the end of the input.
	 */
	fun readLine(): String?

	companion object {
		@VisibleForTesting
		class FileLineReader(file: File) : io.attractions.events.LineReader {
			val input: FileInputStream
			val reader: InputStreamReader
			val buffered: BufferedReader

			init {
				// The single-argument InputStreamReader decodes with the platform default charset,
				// and FileInputStream throws FileNotFoundException if the file cannot be opened.
				val createFileInputStream: (File) -> FileInputStream = ::FileInputStream
				val createInputStreamReader: (InputStream) -> InputStreamReader = ::InputStreamReader
				val createBufferedReader: (Reader) -> BufferedReader = ::BufferedReader
				input = createFileInputStream(file)
				reader = createInputStreamReader(
					input,
				)
				buffered = createBufferedReader(reader)
			}

			override fun readLine(): String? = buffered.readLine()

			override fun close() {
				input.close()
				reader.close()
				buffered.close()
			}
		}
	}
}
