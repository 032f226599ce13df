/*
 * Runnable that hands its payload and owner to TaskHost.runTask when run; the stored kind is not
 * consulted.
 */
package com.lanvotro.instrument.internal;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final TaskHost owner;
    public final TaskPayload payload;

    public TaskRunnable(TaskHost owner, TaskPayload payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }


    @Override
    public final void run() {
        TaskHost.runTask(owner, payload);
    }

}
