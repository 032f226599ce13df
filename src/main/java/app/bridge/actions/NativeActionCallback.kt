/*
 * Relays an action's outcome to web-view JavaScript: onFinish maps the result's ordinal to an
 * error message, sends it with result.a and callbackId through NativeBridge.d, then forwards the
 * arguments and result to bridge.d.value if that is set.
 */
package app.bridge.actions

import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionCompletionCallback
import com.urbanairship.actions.ActionResult
import com.urbanairship.actions.ActionValue
import com.urbanairship.javascript.NativeBridge
import com.urbanairship.webkit.WebViewJavaScriptExecutor

class NativeActionCallback(
    val actionName: String,
    val bridge: NativeBridge,
    val javaScriptExecutor: WebViewJavaScriptExecutor,
    val callbackId: String,
) : ActionCompletionCallback {
    override fun onFinish(arguments: ActionArguments, result: ActionResult) {
        // Ordinal 0 gives null, so no error reaches the script; ordinal 3 prefers the Error
        // subclass's message, and any ordinal above 3 throws NoWhenBranchMatchedException.
        val errorMessage: String? = when (result.b.ordinal) {
            0 -> null
            1 -> "Action $actionName rejected its arguments"
            2 -> "Action $actionName not found"
            3 -> if (result is ActionResult.Error) result.d.message
                else "Action $actionName failed with unspecified error"
            else -> throw NoWhenBranchMatchedException()
        }

        val returnValue: ActionValue = result.a
        NativeBridge.d(javaScriptExecutor, errorMessage, returnValue, callbackId)
        bridge.d.value?.onFinish(arguments, result)
    }
}
