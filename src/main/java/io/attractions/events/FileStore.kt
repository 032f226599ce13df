package io.attractions.events

import android.util.Log
import io.attractions.utils.ApplicationContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Sends the stored events to the map SDK's service (the io.attractions.BASE_URL meta-data), with its API key.
 */
internal class FileStore {
	/**
	 * Posts one upload; true when the service took it, so its files may be deleted.
	 */
	fun upload(events: JSONObject): Boolean = try {
		val conn = URL("${ApplicationContext.getBaseUrl()}/v2/events").openConnection() as HttpURLConnection
		try {
			conn.requestMethod = "POST"
			conn.doOutput = true
			conn.setRequestProperty("Content-Type", "application/json")
			ApplicationContext.getApiKey()?.let { conn.setRequestProperty("X-API-Key", it) }
			conn.outputStream.use { it.write(events.toString().toByteArray()) }
			conn.responseCode in 200..299
		} finally {
			conn.disconnect()
		}
	} catch (exception: IOException) {
		Log.w("EventFlusher", "Failed to upload events", exception)
		false
	}
}
