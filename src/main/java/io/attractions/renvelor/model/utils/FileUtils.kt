package io.attractions.renvelor.model.utils

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipInputStream
import org.json.JSONObject

/**
 * Object aggregating file utility functions (copy, unzip, read file, etc.)
 */
object FileUtils {
    /** Copies a file from source to destination */
    @JvmStatic
    fun copyFile(source: File, destination: File) {
        // The destination is created or truncated, and its parent directory must already exist.
        FileInputStream(source).use { ins ->
            FileOutputStream(destination).use { outs ->
                ins.copyTo(outs)
            }
        }
    }

    /**
     * Saves the content of an InputStream into a file in the given directory with the given name.
     * @return the written File
     */
    @JvmStatic
    fun saveStreamToFile(inputStream: InputStream, directory: File, filename: String): File {
        BufferedInputStream(inputStream).use { ins ->
            if (!directory.exists()) {
                // The result of mkdirs is not checked; if it fails, FileOutputStream throws
                // FileNotFoundException.
                directory.mkdirs()
            }
            val destinationFile = File("$directory/$filename")
            FileOutputStream(destinationFile).use { outs ->
                ins.copyTo(outs)
            }
            // use closes the buffered stream on return, and with it the caller's inputStream.
            return destinationFile
        }
    }

    /**
     * Unzips the provided zip file into the outputDirectory.
     * The zip file is deleted after extraction.
     *
     * @param zipFile The ZIP file to unzip.
     * @param outputDirectory Directory where the contents will be extracted.
     */
    @JvmStatic
    fun unzip(zipFile: File, outputDirectory: File) {
        FileInputStream(zipFile).use { fis ->
            ZipInputStream(fis).use { zis ->
                var zipEntry = zis.nextEntry
                while (zipEntry != null) {
                    // Compute target file
                    val outputFile = File(outputDirectory, zipEntry.name)
                    val canonicalPath = outputFile.canonicalPath
                    // Appending the separator keeps a sibling such as out2 from passing as inside
                    // out; the exact match admits an entry naming the directory itself.
                    val baseDirPath = outputDirectory.canonicalPath
                    // Reject entries that resolve outside the output directory
                    if (canonicalPath != baseDirPath && !canonicalPath.startsWith(baseDirPath + File.separator)) {
                        throw SecurityException("Potentially malicious code in zip file")
                    }
                    // Get parent directory for ensure it exists
                    val parentDir = if (zipEntry.isDirectory) outputFile else outputFile.parentFile
                    // Create directory if doesn't exist
                    if (!parentDir.isDirectory) {
                        // This also fails when a plain file already sits at this path.
                        if (!parentDir.mkdirs()) {
                            throw FileNotFoundException("Failed to ensure directory: ${parentDir.absolutePath}")
                        }
                    }
                    // Extract only files, not directories
                    if (!zipEntry.isDirectory) {
                        FileOutputStream(outputFile).use { fos ->
                            zis.copyTo(fos)
                        }
                    }
                    // Copying stops at the end of the current entry, and nextEntry moves to the
                    // next one.
                    zipEntry = zis.nextEntry
                }
            }
        }
        // Any exception above leaves this line unreached, so the zip file is kept when extraction
        // fails.
        zipFile.delete()
    }

    /** Reads the content of a assets file and return it as a String */
    @JvmStatic
    fun readAssetText(context: Context, filename: String): String {
        context.assets.open(filename).use { inputStream ->
            inputStream.bufferedReader().use { reader ->
                return reader.readText()
            }
        }
    }

    /** Reads the JSON content of a file (line breaks dropped) and returns a JSONObject */
    @JvmStatic
    fun readJsonFile(file: File): JSONObject {
        val text = file.inputStream().use { inputStream ->
            InputStreamReader(inputStream).use { reader ->
                BufferedReader(reader).use { bufferedReader ->
                    val stringBuilder = StringBuilder()
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        // readLine strips line terminators, so lines are joined with nothing
                        // between them.
                        stringBuilder.append(line)
                    }
                    stringBuilder.toString()
                }
            }
        }
        return JSONObject(text)
    }

    /** Reads the lines of a InputStream and return them joined without line breaks */
    @JvmStatic
    fun InputStream.readStreamText(): String {
        // Closing the reader also closes the receiver stream.
        InputStreamReader(this).use { reader ->
            BufferedReader(reader).use { bufferedReader ->
                val stringBuilder = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                return stringBuilder.toString()
            }
        }
    }

    /** Writes a String to a file */
    @JvmStatic
    fun writeText(destination: File, data: String) {
        // FileWriter replaces any existing content and uses the platform default charset.
        FileWriter(destination).use { fileWriter ->
            BufferedWriter(fileWriter).use { writer ->
                writer.write(data)
            }
        }
    }
}
