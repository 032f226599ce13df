/*
 * Adapts many single-method callback interfaces from Android, Play services, Airship, Failsafe,
 * OkHttp, Commons IO and AsyncHttpClient onto one class. Each override casts the stored delegate
 * to the type that callback needs and forwards to it. Where several kinds share one interface
 * method, kind picks the branch. The caller must pair a delegate with a kind that the invoked
 * method accepts; a mismatched pair throws ClassCastException when the callback fires.
 */
package com.alretra.android.wallet.screens.scanner

import android.content.IntentSender
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.camera.core.SettableImageProxy
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.alretra.android.wallet.screens.CallbackRouter
import com.urbanairship.ResultCallback
import com.urbanairship.android.layout.environment.DefaultViewEnvironment
import com.urbanairship.android.layout.util.Factory
import com.urbanairship.android.layout.view.LinearLayoutView
import com.urbanairship.android.layout.view.PagerView
import com.urbanairship.android.layout.widget.CheckableViewAdapter
import com.urbanairship.android.layout.widget.ClippableFrameLayout
import com.urbanairship.android.layout.widget.PagerRecyclerView
import com.urbanairship.android.layout.widget.ShapeButton
import com.urbanairship.webkit.AirshipWebChromeClient
import com.urbanairship.webkit.WebViewJavaScriptExecutor
import dev.failsafe.function.CheckedSupplier
import dev.failsafe.spi.Scheduler
import io.zalsavan.rmf.base.client.ApiHttpResponse
import io.zalsavan.rmf.base.client.oauth2.BaseAuthTokenSupplier
import io.zalsavan.rmf.base.client.oauth2.RefreshFlowTokenSupplier
import io.zalsavan.rmf.base.client.oauth2.TokenSupplier
import io.zalsavan.rmf.base.client.utils.ExceptionalFunction
import java.io.IOException
import java.net.ProxySelector
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import okhttp3.EventListener
import okhttp3.internal.connection.RealCall
import org.apache.commons.io.function.IOBiFunction
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.input.ObservableInputStream
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import org.asynchttpclient.proxy.ProxyServer
import org.asynchttpclient.proxy.ProxyServerSelector
import org.asynchttpclient.uri.Uri
import org.asynchttpclient.util.ProxyUtils

