package com.fenravik.api.models.category;

import com.fenravik.api.models.Identifiable;

import java.util.function.Function;

/**
 * Binds the first operand at construction; the argument of apply becomes the second.
 */
public final class CategoryTreeResolver implements Function {

    public final int type;

    public final Object target;

    public CategoryTreeResolver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Type 0 needs a String target and a String argument. Any other type needs a CategoryTree
        // target and an Identifiable argument.
        switch (this.type) {
            case 0:
                return CategoryTreeImpl.a((String) this.target, (String) obj);
            default:
                return CategoryTreeFactory.f((CategoryTree) this.target, (Identifiable) obj);
        }
    }
}
