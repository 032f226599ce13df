/*
 * Forwards each consumed Category, with the captured target, to a CategoryTreeFactory handler
 * picked by the type code set at construction.
 */
package com.fenravik.api.models.category;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public final class CategoryAccumulator implements Consumer {

    public final int type;

    /**
     * Cast to HashMap for codes 0 and 1 and to List for any other code, so a target of the wrong
     * type fails with ClassCastException inside accept.
     */
    public final Object target;

    public CategoryAccumulator(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                CategoryTreeFactory.g((HashMap) this.target, (Category) obj);
                return;
            case 1:
                CategoryTreeFactory.l((HashMap) this.target, (Category) obj);
                return;
            default:
                CategoryTreeFactory.c((List) this.target, (Category) obj);
                return;
        }
    }
}
