/*
 * Performs one of thirty conversions on its argument, chosen by the variant. Some branches read
 * parts of HTTP requests and responses, some turn values into strings, and the rest hand the value
 * to static helpers of UserAgentUtils, ApiHttpException, ApiHttpHeaders, ApiHttpRequest,
 * ApiHttpResponse, ApiMethod, AuthenticationToken or JsonUtils. The type each branch casts to must
 * match the argument passed, or a ClassCastException follows.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class m0 implements Function {
    // selects the mapping that apply() performs
    public final int a;

    public m0(final int variant) {
        this.a = variant;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.a) {
            case 0:
                return UserAgentUtils.a((String)value);

            case 1:
                return UserAgentUtils.format((SolutionInfo)value);

            case 2:
                // Assumes the response body is a byte array; a body of any other type makes the
                // cast throw ClassCastException.
                return (byte[])((ApiHttpResponse)value).getBody();

            case 3:
                return ApiHttpException.b((String)value);

            case 4:
                return ApiHttpException.j((ApiHttpRequest)value);

            case 5:
                return ((ApiHttpRequest)value).getUri();

            case 6:
                return ((ApiHttpResponse)value).getStatusCode();

            case 7:
                // Calls toString() directly on the Integer, so a null argument throws
                // NullPointerException here.
                return ((Integer)value).toString();

            case 8:
                return ApiHttpException.h((String)value);

            case 9:
                return ((ApiHttpResponse)value).getHeaders();

            case 10:
                return ApiHttpException.f((ApiHttpHeaders)value);

            case 11:
                return ApiHttpException.c((byte[])value);

            case 12:
                return ApiHttpException.k((Map.Entry)value);

            case 13:
                return ApiHttpException.e((String)value);

            case 14:
                return ApiHttpException.d((String)value);

            case 15:
                return ((ApiHttpResponse)value).toString();

            case 16:
                return ApiHttpException.i((ApiHttpRequest)value);

            case 17:
                return ApiHttpException.l((String)value);

            case 18:
                return ((ApiHttpRequest)value).toString();

            case 19:
                return ((ApiHttpRequest)value).getSecuredBody();

            case 20:
                return JsonUtils.prettyPrint((String)value);

            case 21:
                return (String)((ApiHttpHeaders.StringHeaderEntry)value).getValue();

            case 22:
                return ApiHttpHeaders.a2((Map.Entry)value);

            case 23:
                return ApiHttpRequest.D1((byte[])value);

            case 24:
                return ApiHttpResponse.D1(value);

            case 25:
                // Accepts any non-null type, unlike the type-specific toString branches for
                // responses, requests and Integers; a null argument throws NullPointerException.
                return value.toString();

            case 26:
                return ApiMethod.E1((ApiMethod.ParamEntry)value);

            case 27:
                return AuthenticationToken.a((Long)value);

            case 28:
                return ((SolutionInfo)value).getName();

            // Any variant above 28 or below 0 lands here and streams the argument, so the argument
            // must then be a List.
            default:
                return ((List)value).stream();
        }
    }
}
