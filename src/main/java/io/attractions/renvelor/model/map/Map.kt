/*
 * Represents maps whose bundle is loaded from app files or, failing that, from packaged assets,
 * and keeps them current by downloading updates. Managed.load reads the stored state to find the
 * active version, loads that bundle, and wraps it in a Managed map holding the version and the
 * latest download result as live data. The companion keeps weak references to managed maps and the
 * UUIDs with a download in flight. On each app resume it starts a download for every map still
 * alive, and no second download starts for a map until the first reports back.
 */
package io.attractions.renvelor.model.map

import android.content.Context
import io.attractions.events.EventProperty
import io.attractions.events.EventTracker
import io.attractions.livedata.MutableLiveData
import io.attractions.renvelor.context.MapIdFormatCodeVersionContext
import io.attractions.renvelor.context.MapVersionContext
import io.attractions.renvelor.events.MapCreatedEventName
import io.attractions.renvelor.events.MapCreatedEventProperties
import io.attractions.renvelor.model.utils.FileUtils
import io.attractions.utils.ApplicationContext
import io.attractions.utils.ApplicationLifecycle
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.UUID

sealed class Map {
    internal abstract val liveData: MutableLiveData<MapVersionContext.Companion.Internal?>

    class Managed : Map {
        internal val uuid: UUID
        internal val formatCode: String
        internal val version: MutableLiveData<MapVersionContext.Companion.Internal?>
        val downloadResult = MutableLiveData<DownloadResult?>(null)
        // Same object as downloadResult, so internal readers see every value set on it.
        internal val downloadStatus: MutableLiveData<DownloadResult?> = downloadResult

        internal constructor(uuid: UUID, formatCode: String, impl: MapIdFormatCodeVersionContext.Companion.Impl?) {
            this.uuid = uuid
            this.formatCode = formatCode
            version = MutableLiveData(impl)
            // Fires one creation event per constructed map; the version property is null when no
            // bundle context was given.
            EventTracker.track(MapCreatedEventName, MapCreatedEventProperties(arrayOf(
                    EventProperty.of("map", uuid.toString()),
                    EventProperty.of("version", impl?.version?.toString())
            )))
        }

        internal constructor(impl: MapIdFormatCodeVersionContext.Companion.Impl) : this(impl.id, impl.formatCode, impl)

        override val liveData: MutableLiveData<MapVersionContext.Companion.Internal?> get() = version

        companion object {
            /**
             * Any failure reading from files, including a missing state file or a bad bundle,
             * falls back to the assets bundle for this UUID; an exception there is not caught.
             */
            fun load(mapUuid: UUID) = try {
                loadFromFiles(mapUuid)
            } catch (exception: Exception) {
                Managed(MapIdFormatCodeVersionContext.loadFromBundle(BundleLocation.Assets("io.attractions.renvelor/maps/${mapUuid.toString().lowercase()}")))
            }

            private fun loadFromFiles(mapUuid: UUID): Managed {
                // Move the data directory from its legacy name
                val packageDirectory = File(ApplicationContext.filesDir, "com.applayr.renvelor")
                if (packageDirectory.exists()) {
                    packageDirectory.renameTo(File(ApplicationContext.filesDir, "io.attractions.renvelor"))
                }
                val bundleDirectory = File(ApplicationContext.filesDir, "io.attractions.renvelor/maps/$mapUuid")
                val stateFile = File(bundleDirectory, "state.json")
                if (!stateFile.exists()) throw FileNotFoundException(stateFile.absolutePath)
                // The state file names the active version as a UUID string; a missing key or bad
                // UUID throws and sends load to the assets fallback.
                val state = FileUtils.readJsonFile(stateFile).let { state ->
                    MapState(UUID.fromString(state.getString("version")))
                }
                // Remove the bundles of all other versions
                try {
                    // Errors while deleting old versions are swallowed so cleanup never blocks
                    // loading the active one.
                    bundleDirectory.listFiles()?.filter { it.isDirectory && it.name != state.version.toString() }?.forEach { file ->
                        file.deleteRecursively()
                    }
                } catch (exception: Exception) {
                    // Ignore
                }

                val bundleLocation = BundleLocation.Files("${bundleDirectory.absolutePath}/${state.version}")
                try {
                    return Managed(MapIdFormatCodeVersionContext.loadFromBundle(bundleLocation))
                } catch (exception: MapBundleException) {
                    // Removing the broken bundle and the state file means the next load finds no
                    // state.json and goes straight to assets.
                    File(bundleLocation.folderPath).deleteRecursively()
                    stateFile.delete()
                    throw exception
                }
            }

        }
    }

    internal companion object {
        /**
         * Weak references let maps be collected; entries whose map is gone are skipped on resume.
         */
        internal val managedMaps = HashMap<UUID, WeakReference<Managed>>()
        private val pendingDownloads = LinkedHashSet<UUID>()

        private val lifecycleListener = object : ApplicationLifecycle.LifecycleListener {
            override fun onPaused(applicationContext: Context) {}
            override fun onStarted(applicationContext: Context) {}

            override fun onResumed(applicationContext: Context) {
                for ((mapUuid, reference) in managedMaps) {
                    val managedMap = reference.get() ?: continue
                    startDownload(managedMap)
                }
            }
        }

        init {
            // Runs once, on first use of the companion, so the listener is registered a single
            // time.
            ApplicationLifecycle.implementation.addListener(lifecycleListener)
        }

        internal fun startDownload(managedMap: Managed) {
            // Check and add under one lock so two callers cannot both start a download for the
            // same UUID.
            synchronized(pendingDownloads) {
                if (managedMap.uuid in pendingDownloads) return
                pendingDownloads.add(managedMap.uuid)
            }

            MapDownloader(
                    managedMap.uuid,
                    managedMap.version.value?.version,
                    managedMap.formatCode,
                    object : MapUpdateListener {
                        override fun onMapUpdateCompleted(result: DownloadResult) {
                            synchronized(pendingDownloads) {
                                // Cleared first so later resumes can download this map again.
                                pendingDownloads.remove(managedMap.uuid)
                            }
                            if (result is DownloadResult.Success) {
                                // Version is updated before downloadResult, so an observer of the
                                // result already sees the new version.
                                managedMap.version.value = result.internalMapVersionContext
                            }
                            managedMap.downloadResult.value = result
                        }
                    },
            ).start()
        }
    }
}
