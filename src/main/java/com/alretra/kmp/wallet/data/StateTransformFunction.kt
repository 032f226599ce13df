package com.alretra.kmp.wallet.data

import android.content.Context
import android.os.SystemClock
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import app.cash.sqldelight.coroutines.a
import app.cash.sqldelight.coroutines.asFlow
import com.alretra.kmp.wallet.data.local.LoyaltyEntitlementsLocalDataSource
import com.alretra.kmp.wallet.verify.model.VerifyPassAction
import com.alretra.kmp.wallet.verify.model.VerifyPassState
import com.urbanairship.Airship
import com.urbanairship.analytics.InstallAttributionEvent
import com.urbanairship.android.layout.environment.LayoutEvent
import com.urbanairship.android.layout.environment.LayoutState
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.gestures.PagerGestureEvent
import com.urbanairship.android.layout.info.AccessibilityAction
import com.urbanairship.android.layout.info.BasicToggleLayoutInfo
import com.urbanairship.android.layout.info.ButtonLayoutInfo
import com.urbanairship.android.layout.info.CheckboxControllerInfo
import com.urbanairship.android.layout.info.RadioInputControllerInfo
import com.urbanairship.android.layout.info.RadioInputInfo
import com.urbanairship.android.layout.info.RadioInputToggleLayoutInfo
import com.urbanairship.android.layout.info.ScoreControllerInfo
import com.urbanairship.android.layout.info.ScoreInfo
import com.urbanairship.android.layout.info.ScoreToggleLayoutInfo
import com.urbanairship.android.layout.info.TextInputInfo
import com.urbanairship.android.layout.info.ToggleInfo
import com.urbanairship.android.layout.model.BaseModel
import com.urbanairship.android.layout.model.BasicToggleLayoutModel
import com.urbanairship.android.layout.model.CheckboxController
import com.urbanairship.android.layout.model.CustomViewModel
import com.urbanairship.android.layout.model.PagerModel
import com.urbanairship.android.layout.model.RadioInputController
import com.urbanairship.android.layout.model.RadioInputModel
import com.urbanairship.android.layout.model.RadioInputToggleLayoutModel
import com.urbanairship.android.layout.model.ScoreController
import com.urbanairship.android.layout.model.ScoreInputToggleLayoutModel
import com.urbanairship.android.layout.model.ScoreModel
import com.urbanairship.android.layout.model.ToggleModel
import com.urbanairship.android.layout.reporting.ThomasFormField
import com.urbanairship.android.layout.util.ResourceUtils
import com.urbanairship.android.layout.util.Timer
import com.urbanairship.android.layout.util.a
import com.urbanairship.android.layout.view.IconView
import com.urbanairship.android.layout.view.LabelView
import com.urbanairship.android.layout.view.PagerView
import com.urbanairship.android.layout.view.TextInputView
import com.urbanairship.android.layout.view.ToggleLayoutView
import com.urbanairship.android.layout.widget.CropImageButton
import com.urbanairship.automation.AutomationSchedule
import com.urbanairship.iam.InAppMessage
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.flowOn