class CallbackDispatcher(val delegate: Any, val kind: Int) :
    OnSuccessListener<Any?>,
    OnCompleteListener<Any?>,
    Factory<Any?>,
    OnApplyWindowInsetsListener,
    ShapeButton.OnCheckedChangeListener,
    AccessibilityViewCommand,
    OnFailureListener,
    Scheduler,
    ExceptionalFunction<Any?, Any?>,
    CheckedSupplier<Any?>,
    EventListener.Factory,
    IOFunction<ThresholdingOutputStream, Any?>,
    IOBiFunction<Any?, Any?, Any?>,
    IOConsumer<Any?>,
    ProxyServerSelector,
    ResultCallback<Any?> {

    /**
     * Builds a new AirshipWebChromeClient from the environment's a value on every call, so no
     * instance is shared.
     */
    override fun a(): Any? {
        return AirshipWebChromeClient((delegate as DefaultViewEnvironment).a)
    }

    /**
     * Kind 0 forwards the result to a CallbackRouter; any other kind sends it to the a_2 delegate.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> {
                (delegate as CallbackRouter).invoke(result)
            }
            else -> {
                (delegate as com.urbanairship.automation.storage.a_2).invoke(result)
            }
        }
    }

    /**
     * Kind 1 closes the image proxy once the task finishes, whether it succeeded or failed; other
     * kinds pass the deferred and the task to b.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                (delegate as SettableImageProxy).close()
            }
            else -> {
                kotlinx.coroutines.tasks.b(delegate as CompletableDeferred<Any?>, task)
            }
        }
    }

    /**
     * Only isChecked is forwarded; the button itself is not used.
     */
    override fun c(buttonView: ShapeButton, isChecked: Boolean) {
        (delegate as CheckableViewAdapter.OnCheckedChangeListener).a(isChecked)
    }

    /**
     * Kind 20 throws the stored IOException for any observer. Other kinds append each string and a
     * space, so "a" then "b" gives "a b ", and a null appends the text null.
     */
    override fun accept(t: Any?) {
        when (kind) {
            20 -> {
                t as ObservableInputStream.Observer
                throw delegate as IOException
            }
            else -> {
                val it = t as String?
                (delegate as StringBuilder).append(it).append(' ')
            }
        }
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            // Kind 13 hands the response to BaseAuthTokenSupplier.c2, and every other kind hands
            // it to RefreshFlowTokenSupplier.G2.
            13 -> BaseAuthTokenSupplier.c2(delegate as BaseAuthTokenSupplier, t as ApiHttpResponse<ByteArray>)
            else -> RefreshFlowTokenSupplier.G2(delegate as RefreshFlowTokenSupplier, t as ApiHttpResponse<ByteArray>)
        }
    }

    override fun onApplyWindowInsets(view: View, it: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            3 -> {
                // The ObjectRef keeps the last insets seen across calls; an equal value returns
                // the incoming insets untouched.
                val lastInsets = delegate as Ref.ObjectRef<Any?>
                var result = it
                // Only re-dispatch when the insets actually changed
                if (lastInsets.element != it) {
                    lastInsets.element = it
                    result = ViewCompat.e(view, it)
                }
                result
            }
            4 -> {
                val group = delegate as LinearLayoutView
                // The incoming insets are ignored: each child gets the same insets with system
                // bars set to Insets.NONE, and those are also returned.
                val any = WindowInsetsCompat.Builder()
                    .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.NONE)
                    .build()
                // A group with no children skips the loop and just returns the zeroed insets.
                for (i in 0..<group.childCount) {
                    ViewCompat.e(group.getChildAt(i), any)
                }
                any
            }
            5 -> {
                ViewCompat.e(delegate as ClippableFrameLayout, it)
            }
            6 -> {
                ViewCompat.e((delegate as PagerView).f, it)
            }
            else -> {
                // Every child gets the unchanged insets, and the original value is returned.
                val group = delegate as PagerRecyclerView
                for (i2 in 0..<group.childCount) {
                    ViewCompat.e(group.getChildAt(i2), it)
                }
                it
            }
        }
    }

    override fun select(requestUri: Uri): ProxyServer? {
        return ProxyUtils.a(delegate as ProxySelector, requestUri)
    }

    /**
     * The delay is always read as nanoseconds, so 1_000_000 schedules the command one millisecond
     * later.
     */
    override fun d(command: Callable<*>, delay: Long): ScheduledFuture<*> {
        val unit = TimeUnit.NANOSECONDS
        return (delegate as ScheduledExecutorService).schedule(command, delay, unit)
    }

    /**
     * Any exception thrown by getToken propagates to the caller of this supplier.
     */
    override fun get(): Any? {
        return (delegate as TokenSupplier).getToken()
    }

    override fun e(v: View?): Boolean {
        (delegate as Function0<*>).invoke()
        // Returns true whatever the function does, as long as it does not throw.
        return true
    }

    override fun g(call: RealCall): EventListener {
        // Every call gets the same EventListener instance, whatever RealCall is passed.
        return delegate as EventListener
    }

    override fun i(item: ThresholdingOutputStream?): Any {
        // The stream argument is ignored, and the same buffer is returned on each call.
        return delegate as UnsynchronizedByteArrayOutputStream
    }

    override fun onFailure(it: Exception) {
        val launcher = delegate as androidx.compose.foundation.text.contextmenu.provider.b_2
        // Only a ResolvableApiException starts its resolution intent; other failures, and a
        // SendIntentException raised while building the request, end here with no further effect.
        if (it is ResolvableApiException) {
            try {
                val resolution = it.getStatus().c
                launcher.invoke(IntentSenderRequest.Builder(resolution).a())
            } catch (e: IntentSender.SendIntentException) {
            }
        }
    }

    override fun onResult(source: Any?) {
        val executor = delegate as WebViewJavaScriptExecutor
        val script = source as String?
        if (script != null) {
            executor.a(script)
        }
    }
}
