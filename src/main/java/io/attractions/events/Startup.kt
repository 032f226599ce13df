package io.attractions.events

import android.content.pm.PackageManager
import io.attractions.utils.ApplicationContext
import java.io.File
import java.time.Instant
import java.util.Locale
import org.json.JSONObject

/**
 * What each event carries besides its own properties: the launch and the app ([baseContext]) and its time
 * ([getEventContext]).
 */
internal object Startup {
	/**
	 * The launch id, a user id kept in the cache directory, the platform, the app and the map SDK versions
	 * named by io.attractions.version.* meta-data.
	 */
	val baseContext: EventProperty = Context(listOf(EventProperty.of("lid", EventId().value)) + globalProperties())

	fun getEventContext(name: EventName<*>, properties: EventProperties, timestamp: Long): EventProperty =
		// Instant.toString renders ISO-8601 in UTC, independent of the device time zone.
		EventProperty.of("timestamp", Instant.ofEpochMilli(timestamp).toString())

	private fun globalProperties(): List<EventProperty> {
		val context = ApplicationContext.applicationContext
		val legacyFile = File(context.cacheDir, "com.applayr.eventlayr/userUuid")
		val previousFile = File(context.cacheDir, "io.attractions.eventlayr/userUuid")
		val userUuidFile = File(context.cacheDir, "io.attractions.events/userUuid")
		userUuidFile.parentFile?.mkdirs()
		// Move a user id stored under an older location to the current one
		if (previousFile.exists()) {
			previousFile.renameTo(userUuidFile)
		} else if (legacyFile.exists()) {
			legacyFile.renameTo(userUuidFile)
		}
		// The id built here is written out, so later launches read the same value back.
		val userId = if (userUuidFile.exists()) {
			EventId(userUuidFile.readText())
		} else {
			EventId().also { userUuidFile.writeText(it.value) }
		}
		val packageName = context.packageName
		val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
		val properties = listOf(
			EventProperty.of("global.user", userId.value),
			EventProperty.of("global.platform", "android"),
			EventProperty.of("global.appIdentifier", packageName),
			EventProperty.of("global.appVersion", packageInfo.versionName),
			EventProperty.of("global.appBuild", packageInfo.versionCode.toString()),
		)
		val metaData = context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
		// For example, meta-data io.attractions.version.Maps = "1.2" becomes global.mapsSdkVersion = "1.2".
		return properties + metaData?.keySet().orEmpty()
			.filter { it.startsWith("io.attractions.version.") }
			.mapNotNull { key -> metaData.getString(key)?.let { key.removePrefix("io.attractions.version.") to it } }
			.map { (name, version) ->
				EventProperty.of("global." + name.replaceFirstChar { it.lowercase(Locale.ROOT) } + "SdkVersion", version)
			}
	}

	private class Context(private val properties: List<EventProperty>) : EventProperty() {
		override fun applyTo(jsonObject: JSONObject) = properties.forEach { it.applyTo(jsonObject) }
	}
}
