/*
 * Receives device orientation updates and posts each one to the live data's handler as a
 * CallbackDispatchRunnable carrying 8, the live data and the orientation, so the update runs on
 * that handler's thread.
 */
package app.positioning.orientation

import com.google.android.gms.location.DeviceOrientation
import com.google.android.gms.location.DeviceOrientationListener
import app.async.CallbackDispatchRunnable
import io.attractions.positioning.google.GoogleLocationLiveData

class DeviceOrientationForwarder(
    val liveData: GoogleLocationLiveData,
) : DeviceOrientationListener {
    override fun onDeviceOrientationChanged(orientation: DeviceOrientation) {
        liveData.handler.post(
            CallbackDispatchRunnable(8, liveData, orientation)
        )
    }
}
