/*
 * Routes one untyped argument to one of thirty branches, picked by an integer fixed at
 * construction, and pairs it with one captured object. The branches copy HTTP engine and retry
 * settings into builders, hex-format an IPv6 segment, render an auth header parameter, push
 * live-data values to observers and set up Koin. Others handle a payment result, do Compose layout
 * and lazy-list work, and forward UI events to view models. Calls share no state except what the
 * captured object holds, such as the Boolean flag in the line-break branch. Callers must pair each
 * case number with a captured object of the type that branch casts to.
 */
package aws.smithy.kotlin.runtime.http.engine

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpEngineConfig
import aws.smithy.kotlin.runtime.net.IpV6Addr
import aws.smithy.kotlin.runtime.retries.RetryStrategy
import aws.smithy.kotlin.runtime.retries.StandardRetryStrategy
import aws.smithy.kotlin.runtime.retries.delay.AdaptiveRateLimiter
import aws.smithy.kotlin.runtime.retries.delay.DelayProvider
import aws.smithy.kotlin.runtime.retries.delay.ExponentialBackoffWithJitter
import aws.smithy.kotlin.runtime.retries.delay.RateLimiter
import aws.smithy.kotlin.runtime.retries.delay.RetryTokenBucket
import aws.smithy.kotlin.runtime.retries.delay.StandardRetryTokenBucket

import coil3.disk.DiskLruCache

import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.contract.ApiTaskResult
import com.illumix.nativecommunicationbridge.AndroidNativeCommunicationBridge
import com.alretra.android.MainActivity
import com.alretra.android.AlreTraApp
import com.alretra.android.checkout.navigation.`CheckoutDestinationKt$addOrderSummeryScreen$lambda$0$$inlined$salientViewModel$3`
import com.alretra.android.checkout.navigation.onOrderSummeryScreenResult
import com.alretra.android.checkout.screens.googlePay.GooglePayViewModel
import com.alretra.android.checkout.screens.googlePay.PaymentUiState
import com.alretra.android.di.appModule
import com.alretra.android.di.commerceModule
import com.alretra.android.landing.navigation.`LoginDestinationKt$addLoginScreen$lambda$0$$inlined$salientViewModel$3`
import com.alretra.android.landing.navigation.onLoginScreenInput
import com.alretra.android.profile.navigation.`MoreDestinationKt$addNotificationPreferences$lambda$0$$inlined$salientViewModel$3`
import com.alretra.android.profile.navigation.onNotificationPreferencesParkSelected
import com.alretra.android.purchases.components.`UpgradeAllBenefitComponentKt$UpgradeAllBenefitComponent$lambda$0$0$0$0$1$0$0$$inlined$items$default$1`
import com.alretra.android.purchases.components.`UpgradeAllBenefitComponentKt$UpgradeAllBenefitComponent$lambda$0$0$0$0$1$0$0$$inlined$items$default$3`
import com.alretra.android.purchases.components.`UpgradeAllBenefitComponentKt$UpgradeAllBenefitComponent$lambda$0$0$0$0$1$0$0$$inlined$items$default$4`
import com.alretra.android.purchases.navigation.`PurchaseDestinationKt$addPassInfoScreen$lambda$0$$inlined$salientViewModel$3`
import com.alretra.android.purchases.navigation.`PurchaseDestinationKt$addPurchaseDetailScreenForSeasonPasses$lambda$0$$inlined$salientViewModel$3`
import com.alretra.android.purchases.navigation.onPassInfoScreenInput
import com.alretra.android.purchases.navigation.onSeasonPassesDetailInput
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.kmp.home.presentation.eventcalendar.model.EventCalendarAction
import com.alretra.kmp.profile.presentation.more.model.notification.Park
import com.alretra.kmp.purchase.presentation.details.PurchaseDetailsSeasonPassesViewModel
import com.alretra.kmp.purchase.presentation.details.model.PurchaseDetailSeasonPassesAction
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryAction
import com.alretra.kmp.purchase.presentation.listing.PurchaseCategoryViewModel

import io.attractions.livedata.`FlattenedMapValueLiveData$createImpl$1`
import io.attractions.livedata.Observer
import io.attractions.livedata.TransformingLiveData
import io.ktor.http.CodecsKt
import io.ktor.http.HeaderValueParam
import io.ktor.http.HeaderValueWithParametersKt
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader

import java.io.IOException
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.text.StringsKt

