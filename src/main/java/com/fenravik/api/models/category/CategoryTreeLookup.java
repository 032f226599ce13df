package com.fenravik.api.models.category;

import com.fenravik.api.models.Identifiable;

import java.util.function.Function;

/**
 * Function bound to one tree.
 */
public final class CategoryTreeLookup implements Function {

    public final int type;

    public final CategoryTreeImpl tree;

    public CategoryTreeLookup(CategoryTreeImpl categoryTreeImpl, int i) {
        this.type = i;
        this.tree = categoryTreeImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Type 0 calls findChildren directly. Type 1 and every other code pass the tree as the
        // first argument of a static helper.
        switch (this.type) {
            case 0:
                return this.tree.findChildren((CategoryReference) obj);
            case 1:
                return CategoryTreeImpl.f(this.tree, (CategoryReference) obj);
            default:
                return CategoryTreeImpl.c(this.tree, (Identifiable) obj);
        }
    }
}
