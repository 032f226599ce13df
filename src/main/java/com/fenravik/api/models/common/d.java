/*
 * Tests one value against an object captured at construction, with the int code choosing the
 * check. Codes 0 to 2 pass the captured object and the value to a static method of the matching
 * model type. Code 5 calls FilenameUtils.b with the result of PathUtils.d on the captured path,
 * the value and IOCase.SENSITIVE. The last branch checks a byte order mark against the captured
 * BOMInputStream.
 */
package com.fenravik.api.models.common;

import com.fenravik.api.models.customer.CustomerMixin;

import io.zalsavan.rmf.base.client.ModelBase;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.Locale;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.input.BOMInputStream;

public final class d implements Predicate {
    public final int a;
    /**
     * Holds the object each case casts to; if its type does not match the code, test throws
     * ClassCastException.
     */
    public final Object b;

    public d(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    public d(AbstractFileFilter filter, String name, int i) {
        this.a = i;
        this.b = filter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = 0;
        switch (this.a) {
            case 0:
                return LocalizedString.l((LocalizedString) this.b, (Locale) obj);
            case 1:
                return CustomerMixin.U0((CustomerMixin) this.b, (Address) obj);
            case 2:
                return ModelBase.FilteredRecursiveToStringStyle.a((Class) this.b, (Class) obj);
            case 3:
                PrefixFileFilter prefixFileFilter = (PrefixFileFilter) this.b;
                String name = (String) obj;
                prefixFileFilter.getClass();
                throw null;
            case 4:
                SuffixFileFilter suffixFileFilter = (SuffixFileFilter) this.b;
                String fileName = (String) obj;
                suffixFileFilter.getClass();
                throw null;
            case 5:
                return FilenameUtils.b(PathUtils.d((Path) this.b), (String) obj, IOCase.SENSITIVE);
            // Reached by every code other than 0 to 5.
            default:
                BOMInputStream stream = (BOMInputStream) this.b;
                ByteOrderMark byteOrderMark = (ByteOrderMark) obj;
                Comparator comparator = BOMInputStream.i;
                stream.getClass();
                // True when every byte of the mark equals the stream's leading bytes.
                while (true) {
                    // The loop walks the mark's bytes: an empty mark returns true at once, and for
                    // a two-byte mark both positions must agree, with the first differing position
                    // returning false.
                    int[] bytes = byteOrderMark.b;
                    if (i >= bytes.length) {
                        return true;
                    }
                    if (bytes[i] != stream.e[i]) {
                        return false;
                    }
                    i++;
                }
        }
    }
}
