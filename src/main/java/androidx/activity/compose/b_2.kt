/*
 * One class implements many unrelated callback interfaces. Each override casts the stored object b
 * to the type that callback needs and hands the work to it. The integer a picks the branch in
 * overrides that serve more than one target, and overrides with a single path ignore it. Both
 * fields are fixed at construction and nothing else is stored, so every call depends on the
 * creator pairing a with a b of the matching type. A mismatched pair fails with ClassCastException
 * when the cast runs, not when the object is built.
 */
package androidx.activity.compose

import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.video.internal.audio.AudioSource
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.amplifyframework.devmenu.DeveloperMenu
import com.amplifyframework.devmenu.DeveloperMenuActivity
import com.fenravik.api.models.common.HighPrecisionMoney
import com.fenravik.api.models.common.HighPrecisionMoneyDraft
import com.fenravik.api.models.common.MoneyUtil
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper

import com.alretra.android.checkout.screens.CheckoutFunction1Dispatcher

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Callable

import javax.money.MonetaryAmount
import javax.money.MonetaryOperator
import javax.money.MonetaryQuery

/**
 * Shared callback: [a] selects which behaviour runs, [b] is the object it works on.
 */
@Suppress("UNCHECKED_CAST")
class b_2(val b: Any, val a: Int) :
    ActivityResultCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>, CorePixelDp,
    NavigationBarView.OnItemSelectedListener, SupportSQLiteOpenHelper.Factory, DeveloperMenu.HideAction,
    MonetaryOperator, MonetaryQuery<Any?>, SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
    MaterialShapeDrawable.OnCornerSizeChangeListener, ComponentFactory<Any?>, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<SessionEvent, ByteArray>,
    ObjectConstructor<Any?>, OnCompleteListener<Any?>, OnSuccessListener<Any?> {

    /**
     * When a is 18, the same object b is returned on every call, so the container always receives
     * that one instance. Any other value treats b as a Qualified key and passes it, together with
     * the container, to RemoteConfigRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (a) {
            18 -> b
            else -> RemoteConfigRegistrar.a(b as Qualified<*>, container)
        }
    }

    /**
     * The boolean from NavigationUI.e is returned unchanged, and the navigation bar uses it to
     * decide whether the tapped item is shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return NavigationUI.e(b as NavController, item)
    }

    /**
     * The value of a is ignored here, and the finished task is forwarded as it is.
     */
    override fun onComplete(task: Task<Any?>) { (b as ManagedActivityResultLauncher<*, *>).a(task) }

    // Toggles the sheet: 3 = expanded, 4 = collapsed, 6 = half-expanded.
    override fun e(view: View): Boolean {
        val handleView = b as BottomSheetDragHandleView
        // Without an attached behavior the method returns false, so the action counts as not
        // carried out and no state changes.
        val behavior = handleView.d ?: return false
        // i starts at 3, and only the fallback branch can lower it to 4, so the fallback result is
        // 3 when handleView.e is true and 4 otherwise.
        var i = 3
        // Worked cases: from state 4 with behavior.b true the target is 3, and with it false the
        // target is 6. From state 3 the targets are 4 and 6. Any other state goes to i.
        behavior.b(when (behavior.N) {
            4 -> if (behavior.b) 3 else 6
            3 -> if (behavior.b) 4 else 6
            else -> {
                if (!handleView.e) i = 4
                i
            }
        })
        // Once a behavior exists, the result is always true, whichever target was chosen.
        return true
    }

    override fun onCornerSizeChange(cornerSize: Float) {
        val button = b as MaterialButton
        // toInt truncates toward zero, so a corner size of 100 gives 11 and a size of 50 gives
        // 5.5, which becomes 5.
        val radius = (cornerSize * 0.11f).toInt()
        // Because of this guard, j() and invalidate() only run when the rounded value really
        // changes, so repeated callbacks with the same size cause no redraw.
        if (button.x != radius) {
            button.x = radius
            button.j()
            button.invalidate()
        }
    }

    /**
     * When a is 4, the value goes through the Compose Density. Otherwise it is multiplied by
     * k.density, so with a density of 2.0, 8 dp becomes 16 px.
     */
    override fun toPixels(dp: Float): Float {
        return when (a) {
            4 -> with(b as Density) { Dp(dp).toPx() }
            else -> (b as androidx.constraintlayout.compose.State).k.density * dp
        }
    }

    /**
     * The lambda is read from State at the moment the result arrives, so the latest value held in
     * State is used, not the one present at registration.
     */
    override fun onActivityResult(result: Any?) { ((b as State<*>).value as Function1<Any?, Any?>).invoke(result) }

    override fun onSuccess(result: Any?) { (b as CheckoutFunction1Dispatcher).invoke(result) }

    /**
     * Each branch returns a string that the future adapter uses only as a label for the future.
     * The completer is either stored or passed to a task that runs later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (a) {
            1 -> {
                val repository = b as CameraRepository
                // The completer is written while holding the lock on repository.a, so the write is
                // ordered with any other code that synchronizes on that same object.
                synchronized(repository.a) {
                    repository.e = completer
                    "CameraRepository-deinit"
                }
            }
            2 -> {
                val liveDataObservable = b as LiveDataObservable
                // Completion is left to a runnable on CameraXExecutors.d(), so the future can
                // still be pending when this method returns.
                CameraXExecutors.d().execute(androidx.activity.b_2(6, liveDataObservable, completer))
                "" + liveDataObservable + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
            else -> {
                val audioSource = b as AudioSource
                // The completer travels with audioSource into a task on audioSource.a, so it
                // resolves on that executor and not on the calling thread.
                audioSource.a.execute(androidx.camera.video.internal.audio.b_2(0, audioSource, completer))
                "AudioSource-release"
            }
        }
    }

    /**
     * When a is 21, the task made by the Callable is returned. Otherwise the Runnable runs at once
     * and the chain goes on with a task that is already completed with null.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (a) {
            21 -> (b as Callable<*>).call() as Task<*>
            else -> {
                (b as Runnable).run()
                Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * The value returned here becomes the result of the critical section. Branches 14 and the
     * fallback are run only for their side effects and return null.
     */
    override fun execute(): Any? {
        return when (a) {
            12 -> (b as ClientHealthMetricsStore).c()
            13 -> (b as EventStore).r()
            14 -> {
                (b as Uploader).i.b()
                null
            }
            else -> {
                val initializer = b as WorkInitializer
                // c.b is called once for each context that o2() returns, always with 1 as the
                // second argument. An empty result means nothing is called.
                for (context in initializer.b.o2()) {
                    initializer.c.b(context, 1)
                }
                null
            }
        }
    }

    /**
     * When a is 26, the stored no-argument constructor is used. Any other value creates the
     * instance through UnsafeAllocator for the raw class.
     */
    override fun construct(): Any? {
        return when (a) {
            26 -> {
                val constructor = b as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '"
                                + ReflectionHelper.b(constructor)
                                + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The cause is passed on instead of the wrapper, so the exception thrown
                    // inside the constructor body is the one reported.
                    throw RuntimeException(
                        "Failed to invoke constructor '"
                                + ReflectionHelper.b(constructor)
                                + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val rawType = b as Class<*>
                try {
                    // Every kind of exception is wrapped in a RuntimeException whose message
                    // suggests registering an InstanceCreator or a TypeAdapter.
                    UnsafeAllocator.a.a(rawType)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $rawType. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * When a is 9, the call goes through HighPrecisionMoney.T2 with b. Any other value goes
     * through HighPrecisionMoneyDraft.C0, so b must be the matching type.
     */
    override fun apply(amount: MonetaryAmount): MonetaryAmount {
        return when (a) {
            9 -> HighPrecisionMoney.T2(b as HighPrecisionMoney, amount)
            else -> HighPrecisionMoneyDraft.C0(b as HighPrecisionMoneyDraft, amount)
        }
    }

    override fun queryFrom(amount: MonetaryAmount): Any? {
        // The stored amount is always the first argument and the queried amount the second.
        return MoneyUtil.b(b as MonetaryAmount, amount)
    }

    /**
     * finish() closes the activity itself, and the developer menu is hidden as a side effect of
     * that.
     */
    override fun hideDeveloperMenu() { (b as DeveloperMenuActivity).finish() }

    /**
     * When a is 19, a message is logged before the native component is stored in proxy.b. The
     * other branch subscribes the listener first and logs afterwards.
     */
    override fun handle(provider: Provider<Any?>) {
        when (a) {
            19 -> {
                val proxy = b as CrashlyticsNativeComponentDeferredProxy
                Logger.a.b("Crashlytics native component now available.", null)
                proxy.b.set(provider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                val listener = b as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).a(listener)
                Logger.a.b("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }

    /**
     * The incoming result is ignored, and every call returns an already completed task that holds
     * the stored fetch response.
     */
    override fun then(result: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(b as ConfigFetchHandler.FetchResponse)
    }

    /**
     * The value of a is ignored here. The event is encoded to JSON, logged at debug level under
     * the EventGDTLogger tag and returned as UTF-8 bytes.
     */
    override fun apply(input: SessionEvent): ByteArray {
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(input)
        Log.d("EventGDTLogger", "Session Event: $json")
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * The builder is made from b as the Context, not from the context in the configuration. Only
     * fields b and c are copied across.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = SupportSQLiteOpenHelper.Configuration.Builder(b as Context)
        builder.b = configuration.b
        builder.c = configuration.c
        // Fields d and e are always forced to true, whatever the incoming configuration holds.
        builder.d = true
        builder.e = true
        return FrameworkSQLiteOpenHelperFactory().create(builder.a())
    }
}
