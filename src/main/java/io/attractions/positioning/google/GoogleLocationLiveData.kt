/*
 * Turns fused location and device orientation updates into a single LocationResponse stream for
 * subscribers. The first subscriber triggers a permission check. With permission, location and
 * orientation requests start on a background executor, and each callback hops to the main thread,
 * stores its reading and rebuilds the response. A response becomes a Location only after both a
 * location and an orientation have arrived, and observers hear only changes. Without permission
 * the response is NotPermitted and registration is retried on the next application resume. Updates
 * stop when the last observer cancels, or when a change finds no observers left.
 */
package io.attractions.positioning.google

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.google.android.gms.location.DeviceOrientation
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import io.attractions.livedata.LiveData
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.Observation
import io.attractions.livedata.Observer
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.utils.ApplicationContext
import io.attractions.utils.ApplicationLifecycle

import java.util.WeakHashMap
import java.util.concurrent.Executors

internal class GoogleLocationLiveData(
    val intervalMillis: Long,
    val minUpdateIntervalMillis: Long,
    val minUpdateDistanceMeters: Float,
    val geographicPriority: GeographicPriority,
) : LiveData<LocationResponse>() {
    companion object {
        val sharedLocationData = MutableLiveData<Location?>(null)
    }

    /**
     * 20000 µs is 20 ms between orientation samples, or about 50 per second.
     */
    val orientationPeriodMicros = 20_000L

    /**
     * These readings are kept across cancellation, so a later resubscription can rebuild a
     * Location from the last readings at once.
     */
    private var location: Location? = null
    private var orientation: DeviceOrientation? = null
    var response: LocationResponse = LocationResponse.Pending

    private val handler = Handler(Looper.getMainLooper())
    private val callbackExecutor = Executors.newSingleThreadExecutor()
    /**
     * This callback runs on callbackExecutor. Posting to the main looper keeps every write to
     * location, orientation and response, and every observer call, on the main thread.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            handler.post {
                this@GoogleLocationLiveData.location = locationResult.lastLocation
                refreshResponse()
            }
        }
    }
    private val orientationListener = DeviceOrientationListener { deviceOrientation ->
        handler.post {
            this.orientation = deviceOrientation
            refreshResponse()
        }
    }
    override val value get() = response
    /**
     * Weak keys let an observer that is garbage collected without cancelling drop out of the map.
     * The stored value is never read.
     */
    private val observers = WeakHashMap<Observer<LocationResponse>, Any?>()

    override fun subscribe(observer: Observer<LocationResponse>): Observation {
        // This is checked before the observer is added, so only the first subscription starts
        // requests. A new observer gets the current response immediately, even before
        // registration.
        val initialSubscription = observers.isEmpty()
        observers += observer to this
        observer.onChanged(response)
        if (initialSubscription) {
            attemptRegister()
        }
        return object : Observation {
            override fun cancel() {
                observers.remove(observer)
                // Stops both request streams once no observers remain; a later subscribe starts
                // them again through attemptRegister.
                if (observers.isEmpty()) {
                    LocationServices.getFusedLocationProviderClient(ApplicationContext)
                        .removeLocationUpdates(locationCallback)
                    LocationServices.getFusedOrientationProviderClient(ApplicationContext)
                        .removeOrientationUpdates(orientationListener)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun attemptRegister() {
        val fineLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION
        val coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION
        // Either fine or coarse permission is enough to start requests.
        if (ContextCompat.checkSelfPermission(ApplicationContext, fineLocationPermission) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(ApplicationContext, coarseLocationPermission) == PackageManager.PERMISSION_GRANTED
        ) {
            // Publishes Pending before new callbacks arrive, or a Location if readings survive
            // from an earlier subscription.
            refreshResponse()
            val enhancedLocationRequest = LocationRequest.Builder(intervalMillis).apply {
                setMinUpdateIntervalMillis(minUpdateIntervalMillis)
                setMinUpdateDistanceMeters(minUpdateDistanceMeters)
                setPriority(geographicPriority.googlePriority)
            }.build()
            LocationServices.getFusedLocationProviderClient(ApplicationContext).requestLocationUpdates(
                enhancedLocationRequest,
                callbackExecutor,
                locationCallback,
            )
            LocationServices.getFusedOrientationProviderClient(ApplicationContext)
                .requestOrientationUpdates(
                    DeviceOrientationRequest.Builder(orientationPeriodMicros).build(),
                    callbackExecutor,
                    orientationListener,
                )
        } else {
            // Observers are told NotPermitted. The listener below retries the whole registration
            // on the next resume, and removes itself first so it fires only once.
            updateResponse(LocationResponse.NotPermitted)
            // Ignores lifecycle callbacks delivered while the listener is being added.
            var addingListener = true
            val listener = object : ApplicationLifecycle.LifecycleListener {
                override fun onStarted(applicationContext: Context) {}
                override fun onPaused(applicationContext: Context) {}

                override fun onResumed(applicationContext: Context) {
                    if (addingListener) {
                        return
                    }
                    ApplicationLifecycle.implementation.removeListener(listener = this)
                    attemptRegister()
                }
            }
            ApplicationLifecycle.implementation.addListener(listener)
            addingListener = false
        }
    }

    private fun updateResponse(response: LocationResponse) {
        // An equal response notifies nobody, so repeated identical readings cause no observer
        // calls.
        if (this.response != response) {
            this.response = response

            var activeResponse = false
            for (observer in observers.keys.toList()) {
                observer.onChanged(response)
                activeResponse = true
            }
            // No live observer was notified, for example because all of them were garbage
            // collected, so both request streams are stopped.
            if (!activeResponse) {
                LocationServices.getFusedLocationProviderClient(ApplicationContext)
                    .removeLocationUpdates(locationCallback)
                LocationServices.getFusedOrientationProviderClient(ApplicationContext)
                    .removeOrientationUpdates(orientationListener)
            }
        }
    }

    private fun refreshResponse() {
        val location = location
        val orientation = orientation
        // The response stays Pending until both readings exist.
        val response = if (location == null || orientation == null) {
            LocationResponse.Pending
        } else {
            // Values are truncated toward zero. An accuracy of 12.7 m gives 12.0 and a heading of
            // 359.6 gives 359.0. A heading error of 9.0 is halved to 4.5 and then truncated to
            // 4.0.
            io.attractions.positioning.model.coordinate.Location(
                geographicCoordinate = GeographicCoordinate(location.latitude, location.longitude),
                geographicAccuracy = location.accuracy.toInt().toDouble(),
                levelId = LevelId.Unknown,
                bearing = orientation.headingDegrees.toInt().toDouble(),
                bearingAccuracyDegrees = (orientation.headingErrorDegrees / 2).toInt().toDouble(),
            )
        }
        updateResponse(response)
    }
}
