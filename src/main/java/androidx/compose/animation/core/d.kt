/*
 * Packs many two-argument calls into one Function2 object. The value field picks the branch,
 * argument is the fixed receiver that each branch casts, and kind is an Int forwarded to the
 * called function. In most branches the first invoke parameter is a Composer and the second is an
 * Int; branch 5 instead takes a String and a position and parses a number from it. The composable
 * branches pass kind or 1 through RecomposeScopeImplKt.updateChangedFlags and return Unit, while
 * branches 0 to 5, 8, 14 and the last return whatever their callee returns. Any value outside 0 to
 * 18 reaches the last branch.
 */
package androidx.compose.animation.core

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import aws.smithy.kotlin.runtime.time.ParseException
import aws.smithy.kotlin.runtime.time.ParseResult
import aws.smithy.kotlin.runtime.time.ParserCombinatorsKt
import com.alretra.android.core.ui.components.PagerDotsKt
import com.alretra.android.core.ui.components.PasswordRequirementBoxKt
import com.alretra.android.core.ui.shimmer.ShimmerListImageCardKt
import com.alretra.android.core.ui.shimmer.component.ShimmerImageShape
import com.alretra.android.events.screens.EventCalendarScreenKt
import com.alretra.android.explore.components.DiningCardKt
import com.alretra.android.explore.components.DisplayAudienceKt
import com.alretra.android.explore.components.DisplayShowTimeKt
import com.alretra.android.explore.components.DisplayThrillLevelKt
import com.alretra.android.landing.screens.SplashScreenKt
import com.alretra.android.profile.screens.AboutScreenKt
import com.alretra.android.profile.screens.EditFavouriteParkScreenKt
import com.alretra.android.profile.screens.ParkNotificationScreenKt
import com.alretra.android.wallet.screens.PassPerksTabKt
import com.alretra.kmp.auth.presentation.signup.model.PasswordRequirementStatus
import com.alretra.kmp.auth.presentation.splash.model.SplashLoadingState
import com.alretra.kmp.core.domain.pois.model.PoiThrillLevel
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarState
import com.alretra.kmp.presentation.model.PoiModel
import com.alretra.kmp.presentation.model.PoiUiModel
import com.alretra.kmp.presentation.model.ShowItemUiModel
import com.alretra.kmp.profile.presentation.more.model.AboutAppViewState
import com.urbanairship.automation.compose.EmbeddedViewItem

/**
 * Despite the names, value selects the branch and kind is only passed along as data. argument is
 * the receiver or model that each branch casts to its own type.
 */
