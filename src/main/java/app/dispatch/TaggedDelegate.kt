/*
 * Implements several single-method callback interfaces in one class whose two untyped fields are
 * cast, inside each method, to whatever that callback needs, so an instance is only meaningful for
 * the interface it is handed to. Only attachCompleter and with branch on kind. attachCompleter
 * treats 3 one way and every other value another. with maps 6 through 28 to one builder mixin each
 * and sends any other value to the shipping-methods mixin. apply, create, onNavigationItemSelected
 * and onOptionMatched ignore kind and rely on primary and secondary alone. A wrong pairing of kind
 * and fields only surfaces as a ClassCastException when the callback runs, never at construction.
 */
package app.dispatch

import android.os.Trace
import android.view.MenuItem
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.c_2
import androidx.camera.core.streamsharing.StreamSharing
import androidx.camera.core.streamsharing.VirtualCameraControl
import androidx.compose.material.i1_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.work.DirectExecutor
import com.fenravik.api.client.ByProjectKeyAttributeGroupsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyCartDiscountsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyCartsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyCategoriesRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyChannelsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyCustomerGroupsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyCustomersRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyDiscountCodesRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyExtensionsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyCartsRequestMixin
import com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyCustomersRequestMixin
import com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyOrdersRequestMixin
import com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyShoppingListsRequestMixin
import com.fenravik.api.client.ByProjectKeyInventoryRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyOrdersRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyPaymentsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyProductDiscountsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyProductSelectionsRequestMixin
import com.fenravik.api.client.ByProjectKeyProductTypesRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyProductsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyQuoteRequestsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyQuotesRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyReviewsRequestBuilderMixin
import com.fenravik.api.client.ByProjectKeyShippingMethodsRequestBuilderMixin
import com.fenravik.api.client.WithUpdateActionBuilder
import com.fenravik.api.models.Versioned
import com.google.android.material.navigation.NavigationView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.UnaryOperator

