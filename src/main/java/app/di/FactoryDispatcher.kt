/*
 * Builds or transforms objects from up to two untyped arguments, and the index fixed at
 * construction picks the branch. Branch 0 ignores both arguments. Branches 1 to 3 take a Scope as
 * the first argument and use it to look up Settings or a SettingsDao for the data-access objects
 * they build. All later branches cast both arguments to the types their helper expects, pass them
 * to a static or top-level function and return its result. A cast that does not match the
 * arguments passed throws ClassCastException at invoke time.
 */
package app.di

import androidx.camera.camera2.internal.Camera2EncoderProfilesProvider
import androidx.camera.core.impl.Quirks
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.internal.`ComposableSingletons$BasicEdgeToEdgeDialog_androidKt`
import androidx.compose.material3.internal.DropdownMenuPositionProvider
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.e
import androidx.compose.ui.text.g
import androidx.compose.ui.text.g0
import androidx.compose.ui.text.n
import androidx.compose.ui.text.p
import androidx.compose.ui.text.v
import androidx.compose.ui.text.C
import androidx.compose.ui.text.W
import androidx.compose.ui.text.X
import androidx.compose.ui.text.Y
import androidx.compose.ui.text.Z
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.IntRect
import com.russhwolf.settings.Settings
import com.alretra.kmp.core.data.delegates.StringPreferenceDelegate
import com.alretra.kmp.core.data.local.AuthDao
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.a
import org.koin.core.scope.Scope

/**
 * Only index is stored, so one instance can be reused with any arguments, and nothing is cached
 * between calls.
 */
class FactoryDispatcher(val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (index) {
            // Each call creates a new scope that runs work on Dispatchers.Default. SupervisorJob
            // keeps one failing child from cancelling its siblings.
            0 -> CoroutineScope(Dispatchers.Default + SupervisorJob())
            1 -> {
                val scope = first as Scope
                // Calls scope.b with Settings::class, qualifier "settings" and null parameters,
                // then casts the result to Settings; branch 3 makes the same call.
                val settings = scope.b(Settings::class, a("settings"), null) as Settings
                SettingsDao(settings)
            }
            2 -> {
                val scope = first as Scope
                // Uses the "secure_settings" qualifier instead of "settings"; the branch returns
                // the AuthDao built on the next line.
                val settings = scope.b(Settings::class, a("secure_settings"), null) as Settings
                val dao = AuthDao()
                StringPreferenceDelegate(settings, "AlreTra:AuthToken")
                dao
            }
            3 -> {
                val scope = first as Scope
                val settings = scope.b(Settings::class, a("settings"), null) as Settings
                // The SettingsDao lookup passes no qualifier, unlike the Settings lookups. The
                // plain Settings goes to SessionManagerDao together with this dao.
                val dao = scope.b(SettingsDao::class, null, null) as SettingsDao
                SessionManagerDao(settings, dao)
            }
            // Takes first as a String and second as Quirks.
            4 -> Camera2EncoderProfilesProvider(first as String, second as Quirks)
            // From here on, most branches pair a SaverScope with a state or text value. Branches
            // 8, 16 and 17 instead take a LazyGridItemSpanScope with an Int, a Composer with an
            // Int, and two IntRects.
            5 -> LazyListState.b(first as SaverScope, second as LazyListState)
            6 -> LazyListState.Companion.c(first as SaverScope, second as LazyListState)
            7 -> LazyListState.Companion.a(first as SaverScope, second as LazyListState)
            8 -> LazyGridIntervalContent.j(first as LazyGridItemSpanScope, second as Int)
            9 -> LazyGridState.a(first as SaverScope, second as LazyGridState)
            10 -> LazyGridState.Companion.b(first as SaverScope, second as LazyGridState)
            11 -> LazyGridState.Companion.a(first as SaverScope, second as LazyGridState)
            12 -> LazyStaggeredGridState.a(first as SaverScope, second as LazyStaggeredGridState)
            13 -> SelectionRegistrarImpl.d(first as SaverScope, second as SelectionRegistrarImpl)
            14 -> CarouselPagerState.h(first as SaverScope, second as CarouselPagerState)
            15 -> CarouselState.c(first as SaverScope, second as CarouselState)
            16 -> `ComposableSingletons$BasicEdgeToEdgeDialog_androidKt`.a(first as Composer, second as Int)
            17 -> DropdownMenuPositionProvider.a(first as IntRect, second as IntRect)
            18 -> PullToRefreshStateImpl.a(first as SaverScope, second as PullToRefreshStateImpl)
            19 -> n(first as SaverScope, second as AnnotatedString)
            20 -> p(first as SaverScope, second as TextDecoration)
            21 -> g(first as SaverScope, second as TextGeometricTransform)
            22 -> e(first as SaverScope, second as TextIndent)
            23 -> W(first as SaverScope, second as FontWeight)
            24 -> Y(first as SaverScope, second as LinkAnnotation.Url)
            25 -> Z(first as SaverScope, second as BaselineShift)
            // The cast checks only that second is a List; because of type erasure, its element
            // types are not checked here.
            26 -> g0(first as SaverScope, second as List<*>)
            27 -> X(first as SaverScope, second as TextRange)
            28 -> v(first as SaverScope, second as Shadow)
            else -> {
                // Any index outside 0 to 28, negatives included, lands here and needs a SaverScope
                // and a TextAlign.
                C(first as SaverScope, second as TextAlign)
            }
        }
    }
}