class d(
    val argument: Any?,
    val kind: Int,
    val value: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes value to 5, the parsing branch, and stores the range as argument. kind keeps the
     * caller's number and becomes the first argument of the parser builder, so d(2, 1..12) builds
     * the parser with e(2, 2, ...) and accepts only 1 to 12.
     */
    constructor(
        kind: Int,
        range: IntRange,
    ) : this(argument = range, kind = kind, value = 5)

    /**
     * The parameter names do not match their use. animationSpec is a Composer in every branch
     * except 5, where it is the input String, and useLifecycleObserverRef is always an Int.
     */
    override operator fun invoke(
        animationSpec: Any?,
        useLifecycleObserverRef: Any?,
    ): Any? = when (value) {
        0 -> {
            val targetValueState = this.argument as InfiniteTransition
            val cond = animationSpec as Composer
            val refList = useLifecycleObserverRef as Int
            // kind goes through unchanged here, as it does in branches 1 to 4, together with the
            // Composer and the Int.
            InfiniteTransition.a(targetValueState, kind, cond, refList)
        }
        1 -> {
            val lazyLayoutItemProvider = this.argument as PagerLazyLayoutItemProvider
            val valueRef = animationSpec as Composer
            val key = useLifecycleObserverRef as Int
            PagerLazyLayoutItemProvider.a(lazyLayoutItemProvider, kind, valueRef, key)
        }
        2 -> {
            val codePointBefore = this.argument as TextFieldSelectionManager
            val inputSession = animationSpec as Composer
            val state = useLifecycleObserverRef as Int
            CoreTextFieldKt.j(codePointBefore, kind, inputSession, state)
        }
        3 -> {
            val uri = this.argument as TextLinkScope
            val url = animationSpec as Composer
            val imageContent = useLifecycleObserverRef as Int
            TextLinkScope.m(uri, kind, url, imageContent)
        }
        4 -> {
            val forward = this.argument as DialogNavigator
            val spec = animationSpec as Composer
            val backwardState = useLifecycleObserverRef as Int
            DialogHostKt.b(forward, kind, spec, backwardState)
        }
        5 -> {
            // Parses a number at the position and requires it to lie in the range.
            val it = this.argument as IntRange
            val input = animationSpec as String
            val pos = useLifecycleObserverRef as Int
            // The return value of this call is discarded.
            ParserCombinatorsKt.g(pos, 0, input)
            val transform = aws.smithy.kotlin.runtime.time.g(4)
            // The parser is built from kind, 2, the transform and 0, then run on the whole input
            // starting at pos. The ParseResult it returns holds the parsed value in b.
            val npos = aws.smithy.kotlin.runtime.time.e(kind, 2, transform, 0)
                .invoke(input, pos) as ParseResult<*>
            // b is read as a Number and narrowed with toInt, so a Long result is cut to its low 32
            // bits before the range check.
            val outputValue = (npos.b as Number).toInt()
            if (outputValue !in it) {
                // For range 1..12 and a parsed 13, the message reads "13 not in range 1..12" and
                // is reported at pos, the position where parsing started.
                throw ParseException(input, "$outputValue not in range $it", pos)
            }
            // The result keeps npos.a and replaces b with the checked Int.
            ParseResult(npos.a, outputValue)
        }
        6 -> {
            val duration = this.argument as PagerState
            val target = animationSpec as Composer
            val data = useLifecycleObserverRef as Int
            // kind or 1 sets the lowest bit before updateChangedFlags, so kind 4 becomes 5 and
            // kind 5 stays 5. The same adjustment is used by every branch that returns Unit.
            PagerDotsKt.PagerDots(duration, target, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        7 -> {
            val from = this.argument as PasswordRequirementStatus
            val defaultValue = animationSpec as Composer
            val duration = useLifecycleObserverRef as Int
            PasswordRequirementBoxKt.StatusDot(from, defaultValue, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        8 -> {
            val navScope = this.argument as EventCalendarState
            val navController = animationSpec as Composer
            val index = useLifecycleObserverRef as Int
            // Unlike the composable branches, kind is passed raw without the lowest bit set, and
            // the callee's result is returned.
            EventCalendarScreenKt.renderParkStatusTiming(navScope, navController, kind)
        }
        9 -> {
            val container = this.argument as PoiUiModel
            val containerIcon = animationSpec as Composer
            val containerTint = useLifecycleObserverRef as Int
            DiningCardKt.DisplayDiningContent(container, containerIcon, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        10 -> {
            val iconColorValue = this.argument as PoiModel
            val icon = animationSpec as Composer
            val iconSize = useLifecycleObserverRef as Int
            DisplayAudienceKt.DisplayAudience(iconColorValue, icon, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        11 -> {
            val iconRef = this.argument as ShowItemUiModel
            val tint = animationSpec as Composer
            val containerColor = useLifecycleObserverRef as Int
            DisplayShowTimeKt.DisplayShowTime(iconRef, tint, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        12 -> {
            val containerColorRef = this.argument as PoiThrillLevel
            val poiModel = animationSpec as Composer
            val text = useLifecycleObserverRef as Int
            DisplayThrillLevelKt.DisplayThrillLevel(containerColorRef, poiModel, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        13 -> {
            val state = this.argument as SplashLoadingState
            val remember = animationSpec as Composer
            val rememberCoroutineScope = useLifecycleObserverRef as Int
            SplashScreenKt.SplashContent(state, remember, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        14 -> {
            val topBarState = this.argument as AboutAppViewState
            val isScrolled = animationSpec as Composer
            val originalPlaceable = useLifecycleObserverRef as Int
            // kind is again passed raw here, and the result of invokeAboutAppContent becomes the
            // return value.
            AboutScreenKt.invokeAboutAppContent(topBarState, isScrolled, kind)
        }
        15 -> {
            val customScrollController = this.argument as NavController
            val textStyle = animationSpec as Composer
            val textColor = useLifecycleObserverRef as Int
            // The NavController here, and the NavHostController in the next branch, are passed
            // straight through with the Composer and the adjusted flags.
            EditFavouriteParkScreenKt.EditFavouriteParkScreen(customScrollController, textStyle, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        16 -> {
            val raw = this.argument as NavHostController
            val interactionSource = animationSpec as Composer
            val fullScreenWidth = useLifecycleObserverRef as Int
            ParkNotificationScreenKt.ParkNotificationsScreen(raw, interactionSource, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        17 -> {
            val itemSize = this.argument as Ticket
            val tag = animationSpec as Composer
            val airshipSdk = useLifecycleObserverRef as Int
            PassPerksTabKt.RedeemProfileView(itemSize, tag, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        18 -> {
            val wallLayoutSize = this.argument as EmbeddedViewItem
            val anchorX = animationSpec as Composer
            val anchorY = useLifecycleObserverRef as Int
            // The item's own content function is called with the Composer and the adjusted flags,
            // so rendering is left to the item.
            wallLayoutSize.content(anchorX, RecomposeScopeImplKt.updateChangedFlags(kind or 1))
            Unit
        }
        else -> {
            // Every value not matched above, such as 19 or -1, lands here and treats argument as a
            // ShimmerImageShape. kind is passed raw, and the callee's result is returned.
            val this_ = this.argument as ShimmerImageShape
            val density = animationSpec as Composer
            val roundRadiusDp = useLifecycleObserverRef as Int
            ShimmerListImageCardKt.renderImageTextItem(this_, density, kind)
        }
    }
}
