/*
 * Downloads a map bundle on a background thread, installs it under the app's files directory and
 * reports the outcome on the main thread. When a current version is known, the delta endpoint is
 * requested and the delta installer is used; otherwise the full bundle endpoint and full installer
 * are used. Both installers unpack into a working directory, read the version from its manifest,
 * rename the working directory to a directory named after that version, load a context from it and
 * then record the version in state.json. Server error bodies are turned into results by the
 * companion's parser.
 */
package io.attractions.renvelor.model.map

import android.os.Handler
import android.os.Looper
import io.attractions.renvelor.context.MapIdFormatCodeVersionContext
import io.attractions.renvelor.model.utils.FileUtils
import io.attractions.renvelor.model.utils.FileUtils.readStreamText
import io.attractions.utils.ApplicationContext
import java.io.File
import java.io.InputStream
import java.net.URL
import java.util.UUID
import java.net.HttpURLConnection
import org.json.JSONObject

/**
 * The work runs only when the thread is started; `run` does network and disk work and then posts
 * exactly one result to the listener on the main looper, whether it succeeded or failed.
 */
internal class MapDownloader(private val mapId: UUID,
                             private val currentVersion: UUID?,
                             formatCode: String,
                             private val listener: MapUpdateListener) : Thread() {

    // -----------------
    // - Nested Types -
    // -----------------

    private data class DeltaManifest(val files: List<String>)

    /**
     * Where a delta install copies files that the delta leaves out: packaged assets when no
     * version is recorded, or the directory of the recorded version.
     */
    private sealed class DeltaSource {

        class Assets(val assetsDirectory: String) : DeltaSource()

        class Files(val filesDirectory: String) : DeltaSource()

    }

    // -------------------
    // - Private Methods -
    // -------------------

    private fun resolveInside(baseDir: File, relativePath: String): File {
        // Canonical paths resolve ".." and symlinks, so the check is made against real locations
        // rather than the raw string.
        val resolved = File(baseDir, relativePath)
        val basePath = baseDir.canonicalPath
        val resolvedPath = resolved.canonicalPath

        // Adding the separator stops a sibling such as "/x/maps2" from passing as inside
        // "/x/maps". For example, with base "/x/maps", the entry "../y" resolves to "/x/y" and
        // throws, while "a/b" resolves to "/x/maps/a/b" and is returned.
        if (resolvedPath != basePath && !resolvedPath.startsWith(basePath + File.separator)) {
            throw SecurityException("Manifest entry resolves outside its directory: $relativePath")
        }

        return resolved
    }

    private fun installFullBundle(strm: InputStream): MapIdFormatCodeVersionContext.Companion.Impl {
        val bundleDir = File("${ApplicationContext.cacheDir}/io.attractions.renvelor/maps/${this.mapId}")
        val bundleZip = FileUtils.saveStreamToFile(strm, bundleDir, "map-bundle")

        val workingDir = File("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/${this.mapId}/working")
        FileUtils.unzip(bundleZip, workingDir)

        val version: UUID
        val mapContext: MapIdFormatCodeVersionContext.Companion.Impl

        try {
            // The version comes from the unpacked bundle's own manifest, so the install directory
            // name is not taken from the request.
            val manifest = FileUtils.readJsonFile(File(workingDir, "manifest.json")).let { Manifest(it) }
            version = manifest.version
            MapState(version)

            val versionDir = File("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/${this.mapId}/$version")
            versionDir.mkdirs()

            workingDir.renameTo(versionDir)

            mapContext = MapIdFormatCodeVersionContext.loadFromBundle(BundleLocation.Files(versionDir.absolutePath))
        }
        catch (ex: Exception) {
            // Removing the working directory means a later attempt does not unzip over leftovers
            // from this one.
            workingDir.deleteRecursively()
            throw ex
        }

        // state.json is written only after the context has loaded, so the recorded version is one
        // whose directory produced a context.
        val stateFile = File("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/${this.mapId}/state.json")
        stateFile.parentFile?.mkdirs()
        val state = JSONObject().apply {
            put("version", version.toString())
        }.toString()
        FileUtils.writeText(stateFile, state)

        return mapContext
    }

    private fun installDeltaBundle(strm: InputStream): MapIdFormatCodeVersionContext.Companion.Impl {
        val bundleDir = File("${ApplicationContext.cacheDir}/io.attractions.renvelor/maps/${this.mapId}")
        val bundleZip = FileUtils.saveStreamToFile(strm, bundleDir, "map-bundle-delta")

        // The expanded delta sits next to the saved archive in the cache, so deleting its parent
        // later removes both.
        val unzippedDir = File("${bundleZip.parent}/expanded")
        FileUtils.unzip(bundleZip, unzippedDir)

        // This working directory lives under maps/working/{mapId}, not under maps/{mapId}/working
        // as in the full install.
        val workingDir = File("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/working/${this.mapId}")

        val stateFile = File("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/${this.mapId}/state.json")

        // Unchanged files come from the installed version, or from the bundled assets if none is installed.
        val deltaSource = if (stateFile.exists()) {
            // The version recorded by the last install becomes the source of unchanged files, so
            // the delta is applied on top of that directory.
            val state = FileUtils.readJsonFile(stateFile)
            val sourceVersion = UUID.fromString(state.getString("version"))
            MapState(sourceVersion)

            DeltaSource.Files("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/${this.mapId}/$sourceVersion")
        }
        else {
            DeltaSource.Assets("io.attractions.renvelor/maps/${this.mapId}")
        }

        // The delta manifest lists every file of the target version, including unchanged ones;
        // only changed files are present under "new".
        val manifest = FileUtils.readJsonFile(File("$unzippedDir/manifest.json")).let { json ->
            json.getJSONArray("files").let { files ->
                val filesList = mutableListOf<String>()

                for (i in 0 until files.length()) {
                    filesList.add(files.getString(i))
                }

                filesList.toList().let { DeltaManifest(it) }
            }
        }

        val incomingDirectory = File("$unzippedDir/new")

        try {
            for (file in manifest.files) {
                // The first character of each entry is dropped, so "/tiles/a.bin" becomes
                // "tiles/a.bin" relative to each base; an empty entry throws here and triggers the
                // cleanup below.
                val filePath = file.substring(1)
                val fileSource = resolveInside(incomingDirectory, filePath)
                val fileDest = resolveInside(workingDir, filePath)
                fileDest.parentFile?.mkdirs()

                // A file shipped in the delta wins; otherwise the same relative path is copied
                // from the delta source.
                if (fileSource.exists()) {
                    FileUtils.copyFile(fileSource, fileDest)
                }
                else {
                    when (deltaSource) {
                        is DeltaSource.Assets -> {
                            // Asset paths are opened through the asset manager, which reads from
                            // the app package rather than from the file system.
                            ApplicationContext.assets
                                .open("${deltaSource.assetsDirectory}/$filePath")
                                .use { inStrm ->
                                    fileDest.outputStream().use { outStrm ->
                                        inStrm.copyTo(outStrm)
                                    }
                                }
                        }
                        is DeltaSource.Files -> {
                            FileUtils.copyFile(
                                resolveInside(File(deltaSource.filesDirectory), filePath),
                                fileDest
                            )
                        }
                    }
                }
            }
        }
        catch (ex: Exception) {
            // A partly copied working directory and the expanded delta are removed so the next
            // attempt starts empty.
            workingDir.deleteRecursively()
            unzippedDir.parentFile?.deleteRecursively()
            throw ex
        }

        // On success the cache copy is no longer needed once the working directory holds every
        // listed file.
        unzippedDir.parentFile?.deleteRecursively()

        val version: UUID
        val mapContext: MapIdFormatCodeVersionContext.Companion.Impl

        try {
            val installedManifest = FileUtils.readJsonFile(File(workingDir, "manifest.json")).let { Manifest(it) }
            version = installedManifest.version
            MapState(version)

            val versionDir = File("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/${this.mapId}/$version")
            versionDir.mkdirs()

            workingDir.renameTo(versionDir)

            mapContext = MapIdFormatCodeVersionContext.loadFromBundle(BundleLocation.Files(versionDir.absolutePath))
        }
        catch (ex: Exception) {
            workingDir.deleteRecursively()
            throw ex
        }

        val newStateFile = File("${ApplicationContext.filesDir}/io.attractions.renvelor/maps/${this.mapId}/state.json")
        newStateFile.parentFile?.mkdirs()
        val state = JSONObject().apply {
            put("version", version.toString())
        }.toString()
        FileUtils.writeText(newStateFile, state)

        return mapContext
    }

    /**
     * The endpoint is fixed when the object is built and chosen by the same null check that `run`
     * uses to pick the installer, so a delta response is always handled by the delta installer.
     */
    private val url = if (this.currentVersion != null)
        "${ApplicationContext.getBaseUrl()}/v2/map-bundle-delta/${this.mapId}/current/${this.currentVersion}/target/latest/format/${formatCode}"
    else
        "${ApplicationContext.getBaseUrl()}/v2/map-bundle/${this.mapId}/version/latest/format/${formatCode}"

    // --------------------
    // - Public Interface -
    // --------------------

    override fun run() {
        // The thread id makes each downloader's thread name distinct.
        this.name = "MVMapUpd${this.id}"

        val result = try {
            val conn = URL(this.url).openConnection() as HttpURLConnection

            try {
                // The header is sent only when an API key is configured.
                ApplicationContext.getApiKey()?.let { conn.setRequestProperty("X-API-Key", it) }
                val resCode = conn.responseCode

                when (resCode) {
                    in 200 .. 299 -> {
                        // The response stream is closed by `use` once installation returns or
                        // throws.
                        conn.inputStream.use { inStrm ->
                            if (this.currentVersion == null) {
                                installFullBundle(inStrm)
                            }
                            else {
                                installDeltaBundle(inStrm)
                            }
                        }.let { DownloadResult.Success(it) }
                    }
                    // 304 means the server has nothing newer than the current version.
                    304 -> {
                        DownloadResult.NoUpdateAvailable
                    }
                    in 100 .. 199, in 300 .. 399 -> {
                        // Informational and redirect codes keep their body on the input stream,
                        // while 4xx and 5xx codes expose it on the error stream.
                        conn.inputStream?.use { stream ->
                            parseErrorResponse(resCode, stream)
                        } ?: DownloadResult.Failure(MapUpdateError(null, "Null input stream."))
                    }
                    else -> {
                        conn.errorStream?.use { stream ->
                            parseErrorResponse(resCode, stream)
                        } ?: DownloadResult.Failure(MapUpdateError(null, "Null error stream."))
                    }
                }
            }
            finally {
                conn.disconnect()
            }
        }
        catch (ex: Exception) {
            // Any exception, from connecting, reading or installing, becomes a failure with no
            // status code.
            DownloadResult.Failure(MapUpdateError(null, ex.message))
        }

        // Posting to the main looper lets the listener touch UI state; a new Handler is made for
        // each run.
        Handler(Looper.getMainLooper()).post {
            this.listener.onMapUpdateCompleted(result)
        }
    }

    // ----------------------
    // - Internal Interface -
    // ----------------------

    internal companion object {

        /**
         * The whole body is read first; a JSON body is expected with an "error" object holding
         * "flags" and "reason".
         */
        fun parseErrorResponse(resCode: Int, strm: InputStream): DownloadResult {
            val resText = strm.readStreamText()
            var errorMessage: String? = null

            try {
                val resError = JSONObject(resText)
                val flags = resError.getJSONObject("error").getJSONArray("flags")

                for (i in 0 until flags.length()) {
                    // One "invalid_api_key" flag anywhere in the array is enough to report
                    // Unauthorized.
                    when (flags.getString(i)) {
                        "invalid_api_key" -> {
                            return DownloadResult.Unauthorized
                        }
                    }
                }

                errorMessage = resError.getJSONObject("error").getString("reason")
            }
            catch (ex: Exception) {
                // An unparseable body is reported without a reason.
            }

            // For example, a 500 with body {"error":{"flags":[],"reason":"down"}} gives a failure
            // with code 500 and reason "down"; a non-JSON body gives code 500 and a null reason.
            return DownloadResult.Failure(error = MapUpdateError(resCode, errorMessage))
        }

    }

}
