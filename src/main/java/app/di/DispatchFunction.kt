/*
 * Implements one single-argument function whose behaviour is fixed by the integer index given at
 * construction. Each call casts its argument to the type its branch expects and returns that
 * branch's result, so a wrong argument type throws ClassCastException. Indexes 0 and 1 register
 * Koin definitions into a Module and return Unit; the other indexes parse comma-separated or JSON
 * text, build a JSON wrapper, check night mode, find the hosting Activity, run a callback, or
 * forward to animation helpers. Any index not listed, including negatives, takes the last branch.
 */
package app.di

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.a
import androidx.compose.animation.core.b
import androidx.compose.animation.core.c
import androidx.compose.animation.core.d
import androidx.compose.animation.core.e
import androidx.compose.animation.core.f
import androidx.compose.animation.core.g
import androidx.compose.animation.core.i
import androidx.compose.animation.core.l
import androidx.compose.animation.core.o
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.alretra.kmp.core.data.EnvironmentChangeListener
import com.alretra.kmp.core.data.local.AuthDao
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.utils.DateTimeProvider
import com.alretra.kmp.core.utils.EventBus
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.remote.DefaultParkRepository
import com.alretra.kmp.home.data.remote.ParkApi
import com.alretra.kmp.home.data.remote.ParkRemoteDateSource
import com.alretra.kmp.home.data.store.AllParkOperatingStore
import com.alretra.kmp.home.data.store.DynamicLinksStore
import com.alretra.kmp.home.data.store.MfoHomeButtonConfigStore
import com.alretra.kmp.home.data.store.ParkConfigStore
import com.alretra.kmp.home.data.store.ParkFastLaneStore
import com.alretra.kmp.home.data.store.ParkFimsCodeStore
import com.alretra.kmp.home.data.store.ParkOneShotStore
import com.alretra.kmp.home.data.store.ParkProductStore
import com.alretra.kmp.home.data.store.ParkStore
import com.alretra.kmp.home.domain.AutoParkRefreshHandler
import com.alretra.kmp.home.domain.HomeParkReselectionValidator
import com.alretra.kmp.home.domain.ParkSelectionHandler
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarUiMapper
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.kmp.home.presentation.parkhome.ParkHomeUiMapper
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.selectpark.SelectParkViewModel
import io.attractions.events.CommaSplitter
import io.attractions.events.Deletable
import io.attractions.events.LineIterator
import io.attractions.events.LineReader
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind

/**
 * Single-argument function whose body is selected by [index].
 */
