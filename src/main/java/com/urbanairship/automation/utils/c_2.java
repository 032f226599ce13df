/*
 * Maps a RetryingQueue.PriorityTaskId to a value: variant 0 always yields 0, and any other variant
 * returns the task id's field a.
 */
package com.urbanairship.automation.utils;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    // Selects the branch taken in invoke
    public final int a;

    public c_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so even variant 0 throws ClassCastException on an
        // argument of the wrong type.
        RetryingQueue.PriorityTaskId it = (RetryingQueue.PriorityTaskId) obj;
        switch (this.a) {
            case 0:
                return 0;
            default:
                return it.a;
        }
    }
}
