/*
 * Packs one of several deferred calls into a single Runnable: the integer kind picks which static
 * handler receives target and arg, each cast to the type that handler expects.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 map to fixed handlers; any other value, negatives included, falls to the
        // item handler. A target or arg of the wrong type throws ClassCastException when run.
        switch (kind) {
            case 0: {
                MessageChannel.Receiver.receive((MessageChannel.Receiver) target, (String) arg);
                break;
            }
            case 1: {
                ResultRelay$2.relay((ResultRelay$2) target, (String) arg);
                break;
            }
            case 2: {
                TextProcessor.processText((TextProcessor) target, (String) arg);
                break;
            }
            case 3: {
                BatchHandler.handleBatch((BatchHandler) target, (ArrayList) arg);
                break;
            }
            default: {
                ItemHandler.handleItem((ItemHandler) target, (ItemData) arg);
                break;
            }
        }
    }
}
