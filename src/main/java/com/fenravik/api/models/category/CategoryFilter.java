package com.fenravik.api.models.category;

import com.fenravik.api.client.error.ConcurrentModificationException;
import com.fenravik.api.defaultconfig.ApiRootBuilderUtil;
import com.fenravik.api.models.error.ErrorObject;
import com.fenravik.api.models.product.ProductProjectionMixin;
import com.fenravik.api.models.product.ProductVariant;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;
import com.fasterxml.jackson.databind.ser.BeanSerializerFactory;

import java.nio.file.OpenOption;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;
import org.apache.commons.lang3.tuple.ImmutablePair;

public final class CategoryFilter implements Predicate {

    public final int type;

    /**
     * Codes 0 to 12 have their own branch, and any other value, negative ones included, runs the
     * ImmutablePair test.
     */
    public CategoryFilter(int i) {
        this.type = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        boolean z = false;
        switch (this.type) {
            case 0:
                return CategoryTreeFactory.j((Category) obj);
            case 1:
                return CategoryTreeFactory.i((Category) obj);
            case 2:
                // Gives the same result as code 11 but casts to String first, so a non-String
                // input throws ClassCastException instead of returning true.
                return Objects.nonNull((String) obj);
            case 3:
                return ProductProjectionMixin.l0((ProductVariant) obj);
            case 4:
                // Matches a header entry whose key is Content-Type in any letter case, so
                // content-type and CONTENT-TYPE both pass. A null key throws NullPointerException.
                return ((String) ((Map.Entry) obj).getKey()).equalsIgnoreCase("Content-Type");
            case 5:
                return StdKeyDeserializers.a((AnnotatedAndMetadata) obj);
            case 6:
                // True for a JSON null node. A Java null reference is not a node and throws here.
                return ((JsonNode) obj).isNull();
            case 7:
                return BeanSerializerFactory.a((BeanPropertyDefinition) obj);
            case 8:
                // Any nonzero value passes: 5 or -3 give true, and 0 gives false.
                if (((Integer) obj).intValue() != 0) {
                    z = true;
                }
                return z;
            case 9:
                DeleteOption deleteOption = (DeleteOption) obj;
                OpenOption[] openOptions = PathUtils.a;
                // Identity comparison is enough because enum constants are singletons.
                return deleteOption == StandardDeleteOption.OVERRIDE_READ_ONLY;
            case 10:
                return StandardDeleteOption.a((DeleteOption) obj);
            case 11:
                return Objects.nonNull(obj);
            case 12:
                return ConcurrentModificationException.n((ErrorObject) obj);
            default:
                return ApiRootBuilderUtil.c((ImmutablePair) obj);
        }
    }
}
