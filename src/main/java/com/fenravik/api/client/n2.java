/*
 * Holds one int chosen when the object is built and uses it to send each apply argument to one of
 * thirty static calls. Values 0 to 28 have their own case. Anything else, including negatives and
 * large numbers, takes the default branch instead of raising an error. Nothing besides the final
 * int is stored, so repeated calls on one instance always take the same route.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class n2 implements Function {

  /**
   * Fixed once by the constructor and consulted afresh in each apply.
   */
  public final int a;

  public n2(final int i) {
    this.a = i;
  }

  /**
   * Untyped Function: whatever the helper returns is passed back as Object, and any exception it
   * throws is not caught here.
   */
  @Override
  public final Object apply(Object apply) {
    // The index chosen at construction selects which static helper handles the argument.
    switch (this.a) {
      // Index 0 is the only branch that goes to ByProjectKeyProductsPostString; the rest use the
      // quote-request classes.
      case 0:
        return ByProjectKeyProductsPostString.f2(apply);
      case 1:
        return ByProjectKeyQuoteRequestsByIDDelete.c2(apply);
      case 2:
        return ByProjectKeyQuoteRequestsByIDDelete.y2(apply);
      case 3:
        return ByProjectKeyQuoteRequestsByIDDelete.f2(apply);
      case 4:
        return ByProjectKeyQuoteRequestsByIDDelete.e2(apply);
      case 5:
        return ByProjectKeyQuoteRequestsByIDDelete.G2(apply);
      case 6:
        return ByProjectKeyQuoteRequestsByIDDelete.j2(apply);
      case 7:
        return ByProjectKeyQuoteRequestsByIDGet.e2(apply);
      case 8:
        return ByProjectKeyQuoteRequestsByIDGet.c2(apply);
      case 9:
        return ByProjectKeyQuoteRequestsByIDPost.f2(apply);
      case 10:
        return ByProjectKeyQuoteRequestsByIDPost.c2(apply);
      case 11:
        return ByProjectKeyQuoteRequestsByIDPostString.e2(apply);
      case 12:
        return ByProjectKeyQuoteRequestsByIDPostString.c2(apply);
      // Example: new n2(13).apply(x) yields ByProjectKeyQuoteRequestsGet.c2(x).
      case 13:
        return ByProjectKeyQuoteRequestsGet.c2(apply);
      case 14:
        return ByProjectKeyQuoteRequestsGet.T2(apply);
      case 15:
        return ByProjectKeyQuoteRequestsGet.f3(apply);
      case 16:
        return ByProjectKeyQuoteRequestsGet.V2(apply);
      case 17:
        return ByProjectKeyQuoteRequestsGet.j2(apply);
      case 18:
        return ByProjectKeyQuoteRequestsGet.U2(apply);
      case 19:
        return ByProjectKeyQuoteRequestsGet.h3(apply);
      case 20:
        return ByProjectKeyQuoteRequestsGet.G2(apply);
      case 21:
        return ByProjectKeyQuoteRequestsGet.e2(apply);
      case 22:
        return ByProjectKeyQuoteRequestsGet.y2(apply);
      case 23:
        return ByProjectKeyQuoteRequestsGet.L2(apply);
      case 24:
        return ByProjectKeyQuoteRequestsGet.a3(apply);
      case 25:
        return ByProjectKeyQuoteRequestsHead.e2(apply);
      case 26:
        return ByProjectKeyQuoteRequestsHead.c2(apply);
      case 27:
        return ByProjectKeyQuoteRequestsKeyByKeyDelete.G2(apply);
      case 28:
        return ByProjectKeyQuoteRequestsKeyByKeyDelete.e2(apply);
      // Reached for 29 and for every value outside 0 to 28, so new n2(100).apply(x) returns
      // ByProjectKeyQuoteRequestsKeyByKeyDelete.c2(x).
      default:
        return ByProjectKeyQuoteRequestsKeyByKeyDelete.c2(apply);
    }
  }
}
