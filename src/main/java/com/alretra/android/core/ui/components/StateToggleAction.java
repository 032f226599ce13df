/*
 * Runs a stored callback together with a state change chosen by actionId: set a MutableState to
 * true, set it to false, or, for any other id, read the state's value as a camera provider and
 * unbind it. The same state field therefore holds a Boolean or a ProcessCameraProvider depending
 * on the id.
 */
package com.alretra.android.core.ui.components;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int actionId;
    public final Function0 action;
    public final MutableState state;

    public StateToggleAction(Function0 action, MutableState state, int actionId) {
        this.actionId = actionId;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            // The state is written before the callback runs, so the callback already sees true;
            // case 1 does the same with false.
            case 0:
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            // Here the callback runs first and unbinding follows; a Boolean in the state would
            // fail the cast with ClassCastException, and a null value skips unbinding.
            default:
                this.action.invoke();
                // Releases the camera held by the provider stored in the state, if any.
                ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) this.state.getValue();
                if (processCameraProvider != null) {
                    processCameraProvider.unbindAll();
                }
                return Unit.INSTANCE;
        }
    }
}
