/*
 * Packs many unrelated UI and platform callbacks into one no-argument function type: each instance
 * holds three untyped captures and an action number, and invoke casts the captures to the types
 * that action expects before running it. Most actions are short Compose event handlers that set
 * dialog state, forward a selection or call a view model. Action 6 opens and configures a Room
 * connection, and action 9 builds a payment request and hands its task to an activity result
 * launcher. Action 7, the largest, passes one MotionEvent through tilt, rotation and pan tracking,
 * two detectors and a two-finger tap tracker in a fixed order, then updates the gesture mode and
 * calls the supplied super dispatch. The action number and the captures must agree, because a
 * mismatch fails only at a cast inside invoke.
 */
package androidx.compose.foundation.lazy

import android.content.Context
import android.view.MotionEvent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.e
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.a
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.room.BaseRoomConnectionManager
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.sqlite.execSQL
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.alretra.android.checkout.screens.googlePay.GooglePayViewModel
import com.alretra.android.checkout.screens.googlePay.PaymentsUtil
import com.alretra.android.core.ui.extensions.MultipleEventsCutter
import com.alretra.android.core.ui.extensions.openUrlInBrowser
import com.alretra.android.wallet.navigation.resetAndNavigateBack
import com.alretra.kmp.auth.presentation.login.LoginViewModel
import com.alretra.kmp.auth.presentation.login.model.LoginAction
import com.alretra.kmp.auth.presentation.login.model.LoginState
import com.alretra.kmp.checkout.presentation.payment.model.PaymentState
import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.kmp.presentation.model.PoiCategoryFilterUiModel
import com.alretra.kmp.presentation.model.PoiCategoryFilterValueUiModel
import com.alretra.kmp.presentation.model.PoiCategoryUiModel
import com.alretra.kmp.presentation.model.SelectedFilter
import com.alretra.kmp.profile.presentation.editprofile.EditProfileViewModel
import com.alretra.kmp.profile.presentation.editprofile.model.EditProfileAction
import com.alretra.kmp.profile.presentation.forceparkselection.model.ParkSelectionItem
import com.alretra.kmp.profile.presentation.more.model.notification.Park
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryState
import com.alretra.kmp.purchase.presentation.singleUseFastLane.model.SuflProductUIModel
import com.urbanairship.contacts.ChannelType
import com.urbanairship.contacts.ContactApiClient
import com.urbanairship.http.Request
import com.urbanairship.http.RequestResult
import io.attractions.renvelor.MapView
import io.attractions.renvelor.TouchManager
import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.opengl.camera.CameraPosition
import io.attractions.renvelor.model.opengl.camera.`CameraPosition$toCameraPositionGetter$1`
import io.attractions.renvelor.model.opengl.camera.CameraPositionManager
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$Companion$handlePanEnd$1`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$Companion$handleRotationEnd$1`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$Companion$handleTiltEnd$1`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$h`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$i`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$j`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$k`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$l`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$m`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$r`
import io.attractions.renvelor.model.opengl.camera.`CameraPositionManager$s`
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.camera.movement.animation.CombinedTimingParameters
import io.attractions.renvelor.model.opengl.camera.movement.animation.LinearDecelerationTimingParameters
import io.attractions.renvelor.model.opengl.camera.movement.gestures.pan.PanGestureDetector
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import io.attractions.positioning.model.coordinate.mapvector.MapVector3
import io.attractions.positioning.model.geometry.matrix.Matrix4Double
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.pow
import org.json.JSONArray
import org.json.JSONObject
import touch.TouchEventSuperDispatch

/**
 * Shared no-argument callback whose behaviour is selected by [actionId]; the three captures hold
 * the arguments of the selected action.
 */
