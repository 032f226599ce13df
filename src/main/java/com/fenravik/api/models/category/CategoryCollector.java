package com.fenravik.api.models.category;

import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

public final class CategoryCollector implements Consumer {

    public final int type;

    public final Category category;

    public final Map map;

    /**
     * The argument order (Category, Map) selects code 1, so accept expects Locale elements.
     */
    public CategoryCollector(Category category, Map map) {
        this.type = 1;
        this.category = category;
        this.map = map;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Category category = this.category;
                CategoryReference categoryReference = (CategoryReference) obj;
                CategoryTreeFactory.a(this.map, category, categoryReference);
                return;
            default:
                Map map = this.map;
                Locale locale = (Locale) obj;
                CategoryTreeFactory.h(this.category, map, locale);
                return;
        }
    }

    /**
     * The reversed order (Map, Category) selects code 0, so accept expects CategoryReference
     * elements.
     */
    public CategoryCollector(Map map, Category category) {
        this.type = 0;
        this.map = map;
        this.category = category;
    }
}
