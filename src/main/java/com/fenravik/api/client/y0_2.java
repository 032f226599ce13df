/*
 * Dispatches each apply argument to one of thirty static methods on the in-store quote-request and
 * quote classes, with the choice fixed by the index passed to the constructor. That index is the
 * only state, so one instance can serve any number of calls. The return value is exactly what the
 * selected method yields, typed as Object because the raw Function interface is used.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class y0_2 implements Function {
  /**
   * Read only in apply; this value, not the argument, decides which method runs.
   */
  public final int a;

  public y0_2(int index) {
    this.a = index;
  }

  @Override
  public final Object apply(final Object ref) {
    // Indexes 0 to 11 reach quote-request classes and 12 onward reach quote classes; for example,
    // 15 calls ByProjectKeyInStoreKeyByStoreKeyQuotesByIDDelete.f2.
    switch (this.a) {
      case 0:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyDelete.y2(ref);
      case 1:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyDelete.j2(ref);
      case 2:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyGet.e2(ref);
      case 3:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyGet.c2(ref);
      case 4:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyPost.e2(ref);
      case 5:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyPost.c2(ref);
      case 6:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyPostString.c2(ref);
      case 7:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyPostString.e2(ref);
      case 8:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsPost.f2(ref);
      case 9:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsPost.c2(ref);
      case 10:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsPostString.e2(ref);
      case 11:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsPostString.c2(ref);
      case 12:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDDelete.j2(ref);
      case 13:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDDelete.e2(ref);
      case 14:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDDelete.G2(ref);
      case 15:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDDelete.f2(ref);
      case 16:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDDelete.c2(ref);
      case 17:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDDelete.y2(ref);
      case 18:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDGet.e2(ref);
      case 19:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDGet.c2(ref);
      case 20:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDPost.e2(ref);
      case 21:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDPost.f2(ref);
      case 22:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDPostString.e2(ref);
      case 23:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesByIDPostString.c2(ref);
      // Cases 24 to 28 and the default all call methods of
      // ByProjectKeyInStoreKeyByStoreKeyQuotesGet.
      case 24:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.h3(ref);
      case 25:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.V2(ref);
      case 26:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.y2(ref);
      case 27:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.U2(ref);
      case 28:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.a3(ref);
      // Index 29 and every value outside 0 to 28 go to f2, so adding a new case number would take
      // that index away from it.
      default:
        return ByProjectKeyInStoreKeyByStoreKeyQuotesGet.f2(ref);
    }
  }
}