// Shared callback; [kind] selects which behaviour the multi-case methods run.
class TaggedDelegate(val kind: Int, val primary: Any?, val secondary: Any?) : ComponentFactory<Any?>,
    AsyncFunction<Void?, Any?>, NavigationView.OnNavigationItemSelectedListener,
    CallbackToFutureAdapter.Resolver<Any?>, Config.OptionMatcher,
    WithUpdateActionBuilder {

    /**
     * Expects primary to be a VirtualCameraControl and secondary a list whose first element is the
     * CaptureConfig. Only element 0 is read, so an empty list throws IndexOutOfBoundsException.
     * The Void argument is never used.
     */
    override fun apply(p0: Void?): ListenableFuture<Any?> {
        val virtualCameraControl = primary as VirtualCameraControl
        val singletons = secondary as ArrayList<*>
        val captureConfig = singletons[0] as CaptureConfig
        val need = virtualCameraControl.c
        val quality = captureConfig.b.g(CaptureConfig.j, 100)
        // Both reads are null-checked, so a null stored value fails here with a
        // NullPointerException before any picture request is built.
        Objects.requireNonNull(quality)
        val intValue = quality
        val rotation = captureConfig.b.g(CaptureConfig.i, 0)
        Objects.requireNonNull(rotation)
        // The cast to StreamSharing throws ClassCastException for any other owner type, so this
        // path works only when the control belongs to a stream-sharing use case.
        val surfaceProcessorNode = (need.b as StreamSharing).u

        // When the node is null, no capture is attempted. The other branch hands back a result
        // built from an Exception with the not-ready message instead of throwing it here, so
        // callers see the failure through the future.
        return if (surfaceProcessorNode != null) {
            val surfaceProcessor = surfaceProcessorNode.a
            // The quality and rotation values travel with the node's processor into c_2, and
            // CallbackToFutureAdapter.getFuture turns that resolver into the ListenableFuture that
            // is returned.
            Futures.h(CallbackToFutureAdapter.getFuture<Any?>(c_2(surfaceProcessor, intValue, rotation)))
        } else {
            Futures.e(Exception("Failed to take picture: pipeline is not ready."))
        }
    }

    /**
     * Wraps the creation done by the Component's own factory in a named trace section. primary
     * supplies the section name and secondary supplies the Component.
     */
    override fun create(p0: ComponentContainer): Any? {
        val name = primary as String
        val component = secondary as Component<*>
        try {
            Trace.beginSection(name)
            return component.factory.create(p0)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Both branches follow the same order. A fresh AtomicBoolean starts false, a cancellation
     * listener built with it runs on DirectExecutor, and the work is submitted to the executor
     * held in primary. The trailing int tells b_2 and c_2 which variant they are in: 0 for kind 3
     * and 1 otherwise. The returned object becomes the debug tag that CallbackToFutureAdapter
     * shows for the future.
     */
    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            3 -> {
                val executor = primary as Executor
                val task = secondary as i1_2
                val finalFailureCount = AtomicBoolean(false)

                // The listener is registered before execute, so it is in place however soon the
                // submitted task starts or the future is cancelled. The listener and the task
                // share the same flag.
                p0.addCancellationListener(androidx.work.b_2(finalFailureCount, 0), DirectExecutor.INSTANCE)

                executor.execute(androidx.work.c_2(finalFailureCount, p0, task, 0))

                return "setForegroundAsync"
            }
            else -> {
                val cameraExecutor = primary as Executor
                val result = secondary as Function0<*>
                val finalFailureCount = AtomicBoolean(false)

                // This is the same sequence as the kind 3 branch, but with variant 1 and a
                // Function0 in place of the i1_2 task. It returns Unit rather than a descriptive
                // tag.
                p0.addCancellationListener(androidx.work.b_2(finalFailureCount, 1), DirectExecutor.INSTANCE)

                cameraExecutor.execute(androidx.work.c_2(finalFailureCount, p0, result, 1))

                return Unit
            }
        }
    }

    override fun onNavigationItemSelected(p0: MenuItem): Boolean {
        // Passes the NavController from primary and the NavigationView from secondary to
        // NavigationUI.a. Its Boolean is returned unchanged as the listener's handled flag.
        return NavigationUI.a(primary as NavController, secondary as NavigationView, p0)
    }

    /**
     * Copies each matched option, with its priority and value in the config held in secondary, into
     * the capture-request options builder held in primary, and keeps the search going.
     */
    override fun onOptionMatched(p0: Config.Option<*>): Boolean {
        val config = secondary as Config
        // The unchecked cast exists only to line up with insertOption's generic parameters. No
        // runtime check is made on the value's type.
        val option = p0 as Config.Option<Any?>
        (primary as CaptureRequestOptions.Builder).mutableConfig.insertOption(
            option, config.getOptionPriority(option), config.retrieveOption(option)
        )
        return true
    }

    /**
     * Every branch casts primary to the mixin for its kind and secondary to Versioned, then passes
     * operator through unchanged to a static helper on that mixin. For example, kind 9 reaches the
     * categories mixin, while 0 or 29 reach the shipping-methods default. A null operator is
     * forwarded as is.
     */
    override fun with(operator: UnaryOperator<*>?): Any? {
        return when (kind) {
            6 -> ByProjectKeyAttributeGroupsRequestBuilderMixin.a(
                primary as ByProjectKeyAttributeGroupsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            7 -> ByProjectKeyCartDiscountsRequestBuilderMixin.c(
                primary as ByProjectKeyCartDiscountsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            8 -> ByProjectKeyCartsRequestBuilderMixin.c(
                primary as ByProjectKeyCartsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            9 -> ByProjectKeyCategoriesRequestBuilderMixin.a(
                primary as ByProjectKeyCategoriesRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            10 -> ByProjectKeyChannelsRequestBuilderMixin.d(
                primary as ByProjectKeyChannelsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            11 -> ByProjectKeyCustomerGroupsRequestBuilderMixin.b(
                primary as ByProjectKeyCustomerGroupsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            12 -> ByProjectKeyCustomersRequestBuilderMixin.c(
                primary as ByProjectKeyCustomersRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            13 -> ByProjectKeyDiscountCodesRequestBuilderMixin.c(
                primary as ByProjectKeyDiscountCodesRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            14 -> ByProjectKeyExtensionsRequestBuilderMixin.d(
                primary as ByProjectKeyExtensionsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            15 -> ByProjectKeyInStoreKeyByStoreKeyCartsRequestMixin.d(
                primary as ByProjectKeyInStoreKeyByStoreKeyCartsRequestMixin, secondary as Versioned<*>, operator
            )
            16 -> ByProjectKeyInStoreKeyByStoreKeyCustomersRequestMixin.b(
                primary as ByProjectKeyInStoreKeyByStoreKeyCustomersRequestMixin, secondary as Versioned<*>, operator
            )
            17 -> ByProjectKeyInStoreKeyByStoreKeyOrdersRequestMixin.c(
                primary as ByProjectKeyInStoreKeyByStoreKeyOrdersRequestMixin, secondary as Versioned<*>, operator
            )
            18 -> ByProjectKeyInStoreKeyByStoreKeyShoppingListsRequestMixin.a(
                primary as ByProjectKeyInStoreKeyByStoreKeyShoppingListsRequestMixin, secondary as Versioned<*>, operator
            )
            19 -> ByProjectKeyInventoryRequestBuilderMixin.b(
                primary as ByProjectKeyInventoryRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            20 -> ByProjectKeyOrdersRequestBuilderMixin.a(
                primary as ByProjectKeyOrdersRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            21 -> ByProjectKeyPaymentsRequestBuilderMixin.c(
                primary as ByProjectKeyPaymentsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            22 -> ByProjectKeyProductDiscountsRequestBuilderMixin.c(
                primary as ByProjectKeyProductDiscountsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            23 -> ByProjectKeyProductSelectionsRequestMixin.c(
                primary as ByProjectKeyProductSelectionsRequestMixin, secondary as Versioned<*>, operator
            )
            24 -> ByProjectKeyProductTypesRequestBuilderMixin.c(
                primary as ByProjectKeyProductTypesRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            25 -> ByProjectKeyProductsRequestBuilderMixin.b(
                primary as ByProjectKeyProductsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            26 -> ByProjectKeyQuoteRequestsRequestBuilderMixin.d(
                primary as ByProjectKeyQuoteRequestsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            27 -> ByProjectKeyQuotesRequestBuilderMixin.c(
                primary as ByProjectKeyQuotesRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            // Kind 28 is the last explicit case. Anything outside 6 through 28, including the 3
            // used by attachCompleter, falls into the default branch below.
            28 -> ByProjectKeyReviewsRequestBuilderMixin.d(
                primary as ByProjectKeyReviewsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
            else -> ByProjectKeyShippingMethodsRequestBuilderMixin.a(
                primary as ByProjectKeyShippingMethodsRequestBuilderMixin, secondary as Versioned<*>, operator
            )
        }
    }
}
