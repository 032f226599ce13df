/*
 * Packs many unrelated actions into a single zero-argument function object. The integer kind picks
 * a branch of invoke, and target and argument are the two operands that branch casts to the types
 * it needs. Nothing is checked when the object is built, so a kind paired with operands of the
 * wrong types only fails with ClassCastException when invoke runs. The result depends on the
 * branch: whatever the called function returns, a Boolean, a String, a one-element list, a Float
 * or null, or Unit for branches run only for their effect. Every kind outside 0 to 28 falls
 * through to the last branch.
 */
package androidx.compose.animation.core

import app.bridge.DeferredActionRunner
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.window.area.SafeWindowAreaComponentProvider
import androidx.window.layout.WindowInfoTrackerImpl
import androidx.window.reflection.ReflectionUtils
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`
import aws.sdk.kotlin.runtime.auth.credentials.ProfileCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.LeafProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.ProfileChain
import aws.sdk.kotlin.runtime.region.RegionProvider
import coil3.fetch.Fetcher
import com.alretra.android.core.ui.components.RenderLink
import com.alretra.android.core.ui.components.menu.Menu
import com.alretra.android.core.ui.components.spacerHeight
import com.alretra.android.home.component.SearchItem
import com.alretra.kmp.checkout.presentation.orderSummery.model.CartItemUI
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.home.presentation.parkhome.model.HomeExploreParkUIModel
import kotlinx.coroutines.channels.Channel
import java.util.UUID
import kotlin.reflect.KClass

/**
 * kind is read only by invoke. target and argument are held as Any? and stay untyped until the
 * chosen branch casts them, so the same class can carry operands of any type.
 */
class b_2(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Fixes kind to 12 and swaps the parameter order: the provider becomes target and
     * reflectionUtils becomes argument, which matches the casts in branch 12. For example,
     * b_2(utils, provider) stores kind 12, target provider and argument utils.
     */
    constructor(
        reflectionUtils: Any?,
        symbol: SafeWindowAreaComponentProvider,
    ) : this(12, symbol, reflectionUtils) {}

    /**
     * Casts to generic types such as Channel<AnimationVector> or Function1<String, Unit> are
     * unchecked. Only the raw type is verified here, so a wrong type parameter shows up later,
     * where the value is used.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> AnimateAsStateKt.a(target as Channel<AnimationVector>, argument)
        1 -> LazyStaggeredGridItemProviderKt.a(target as State<*>, argument as LazyStaggeredGridState)
        2 -> TextFieldSelectionState.f(target as TextFieldSelectionState, argument as Handle)
        3 -> SelectionManager_androidKt.f(target as SelectionManager, argument as MutableState<*>)
        4 -> TextFieldSelectionManager_androidKt.k(target as TextFieldSelectionManager, argument as MutableState<*>)
        5 -> ComposerImpl.f(target as ComposerImpl, argument as MovableContentStateReference)
        6 -> NextFrameEndCallbackQueue.a(target as NextFrameEndCallbackQueue, argument as Function0<Unit>)
        7 -> Recomposer.e(target as MutableScatterSet<ControlledComposition?>, argument as ControlledComposition)
        8 -> RetainKt.a(target as RetainedValueHolder, argument as RetainedValuesStore)
        9 -> CompositionErrorContextImpl.a(target as CompositionErrorContextImpl, argument)
        10 -> NavController.NavControllerNavigatorState.a(target as NavController.NavControllerNavigatorState, argument as NavBackStackEntry)
        11 -> DialogHostKt.d(target as DialogNavigator, argument as NavBackStackEntry)
        12 -> {
            // True when getWindowAreaComponent is usable and returns a WindowAreaComponent.
            val symbol = target as SafeWindowAreaComponentProvider
            val reflectionUtils = argument as Any
            var validInterface = false
            // getMethod finds only a public method with no parameters. When the name is absent it
            // throws NoSuchMethodException instead of yielding false.
            val method = reflectionUtils.javaClass.getMethod("getWindowAreaComponent")
            if (ReflectionUtils.c(method)) {
                val validLoader = symbol.a
                // The interface is loaded through the loader held by the provider, so the
                // comparison uses that loader's class. loadClass throws ClassNotFoundException if
                // the loader cannot find it.
                val interfaceClass = validLoader.loadClass(
                    "androidx.window.extensions.area.WindowAreaComponent"
                )
                // validInterface stays false whenever ReflectionUtils.c rejects the method, and in
                // that case the interface class is never loaded.
                validInterface = ReflectionUtils.a(method, interfaceClass)
            }
            validInterface
        }
        13 -> {
            val addListenerRef = target as WindowInfoTrackerImpl
            val listener = argument as androidx.window.layout.b_2
            // The listener is handed on and nothing is read back, so the branch yields Unit.
            addListenerRef.b.a(listener)
            Unit
        }
        14 -> {
            val controllerRef = target as BaseConstraintController<*>
            val listener = argument as `BaseConstraintController$track$1$listener$1`
            val trackerRef = controllerRef.a
            // Drop the listener and stop tracking once none remain.
            synchronized(trackerRef.c) {
                // remove returns false for a listener that is not present. Removing the same
                // listener twice therefore never repeats the call, even when the set is already
                // empty.
                if (trackerRef.d.remove(listener) && trackerRef.d.isEmpty()) {
                    trackerRef.d()
                }
            }
            Unit
        }
        15 -> {
            val managerRef = target as WorkManagerImpl
            val workSpecIdRef = argument as UUID
            // The deferred action is built from the manager and the id and handed to
            // managerRef.d.p first. Only then is Schedulers.b called with the same manager's c, d
            // and f.
            managerRef.d.p(
                DeferredActionRunner(
                    androidx.activity.b_2(21, managerRef, workSpecIdRef),
                    16,
                ),
            )
            Schedulers.b(managerRef.c, managerRef.d, managerRef.f)
            Unit
        }
        16 -> {
            val source = target as ProfileCredentialsProvider
            val chain = argument as ProfileChain
            val leaf = chain.a
            // Any LeafProvider subtype not listed here throws NoWhenBranchMatchedException instead
            // of producing a message. A NamedSource whose a is X gives "Resolving credentials from
            // named source X".
            val credentialKind = when (leaf) {
                is LeafProvider.NamedSource -> "named source " + leaf.a
                is LeafProvider.AccessKey -> "static credentials"
                is LeafProvider.WebIdentityTokenRole -> "web identity token"
                is LeafProvider.SsoSession -> "single sign-on (session)"
                is LeafProvider.LegacySso -> "single sign-on (legacy)"
                is LeafProvider.Process -> "process"
                else -> throw NoWhenBranchMatchedException()
            }
            "Resolving credentials from $credentialKind"
        }
        // A null region prints as null, and the message keeps its trailing space. For example,
        // region us-west-2 gives "resolved region (us-west-2) from <provider> ".
        17 -> {
            val region = target as String?
            val providerName = argument as RegionProvider
            "resolved region ($region) from $providerName "
        }
        18 -> {
            val provider = target as RegionProvider
            // cause.message may be null, in which case the text ends with null.
            val cause = argument as Exception
            "unable to load region from $provider: ${cause.message}"
        }
        // Wraps the factory and the class as a single pair inside a one-element list.
        19 -> listOf(
            target as Fetcher.Factory<out Any> to argument as KClass<out Any>,
        )
        20 -> {
            val onUpdatedRef = target as Function3<Boolean, CartItemUI?, Int, Unit>
            // The callback gets false and 0 as fixed first and third arguments, with the nullable
            // item between them.
            val itemRef = argument as CartItemUI?
            onUpdatedRef.invoke(false, itemRef, 0)
            Unit
        }
        21 -> {
            val scrolledRef = target as ScrollState
            // The result is true once the Int scroll value reaches the float state. For example,
            // 300 against 300f gives true, and 299 against 299.5f gives false.
            val maxScrollValue = argument as MutableFloatState
            val threshold = spacerHeight
            scrolledRef.value >= maxScrollValue.floatValue
        }
        22 -> {
            val onSuccessRef = target as Function0<Unit>
            val onDismissRef = argument as Function0<Unit>
            // onSuccessRef runs before onDismissRef, so if it throws, onDismissRef is not called.
            onSuccessRef.invoke()
            onDismissRef.invoke()
            Unit
        }
        23 -> {
            val onClickRef = target as Function1<String, Unit>
            val ctaRef = argument as RenderLink.HtmlContent.CTA
            onClickRef.invoke(ctaRef.url)
            Unit
        }
        24 -> {
            val slideEndRef = target as Function0<Unit>
            val sliderPositionRef = argument as MutableFloatState
            // The callback runs before the reset, so it still sees the old slider value;
            // afterwards the state holds 0f.
            slideEndRef.invoke()
            sliderPositionRef.floatValue = 0f
            Unit
        }
        25 -> {
            val onMenuItemSelectedRef = target as Function1<String, Unit>
            val itemRef = argument as Menu
            // Only the item's type string is passed on, not the Menu itself.
            onMenuItemSelectedRef.invoke(itemRef.type)
            Unit
        }
        26 -> {
            // null when requireOffset() fails
            val scaffoldStateRef = argument as BottomSheetScaffoldState
            // target is never read in this branch. runCatching catches any Throwable from
            // requireOffset, not just one exception type.
            runCatching { scaffoldStateRef.bottomSheetState.requireOffset() }
                .getOrNull()
        }
        27 -> {
            val onEventClickedRef = target as Function1<EventUiModel?, Unit>
            val eventRef = argument as EventUiModel?
            onEventClickedRef.invoke(eventRef)
            Unit
        }
        28 -> {
            val onParkSelectedRef = target as Function1<String, Unit>
            val itemRef = argument as HomeExploreParkUIModel
            // Only the park's parkId goes to the callback.
            onParkSelectedRef.invoke(itemRef.parkId)
            Unit
        }
        else -> {
            // Every kind not matched above lands here, for example 29 or -1, and is treated as a
            // selection callback taking a nullable SearchItem.
            val selectRef = target as Function1<SearchItem?, Unit>
            val itemRef = argument as SearchItem?
            selectRef.invoke(itemRef)
            Unit
        }
    }
}
