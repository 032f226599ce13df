/*
 * Adapts a Consumer into a two-argument callback that takes a value and a Throwable. The consumer,
 * the value and the Throwable all go to one of two CompletableFutureUtils methods, chosen by an id
 * fixed at construction.
 */
package app.async;

import io.zalsavan.rmf.base.client.utils.CompletableFutureUtils;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class ConsumerBiFunction implements BiConsumer {
    public final int id;
    public final Consumer consumer;

    public ConsumerBiFunction(Consumer consumer, int i) {
        this.id = i;
        this.consumer = consumer;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object throwable) {
        // The second argument is cast to Throwable. Null passes that cast, but any other
        // non-Throwable throws ClassCastException. Id 0 selects e; every other id, including
        // negatives, selects f.
        switch (this.id) {
            case 0:
                CompletableFutureUtils.e(this.consumer, obj, (Throwable) throwable);
                return;
            default:
                CompletableFutureUtils.f(this.consumer, obj, (Throwable) throwable);
                return;
        }
    }
}
