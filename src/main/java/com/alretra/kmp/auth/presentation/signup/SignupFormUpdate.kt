/*
 * Packs two unrelated updates into one (Any) -> Any function. Selector 0 writes the terms checkbox
 * and the phone placeholder into a SignupState. Selector 1 adds or removes an identifier in a
 * State.Form. The public constructors differ only in parameter order, so swapping the arguments
 * changes both the branch and the payload type that is expected.
 */
package com.alretra.kmp.auth.presentation.signup

import com.alretra.kmp.auth.presentation.signup.model.SignupState
import com.urbanairship.android.layout.environment.State

import kotlin.collections.minus
import kotlin.collections.plus

// Selector 0 updates the signup state; otherwise the identifier is added to or removed from the form's set.
class SignupFormUpdate private constructor(
    val selector: Int,
    val identifier: String,
    val enabled: Boolean
) : (Any) -> Any {
    override fun invoke(o: Any): Any =
        when (selector) {
            0 -> {
                val signupState = o as SignupState
                signupState.copy(
                    isTnCChecked = enabled,
                    phonePlaceholder = identifier
                )
            }

            else -> {
                // When enabled, the identifier is joined to form.f with plus; otherwise it is
                // taken out with minus.
                val form = o as State.Form
                form.copy(
                    f = if (enabled) {
                        form.f + identifier
                    } else {
                        form.f - identifier
                    }
                )
            }
        }

    /**
     * (Boolean, String) order picks selector 0.
     */
    constructor(enabled: Boolean, identifier: String) : this(0, identifier, enabled)

    constructor(identifier: String, enabled: Boolean) : this(1, identifier, enabled)
}