class DispatchFunction(@JvmField val index: Int) : Function1<Any?, Any?> {
    /**
     * Needed because casts to generic types such as Definition<T>, Iterator<JSONObject> and
     * AnimationScope cannot be checked at runtime, so a wrong element type only fails later, where
     * the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // The index is final, so a given instance always takes the same branch on every call.
        when (index) {
            0 -> {
                // The cast runs before any registration, so a non-Module argument fails without
                // adding partial definitions.
                val module = p1 as Module
                module.singleOf(::EventBus)
                module.singleOf(::DateTimeProvider)
                // These factory definitions build a new instance on each lookup, using
                // FactoryDispatcher indexes 0 to 3 to supply the constructors.
                module.factory<CoroutineScope>(definition = FactoryDispatcher(0) as Definition<CoroutineScope>)
                module.factory<SettingsDao>(definition = FactoryDispatcher(1) as Definition<SettingsDao>)
                // With bind, a request for EnvironmentChangeListener also resolves through this
                // AuthDao factory, producing a fresh instance each time.
                module.factory<AuthDao>(definition = FactoryDispatcher(2) as Definition<AuthDao>) bind EnvironmentChangeListener::class
                module.factory<SessionManagerDao>(definition = FactoryDispatcher(3) as Definition<SessionManagerDao>)
                return Unit
            }
            1 -> {
                val module = p1 as Module
                // View models and mappers registered with factoryOf are rebuilt on each lookup,
                // while the stores, data sources and handlers registered with singleOf are one
                // shared instance per Koin container.
                module.factoryOf(::ParkHomeViewModel)
                // Code asking for the ParkRepository interface receives this same singleton;
                // ParkApi is bound to ParkRemoteDateSource in the same way below.
                module.singleOf(::DefaultParkRepository) bind ParkRepository::class
                module.factoryOf(::EventCalendarViewModel)
                module.factoryOf(::ParkHomeUiMapper)
                module.factoryOf(::SelectParkViewModel)
                module.singleOf(::ParkRemoteDateSource) bind ParkApi::class
                module.singleOf(::ParkLocalDataSource)
                module.singleOf(::ParkStore)
                module.singleOf(::ParkConfigStore)
                module.singleOf(::ParkOneShotStore)
                module.singleOf(::ParkFastLaneStore)
                module.singleOf(::MfoHomeButtonConfigStore)
                module.singleOf(::ParkProductStore)
                module.singleOf(::AllParkOperatingStore)
                module.singleOf(::ParkSelectionHandler)
                module.singleOf(::AutoParkRefreshHandler)
                module.singleOf(::EventCalendarUiMapper)
                module.singleOf(::DynamicLinksStore)
                module.singleOf(::ParkFimsCodeStore)
                module.singleOf(::HomeParkReselectionValidator)
                return Unit
            }
            2 -> return (p1 as Deletable).read()
            3 -> return LineIterator(p1 as LineReader)
            4 -> {
                // Strip surrounding commas, normalise separators, then split into fields
                val trimmed = (p1 as String).trim(',')
                val normalized = CommaSplitter.separatorRegex.replace(trimmed, ",")
                // A limit of 0 means no cap on the number of pieces; empty fields inside the text
                // are kept, and an empty input yields one empty string.
                return CommaSplitter.splitRegex.split(normalized, 0).iterator()
            }
            5 -> try {
                // Malformed JSON is reported by a printed stack trace and a null return, so
                // callers check for null rather than catching; a non-String argument still throws.
                return JSONObject(p1 as String)
            } catch (exception: JSONException) {
                exception.printStackTrace()
                return null
            }

            6 -> {
                // The iterator is fully consumed, and objects are appended in the order it yields
                // them; an empty iterator gives {"data":[]}.
                val events = p1 as Iterator<JSONObject>
                val jsonObject = JSONObject()
                val jsonArray = JSONArray()
                while (events.hasNext()) {
                    jsonArray.put(events.next())
                }

                jsonObject.put("data", jsonArray)
                return jsonObject
            }

            // Indexes 7 and 8 ignore their argument and return constant answers.
            7 -> return false
            8 -> return true
            // The mask isolates the night bits of uiMode, so the other mode bits do not matter;
            // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED give false.
            9 -> return ((p1 as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

            10 -> {
                var context = with(p1 as CompositionLocalAccessorScope) { LocalContext.currentValue }
                // Activity is itself a ContextWrapper, so it is tested inside the loop; unwrapping
                // stops, returning null, at the first context that is not a wrapper.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        return context
                    }
                    context = context.baseContext
                }
                return null
            }

            11 -> {
                (p1 as () -> Unit)()
                return Unit
            }

            // The argument is ignored.
            12 -> return ProcessCameraProvider.c

            // From here on, each cast chooses which same-named helper overload is called, so
            // changing a cast changes the function that runs.
            13 -> return b(p1 as AnimationVector)
            14 -> return a(p1 as AnimationVector)
            15 -> return f(p1 as AnimationScope<IntOffset, AnimationVector2D>)
            16 -> return i(p1 as AnimationScope<Int, AnimationVector1D>)
            17 -> return b(p1 as AnimationScope<IntSize, AnimationVector2D>)
            18 -> return d(p1 as SeekableTransitionState<*>)
            19 -> return c(p1 as () -> Unit)
            20 -> return e(p1 as Float)
            21 -> return l(p1 as Int)
            22 -> return f(p1 as AnimationVector1D)
            23 -> return b(p1 as Dp)
            24 -> return d(p1 as AnimationVector1D)
            25 -> return g(p1 as DpOffset)
            26 -> return i(p1 as AnimationVector2D)
            27 -> return c(p1 as Size)
            else -> return o(p1 as AnimationVector2D)
        }
    }
}
