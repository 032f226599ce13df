/*
 * Applies one of nineteen one-argument steps to a value, chosen by the int code and using the
 * object captured at construction. Many codes simply pass the captured object and the value to a
 * static method of the captured object's type. Code 4 turns an async HTTP response into an
 * ApiHttpResponse. The last branch renders a money amount as plain text joined to a currency code,
 * in an order read from configuration.
 */
package com.fenravik.api.models.common;

import com.fenravik.api.search.products.RangeFacetExpression;
import com.fenravik.api.search.products.TermFacetExpression;
import com.fenravik.http.asynchttp.CtAsyncHttpClient;
import com.fasterxml.jackson.datatype.jsr310.util.DurationUnitConverter;

import io.zalsavan.rmf.base.client.ApiHttpHeaders;
import io.zalsavan.rmf.base.client.ApiHttpResponse;
import io.zalsavan.rmf.base.client.AuthenticationToken;
import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.oauth2.AnonymousFlowTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.BaseAuthTokenSupplier;
import io.zalsavan.rmf.base.client.oauth2.TokenStorageSupplier;
import io.zalsavan.rmf.base.client.oauth2.TokenSupplier;
import io.zalsavan.rmf.base.client.utils.CompletableFutureUtils;
import io.zalsavan.rmf.base.client.utils.ExceptionalFunction;
import io.zalsavan.rmf.base.client.utils.ThreadUtils;
import io.zalsavan.rmf.base.client.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.temporal.TemporalUnit;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.money.MonetaryAmount;
import javax.money.MonetaryOperator;
import javax.money.spi.Bootstrap;

import org.apache.commons.lang3.stream.Streams;
import org.asynchttpclient.Response;
import org.asynchttpclient.config.AsyncHttpClientConfigHelper;
import org.asynchttpclient.netty.channel.ChannelManager;
import org.asynchttpclient.netty.channel.PerHostConnectionSemaphore;
import org.javamoney.moneta.FastMoney;
import org.javamoney.moneta.format.ToStringMonetaryAmountFormat;
import org.javamoney.moneta.spi.MonetaryConfig;
import org.javamoney.moneta.spi.MonetaryConfigProvider;

public final class g implements Function {
    public final int a;
    /**
     * The object each case casts to; it must match the type the chosen case expects, or apply
     * throws ClassCastException.
     */
    public final Object b;

