/*
 * Gives the shared code Android location: permission and service checks, a current position and
 * distances between points. requestLocation tries, for EnvironmentBuild.DEBUG and UAT, coordinates
 * stored in settings, then the fused client's cached last location. Only when no location is
 * cached does it register for updates and suspend on locationContinuation until the callback
 * resumes it. calculateDistance measures with Location.distanceTo and formats the result for the
 * unit system that DistanceSystemProvider reports.
 */
package com.alretra.kmp.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Looper

import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.environment.EnvironmentUtils
import com.alretra.kmp.core.environment.model.Build as EnvironmentBuild
import com.alretra.kmp.core.model.Location

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AndroidLocationHandler(
    context: Context,
    private val settingsDao: SettingsDao,
    private val dispatcherProvider: DispatcherProvider,
) : LocationHandler {
    private val appContext = context

    /**
     * Asks for a 100 ms interval at low-power priority, but delivered updates stay at least 5000
     * ms apart.
     */
    private val locationRequest =
        LocationRequest
            .Builder(Priority.PRIORITY_LOW_POWER, 100)
            .setMinUpdateIntervalMillis(DO_NOT_UPDATE_TOO_OFTEN_MILLIS)
            .build()
    internal val fusedLocationClient = LocationServices.getFusedLocationProviderClient(appContext)
    private val locationManager: LocationManager =
        appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Default arguments give no replay, so a value emitted while nothing collects is not kept for
     * later subscribers.
     */
    internal val mutableLocations = MutableSharedFlow<Location>()
    private val locations = mutableLocations.asSharedFlow()

    // Resumed by the location callback once a fresh location update arrives
    var locationContinuation: CancellableContinuation<Location>? = null

    // Allows only one pending update request at a time, so one continuation is never replaced by another
    private val locationMutex = Mutex()

    internal val locationCallback = AndroidLocationListener(this)

    /**
     * API 28 and later answer with one system flag; earlier versions count location as on when
     * either the GPS or the network provider is enabled.
     */
    override suspend fun isEnabled(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

    /**
     * Debug and UAT builds prefer the override coordinates from settings and fall back to the
     * device location when none apply; every other build goes straight to the device location.
     */
    override suspend fun requestLocation(): Location =
        when (EnvironmentUtils.findBuildByConfigKey()) {
            EnvironmentBuild.DEBUG, EnvironmentBuild.UAT -> getOverrideLatLong() ?: awaitLastKnownLocation()
            else -> awaitLastKnownLocation()
        }

    override suspend fun checkPermission(): Boolean {
        val coarsePermissionState =
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        val finePermissionState =
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )

        // Either permission is enough, yet the result is false while location services are off;
        // isEnabled runs only after a permission check passes.
        return (
            coarsePermissionState == PackageManager.PERMISSION_GRANTED ||
                finePermissionState == PackageManager.PERMISSION_GRANTED
        ) && isEnabled()
    }

    /**
     * The third element is the unrounded distance in meters, whatever unit system formats the
     * first two.
     */
    override fun calculateDistance(
        startLocation: Location,
        endLocation: Location,
    ): Triple<Double, String, Double> {
        val start =
            android.location.Location("").apply {
                latitude = startLocation.latitude
                longitude = startLocation.longitude
            }
        val end =
            android.location.Location("").apply {
                latitude = endLocation.latitude
                longitude = endLocation.longitude
            }

        val distanceInMeters = start.distanceTo(end).toDouble()

        val (distance, unit) =
            when (DistanceSystemProvider.activeSystem) {
                System.METRIC -> {
                    // Under 100 m the value stays in meters; from 100 m up it becomes kilometers,
                    // so 250 m gives 0.25 before rounding.
                    if (distanceInMeters < 100) {
                        DistanceFormatterImpl.roundToOneDecimal(distanceInMeters) to
                            DistanceFormatterImpl.DistanceUnit.METER.symbol
                    } else {
                        DistanceFormatterImpl.roundToOneDecimal(distanceInMeters / 1000) to
                            DistanceFormatterImpl.DistanceUnit.KILOMETER.symbol
                    }
                }

                System.IMPERIAL -> {
                    // At 3.28084 ft per meter and 5280 ft per mile, anything under 0.1 mile (528
                    // ft, about 161 m) stays in feet: 100 m is 328.084 ft and is shown in feet,
                    // while 500 m is about 0.311 mi and is shown in miles.
                    val feet = distanceInMeters * 3.28084
                    val miles = feet / 5280
                    if (miles < 0.1) {
                        DistanceFormatterImpl.roundToOneDecimal(feet) to DistanceFormatterImpl.DistanceUnit.FEET.symbol
                    } else {
                        DistanceFormatterImpl.roundToOneDecimal(miles) to DistanceFormatterImpl.DistanceUnit.MILE.symbol
                    }
                }
            }

        return Triple(distance, unit, distanceInMeters)
    }

    private fun getOverrideLatLong(): Location? {
        val settings = settingsDao.settings
        val overrideLatitude =
            settings.getStringOrNull("AlreTra:OverrideLatitude")?.toDouble()
        val overrideLongitude =
            settings.getStringOrNull("AlreTra:OverrideLongitude")?.toDouble()

        return if (settingsDao.shouldOverrideConfig &&
            overrideLatitude != null &&
            overrideLongitude != null
        ) {
            Location(overrideLatitude, overrideLongitude)
        } else {
            null
        }
    }

    // Uses the cached last location, or waits for a single update when none is cached
    @SuppressLint("MissingPermission")
    private suspend fun awaitLastKnownLocation(): Location {
        // Suspends until the lastLocation task completes; its result is null when nothing is
        // cached.
        val lastLocation = fusedLocationClient.lastLocation.await()
        return withContext(dispatcherProvider.default) {
            lastLocation?.let {
                Location(it.latitude, it.longitude)
            } ?: locationMutex.withLock {
                suspendCancellableCoroutine { continuation ->
                    locationContinuation = continuation
                    // Callbacks arrive on the main looper; the coroutine stays suspended until it
                    // is resumed or cancelled.
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper(),
                    )
                }
            }
        }
    }

    /**
     * Compares the unrounded meters from calculateDistance against one mile, so 1500 m counts as
     * close and 1700 m does not; without permission, or with location services off, it returns
     * false without asking for a position.
     */
    private suspend fun isCloseToLocation(arrivalZone: Location): Boolean {
        if (checkPermission()) {
            val livePos = requestLocation()
            val distance = calculateDistance(arrivalZone, livePos).third
            return distance <= 1609.34 // One Mile in Metric (meter)
        } else {
            return false
        }
    }

    private companion object {
        const val DO_NOT_UPDATE_TOO_OFTEN_MILLIS: Long = 5000
    }
}
