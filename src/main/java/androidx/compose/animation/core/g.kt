/*
 * Packs many unrelated one-argument callbacks into one Function1 class: the integer a picks a
 * branch, and b and c are the two values that branch captured. Each call casts b, c and the
 * argument o to the types its branch expects, then forwards them to a helper or does the work
 * inline. Branches 21 to 28 act on a SQLiteConnection passed as o, and the final branch fills in a
 * client config builder. Nothing is shared between instances and no call order is needed, but a, b
 * and c must match at construction, or invoke fails on a cast.
 */
package androidx.compose.animation.core

import android.content.Context
import android.os.Parcel

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.c
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.b
import androidx.compose.foundation.text.selection.h
import androidx.compose.foundation.text.selection.l
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.r
import androidx.navigation.compose.x
import androidx.room.util.a
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import androidx.work.impl.model.WorkTypeConverters

import aws.sdk.kotlin.runtime.auth.credentials.SsoTokenProvider
import aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.SsoOidcClient
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.telemetry.TelemetryProvider

import kotlinx.coroutines.CoroutineScope

// Shared lambda class: [a] selects the body, [b] and [c] are its captured values.
public class g(
  @JvmField public val a: Int,
  @JvmField public val b: Any?,
  @JvmField public val c: Any?,
) : Function1<Any?, Any?>
{
  /**
   * The casts to generic types cannot check their type arguments at runtime, so a mismatched
   * argument may surface only later, where the value is used, rather than here.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(o: Any?): Any? {
    // Values 0 through 28 have their own branches, and every other value of a, such as 29 or -1,
    // falls through to else. The caller receives the helper's result, or Unit where a branch
    // returns it.
    when(a) {
      // Branches 0 to 20 only forward their values: b and c stay the first two arguments, and o is
      // always the last.
      0 -> return b(this.b as InfiniteTransition, this.c as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>, o as DisposableEffectScope)
      1 -> return c(this.b as Function2<Any?, Any?, Any?>, this.c as TwoWayConverter<Any?, AnimationVector>, o as AnimationScope<Any?, AnimationVector>)
      2 -> return Transition.b(this.b as CoroutineScope, this.c as Transition<Any?>, o as DisposableEffectScope)
      3 -> return e(this.b as Transition<Any?>, this.c as Transition<Any?>, o as DisposableEffectScope)
      4 -> return h(this.b as Transition<Any?>, this.c as Transition<Any?>.DeferredAnimation<Any?, AnimationVector>, o as DisposableEffectScope)
      5 -> return g(this.b as Transition<Any?>, this.c as Transition<Any?>.TransitionAnimationState<Any?, AnimationVector>, o as DisposableEffectScope)
      6 -> return c(this.b as Function0<Any?>, this.c as ContextMenuState, o as Offset)
      7 -> return l(this.b as CoroutineScope, this.c as Clipboard, o as AnnotatedString)
      8 -> return SelectionManager.b(this.b as SelectionManager, this.c as Function1<Any?, Any?>, o as Selection)
      9 -> return b(this.b as SelectionManager, this.c as ContextMenuState, o as ContextMenuScope)
      10 -> return h(this.b as SelectionManager, this.c as Context, o as TextContextMenuBuilderScope)
      // Both captured c and argument o are cast to the nullable Throwable?, so either may be null
      // here.
      11 -> return Recomposer.g(this.b as Recomposer, this.c as Throwable?, o as Throwable?)
      // The argument o is passed uncast, so this branch accepts any type.
      12 -> return Recomposer.b(this.b as ControlledComposition, this.c as MutableScatterSet<Any>, o)
      13 -> return Operations.a(this.b as Operations, this.c as String, o)
      // The cast to Int? lets a null argument through to the helper.
      14 -> return `SnapshotStateList$Companion$CREATOR$1`.a(this.b as Parcel, this.c as ClassLoader, o as Int?)
      15 -> return FontFamilyResolverImpl.c(this.b as FontFamilyResolverImpl, this.c as TypefaceRequest, o as Function1<Any?, Any?>)
      16 -> return TypefaceRequestCache.a(this.b as TypefaceRequestCache, this.c as TypefaceRequest, o as TypefaceResult)
      17 -> return EditProcessor.a(this.b as EditCommand, this.c as EditProcessor, o as EditCommand)
      18 -> return NavController.c(this.b as NavDestination, this.c as NavController, o as NavOptionsBuilder)
      19 -> return r(this.b as State<Any?>, this.c as ComposeNavigator, o as DisposableEffectScope)
      20 -> return x(this.b as NavHostController, this.c as LifecycleOwner, o as DisposableEffectScope)
      21 -> {
        // Branches 21 to 24, 26 and 28 follow one pattern: cast the DAO and the entity, hand both
        // to impl.b.d with the connection, and return Unit.
        val impl = this.b as DependencyDao_Impl
        val dependency = this.c as Dependency
        val connection = o as SQLiteConnection
        impl.b.d(connection, dependency)
        return Unit
      }
      22 -> {
        val impl = this.b as PreferenceDao_Impl
        val preference = this.c as Preference
        val connection = o as SQLiteConnection
        impl.b.d(connection, preference)
        return Unit
      }
      23 -> {
        val impl = this.b as SystemIdInfoDao_Impl
        val info = this.c as SystemIdInfo
        val connection = o as SQLiteConnection
        impl.b.d(connection, info)
        return Unit
      }
      24 -> {
        val impl = this.b as WorkNameDao_Impl
        val name = this.c as WorkName
        val connection = o as SQLiteConnection
        impl.b.d(connection, name)
        return Unit
      }
      25 -> {
        val data = this.b as Data
        val id = this.c as String
        val connection = o as SQLiteConnection
        // The two placeholders are bound by 1-based index, so index 1 is output and index 2 is id.
        val statement: SQLiteStatement = connection.prepare("UPDATE workspec SET output=? WHERE id=?")
        try {
          // The blob comes from Data.Companion.c(data), and the id is bound as text to match the
          // WHERE clause.
          statement.bindBlob(1, Data.Companion.c(data))
          statement.bindText(2, id)
          statement.r0()
        } finally {
          statement.close()
        }
        return Unit
      }
      26 -> {
        val impl = this.b as WorkSpecDao_Impl
        val spec = this.c as WorkSpec
        val connection = o as SQLiteConnection
        impl.b.d(connection, spec)
        return Unit
      }
      27 -> {
        val state = this.b as WorkInfo.State
        val id = this.c as String
        val connection = o as SQLiteConnection
        val statement: SQLiteStatement = connection.prepare("UPDATE workspec SET state=? WHERE id=?")
        // The try is used as an expression, so its value is whatever a(connection) returns. That
        // value is taken before the finally block closes the statement.
        val changedRows = try {
          // The enum state is turned into a bindable value by WorkTypeConverters.i and then bound
          // at index 1.
          statement.n(1, WorkTypeConverters.i(state))
          statement.bindText(2, id)
          statement.r0()
          a(connection)
        } finally {
          statement.close()
        }
        // Unlike the other SQL branches, this one returns a computed value instead of Unit.
        return changedRows
      }
      28 -> {
        val impl = this.b as WorkTagDao_Impl
        val tag = this.c as WorkTag
        val connection = o as SQLiteConnection
        impl.b.d(connection, tag)
        return Unit
      }
      else -> {
        // Reached for any a outside 0 to 28, so a wrongly built instance lands here and fails on
        // the SsoTokenProvider cast.
        val provider = this.b as SsoTokenProvider
        val telemetry = this.c as TelemetryProvider
        val builder = o as SsoOidcClient.Config.Builder
        // Copies provider.b into the builder's d field, then passes the provider's engine to
        // builder.a.b.
        builder.d = provider.b
        val engine: HttpClientEngine = provider.d
        builder.a.b(engine)
        // The telemetry provider captured in c is assigned last, and the branch returns Unit.
        builder.i = telemetry
        return Unit
      }
    }
  }
}
