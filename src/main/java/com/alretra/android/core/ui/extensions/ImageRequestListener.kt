/*
 * Forwards Coil image request callbacks to three toggle actions, one each for start, error and
 * success.
 */
package com.alretra.android.core.ui.extensions

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.alretra.android.core.ui.components.StateToggleAction

class ImageRequestListener(
    private val onStartAction: StateToggleAction,
    private val onErrorAction: StateToggleAction,
    private val onSuccessAction: StateToggleAction,
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        onStartAction.invoke()
    }

    /**
     * Cancellation invokes none of the actions, so state set by onStart is left as it is.
     */
    override fun onCancel(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {
        onErrorAction.invoke()
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        onSuccessAction.invoke()
    }
}
