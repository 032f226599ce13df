/*
 * Hands a received object to one of seven static calls chosen by kind. Kinds 0 to 5 cast it to
 * MDCContext and pass it to one of six InternalLoggerMiddlewareImpl put methods. Any other kind
 * casts it to Middleware and registers it through HandlerStack.addMiddleware.
 */
package io.zalsavan.rmf.base.client.http;

import io.zalsavan.rmf.base.client.MDCContext;

import java.util.function.Consumer;

public final class MdcContextConsumer implements Consumer {
    // selects the call made by the switch below
    public final int kind;

    public MdcContextConsumer(int kind) {
        // The only state an instance has, so two instances with equal kind behave alike.
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // The expected argument type depends on kind. Passing a Middleware to kinds 0 to 5, or an
        // MDCContext to any other kind, throws ClassCastException.
        switch (this.kind) {
            case 0:
                InternalLoggerMiddlewareImpl.putMdcContext((MDCContext) obj);
                return;
            case 1:
                InternalLoggerMiddlewareImpl.putRequestMdcContext((MDCContext) obj);
                return;
            case 2:
                InternalLoggerMiddlewareImpl.putResponseMdcContext((MDCContext) obj);
                return;
            case 3:
                InternalLoggerMiddlewareImpl.putErrorMdcContext((MDCContext) obj);
                return;
            case 4:
                InternalLoggerMiddlewareImpl.putBodyMdcContext((MDCContext) obj);
                return;
            case 5:
                InternalLoggerMiddlewareImpl.putHeaderMdcContext((MDCContext) obj);
                return;
            default:
                HandlerStack.addMiddleware((Middleware) obj);
                return;
        }
    }
}