class MultiActionFunction(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val actionId: Int,
) : () -> Any? {

    /**
     * Secondary constructor that reorders its arguments: the State becomes firstCapture,
     * secondCapture stays in place and the function becomes thirdCapture. A call with (x, f, s, 1)
     * therefore builds the same instance as the primary call (s, x, f, 1), which is the order
     * action 1 casts, with a State first and a function third.
     */
    constructor(secondCapture: Any?, function: Function<*>, state: State<*>, actionId: Int) :
        this(state, secondCapture, function, actionId)

    /**
     * Dispatches on actionId. Each branch casts the captures without checks, so a capture of the
     * wrong class throws ClassCastException at its cast. Casts to generic types check only the raw
     * class, so a wrong element type surfaces later, when an element is used. Any id outside 0 to
     * 28 reaches the else branch. Most branches return Unit; 7, 11 and 12 return a Boolean, 6
     * returns the opened connection, and 28 and else return a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (actionId) {
        // Actions 0 to 4 only cast the captures and forward them; everything they do happens in
        // the called functions.
        0 -> b(firstCapture as State<*>, secondCapture as LazyListState, thirdCapture as LazyItemScopeImpl)
        1 -> e(firstCapture as State<*>, secondCapture as State<*>, thirdCapture as () -> Any?)
        2 -> BringIntoViewResponderNode.a(
            firstCapture as BringIntoViewResponderNode,
            secondCapture as LayoutCoordinates,
            thirdCapture as () -> Any?,
        )
        3 -> a(firstCapture as Anchor, secondCapture as SlotWriter, thirdCapture as OperationErrorContext)
        4 -> AwaiterQueue.a(
            firstCapture as AwaiterQueue.Awaiter,
            secondCapture as AwaiterQueue,
            thirdCapture as Ref.IntRef,
        )
        5 -> {
            val token = firstCapture as LifecycleOwner
            val earliestState = secondCapture as Lifecycle.State
            val onSuccessChange = thirdCapture as () -> Unit
            // Runs onSuccessChange only when the owner's current state is at or past earliestState
            // in the Lifecycle.State order. With STARTED as the bound, a RESUMED owner runs it and
            // a CREATED one skips it; either way the branch returns Unit.
            if (token.lifecycle.currentState.isAtLeast(earliestState)) onSuccessChange()
            Unit
        }
        6 -> {
            val manager = firstCapture as RoomConnectionManager
            val driverWrapper = secondCapture as BaseRoomConnectionManager.DriverWrapper
            val fileName = thirdCapture as String
            // Throws IllegalStateException with this message when manager.b is already set. The
            // else path below sets that flag for the whole BaseRoomConnectionManager.a call, so an
            // open that re-enters from inside that call fails here at once.
            check(!manager.b) {
                "Recursive database initialization detected. Did you try to use the " +
                    "database instance during initialization? Maybe in one of the callbacks?"
            }
            // The driver inside the wrapper opens fileName; the same connection is the branch
            // result on both paths.
            val connection = driverWrapper.a.a(fileName)
            if (manager.a) {
                if (manager.d().g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                    connection.execSQL("PRAGMA synchronous = NORMAL")
                } else {
                    connection.execSQL("PRAGMA synchronous = FULL")
                }
                BaseRoomConnectionManager.b(connection)
                manager.d.d(connection)
            } else {
                try {
                    manager.b = true
                    BaseRoomConnectionManager.a(manager, connection)
                } finally {
                    manager.b = false
                }
            }
            connection
        }
        7 -> {
            // One touch event for the map. Every tracker sees every event, and their results are
            // combined only in the final expression, so a handler that returns true does not stop
            // the later ones.
            val ev = firstCapture as MotionEvent
            val reference = secondCapture as TouchManager
            val callSuperDispatchTouchEvent = thirdCapture as TouchEventSuperDispatch
            // getEventTime is in milliseconds; the two-finger tap compares it with the time it
            // saved at ACTION_DOWN.
            val eventTime = ev.eventTime

            // requestDisallowInterceptTouchEvent(true) on the first touch keeps ancestor views
            // from taking over the gesture. The matching false is sent on ACTION_UP near the end,
            // and the ?. call does nothing when the reference is null.
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                reference.b?.requestDisallowInterceptTouchEvent(true)
            }

            // A new gesture first calls a() on the camera position manager and b() on the touch
            // manager, before any tracker reads its state.
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                reference.a.`getCameraPositionManager$renvelor_publicRenveLorRelease`().a()
                reference.b()
            }

            // Local aliases for the trackers. Their fields persist between events, which is how
            // one gesture spans many calls of this branch.
            val tilt = reference.i
            val pan = reference.f
            val rotation = reference.e
            val mapView = reference.a

            // The labelled run lets return@tiltGesture end the tilt handling early while the rest
            // of the branch still runs.
            run tiltGesture@{
                val touchManager = tilt.a.a
                val tiltPoints = tilt.c

                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // A new gesture clears both pointer slots, zeroes the running sum h,
                        // clears the active flag i, registers the first pointer and stores its
                        // position in f.
                        tiltPoints.a = null
                        tiltPoints.b = null
                        tilt.h = 0f
                        tilt.i = false
                        tiltPoints.a(ev.getPointerId(ev.actionIndex))
                        tilt.f = ScreenPointCoordinate(ev.getX(ev.actionIndex), ev.getY(ev.actionIndex))
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // The old f and g are copied into d and e before tilt.a(ev) runs, so the
                        // deltas below compare the positions from before that call with those
                        // after it.
                        tilt.d = tilt.f
                        tilt.e = tilt.g

                        tilt.a(ev)

                        // Tilt needs two pointers on screen and both slots filled; otherwise tilt
                        // ignores this event.
                        if (ev.pointerCount < 2 || tiltPoints.a == null || tiltPoints.b == null) return@tiltGesture

                        val firstDelta = tilt.f.c(tilt.d)
                        val y1 = firstDelta.b
                        val secondDelta = tilt.g.c(tilt.e)
                        val y2 = secondDelta.b

                        // abs(atan2) of each finger's step is 0 for a purely horizontal step and
                        // approaches PI/2 for a purely vertical one. Both angles must lie within
                        // the bounds j and k. Example: a step of (1, 10) gives about 1.47.
                        val angle1 = abs(Math.atan2(y1.toDouble(), firstDelta.a.toDouble()).toFloat()).toDouble()
                        val angle2 = abs(Math.atan2(y2.toDouble(), secondDelta.a.toDouble()).toFloat()).toDouble()

                        val minAngle = tilt.j
                        val maxAngle = tilt.k

                        // Both fingers have to move within the tilt angle range and in the same vertical direction.
                        if (minAngle <= angle1 && angle1 <= maxAngle &&
                            minAngle <= angle2 && angle2 <= maxAngle &&
                            (y1 == 0f || y2 == 0f || (y1 > 0f) == (y2 > 0f))
                        ) {
                            // The tilt step is the mean vertical movement of the two fingers: y1 =
                            // 8 and y2 = 12 give 10.
                            val angle = (y1 + y2) / 2f

                            // h keeps summing while the gesture runs. Only ACTION_DOWN, an
                            // accepted pointer down, a tracked release or a mode change back to
                            // Normal reset it.
                            tilt.h += angle

                            // Activate the gesture only once the accumulated movement passes the slop.
                            if (abs(tilt.h) >= tilt.b && !tilt.i) {
                                tilt.i = true

                                // i is already set at this point, but the two interceptor
                                // references go to the camera manager's b only in Normal or
                                // Tilting mode; in any other mode no camera call is made.
                                val mode = touchManager.k
                                if (mode == TouchManager.GestureMode.Normal || mode == TouchManager.GestureMode.Tilting) {
                                    val cameraPositionManager =
                                        touchManager.a.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                    cameraPositionManager.b(
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$r`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "tiltCameraPositionInterceptor",
                                                "getTiltCameraPositionInterceptor()Lio/attractions/renvelor/model/opengl/camera/CameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$s`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "moveCameraPositionInterceptor",
                                                "getMoveCameraPositionInterceptor()Lio/attractions/renvelor/CameraTargetCameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                    )

                                    touchManager.b()
                                }
                            }

                            // The step is applied on the activating event and on every later move
                            // while the flag stays set.
                            if (tilt.i) {
                                val mapView4 = touchManager.a
                                val mode = touchManager.k
                                if (mode == TouchManager.GestureMode.Normal || mode == TouchManager.GestureMode.Tilting) {
                                    val cameraPositionManager =
                                        mapView4.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                    // MapView.c can return null; the camera is then left unchanged
                                    // for this event.
                                    val frameContext = MapView.c(mapView4)
                                    if (frameContext != null) {
                                        // Multiply this by the gesture step to move the camera.
                                        val moveFactor = 0.7853981633974483 / (frameContext.density * 100.0f)

                                        val currentPosition = frameContext.b.b
                                        // This copies the current position and lowers e by angle *
                                        // moveFactor. With density 2 the factor is
                                        // 0.7853981633974483 / 200, about 0.00393, so a downward
                                        // step of 10 pixels (positive y) lowers e by about 0.0393.
                                        val newPosition = CameraPosition.a(
                                            currentPosition,
                                            null,
                                            0.0,
                                            0.0,
                                            currentPosition.e - angle * moveFactor,
                                            false,
                                            55,
                                        )

                                        // The new position is wrapped in a getter and stored in
                                        // the manager's b, followed by touchManager.b(), as after
                                        // each camera change in this branch.
                                        cameraPositionManager.b = `CameraPosition$toCameraPositionGetter$1`(newPosition)

                                        touchManager.b()
                                    }
                                }
                            }
                        }
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // tiltPoints.a reports whether the new pointer took a slot; only then do
                        // the sum and flag restart. tilt.a(ev) runs in either case.
                        if (tiltPoints.a(ev.getPointerId(ev.actionIndex))) {
                            tilt.h = 0f
                            tilt.i = false
                        }
                        tilt.a(ev)
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                        // The fling is considered only when tilt was active and the lifted pointer
                        // was a tracked one; h and i are cleared first, so the next gesture starts
                        // from zero.
                        val successRemoval = tiltPoints.b(ev.getPointerId(ev.actionIndex))
                        tilt.a(ev)
                        if (tilt.i && successRemoval) {
                            tilt.h = 0f
                            tilt.i = false

                            val mapView4 = touchManager.a
                            val mode = touchManager.k
                            if (mode == TouchManager.GestureMode.Normal || mode == TouchManager.GestureMode.Tilting) {
                                val cameraPositionManager =
                                    mapView4.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                // Velocity needs both the current and the previous drawn frame; if
                                // either is missing, the tilt block returns without touching the
                                // manager's h.
                                val frameContext2 =
                                    mapView4.`getCurrentDrawnMapViewFrameContext$renvelor_publicRenveLorRelease`()
                                        ?: return@tiltGesture
                                val frameContext1 =
                                    mapView4.`getPreviousDrawnMapViewFrameContext$renvelor_publicRenveLorRelease`()
                                        ?: return@tiltGesture
                                val previousPosition = frameContext1.s()
                                val currentPosition = frameContext2.s()

                                val minimumActualAngle = Math.toRadians(1.0) // per second

                                // Rate of change of e between the two drawn frames. The time
                                // difference is divided by 1E9; if the times are in nanoseconds, a
                                // change of 0.02 over 16,000,000 gives 1.25 per second, well above
                                // the threshold of 1 degree, about 0.01745.
                                val actualAngle = (currentPosition.e - previousPosition.e) /
                                    ((frameContext2.time - frameContext1.time) / 1E9)
                                // Below the threshold h is set to null, so a slow release leaves
                                // no fling. Above it, the parameters start at the current e with
                                // the measured rate and are bounded between 0.0 and
                                // 0.7853981633974483.
                                cameraPositionManager.h = if (abs(actualAngle) >= minimumActualAngle) {
                                    val parameters = CombinedTimingParameters(
                                        currentPosition.e,
                                        actualAngle,
                                        0.995,
                                        0.001,
                                        CombinedTimingParameters.DecelerationBounds(0.0, 0.7853981633974483),
                                    )
                                    // The animation starts at System.nanoTime() and takes
                                    // parameters.b, raised to 0.0 if negative.
                                    val animation = Animation(
                                        System.nanoTime(),
                                        maxOf(parameters.b, 0.0),
                                        Animation.TimingFunction.Linear,
                                    )
                                    `CameraPositionManager$Companion$handleTiltEnd$1`(parameters, animation)
                                } else null

                                touchManager.b()
                            }
                        }
                    }
                }
            }
            // Read after the tilt block; the flag drives both the mode switch and the return
            // value.
            val tiltInProgress = tilt.i

            // Rotation runs only when a frame context exists; otherwise it reports false and its
            // tracker is not updated.
            val rotationFrameContext = MapView.c(mapView)
            val rotationInProgress = if (rotationFrameContext != null) {
                run rotationGesture@{
                    val touchManager = rotation.a.a
                    val rotationPoints = rotation.b

                    when (ev.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            // A new gesture zeroes the four stored points, the angle sum g and the
                            // active flag i, then records the first pointer's position in e.
                            rotationPoints.a = null
                            rotationPoints.b = null
                            rotation.c = ScreenPointCoordinate(0f, 0f)
                            rotation.d = ScreenPointCoordinate(0f, 0f)
                            rotation.e = ScreenPointCoordinate(0f, 0f)
                            rotation.f = ScreenPointCoordinate(0f, 0f)
                            rotation.g = 0f
                            rotation.i = false
                            rotationPoints.a(ev.getPointerId(ev.actionIndex))
                            rotation.e = ScreenPointCoordinate(ev.x, ev.y)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // As with tilt, the old e and f move into c and d before
                            // rotation.a(ev), so the angle difference spans one event.
                            rotation.c = rotation.e
                            rotation.d = rotation.f
                            rotation.a(ev)
                            if (rotationPoints.a == null || rotationPoints.b == null) return@rotationGesture

                            val firstPoint = rotation.e
                            val secondPoint = rotation.f
                            // j stores the midpoint of the two fingers; while rotation is active
                            // it is converted to a map point and used as the pivot.
                            rotation.j = ScreenPointCoordinate(
                                (firstPoint.a + secondPoint.a) / 2.0f,
                                (firstPoint.b + secondPoint.b) / 2.0f,
                            )

                            val previousDelta = rotation.c.c(rotation.d)
                            val currentDelta = rotation.e.c(rotation.f)
                            // angleDelta is the previous direction of the line between the fingers
                            // minus its current direction.
                            var angleDelta =
                                Math.atan2(previousDelta.b.toDouble(), previousDelta.a.toDouble()).toFloat() -
                                    Math.atan2(currentDelta.b.toDouble(), currentDelta.a.toDouble()).toFloat()
                            // Wrap the difference into the range -PI..PI.
                            if (angleDelta.toDouble() > 3.141592653589793) {
                                // Example: a previous angle of 3.1 and a current one of -3.1 give
                                // 6.2, which becomes 6.2 - 6.2831855, about -0.083, the short way
                                // round.
                                angleDelta -= 6.2831855f
                            } else if (angleDelta.toDouble() < -3.141592653589793) {
                                angleDelta += 6.2831855f
                            }
                            rotation.g += angleDelta
                            val totalAngle = rotation.g
                            // Rotation activates once the summed angle exceeds h. g is then reset
                            // to this single step, so only later movement is summed, and the
                            // interceptors are sent only when touchManager.a() is true.
                            if (!rotation.i && abs(totalAngle) > rotation.h) {
                                rotation.i = true
                                rotation.g = angleDelta
                                if (touchManager.a()) {
                                    val cameraPositionManager =
                                        touchManager.a.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                    cameraPositionManager.b(
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$l`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "rotateCameraPositionInterceptor",
                                                "getRotateCameraPositionInterceptor()Lio/attractions/renvelor/model/opengl/camera/CameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$m`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "moveCameraPositionInterceptor",
                                                "getMoveCameraPositionInterceptor()Lio/attractions/renvelor/CameraTargetCameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                    )
                                    touchManager.b()
                                }
                            }
                            if (rotation.i) {
                                // While active, each move turns the camera by angleDelta about the
                                // map point under the finger midpoint.
                                val focalPoint = rotationFrameContext.K(rotation.j)
                                val rotationMapView = touchManager.a
                                if (touchManager.a()) {
                                    val cameraPositionManager =
                                        rotationMapView.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                    val frameContext = MapView.c(rotationMapView)
                                    if (frameContext != null) {
                                        val currentPosition = frameContext.b.b
                                        // offset is built from the current target and the focal
                                        // map point through c().
                                        val offset = MapVector3(currentPosition.b().c(focalPoint))
                                        val angle = angleDelta.toDouble()

                                        // Rotation matrix about the z axis (0, 0, 1).
                                        val cos = Math.cos(angle)
                                        val sin = Math.sin(angle)
                                        // With the axis (0, 0, 1) the x and y terms vanish: tx and
                                        // txx are 0, the z terms reduce to 0, and the z diagonal
                                        // becomes 1. For an angle of 0.1, cos is 0.995 and sin is
                                        // 0.0998, giving rows (0.995, 0.0998, 0, 0), (-0.0998,
                                        // 0.995, 0, 0), (0, 0, 1, 0) and (0, 0, 0, 1).
                                        val t = 1 - cos
                                        val tx = t * 0.0
                                        val txx = 0.0 * tx
                                        val diagonal = txx + cos
                                        val zSin = 1.0 * sin
                                        val txz = tx * 1.0
                                        val ySin = 0.0 * sin
                                        val txzMinusYSin = txz - ySin
                                        val txzPlusYSin = txz + ySin
                                        val elements = doubleArrayOf(
                                            diagonal, txx + zSin, txzMinusYSin, 0.0,
                                            txx - zSin, diagonal, txzPlusYSin, 0.0,
                                            txzPlusYSin, txzMinusYSin, t * 1.0 * 1.0 + cos, 0.0,
                                            0.0, 0.0, 0.0, 1.0,
                                        )
                                        // Arrays.copyOf gives the matrix its own 16-element array
                                        // before offset is multiplied by it and then by the second
                                        // matrix.
                                        val rotated = offset.b(Matrix4Double(Arrays.copyOf(elements, 16)))
                                            .b(Matrix4Double.Companion.a(offset.c()))
                                        val target = currentPosition.b()
                                        // The new target is the current target plus the x and y of
                                        // the transformed vector, and d grows by the step angle.
                                        val newPosition = CameraPosition.a(
                                            currentPosition,
                                            MapPoint(target.a + rotated.a, target.b + rotated.b),
                                            0.0,
                                            currentPosition.d + angle,
                                            0.0,
                                            false,
                                            58,
                                        )
                                        cameraPositionManager.b = `CameraPosition$toCameraPositionGetter$1`(newPosition)
                                        touchManager.b()
                                    }
                                }
                                rotation.i = true
                            }
                        }

                        MotionEvent.ACTION_POINTER_DOWN -> {
                            // A new pointer resets the angle sum and flag only when it takes a
                            // slot; unlike tilt, rotation.a(ev) is skipped when it does not.
                            if (rotationPoints.a(ev.getPointerId(ev.actionIndex))) {
                                rotation.a(ev)
                                rotation.g = 0f
                                rotation.i = false
                            }
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                            val successRemoval = rotationPoints.b(ev.getPointerId(ev.actionIndex))
                            if (rotation.i && successRemoval) {
                                rotation.g = 0f
                                rotation.i = false
                                val rotationMapView = touchManager.a
                                if (touchManager.a()) {
                                    val cameraPositionManager =
                                        rotationMapView.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                    val currentContext =
                                        rotationMapView.`getCurrentDrawnMapViewFrameContext$renvelor_publicRenveLorRelease`()
                                            ?: return@rotationGesture
                                    val previousContext =
                                        rotationMapView.`getPreviousDrawnMapViewFrameContext$renvelor_publicRenveLorRelease`()
                                            ?: return@rotationGesture
                                    val previousPosition = previousContext.s()
                                    val currentPosition = currentContext.s()
                                    // Rate of change of d across the last two drawn frames, using
                                    // the same 1E9 division as tilt. A fling starts only when its
                                    // magnitude exceeds CameraPositionManager.m; otherwise the
                                    // manager's d is set to null.
                                    val speed = (currentPosition.d - previousPosition.d) /
                                        ((currentContext.time - previousContext.time) / 1E9)
                                    cameraPositionManager.d = if (abs(speed) > CameraPositionManager.m) {
                                        // Linear deceleration from the current d at the measured
                                        // speed, with 0.995 and half a degree in radians; the
                                        // animation length comes from parameters.e, raised to 0.0
                                        // if negative.
                                        val parameters = LinearDecelerationTimingParameters(
                                            currentPosition.d,
                                            speed,
                                            0.995,
                                            Math.toRadians(0.5),
                                        )
                                        val animation = Animation(
                                            System.nanoTime(),
                                            maxOf(parameters.e, 0.0),
                                            Animation.TimingFunction.Linear,
                                        )
                                        `CameraPositionManager$Companion$handleRotationEnd$1`(parameters, animation)
                                    } else null
                                    touchManager.b()
                                }
                            }
                        }
                    }
                }
                rotation.i
            } else {
                false
            }

            // Pan also needs a frame context; without one, the event reports false and pan state
            // is left untouched.
            val panFrameContext = MapView.c(mapView)
            val panHandled = if (panFrameContext != null) {
                val touchManager = pan.a.a
                when (ev.actionMasked) {
                    MotionEvent.ACTION_UP -> {
                        // Lifting the last finger ends an active pan and decides whether to fling;
                        // this case returns true even when no pan was active.
                        if (pan.d) {
                            pan.e = 0f
                            pan.d = false
                            val panMapView = touchManager.a
                            if (touchManager.a()) {
                                val cameraPositionManager =
                                    panMapView.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                val currentContext =
                                    panMapView.`getCurrentDrawnMapViewFrameContext$renvelor_publicRenveLorRelease`()
                                if (currentContext != null) {
                                    val previousContext =
                                        panMapView.`getPreviousDrawnMapViewFrameContext$renvelor_publicRenveLorRelease`()
                                    if (previousContext != null) {
                                        val stopWidth = cameraPositionManager.a
                                        val previousPosition = previousContext.s()
                                        val currentPosition = currentContext.s()
                                        // The speed on each axis is the target's movement between
                                        // the previous and current drawn frames, divided by their
                                        // time difference after the 1E9 division; MapVector2.b()
                                        // combines the two into one value.
                                        val moved = currentPosition.b().c(previousPosition.b())
                                        val elapsedSeconds = (currentContext.time - previousContext.time) / 1E9
                                        val speedX = moved.a / elapsedSeconds
                                        val speedY = moved.b / elapsedSeconds
                                        val speed = MapVector2(speedX, speedY).b()
                                        cameraPositionManager.c =
                                            if (currentContext.D() * speed / currentContext.n() > 50.0) {
                                                val screenWidth = currentContext.g().a
                                                // A horizontal span of stopWidth pixels, centred on
                                                // the screen middle, is converted to map points, and
                                                // their separation is the stop distance for both
                                                // axes. Example: a 1080 by 1920 screen with a stop
                                                // width of 100 samples (490, 960) and (590, 960).
                                                val halfStopWidth = stopWidth / 2.0
                                                val screenHeight = currentContext.g().b
                                                val centreX = screenWidth / 2.0
                                                val centreY = (screenHeight / 2.0).toFloat()
                                                val leftPoint = currentContext.K(
                                                    ScreenPointCoordinate((centreX - halfStopWidth).toFloat(), centreY),
                                                )
                                                // Map distance covered by the stop width around the screen centre.
                                                val stopDistance = currentContext.K(
                                                    ScreenPointCoordinate((centreX + halfStopWidth).toFloat(), centreY),
                                                ).c(leftPoint).b()
                                                val boundsForX = currentContext.P()
                                                // Each axis gets its own parameters, bounded by the
                                                // matching coordinate of the two points returned by
                                                // P().
                                                val xParameters = CombinedTimingParameters(
                                                    currentPosition.a,
                                                    speedX,
                                                    0.995,
                                                    stopDistance,
                                                    CombinedTimingParameters.DecelerationBounds(
                                                        boundsForX.a.a,
                                                        boundsForX.b.a,
                                                    ),
                                                )
                                                val boundsForY = currentContext.P()
                                                val yParameters = CombinedTimingParameters(
                                                    currentPosition.b,
                                                    speedY,
                                                    0.995,
                                                    stopDistance,
                                                    CombinedTimingParameters.DecelerationBounds(
                                                        boundsForY.a.b,
                                                        boundsForY.b.b,
                                                    ),
                                                )
                                                // One animation drives both axes and takes the
                                                // larger of the two b values, raised to 0.0 if
                                                // negative.
                                                val animation = Animation(
                                                    System.nanoTime(),
                                                    maxOf(maxOf(xParameters.b, yParameters.b), 0.0),
                                                    Animation.TimingFunction.Linear,
                                                )
                                                `CameraPositionManager$Companion$handlePanEnd$1`(
                                                    xParameters,
                                                    animation,
                                                    currentPosition,
                                                    yParameters,
                                                )
                                            } else null
                                        touchManager.b()
                                    }
                                }
                            }
                        }
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Move relies on an earlier ACTION_DOWN or ACTION_POINTER_DOWN having
                        // stored pan.c. The point is replaced before the slop test, so the next
                        // move measures from here.
                        val previousPoint = pan.c!!
                        val currentPoint = PanGestureDetector.b(ev, null)
                        pan.c = currentPoint
                        if (!pan.d) {
                            // Until active, the screen distance of each move is added to e, and
                            // pan activates once e reaches b. Example: moves of 4, 5 and 6 pixels
                            // against a b of 12 activate on the third. The four interceptors are
                            // sent only if touchManager.a() is true.
                            pan.e = currentPoint.c(previousPoint).b() + pan.e
                            if (pan.e >= pan.b) {
                                pan.d = true
                                if (touchManager.a()) {
                                    val cameraPositionManager =
                                        touchManager.a.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                    cameraPositionManager.b(
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$h`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "panCameraPositionInterceptor",
                                                "getPanCameraPositionInterceptor()Lio/attractions/renvelor/model/opengl/camera/CameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$i`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "oneFingerTapCameraPositionInterceptor",
                                                "getOneFingerTapCameraPositionInterceptor()Lio/attractions/renvelor/model/opengl/camera/CameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$j`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "twoFingerTapCameraPositionInterceptor",
                                                "getTwoFingerTapCameraPositionInterceptor()Lio/attractions/renvelor/model/opengl/camera/CameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                        CameraPositionManager.Companion.a(
                                            CameraPositionManager.k,
                                            `CameraPositionManager$k`(
                                                cameraPositionManager,
                                                CameraPositionManager::class.java,
                                                "moveCameraPositionInterceptor",
                                                "getMoveCameraPositionInterceptor()Lio/attractions/renvelor/CameraTargetCameraPositionInterceptor;",
                                                0,
                                            ),
                                        ),
                                    )
                                    touchManager.b()
                                }
                            }
                        }
                        if (!pan.d) {
                            // An inactive pan reports false, leaving the decision to the other
                            // handlers.
                            false
                        } else {
                            // Both screen points are converted to map points with the current
                            // frame context; their difference is the map distance the finger
                            // covered during this move.
                            val startPoint = panFrameContext.K(previousPoint)
                            val delta = panFrameContext.K(currentPoint).c(startPoint)
                            val panMapView = touchManager.a
                            if (touchManager.a()) {
                                val cameraPositionManager =
                                    panMapView.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                                val frameContext = MapView.c(panMapView)
                                if (frameContext != null) {
                                    val currentPosition = frameContext.b.b
                                    val target = currentPosition.b()
                                    // Subtracting delta makes the map follow the finger: a finger
                                    // movement of (+3, +1) in map units moves the target by (-3,
                                    // -1).
                                    val newPosition = CameraPosition.a(
                                        currentPosition,
                                        MapPoint(target.a - delta.a, target.b - delta.b),
                                        0.0,
                                        0.0,
                                        0.0,
                                        false,
                                        62,
                                    )
                                    cameraPositionManager.b = `CameraPosition$toCameraPositionGetter$1`(newPosition)
                                    touchManager.b()
                                }
                            }
                            true
                        }
                    }

                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                        // Only a true ACTION_DOWN clears the pan state. An added finger keeps the
                        // summed distance and the active flag and only replaces the reference
                        // point.
                        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                            pan.c = null
                            pan.e = 0f
                            pan.d = false
                        }
                        pan.c = PanGestureDetector.b(ev, null)
                        true
                    }

                    MotionEvent.ACTION_POINTER_UP -> {
                        // On a lifted finger the reference point is recomputed with the action
                        // index passed in, so the next move's delta starts from this point.
                        pan.c = PanGestureDetector.b(ev, ev.actionIndex)
                        true
                    }

                    else -> false
                }
            } else {
                false
            }

            // Both detectors get every event, whatever the earlier blocks returned; their results
            // only join the final expression.
            val scaleHandled = reference.d.onTouchEvent(ev)
            val gestureHandled = reference.g.onTouchEvent(ev)

            // The tap tracker keeps pointer ids in e and f, with -1 meaning empty. A tap needs a
            // second finger (flag k), a duration within b, and both fingers within the slop c.
            val twoFingerTap = reference.h
            val tapSlop = twoFingerTap.c
            val twoFingerTapHandled = when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Records the start time and the first pointer. Resetting f drops a second
                    // pointer left from an earlier gesture, and clearing k means no second finger
                    // has come down yet.
                    twoFingerTap.d = eventTime
                    twoFingerTap.e = -1
                    twoFingerTap.f = -1
                    twoFingerTap.e = ev.getPointerId(ev.actionIndex)
                    val firstDown = ScreenPointCoordinate(ev.x, ev.y)
                    twoFingerTap.g = firstDown
                    twoFingerTap.i = firstDown
                    twoFingerTap.k = false
                    true
                }

                MotionEvent.ACTION_UP -> {
                    twoFingerTap.a(ev)
                    val pointerId = ev.getPointerId(ev.actionIndex)
                    // Lifting frees whichever slot holds that pointer id; an id in neither slot
                    // leaves both unchanged.
                    if (pointerId == twoFingerTap.e) {
                        twoFingerTap.e = -1
                    } else if (pointerId == twoFingerTap.f) {
                        twoFingerTap.f = -1
                    }
                    // Example: down at 1000 and up at 1180 give 180 ms; with a limit b of 300, k
                    // set and both displacements within the slop, the tap fires.
                    val duration = eventTime - twoFingerTap.d
                    val firstMoved = twoFingerTap.g.c(twoFingerTap.i).b()
                    val slop = tapSlop.toFloat()
                    val firstStill = firstMoved <= slop
                    val secondStill = twoFingerTap.h.c(twoFingerTap.j).b() <= slop
                    if (duration <= twoFingerTap.b && twoFingerTap.k && firstStill && secondStill) {
                        val first = twoFingerTap.i
                        val second = twoFingerTap.j
                        // The focal point is the midpoint of i and j: (100, 200) and (300, 400)
                        // give (200, 300).
                        val focalPoint = ScreenPointCoordinate((first.a + second.a) / 2.0f, (first.b + second.b) / 2.0f)
                        val tapTouchManager = twoFingerTap.a.a
                        val tapMapView = tapTouchManager.a
                        val cameraPositionManager = tapMapView.`getCameraPositionManager$renvelor_publicRenveLorRelease`()
                        val frameContext = MapView.c(tapMapView)
                        if (frameContext != null) {
                            // The manager's a() runs first, then g receives the result of
                            // Companion.b with the frame context, the focal point and 0.5.
                            cameraPositionManager.a()
                            cameraPositionManager.g = CameraPositionManager.Companion.b(
                                CameraPositionManager.k,
                                frameContext,
                                focalPoint,
                                0.5,
                            )
                            tapTouchManager.b()
                        }
                    }
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves update positions only while at least one tap pointer is tracked, and
                    // report false once both slots are empty.
                    if (twoFingerTap.e != -1 || twoFingerTap.f != -1) {
                        twoFingerTap.a(ev)
                        true
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    // Only the first extra finger becomes the second tap pointer; later ones are
                    // ignored, but the event still reports true. The first finger's position is
                    // read again by its id, because its index can differ from the action index.
                    if (twoFingerTap.f == -1) {
                        twoFingerTap.f = ev.getPointerId(ev.actionIndex)
                        val secondDown = ScreenPointCoordinate(ev.getX(ev.actionIndex), ev.getY(ev.actionIndex))
                        twoFingerTap.h = secondDown
                        twoFingerTap.j = secondDown
                        val firstPointerId = twoFingerTap.e
                        if (firstPointerId != -1) {
                            val pointerIndex = ev.findPointerIndex(firstPointerId)
                            twoFingerTap.i = ScreenPointCoordinate(ev.getX(pointerIndex), ev.getY(pointerIndex))
                        }
                        twoFingerTap.k = true
                    }
                    true
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    twoFingerTap.a(ev)
                    val pointerId = ev.getPointerId(ev.actionIndex)
                    if (pointerId == twoFingerTap.e) {
                        twoFingerTap.e = -1
                    } else if (pointerId == twoFingerTap.f) {
                        twoFingerTap.f = -1
                    }
                    true
                }

                else -> false
            }

            // The mode follows the gesture flags: Normal changes to Tilting or to
            // RotatingOrScaling, and each of those returns to Normal when its flags clear,
            // resetting the other trackers on the way.
            val currentMode = reference.k
            val normalMode = TouchManager.GestureMode.Normal
            if (currentMode == normalMode) {
                // Tilt is checked first, so when tilt and rotation are both active in one event
                // the mode becomes Tilting.
                if (tiltInProgress) {
                    reference.k = TouchManager.GestureMode.Tilting
                } else if (rotationInProgress || reference.j) {
                    reference.k = TouchManager.GestureMode.RotatingOrScaling
                }
            } else if (currentMode == TouchManager.GestureMode.Tilting) {
                if (!tiltInProgress) {
                    // Leaving Tilting zeroes the pan distance and flag, the rotation sum and flag,
                    // and four scale listener fields, so those trackers start again from zero.
                    reference.k = normalMode
                    pan.e = 0f
                    pan.d = false
                    rotation.g = 0f
                    rotation.i = false
                    val scaleListener = reference.c
                    scaleListener.c = 0f
                    scaleListener.d = 0f
                    scaleListener.e = 0f
                    scaleListener.g = false
                }
            } else if (currentMode == TouchManager.GestureMode.RotatingOrScaling && !rotationInProgress && !reference.j) {
                // Leaving RotatingOrScaling needs both rotation and j to be false; only the tilt
                // sum and flag are reset.
                reference.k = normalMode
                val tiltDetector = reference.i
                tiltDetector.h = 0f
                tiltDetector.i = false
            }

            if (ev.actionMasked == MotionEvent.ACTION_UP) {
                reference.b?.requestDisallowInterceptTouchEvent(false)
            }

            // The super dispatch runs after all trackers, and its result is cast to Boolean, so
            // the supplied dispatcher has to return one; reference.b() follows.
            val superHandled = callSuperDispatchTouchEvent.invoke(ev) as Boolean
            reference.b()
            // Every ACTION_DOWN counts as handled; any other event counts when any tracker,
            // detector or the super dispatch reported true.
            ev.actionMasked == MotionEvent.ACTION_DOWN || superHandled || tiltInProgress || panHandled ||
                scaleHandled || rotationInProgress || gestureHandled || twoFingerTapHandled
        }
        8 -> {
            val state = firstCapture as PaymentState
            val item = secondCapture as PaymentCard
            val onItemSelected = thirdCapture as (String) -> Unit
            // Choosing the card that is already selected passes an empty string instead of its
            // number; any other card passes its masked number.
            if (state.selectedCardNumber == item.maskedCardNumber) {
                onItemSelected("")
            } else onItemSelected(item.maskedCardNumber)
        }
        9 -> {
            val paymentState = firstCapture as State<PaymentState>
            val googlePayViewModel = secondCapture as GooglePayViewModel
            val googlePayLauncher = thirdCapture as ManagedActivityResultLauncher<Task<PaymentData>, *>
            // A missing cart or total gives 0 digits and a price of 0, so the request then carries
            // the price text 0.0.
            val cartData = paymentState.value.shoppingCart
            val totalGross = cartData?.totalGross
            val decimalDigit = totalGross?.fractionDigits ?: 0
            val price = totalGross?.centAmount ?: 0

            // The pattern gets one 0 per fraction digit: 2 digits give #,##0.00.
            val pattern = StringBuilder("#,##0")
            if (decimalDigit > 0) {
                pattern.append(".")
                repeat(decimalDigit) { pattern.append("0") }
            }
            val formatter = DecimalFormat(pattern.toString())
            val unusualSymbols = DecimalFormatSymbols()
            unusualSymbols.groupingSeparator = ','
            unusualSymbols.decimalSeparator = '.'
            // Fixed separators make format and parse agree whatever the device locale, so the
            // grouping comma written by format is read back by parse.
            formatter.decimalFormatSymbols = unusualSymbols
            val denominator = 10.0.pow(decimalDigit)
            // Worked: 1999 with 2 digits gives 19.99, formats as 19.99 and prints 19.99. 2000
            // formats as 20.00, which parse returns as a whole number, so totalPrice is 20.0.
            // 150000 formats as 1,500.00 and prints 1500.0.
            val actualPrice = price / denominator
            val total = formatter.parse(formatter.format(actualPrice))?.toDouble() ?: 0.0
            val totalPrice = total.toString()

            val useGatewayTokenization = paymentState.value.useGatewayTokenization
            // The payment state's flag picks the gateway tokenizations; otherwise the fallback
            // ones are used.
            val paymentMethods = if (useGatewayTokenization) {
                PaymentsUtil.gatewayTokenizations
            } else {
                PaymentsUtil.fallbackTokenizations
            }

            val shippingAddressRequired = true
            val emailAddressRequired = true
            val countries = JSONArray(listOf("US", "GB"))

            // The request JSON builds on PaymentsUtil.baseRequest. It adds the allowed methods and
            // a FINAL transaction with the computed price and fixed country and currency codes. It
            // also adds merchant info, the shipping and email requirements, and shipping limited
            // to the two listed countries without a phone number.
            val giftCardjsonRequest = PaymentsUtil.baseRequest
                .put("allowedPaymentMethods", paymentMethods)
                .put("transactionInfo", JSONObject()
                    .put("totalPrice", totalPrice)
                    .put("totalPriceStatus", "FINAL")
                    .put("countryCode", "US")
                    .put("currencyCode", "USD"))
                .put("merchantInfo", PaymentsUtil.merchantInfo)
                .put("shippingAddressRequired", shippingAddressRequired)
                .put("emailRequired", emailAddressRequired)
                .put("shippingAddressParameters", JSONObject()
                    .put("phoneNumberRequired", false)
                    .put("allowedCountryCodes", countries))

            // fromJson parses the request text, and loadPaymentData returns a Task. The complete
            // listener fires on success and on failure, and hands the task itself to the launcher.
            val request = PaymentDataRequest.fromJson(giftCardjsonRequest.toString())
            val giftCardTask = googlePayViewModel.paymentsClient.loadPaymentData(request)
            giftCardTask.addOnCompleteListener { googlePayLauncher.launch(it) }
            Unit
        }

        10 -> {
            val onConfirm = firstCapture as (Any?) -> Unit
            val pair = secondCapture as Pair<*, *>
            val setVisible = thirdCapture as (Boolean) -> Unit
            // onConfirm receives the pair's second element before setVisible(false) runs.
            onConfirm.invoke(pair.second)
            setVisible.invoke(false)
        }

        11 -> {
            val list = firstCapture as List<SelectedFilter>
            val filter = secondCapture as PoiCategoryUiModel
            val category = thirdCapture as PoiCategoryFilterUiModel
            // True when any selected filter is in this category and its value equals either the
            // filter's own value or the category label; an empty list gives false.
            list.any {
                it.category == filter.categoryId &&
                    (it.filterValue == filter.value || it.filterValue == category.label)
            }
        }
        12 -> hasMatchingFilter()
        13 -> {
            val multipleEventsCutter = firstCapture as MultipleEventsCutter
            val onEventClicked = secondCapture as (EventUiModel) -> Unit
            val event = thirdCapture as EventUiModel
            multipleEventsCutter.cut { onEventClicked(event) }
            Unit
        }
        14 -> {
            val component = firstCapture as ParkHomeContent.FavouriteRestaurantComponent
            // Favourite components run the second callback and others the third; action 15 applies
            // the same rule to the rides component.
            if (component.isFavourite) {
                (secondCapture as () -> Unit).invoke()
            } else {
                (thirdCapture as () -> Unit).invoke()
            }
        }
        15 -> {
            val component = firstCapture as ParkHomeContent.HomeRidesComponent
            if (component.isFavourite) {
                (secondCapture as () -> Unit).invoke()
            } else {
                (thirdCapture as () -> Unit).invoke()
            }
        }
        16 -> {
            // With the fast-lane config enabled, the URL from the state opens in a browser through
            // the captured Context; otherwise the third callback runs.
            if ((firstCapture as State<ParkHomeState>).value.isFastLaneConfigEnabled) {
                (secondCapture as Context).openUrlInBrowser(
                    (firstCapture as State<ParkHomeState>).value.fastLaneConfigURL,
                )
            } else {
                (thirdCapture as () -> Unit).invoke()
            }
            Unit
        }
        17 -> {
            onParkSelected()
        }
        18 -> dismissUserNotFound()
        19 -> clearFocusAndShowWarning()
        // The callback receives the Park before the flag is set to false; action 21 sets the flag
        // first and then calls.
        20 -> {
            (secondCapture as Park).also {
                (firstCapture as (Any) -> Unit).invoke(it)
            }
            (thirdCapture as MutableState<Boolean>).value = false
            Unit
        }
        21 -> {
            (thirdCapture as MutableState<Boolean>).value = false
            (firstCapture as (String) -> Unit).invoke(secondCapture as String)
        }
        22 -> {
            val product = firstCapture as SuflProductUIModel
            val onLimit = secondCapture as (Int) -> Unit
            val qState = thirdCapture as MutableState<Int>

            // The quantity goes up by one while it is below maxQty; otherwise onLimit receives
            // maxQty. With a maxQty of 4, a value of 3 becomes 4, and the next call reports 4
            // without changing the value.
            if (qState.value < product.maxQty) {
                qState.value++
            } else {
                onLimit.invoke(product.maxQty)
            }
            Unit
        }
        23 -> {
            val onAdd = firstCapture as (Any?, Int) -> Unit
            val product = secondCapture as SuflProductUIModel
            val qState = thirdCapture as State<Int>
            // Passes the product's product field and the quantity read at call time.
            onAdd.invoke(product.product, qState.value)
        }
        24 -> {
            val onCategoryItemClicked = firstCapture as (
                Any?, String, List<String>, String, Any?,
            ) -> Unit
            val it = secondCapture as PurchaseCategoryState
            val categoryName = thirdCapture as String
            // Only the product category and the name come from the captures; the remaining
            // arguments are always an empty list, an empty string and null.
            onCategoryItemClicked(
                it.suflProduct.category,
                categoryName,
                emptyList(),
                "",
                null,
            )
        }
        25 -> {
            val state = firstCapture as DatePickerState
            val showPicker = secondCapture as MutableState<Boolean>
            val onConfirm = thirdCapture as (Long) -> Unit
            // The picker closes before confirming, and with no selected date the branch only
            // closes it.
            showPicker.value = false
            state.selectedDateMillis?.let { onConfirm(it) }
            Unit
        }
        26 -> {
            (firstCapture as NavHostController).resetAndNavigateBack(
                secondCapture as Lazy<*>,
                thirdCapture as Lazy<*>,
            )
        }
        // Runs the first callback, then confirms only when a date is selected.
        27 -> {
            (firstCapture as () -> Unit)()
            (secondCapture as DatePickerState).selectedDateMillis?.let {
                (thirdCapture as (Long) -> Unit)(it)
            }
            Unit
        }
        28 -> describeChannelAssociation()

        else -> {
            // Reached by id 29 and by any other id outside 0 to 28; the string on the last line is
            // the branch result.
            val channelId = firstCapture as String
            val channelType = secondCapture as ChannelType
            val result = thirdCapture as RequestResult<*>
            ContactApiClient.d

            "Association channel $channelId type $channelType result: $result"
        }
    }

    /**
     * Action 12: true when a selected filter shares the category id and its level's label equals
     * the value's label. A filter with no level yields null, which matches only a null label.
     */
    @Suppress("UNCHECKED_CAST")
    private fun hasMatchingFilter(): Boolean {
        val filters = firstCapture as List<SelectedFilter>
        val category = secondCapture as PoiCategoryUiModel
        val filterValue = thirdCapture as PoiCategoryFilterValueUiModel
        return filters.any {
            it.category == category.categoryId && it.level?.label == filterValue.label
        }
    }

    /**
     * Action 17: forwards the item's id and name, then hides the dialog by setting the state to
     * false, in that order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onParkSelected() {
        val onSelected = firstCapture as (Any?, Any?) -> Unit
        val item = secondCapture as ParkSelectionItem
        val showDialog = thirdCapture as MutableState<Boolean>
        onSelected(item.id, item.name)
        showDialog.value = false
    }

    /**
     * Action 18: sends the dismiss action to the view model first, then passes the email, read
     * from the login state after that action, to the callback.
     */
    @Suppress("UNCHECKED_CAST")
    private fun dismissUserNotFound() {
        val loginState = firstCapture as State<LoginState>
        val viewModel = secondCapture as LoginViewModel
        val onUserNotFound = thirdCapture as (Any?) -> Unit
        viewModel.onAction(LoginAction.OnUserNotFoundDismiss)
        onUserNotFound(loginState.value.email)
    }

    /**
     * Action 19: clears focus, plays a long-press haptic, then asks the view model to show the
     * edit warning dialog.
     */
    private fun clearFocusAndShowWarning() {
        val focusManager = firstCapture as FocusManager
        val hapticFeedback = secondCapture as HapticFeedback
        val viewModel = thirdCapture as EditProfileViewModel
        focusManager.clearFocus()
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        viewModel.onAction(EditProfileAction.ShowProfileEditWarningDialog(true))
    }

    /**
     * Action 28: builds a message from the channel id, the type and the request; the else branch
     * builds the same style of message with a RequestResult in place of the request.
     */
    private fun describeChannelAssociation(): String {
        val channelId = firstCapture as String
        val channelType = secondCapture as ChannelType
        val request = thirdCapture as Request
        ContactApiClient.d
        return "Associating channel $channelId type $channelType request: $request"
    }
}
