package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class r implements Function0 {
    public final int a;
    public final int b;
    public final int c;
    public final Object d;

    public r(int first, int second, int selector, Object target) {
        this.a = selector;
        this.b = first;
        this.c = second;
        this.d = target;
    }
    @Override
    public final Object invoke() {
        int first = this.b;
        Object target = this.d;
        int second = this.c;
        switch (this.a) {
            case 0:
                return LazyListStateKt.c(first, second, (LazyListPrefetchStrategy) target);
            case 1:
                return LazyGridStateKt.c(first, second,
                        (LazyGridPrefetchStrategy) target);
            default:
                Http2Connection http2Connection = (Http2Connection) target;
                // A write failure fails the whole connection with PROTOCOL_ERROR.
                try {
                    http2Connection.w.i(first, second, true);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    http2Connection.a(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
        }
    }

    public r(Http2Connection connection, int first, int second) {
        this.a = 2;
        this.d = connection;
        this.b = first;
        this.c = second;
    }
}
