/*
 * Runs one of three ThreadUtils methods on an MDCContext, picked by the id fixed at construction:
 * 0 selects j, 1 selects i, and any other value selects f.
 */
package app.async;

import io.zalsavan.rmf.base.client.MDCContext;
import io.zalsavan.rmf.base.client.utils.ThreadUtils;

import java.util.function.Consumer;

public final class MdcContextConsumer implements Consumer {
    public final int id;

    public MdcContextConsumer(int i) {
        this.id = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.id;
        // The cast comes before the switch, so a non-MDCContext argument throws ClassCastException
        // whatever the id.
        MDCContext context = (MDCContext) obj;
        switch (i) {
            case 0:
                ThreadUtils.j(context);
                return;
            case 1:
                ThreadUtils.i(context);
                return;
            default:
                ThreadUtils.f(context);
                return;
        }
    }
}