// Shared function object; caseIndex selects which transformation is applied to the receiver.
class StateTransformFunction(val receiver: Any, val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The pager state argument is not stored; this constructor always selects case 10, the
     * accessibility-action handler.
     */
    constructor(model: PagerModel, pager: State.Pager) : this(model, 10)

    /**
     * Needed for the generic casts of the Map in case 4 and the ProducerScope in case 22.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // The String argument is only cast, so any other type throws ClassCastException; the flow
        // reads every row whatever the string is.
        0 -> with(receiver as LoyaltyEntitlementsLocalDataSource) {
            p1 as String
            `LoyaltyEntitlementsStore$__delegate_0$lambda$3$$inlined$map$1`(
                queries.selectAll().asFlow()
                    .a(dispatcherProvider.default)
                    .flowOn(dispatcherProvider.default),
            )
        }

        // The receiver must be OnOtpEntered or the inner cast throws. Submit is enabled only at
        // exactly six characters: "12345" gives false, "123456" gives true.
        1 -> with(receiver as VerifyPassAction) {
            (p1 as VerifyPassState).let { state ->
                state.copy(
                    otpState = state.otpState.copy(
                        enteredOtpCode = (this as VerifyPassAction.OTPAction.OnOtpEntered).value,
                        canSubmitOtp = value.length == 6,
                    ),
                )
            }
        }

        // The Airship argument is only type-checked; the event goes to whatever Airship.b()
        // returns.
        2 -> {
            val event = receiver as InstallAttributionEvent
            p1 as Airship
            Airship.b().e(event)
            Unit
        }

        3 -> with(receiver as LayoutState.StateMutation) {
            (p1 as State.Layout).let { layout ->
                val mutations = layout.a.toMutableMap()
                // Equality rather than key presence decides, so a newer mutation stored under the
                // same key b is left in place.
                val existing = mutations[b]
                // Only drop the entry if it is still this exact mutation.
                if (existing != null && existing == this) {
                    mutations.remove(b)
                }
                // The incoming layout map is copied first, so the input state is never modified.
                State.Layout.a(mutations)
            }
        }

        4 -> {
            val results = receiver as Map<String, ThomasFormField<*>>
            val form = p1 as State.Form
            val children = form.i.toMutableMap()
            // Result keys with no matching child are skipped; only existing children get a new
            // status, and their a and b values are kept.
            for ((key, value) in results) {
                val child = children[key]
                if (child != null) {
                    val status = value.e()
                    children[key] = State.Form.Child(child.a, child.b, status)
                }
            }
            // State.Form.b is built from the updated children, not the form's old map.
            State.Form.a(form, State.Form.b(children, true), null, false, children, 495)
        }

        // False only when the toggle is off and the info's i.a flag is set.
        5 -> {
            val model = receiver as BasicToggleLayoutModel
            (p1 as Boolean) || !(model.a as BasicToggleLayoutInfo).i.a
        }

        6 -> {
            val info = receiver as ButtonLayoutInfo
            (p1 as Context).a(info.f, info.e)
        }

        7 -> {
            val model = receiver as CheckboxController
            val selected = p1 as Set<*>
            val size = selected.size
            val info = model.a as CheckboxControllerInfo
            // Inclusive range check: with e=1 and f=3, 2 passes and 4 fails.
            val withinRange = size <= info.f && info.e <= size
            // Zero selections pass when c.a is false, even if e is above zero.
            val emptyAllowed = size == 0 && !info.c.a
            withinRange || emptyAllowed
        }

        8 -> with(receiver as CustomViewModel) {
            a(LayoutEvent.Finish(p1 as Boolean))
            Unit
        }

        9 -> {
            val timer = receiver as Timer
            val pager = p1 as State.Pager
            var progress = 0
            val duration = timer.d
            // A zero duration would divide by zero; progress then stays 0.
            if (duration != 0L) {
                // While running, elapsed is now + e - b. With d=5000, e=1000 and 1500 ms since b,
                // elapsed is 2500, giving 50.
                val elapsed = if (timer.a) {
                    SystemClock.elapsedRealtime() + timer.e - timer.b
                } else {
                    timer.e
                }
                // Multiplying before dividing keeps whole-percent precision in Long; elapsed past
                // the duration gives values above 100.
                progress = (elapsed * 100L / duration).toInt()
            }
            State.Pager.a(pager, 0, 0, false, null, null, progress, false, false, false, false, false, 8127)
        }

        // Behaviors run first when c is present, then BaseModel.o reports it.b.
        10 -> with(receiver as PagerModel) {
            (p1 as AccessibilityAction).let {
                val behaviors = it.c
                if (behaviors != null) {
                    u(behaviors)
                }
                BaseModel.o(this, it.b)
                Unit
            }
        }

        // True whenever m() is false; otherwise the result is the inverse of the info's c.a flag.
        11 -> with(receiver as RadioInputController) {
            val jsonValue = p1 as JsonValue
            if (!jsonValue.m()) {
                true
            } else {
                !(this.a as RadioInputControllerInfo).c.a
            }
        }

        12 -> with(receiver as RadioInputModel) {
            (p1 as State.Radio).let { field ->
                val info = this.a as RadioInputInfo
                // Unlike case 13, the selected entry carries null as its first value.
                State.Radio.a(field, State.Radio.Selected(null, info.f, info.g), false, 5)
            }
        }

        13 -> with(receiver as RadioInputToggleLayoutModel) {
            (p1 as State.Radio).let { field ->
                val info = this.a as RadioInputToggleLayoutInfo
                State.Radio.a(field, State.Radio.Selected(info.b.a, info.i, info.g), false, 5)
            }
        }

        // Same rule as case 11, using the score controller's info.
        14 -> with(receiver as ScoreController) {
            val jsonValue = p1 as JsonValue
            if (!jsonValue.m()) {
                true
            } else {
                !(this.a as ScoreControllerInfo).c.a
            }
        }

        15 -> with(receiver as ScoreInputToggleLayoutModel) {
            (p1 as State.Score).let { field ->
                val info = this.a as ScoreToggleLayoutInfo
                State.Score.a(field, State.Score.Selected(info.b.a, info.i, info.g), false, 5)
            }
        }

        16 -> with(receiver as ScoreInfo) {
            (p1 as Int) > 0 || !e.a
        }

        // Zero counts here, unlike case 16, which needs a value above zero.
        17 -> with(receiver as ScoreModel) {
            (p1 as Int).let { i ->
                i > -1 || !(this.a as ScoreInfo).e.a
            }
        }

        // The incoming layout is ignored; the result holds only this map's entries, each mutation
        // keyed by its own key. An empty map gives an empty layout.
        18 -> with(receiver as JsonMap) {
            p1 as State.Layout
            State.Layout.a(
                associate { entry ->
                    entry.key to LayoutState.StateMutation(
                        androidx.core.view.accessibility.a_2.j("toString(...)"),
                        entry.key,
                        entry.value,
                    )
                },
            )
        }

        // The text is ignored; only e.a decides the result.
        19 -> with(receiver as TextInputInfo) {
            (p1 as String)
            !e.a
        }

        20 -> with(receiver as ToggleModel) {
            (p1 as Boolean).let { z ->
                val z2 = z || !(this.a as ToggleInfo).f.a
                z2
            }
        }

        21 -> with(receiver as ToggleLayoutView) {
            // A null Int is passed straight to ResourceUtils.a.
            ResourceUtils.a(context, p1 as Int?)
        }

        22 -> with(receiver as ProducerScope<Int>) {
            // trySend never suspends; when the channel is full or closed the value is dropped and
            // the failure result ignored.
            trySend(p1 as Int)
            Unit
        }

        23 -> with(receiver as IconView) {
            setContentDescription(p1 as String)
        }

        24 -> with(receiver as CropImageButton) {
            setContentDescription(p1 as String)
        }

        25 -> with(receiver as LabelView) {
            setContentDescription(p1 as String)
        }

        26 -> with(receiver as PagerView) {
            val event = p1 as PagerGestureEvent
            // No-op when c is null.
            c?.a(event)
            Unit
        }

        27 -> TextInputView.a(
            receiver as TextInputView,
            p1 as String,
        )

        28 -> {
            val transform = receiver as ContentTransform
            p1 as AnimatedContentTransitionScope<*>
            // The scope is ignored; the same transform is returned every time.
            transform
        }

        else -> with(receiver as JsonValue) {
            (p1 as AutomationSchedule).let { schedule ->
                val updatedSchedule = AutomationSchedule.a(schedule, null, this, 3)
                // Only in-app message schedules are marked REMOTE_DATA, and that data object is
                // changed in place.
                updatedSchedule.l.let { data ->
                    if (data is AutomationSchedule.ScheduleData.InAppMessageData) {
                        data.b.c = InAppMessage.Source.REMOTE_DATA
                    }
                }
                updatedSchedule
            }
        }
    }
}
