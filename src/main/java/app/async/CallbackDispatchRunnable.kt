/*
 * Packs a kind code with an untyped target and argument so that one Runnable can be posted now and
 * later run one of eleven callback paths picked by that code. run casts target and argument to the
 * types its branch expects, so a mismatched pairing fails with a ClassCastException when the
 * runnable runs, not when it is built. Kind 5 finishes a map download. It updates the map's
 * version context and download result, logs and tracks the outcome, then removes the map id from
 * the shared updatingMapIds collection under its lock. Kinds 8 and 9 store orientation or location
 * on a GoogleLocationLiveData and refresh it. Any other kind logs a fragment strict-mode violation
 * and rethrows it.
 */
package app.async

import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import com.google.android.gms.location.DeviceOrientation
import com.google.android.gms.location.LocationResult
import io.attractions.events.EventProperty
import io.attractions.events.EventTracker
import io.attractions.renvelor.context.MapVersionContext
import io.attractions.renvelor.events.MapUpdatedEventName
import io.attractions.renvelor.events.MapUpdatedEventProperties
import io.attractions.renvelor.model.map.DownloadResult
import io.attractions.renvelor.model.map.MapDownloader
import io.attractions.positioning.google.GoogleLocationLiveData
import io.radar.sdk.Radar
import io.radar.sdk.RadarApiHelper
import io.zalsavan.rmf.base.client.ContextAware
import io.zalsavan.rmf.base.client.utils.ThreadUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext
import org.apache.commons.io.input.ReadAheadInputStream
import org.json.JSONObject

// Runs one of several deferred callbacks, chosen by kind.
internal class CallbackDispatchRunnable(
   private val kind: Int,
   private val target: Any?,
   private val argument: Any?
) : Runnable {

   /**
    * The casts to Map<String, String> and CancellableContinuation<Unit> can't check their type
    * arguments at run time; only the raw type is verified.
    */
   @Suppress("UNCHECKED_CAST")
   override fun run() {
      when (kind) {
         0 -> ThreadUtils.a(target as ContextAware, argument as Runnable)
         1 -> ThreadUtils.e(target as Map<String, String>, argument as Runnable)
         // Here the status comes from argument, and the second value is always null.
         2 -> (target as Radar.RadarLogConversionCallback).a(argument as Radar.RadarStatus, null)
         // Kinds 3 and 4 always report SUCCESS; the argument only carries the payload, a
         // JSONObject or a Bitmap.
         3 -> (target as RadarApiHelper.RadarApiCallback).a(Radar.RadarStatus.SUCCESS, argument as JSONObject)
         4 -> (target as RadarApiHelper.RadarImageApiCallback).a(Radar.RadarStatus.SUCCESS, argument as Bitmap)
         5 -> {
            val downloader = target as MapDownloader
            val downloadResult = argument as DownloadResult
            // The same listener also supplies the map id and versionFrom used in tracking below.
            val listener = downloader.updateListener
            val map = listener.map
            val versionContext = map.versionContext
            // keep the map's version context in step with the download outcome
            when (downloadResult) {
               is DownloadResult.Success -> versionContext.setValue(downloadResult.versionContext)
               DownloadResult.Unauthorized -> {
                  // A null current value, or a null from asUnauthorized, leaves the version
                  // context unchanged.
                  val unauthorized = (versionContext.value as MapVersionContext.Companion.Internal?)?.asUnauthorized()
                  if (unauthorized != null) {
                     versionContext.setValue(unauthorized)
                  }
               }
               is DownloadResult.Failure, DownloadResult.NoUpdateAvailable -> Unit
            }
            // This is set for every outcome, after the version-context step; Failure and
            // NoUpdateAvailable leave the context as it was.
            map.downloadResult.setValue(downloadResult)
            when (downloadResult) {
               is DownloadResult.Success -> {
                  Log.d("AioMapView", "Map Update - Successful")
                  // The new manifest's version id is sent as a string property, next to the
                  // listener's versionFrom.
                  val versionTo = downloadResult.manifest.version.id
                  EventTracker.track(
                     MapUpdatedEventName.MAP_UPDATED,
                     MapUpdatedEventProperties.Success(
                        listener.map.id,
                        listener.versionFrom,
                        "updated",
                        EventProperty.of("versionTo", versionTo.toString())
                     )
                  )
               }
               // Unauthorized and Failure both track Error properties: this one with fixed text,
               // Failure with the error's toString.
               DownloadResult.Unauthorized -> {
                  Log.d("AioMapView", "Map Update - Unauthorized")
                  EventTracker.track(
                     MapUpdatedEventName.MAP_UPDATED,
                     MapUpdatedEventProperties.Error(listener.map.id, listener.versionFrom, "Unauthorized")
                  )
               }
               DownloadResult.NoUpdateAvailable -> {
                  Log.d("AioMapView", "Map Update - No Update Available")
                  EventTracker.track(
                     MapUpdatedEventName.MAP_UPDATED,
                     MapUpdatedEventProperties.NoUpdateAvailable(listener.map.id, listener.versionFrom, "noUpdateAvailable")
                  )
               }
               is DownloadResult.Failure -> {
                  Log.d("AioMapView", "Map Update - Failure | ${downloadResult.error}")
                  EventTracker.track(
                     MapUpdatedEventName.MAP_UPDATED,
                     MapUpdatedEventProperties.Error(listener.map.id, listener.versionFrom, downloadResult.error.toString())
                  )
               }
            }
            // the map is no longer being updated
            val updatingMapIds = io.attractions.renvelor.model.map.Map.updatingMapIds
            val managedMap = listener.map
            // The lock is the shared collection itself, and the removal happens for every outcome,
            // after tracking.
            synchronized(updatingMapIds) {
               updatingMapIds.remove(managedMap.id)
            }
         }
         6 -> HandlerContext.a(target as CancellableContinuation<Unit>, argument as HandlerContext)
         7 -> ReadAheadInputStream.a(target as ReadAheadInputStream, argument as ByteArray)
         8 -> {
            val liveData = target as GoogleLocationLiveData
            val orientation = argument as DeviceOrientation
            // The orientation is stored first so that refreshResponse runs with the new value.
            liveData.orientation = orientation
            liveData.refreshResponse()
         }
         9 -> {
            val liveData = target as GoogleLocationLiveData
            val locationResult = argument as LocationResult
            liveData.location = locationResult.l()
            liveData.refreshResponse()
            // The instance refreshes before the shared sharedLocationData is updated.
            GoogleLocationLiveData.sharedLocationData.setValue(locationResult.l())
         }
         else -> {
            // Kinds outside 0 to 9 land here. target is a nullable fragment name and argument a
            // Violation.
            val fragmentName = target as String?
            val violation = argument as Violation
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
            // The violation is rethrown after logging, so it propagates out of run on the thread
            // that runs it.
            throw violation
         }
      }

   }
}
