/*
 * Takes a CompletionStage and passes it, with a timeout and TimeUnit fixed at construction, to
 * ClientUtils.a when the id is 0 and to ClientUtils.b for any other id; the result of that call is
 * returned.
 */
package app.async;

import io.zalsavan.rmf.base.client.utils.ClientUtils;

import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class TimeoutStageFunction implements Function {
    public final int id;
    public final long timeout;
    public final TimeUnit timeUnit;

    /**
     * Arguments arrive as timeout, unit, id, which differs from the field order, so callers must
     * pass the id last.
     */
    public TimeoutStageFunction(long j, TimeUnit timeUnit, int i) {
        this.id = i;
        this.timeout = j;
        this.timeUnit = timeUnit;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.id;
        TimeUnit timeUnit = this.timeUnit;
        long j = this.timeout;
        CompletionStage completionStage = (CompletionStage) obj;
        switch (i) {
            case 0:
                return ClientUtils.a(j, timeUnit, completionStage);
            default:
                return ClientUtils.b(j, timeUnit, completionStage);
        }
    }
}
