package com.fenravik.api.models.category;

import com.fenravik.api.models.Identifiable;

import java.util.function.Supplier;

/**
 * Supplier bound to a target. It is evaluated on each get call, not at construction.
 */
public final class CategoryTreeSupplier implements Supplier {

    public final int type;

    public final Object target;

    public CategoryTreeSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Type 0 needs a CategoryTreeImpl target and every other type needs an Identifiable
        // target.
        switch (this.type) {
            case 0:
                return ((CategoryTreeImpl) this.target).getRoots();
            default:
                return CategoryTreeUtils.a((Identifiable) this.target);
        }
    }
}