import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

// Several single-argument lambdas merged into one class: a selects the body, b is its captured value.
class d : Function1<Any?, Any?> {
    /**
     * Values 0 through 28 pick a matching branch of invoke, and any other value falls to the
     * scroll branch. The object in b must have the type that branch casts to, or invoke throws
     * ClassCastException on its first use.
     */
    @JvmField
    val a: Int
    /**
     * Set once in a constructor and never reassigned, so one instance always runs the same branch
     * against the same object.
     */
    @JvmField
    val b: Any?

    constructor(capturedTarget: Any?, caseIndex: Int) {
        // Fields are assigned here and nothing else happens, so building an instance has no side
        // effects until invoke is called.
        this.a = caseIndex
        this.b = capturedTarget
    }

    /**
     * Always selects the header-parameter branch (case 9) and keeps only the encoding. The
     * parameterized header argument is not stored, so that branch works from the encoding and the
     * parameter passed to invoke.
     */
    constructor(parameterized: HttpAuthHeader.Parameterized, encoding: HeaderValueEncoding) {
        this.a = 9
        this.b = encoding
    }

    /**
     * Casts arg and b to the types the chosen branch needs. It returns Unit for side-effect
     * branches, a String for cases 2, 9 and 15, an IntOffset for case 18, and the callee's result
     * for the delegating cases 13, 22, 23, 25 and 26.
     */
    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> {
                // Passes the source config's ten fields a through j into the builder, one builder
                // method each, in the order written.
                val builder = arg as HttpClientEngineConfig.Builder
                val target = b as HttpClientEngineConfigImpl
                builder.e(target.a)
                builder.g(target.b)
                builder.k(target.c)
                builder.i(target.d)
                builder.j(target.e)
                builder.d(target.f)
                builder.f(target.g)
                builder.c(target.h)
                builder.b(target.i)
                builder.h(target.j)
                return Unit
            }
            1 -> {
                // Repeats the ten-field transfer of case 0 for an OkHttp config, then handles the
                // one extra field, k.
                val builder = arg as HttpClientEngineConfig.Builder
                val target = b as OkHttpEngineConfig
                OkHttpEngineConfig.l
                builder.e(target.a)
                builder.g(target.b)
                builder.k(target.c)
                builder.i(target.d)
                builder.j(target.e)
                builder.d(target.f)
                builder.f(target.g)
                builder.c(target.h)
                builder.b(target.i)
                builder.h(target.j)
                val okHttpBuilder = builder as? OkHttpEngineConfig.Builder
                // Field k is written only when the builder really is the OkHttp builder. A plain
                // engine builder gets the ten shared fields and nothing more.
                okHttpBuilder?.let { it.l = target.k }
                return Unit
            }
            2 -> {
                // A negative index or one past the end of the array makes the indexing below
                // throw.
                val index = arg as Int
                val target = b as IpV6Addr
                IpV6Addr.e
                // Renders the indexed array element in base 16 with no padding or prefix. An
                // element of 255 becomes "ff" and one of 0 becomes "0".
                return target.c.value[index].toString(16)
            }
            3 -> {
                val target = b as StandardRetryStrategy.Config
                val builder = arg as RetryStrategy.Config.Builder
                StandardRetryStrategy.Config.d
                // A safe cast is used, so a builder of another retry-strategy type is left
                // untouched and the branch still returns Unit.
                val standardBuilder = builder as? StandardRetryStrategy.Config.Builder
                standardBuilder?.apply {
                    a.a(target.a)
                    b = target.b
                    c.a(target.c)
                }
                return Unit
            }
            4 -> {
                val rlc = arg as RateLimiter.Config.Builder
                val target = b as AdaptiveRateLimiter.Config
                AdaptiveRateLimiter.Config.f
                // As in case 3, only the adaptive builder subtype receives the five values a
                // through e. Other builders pass through unchanged.
                val adaptiveBuilder = rlc as? AdaptiveRateLimiter.Config.Builder
                adaptiveBuilder?.apply {
                    a = target.a
                    b = target.b
                    c = target.c
                    d = target.d
                    e = target.e
                }
                return Unit
            }
            5 -> {
                val builder = arg as DelayProvider.Config.Builder
                val target = b as ExponentialBackoffWithJitter.Config
                ExponentialBackoffWithJitter.Config.e
                // Copies the four values a through d only when the builder is the
                // exponential-backoff subtype.
                val backoffBuilder = builder as? ExponentialBackoffWithJitter.Config.Builder
                backoffBuilder?.apply {
                    a = target.a
                    b = target.b
                    c = target.c
                    d = target.d
                }
                return Unit
            }
            6 -> {
                val builder = arg as RetryTokenBucket.Config.Builder
                val target = b as StandardRetryTokenBucket.Config
                StandardRetryTokenBucket.Config.a
                // Copies all seven token-bucket settings by name, including the circuit-breaker
                // flag and the separate costs for retries and timeouts, only when the builder is
                // the standard bucket subtype.
                val bucketBuilder = builder as? StandardRetryTokenBucket.Config.Builder
                bucketBuilder?.apply {
                    useCircuitBreakerMode = target.useCircuitBreakerMode
                    initialTryCost = target.initialTryCost
                    initialTrySuccessIncrement = target.initialTrySuccessIncrement
                    maxCapacity = target.maxCapacity
                    refillUnitsPerSecond = target.refillUnitsPerSecond
                    retryCost = target.retryCost
                    timeoutRetryCost = target.timeoutRetryCost
                }
                return Unit
            }
            7 -> {
                val observer = arg as Observer<Any>
                val target = b as `FlattenedMapValueLiveData$createImpl$1`
                // Delivers the captured live data's current value to the newly given observer at
                // once, so it does not wait for the next change.
                observer.onChanged(target.value)
                return Unit
            }
            8 -> {
                val observer = arg as Observer<Any>
                val target = b as TransformingLiveData.Impl
                // The not-null assertion throws NullPointerException when no value has been
                // recorded yet. This branch therefore relies on being reached only after lastValue
                // is set.
                observer.onChanged(target.lastValue!!.value)
                return Unit
            }
            9 -> {
                val param = arg as HeaderValueParam
                val target = b as HeaderValueEncoding
                HttpAuthHeader.Parameterized.d
                // Builds the text name=value, where the name is param.a and the value is param.b
                // formatted by the chosen encoding.
                return buildString {
                    append(param.a)
                    append('=')
                    append(
                        when (target) {
                            // When the check a on the raw value returns true, the value passed
                            // through b is used. When the check returns false, the raw value is
                            // written unchanged.
                            HeaderValueEncoding.QUOTED_WHEN_REQUIRED -> HeaderValueWithParametersKt.a(param.b)
                                .takeIf { it }?.let { HeaderValueWithParametersKt.b(param.b) }
                                ?: param.b

                            HeaderValueEncoding.QUOTED_ALWAYS -> HeaderValueWithParametersKt.b(param.b)
                            // URI encoding goes through CodecsKt.e with false as its second
                            // argument, and neither check a nor b is applied.
                            HeaderValueEncoding.URI_ENCODE -> CodecsKt.e(param.b, false)
                        }
                    )
                }
            }
            10 -> {
                val ioe = arg as IOException?
                var target = b as DiskLruCache
                // Sets the cache's flag l to true whatever the exception argument holds, including
                // null.
                target.l = true
                return Unit
            }
            11 -> {
                val message = arg as String
                val target = b as MainActivity
                // Both conditions must hold. A message that fails the check against
                // "loadExperience", or an activity with no pending experience, sends nothing to
                // the native bridge.
                if (StringsKt.t(message, "loadExperience") && target.isExperiencePending) {
                    AndroidNativeCommunicationBridge.sendMessageToUnity(MainActivity.experienceMessage)
                }
                return Unit
            }
            12 -> {
                val koinApp = arg as KoinApplication
                val target = b as AlreTraApp
                // androidContext logs "[init] declare Android Context" when the level is INFO or
                // lower, then loads the Context/Application module.
                koinApp.androidContext(target)
                // Level.NONE turns off Koin's Android log output for the rest of startup,
                // including the module loading below.
                koinApp.androidLogger(Level.NONE)
                // The two modules are registered in this order. When both declare the same
                // definition, the later module's definition is the one that counts under Koin's
                // default override behaviour.
                koinApp.modules(appModule)
                koinApp.modules(commerceModule)
                return Unit
            }
            13 -> {
                val it = arg as Boolean
                val target = b as `CheckoutDestinationKt$addOrderSummeryScreen$lambda$0$$inlined$salientViewModel$3`
                // Forwards the Boolean result together with the captured view-model holder and
                // returns whatever the handler returns.
                return onOrderSummeryScreenResult(target, it)
            }
            14 -> {
                val paymentResult = arg as ApiTaskResult<PaymentData>
                val target = b as GooglePayViewModel
                // Only a status field a equal to 0 with non-null data leads to a state update. Any
                // other status, or null data, leaves uiState as it was.
                if (paymentResult.b.a == 0) {
                    paymentResult.a?.let {
                        val paymentDataJson = it.g
                        // The token is read from paymentMethodData.tokenizationData.token. Any
                        // missing key or malformed JSON gives null, which later becomes an empty
                        // string.
                        val token = try {
                            JSONObject(paymentDataJson).getJSONObject("paymentMethodData")
                                .getJSONObject("tokenizationData")
                                .getString("token")
                        } catch (error: JSONException) {
                            null
                        }

                        GooglePayViewModel.getShippingAddress(it)?.optString("address1")
                        // Each shipping field calls getShippingAddress again. With org.json,
                        // optString returns an empty string for a missing key, and a null address
                        // object gives null, which is also turned into an empty string below.
                        val address1 = GooglePayViewModel.getShippingAddress(it)?.optString("address1")
                        val administrativeArea = GooglePayViewModel.getShippingAddress(it)?.optString("administrativeArea")
                        val countryCode = GooglePayViewModel.getShippingAddress(it)?.optString("countryCode")
                        val locality = GooglePayViewModel.getShippingAddress(it)?.optString("locality")
                        val name = GooglePayViewModel.getShippingAddress(it)?.optString("name")

                        val postalCode = GooglePayViewModel.getShippingAddress(it)?.optString("postalCode")

                        // Re-parses the payment JSON, blanks tokenizationData and drops
                        // shippingAddress. The token and address therefore travel only in their
                        // own fields, not inside the stored JSON copy.
                        val jsonObject = try {
                            JSONObject(paymentDataJson).apply {
                                getJSONObject("paymentMethodData").put("tokenizationData", "")
                                remove("shippingAddress")
                            }
                        } catch (error: JSONException) {
                            null
                        }

                        // A JSON copy that fails to build yields an Error state, even when the
                        // token and address were read successfully above.
                        val paymentUiState = jsonObject?.toString()?.let {
                            PaymentUiState.PaymentCompleted(
                                token ?: "",
                                it,
                                address1 ?: "",
                                administrativeArea ?: "",
                                countryCode ?: "",
                                locality ?: "",
                                name ?: "",
                                postalCode ?: "",
                            )
                        } ?: PaymentUiState.Error()

                        target.uiState.apply {
                            // The loop rereads the current value and retries compareAndSet until
                            // it succeeds. The new state is stored no matter what the previous
                            // value was, and a concurrent writer cannot make the update be lost.
                            while (true) {
                                val prevValue = value
                                val nextValue = paymentUiState
                                if (compareAndSet(prevValue, nextValue)) {
                                    break
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val brToSingleParagraph = arg as MatchResult
                val target = b as Ref.BooleanRef
                var brToSingleParagraphValue =
                    brToSingleParagraph.groupValues[1].trim().toString()
                // The flag is shared across calls, so only the first match after it is set to true
                // comes out bare. For matches "a" then "b", starting true, the results are "a\n"
                // and then "<br>\n<br>b\n".
                return if (target.element) {
                    target.element = false
                    "$brToSingleParagraphValue\n"
                } else {
                    "<br>\n<br>$brToSingleParagraphValue\n"
                }
            }
            16 -> {
                val index = arg as LazyListScope
                val s = b as PagerState
                // Adds exactly one lazy item per pager page, using the page count at the moment
                // this scope runs.
                index.items(
                    s.pageCount,
                    itemContent = composableLambdaInstance(
                        -1896689726,
                        true,
                        androidx.compose.foundation.lazy.staggeredgrid.d(s, 2)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            17 -> {
                val coordinates = arg as LayoutCoordinates
                val state = b as MutableIntState
                // The root layout's height serves as the window height for the subtraction below.
                val child = coordinates.findRootCoordinates()
                // Bottom edge of this node in window coordinates; the state gets the room left below it.
                val size = coordinates.positionInWindow().y + coordinates.size.height
                // The float difference is truncated toward zero by toInt. With a root height of
                // 2000, y at 1500.6 and a node height of 300, the bottom is 1800.6 and the stored
                // value is 199. It goes negative when the node extends past the root's bottom.
                state.intValue = (child.size.height - size).toInt()
                return Unit
            }
            18 -> {
                val isolatedLazyOffsets = arg as Density
                val state = b as MutableFloatState
                // Only the horizontal offset moves, and Density is not used. roundToInt rounds
                // halves up, so 12.5 gives x = 13 and -12.5 gives x = -12.
                return IntOffset(state.floatValue.roundToInt(), 0)
            }
            19 -> {
                // The string only has to be a String, and its content does not matter. A null
                // controller makes the call below do nothing.
                arg as String
                val keyboard = b as SoftwareKeyboardController?
                keyboard?.hide()
                return Unit
            }
            20 -> {
                // The selected date arrives as a Long and is passed unchanged inside the
                // date-selection action.
                val date = arg as Long
                val target = b as EventCalendarViewModel
                target.onAction(EventCalendarAction.OnDateSelection(date))
                return Unit
            }
            21 -> {
                arg as String
                val focusManager = b as FocusManager
                // Clears focus for any string value, so the string acts only as a trigger.
                focusManager.clearFocus()
                return Unit
            }
            22 -> {
                val route = arg as String
                val target = b as `LoginDestinationKt$addLoginScreen$lambda$0$$inlined$salientViewModel$3`
                // Delegates the route string and the captured holder to the login input handler,
                // returning its result.
                return onLoginScreenInput(target, route)
            }
            23 -> {
                val route = arg as Park
                val target = b as `MoreDestinationKt$addNotificationPreferences$lambda$0$$inlined$salientViewModel$3`
                // Passes the selected park, not a route string, to the notification preferences
                // handler.
                return onNotificationPreferencesParkSelected(target, route)
            }
            24 -> {
                // LinkedHashMap keeps insertion order, so the entries snapshot below lists items
                // in the order they were added.
                val flags = b as LinkedHashMap<Any, Any>
                val scope = arg as LazyListScope
                val list = flags.entries.toList()
                // Item count and content both come from the same list snapshot, so an index can
                // never fall outside it during this pass. The null second argument means no stable
                // item keys are given.
                scope.items(
                    list.size,
                    null,
                    `UpgradeAllBenefitComponentKt$UpgradeAllBenefitComponent$lambda$0$0$0$0$1$0$0$$inlined$items$default$3`(
                        `UpgradeAllBenefitComponentKt$UpgradeAllBenefitComponent$lambda$0$0$0$0$1$0$0$$inlined$items$default$1`.INSTANCE,
                        list
                    ),
                    composableLambdaInstance(
                        802480018,
                        true,
                        `UpgradeAllBenefitComponentKt$UpgradeAllBenefitComponent$lambda$0$0$0$0$1$0$0$$inlined$items$default$4`(list)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            25 -> {
                val from = arg as String
                val target = b as `PurchaseDestinationKt$addPassInfoScreen$lambda$0$$inlined$salientViewModel$3`
                // Forwards the origin string to the pass-info input handler and returns its
                // result.
                return onPassInfoScreenInput(target, from)
            }
            26 -> {
                val from = arg as String
                val target = b as `PurchaseDestinationKt$addPurchaseDetailScreenForSeasonPasses$lambda$0$$inlined$salientViewModel$3`
                // Forwards the origin string to the season-passes detail handler and returns its
                // result.
                return onSeasonPassesDetailInput(target, from)
            }
            27 -> {
                val it = arg as String
                val purchaseCategoryViewModel = b as PurchaseCategoryViewModel
                // Each call sends one tab-selection action carrying the raw tab string. No check
                // against a known tab list happens here.
                purchaseCategoryViewModel.onAction(
                    PurchaseCategoryAction.OnTabCategorySelected(it)
                )
                return Unit
            }
            28 -> {
                val it = arg as String
                // The action sent is the season-passes detail version, which is distinct from the
                // listing action in case 27.
                val yearlyPassesViewModel = b as PurchaseDetailsSeasonPassesViewModel
                yearlyPassesViewModel.onAction(
                    PurchaseDetailSeasonPassesAction.OnTabCategorySelected(it)
                )
                return Unit
            }
            else -> {
                arg as Float
                var scrollState = b as ScrollState
                // The delta is negated before dispatch. An argument of 10 lowers the scroll
                // position by up to 10 pixels, and ScrollState clamps the result to its own range.
                scrollState.dispatchRawDelta(-arg)
                return Unit
            }
        }
    }
}