    public g(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return LocalizedString.h((BiFunction) this.b, (LocalizedStringEntry) obj);
            case 1:
                return ((MonetaryOperator) this.b).l((MonetaryAmount) obj);
            case 2:
                return RangeFacetExpression.c((RangeFacetExpression) this.b, (String) obj);
            case 3:
                return TermFacetExpression.a((TermFacetExpression) this.b, (String) obj);
            case 4:
                CtAsyncHttpClient ctAsyncHttpClient = (CtAsyncHttpClient) this.b;
                Response response = (Response) obj;
                ctAsyncHttpClient.getClass();
                // The status code, header entries, full body bytes and status text are copied into
                // a new ApiHttpResponse, so the result no longer refers to the async client's
                // Response.
                byte[] body = response.getResponseBodyAsBytes();
                int statusCode = response.getStatusCode();
                ApiHttpHeaders headers = new ApiHttpHeaders(response.getHeaders().entries());
                return new ApiHttpResponse<>(statusCode, headers, body, response.getStatusText());
            case 5:
                return DurationUnitConverter.DurationSerialization.a((TemporalUnit) this.b, (Long) obj);
            case 6:
                return CompletableFutureUtils.a((List) this.b, (Void) obj);
            case 7:
                return ThreadUtils.c((Function) this.b, (ApiHttpResponse) obj);
            case 8:
                return Utils.a((ExceptionalFunction) this.b, obj);
            case 9:
                androidx.room.a_2 holder = (androidx.room.a_2) this.b;
                return holder.b.invoke();
            case 10:
                return ClientBuilder.X((TokenSupplier) this.b, (Supplier) obj);
            case 11:
                return AnonymousFlowTokenSupplier.L2((AnonymousFlowTokenSupplier) this.b, (Throwable) obj);
            case 12:
                return BaseAuthTokenSupplier.a2((BaseAuthTokenSupplier) this.b, (ApiHttpResponse) obj);
            case 13:
                return TokenStorageSupplier.b((TokenStorageSupplier) this.b, (AuthenticationToken) obj);
            case 14:
                return AsyncHttpClientConfigHelper.Config.a((AsyncHttpClientConfigHelper.Config) this.b, (String) obj);
            case 15:
                Streams.ArrayCollector collector = (Streams.ArrayCollector) this.b;
                List list2 = (List) obj;
                collector.getClass();
                // The collector keeps its element type private, so its own finisher builds the
                // array of that type.
                return collector.finisher().apply(list2);
            case 16:
                return ChannelManager.b((Map) this.b, (Map.Entry) obj);
            case 17:
                return PerHostConnectionSemaphore.a((PerHostConnectionSemaphore) this.b, obj);
            default:
                // Reached by every code other than 0 to 17; the number comes from the captured
                // amount, while the currency code comes from the argument.
                MonetaryAmount monetaryAmount = (MonetaryAmount) this.b;
                MonetaryAmount other = (MonetaryAmount) obj;
                ToStringMonetaryAmountFormat format = ToStringMonetaryAmountFormat.a;
                BigDecimal bigDecimal = (BigDecimal) monetaryAmount.getNumber().e();
                // maxScale starts from the context, and the value -1 is handled below as having no
                // limit, in which case the number's own scale is used.
                int maxScale = monetaryAmount.getContext().c();
                // FastMoney takes the smaller of its number's scale and the limit, never padding:
                // 3.5 with a limit of 4 prints 3.5.
                if (monetaryAmount instanceof FastMoney) {
                    if (maxScale == -1 || bigDecimal.scale() < maxScale) {
                        maxScale = bigDecimal.scale();
                    }
                } else {
                    // Other amounts read a fixedScale context attribute, absent meaning false;
                    // when true the limit is kept, so 3.5 with a limit of 4 prints 3.5000, and
                    // otherwise the FastMoney rule applies.
                    Boolean bool = (Boolean) monetaryAmount.getContext().a(Boolean.class, "fixedScale");
                    boolean booleanValue = bool == null ? false : bool.booleanValue();
                    if (booleanValue) {
                        if (maxScale == -1) {
                            maxScale = bigDecimal.scale();
                        }
                    } else if (maxScale == -1 || bigDecimal.scale() < maxScale) {
                        maxScale = bigDecimal.scale();
                    }
                }
                // HALF_UP applies whenever the number has more decimals than the limit, e.g. 1.235
                // under a limit of 2 becomes 1.24; otherwise setScale only keeps or pads digits.
                BigDecimal scale = bigDecimal.setScale(maxScale, RoundingMode.HALF_UP);
                int configValue = MonetaryConfig.a;
                // The order comes from the org.javamoney.toStringFormatOrder property of the
                // MonetaryConfigProvider found through Bootstrap, defaulting to "ca" when the
                // property is unset.
                String formatOrder = (String) Optional.ofNullable(Bootstrap.a(MonetaryConfigProvider.class).getProperty("org.javamoney.toStringFormatOrder")).orElse("ca");
                // Stays 65535 when no listed spelling matches, which sends the value to the
                // currency-first branch; matching is exact, so "AC" is not treated as "ac".
                char order = 65535;
                // The hash picks a candidate and equals confirms it, so a different string whose
                // hash happens to collide still gets no match.
                switch (formatOrder.hashCode()) {
                    case 3106:
                        if (formatOrder.equals("ac")) {
                            order = 0;
                            break;
                        }
                        break;
                    case 3166:
                        if (formatOrder.equals("ca")) {
                            order = 1;
                            break;
                        }
                        break;
                    case 94308:
                        if (formatOrder.equals("a c")) {
                            order = 2;
                            break;
                        }
                        break;
                    case 94711:
                        if (formatOrder.equals("a-c")) {
                            order = 3;
                            break;
                        }
                        break;
                    case 96228:
                        if (formatOrder.equals("c a")) {
                            order = 4;
                            break;
                        }
                        break;
                    case 96631:
                        if (formatOrder.equals("c-a")) {
                            order = 5;
                            break;
                        }
                        break;
                    case 198951751:
                        if (formatOrder.equals("currency amount")) {
                            order = 6;
                            break;
                        }
                        break;
                    case 2096653017:
                        if (formatOrder.equals("amount currency")) {
                            order = 7;
                            break;
                        }
                        break;
                    case 74581478:
                        if (formatOrder.equals("amount-currency")) {
                            order = '\b';
                            break;
                        }
                        break;
                    case -1148402284:
                        if (formatOrder.equals("currency-amount")) {
                            order = '\t';
                            break;
                        }
                        break;
                }
                // Amount-first orders; anything else puts the currency first.
                switch (order) {
                    // E.g. order "a-c" with 12.50 and a euro argument gives "12.50 EUR", while "c
                    // a" gives "EUR 12.50".
                    case 0:
                    case 2:
                    case 3:
                    case 7:
                    case '\b':
                        return scale.toPlainString() + " " + other.getCurrency().getCurrencyCode();
                    default:
                        return other.getCurrency().getCurrencyCode() + " " + scale.toPlainString();
                }
        }
    }
}
