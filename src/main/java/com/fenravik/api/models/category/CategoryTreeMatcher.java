package com.fenravik.api.models.category;

import com.fenravik.api.models.Identifiable;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public final class CategoryTreeMatcher implements Predicate {

    public final int type;

    public final Object target;

    public CategoryTreeMatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return CategoryTreeImpl.b((Collection) this.target, (Category) obj);
            case 1:
                return CategoryTreeImpl.e((String) this.target, (Category) obj);
            case 2:
                return CategoryTreeImpl.d((Category) this.target, (Identifiable) obj);
            default:
                // Unlike the other branches, the tested element is a String here and the target is
                // passed second.
                return CategoryTreeFactory.b((String) obj, (List) this.target);
        }
    }
}
