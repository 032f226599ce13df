/*
 * Holds one library call and its two arguments untyped, and makes the call only when get() runs;
 * an id set at construction picks the target. Ids 0–1 go to ThreadUtils, 2–5 to ClientBuilder and
 * 6–7 to the two token suppliers. Any other id formats a string. The constructor checks no types,
 * so first and second must match what the chosen case casts them to, or get() throws
 * ClassCastException.
 */
package app.async;

import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.ContextAware;
import io.zalsavan.rmf.base.client.http.ErrorMiddleware;
import io.zalsavan.rmf.base.client.http.OAuthHandler;
import io.zalsavan.rmf.base.client.oauth2.BaseAuthTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.RefreshFlowTokenSupplier;
import io.zalsavan.rmf.base.client.utils.ThreadUtils;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;

public final class DeferredSupplier implements Supplier {
    public final int id;
    public final Object first;
    public final Object second;

    public DeferredSupplier(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.id) {
            case 0:
                return ThreadUtils.b((Map) this.first, (Supplier) this.second);
            case 1:
                return ThreadUtils.d((ContextAware) this.first, (Supplier) this.second);
            case 2:
                // Ids 2 to 4 pass second before first, while id 5 passes first then second. The
                // order follows each target's parameter list, so swapping the fields for a case
                // breaks its casts.
                return ClientBuilder.l((Supplier) this.second, (ClientBuilder) this.first);
            case 3:
                return ClientBuilder.A0((ErrorMiddleware.ExceptionMode) this.second, (ClientBuilder) this.first);
            case 4:
                return ClientBuilder.y((Function) this.second, (ClientBuilder) this.first);
            case 5:
                return ClientBuilder.q((ClientBuilder) this.first, (OAuthHandler) this.second);
            case 6:
                return BaseAuthTokenSupplier.j2((BaseAuthTokenSupplier) this.first, (ApiHttpResponse) this.second);
            case 7:
                return RefreshFlowTokenSupplier.a3((RefreshFlowTokenSupplier) this.first, (ApiHttpResponse) this.second);
            default:
                // Here first is a format string and second is its argument array. String.format
                // runs only when ArrayUtils.b returns false; otherwise the string comes back as
                // given. For example, "%s of %d" with {"a", 2}, when formatted, yields "a of 2".
                String str = (String) this.first;
                Object[] objArr = (Object[]) this.second;
                if (!ArrayUtils.b(objArr)) {
                    str = String.format(str, objArr);
                }
                return str;
        }
    }
}
