/*
 * Selects one of thirty static methods on the in-store quote-request classes, using an integer
 * stored at construction, and applies it to the argument of each apply call. The instance holds
 * only that index, which never changes, so repeated calls reach the same target. What the result
 * is depends entirely on the called method.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * The class carries no type parameters, so apply takes and returns Object and any casting falls to
 * the caller.
 */
public final class x0_2 implements Function {
  public final int a;

  public x0_2(int index) {
    this.a = index;
  }

  @Override
  public final Object apply(final Object ref) {
    // For instance, an index of 7 sends the argument to
    // ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDGet.c2, while indexes 12 through 23 all go
    // to methods of ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.
    switch (this.a) {
      case 0:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDDelete.G2(ref);
      case 1:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDDelete.y2(ref);
      case 2:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDDelete.j2(ref);
      case 3:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDDelete.f2(ref);
      case 4:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDDelete.c2(ref);
      case 5:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDDelete.e2(ref);
      case 6:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDGet.e2(ref);
      case 7:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDGet.c2(ref);
      case 8:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDPost.e2(ref);
      case 9:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDPost.c2(ref);
      case 10:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDPostString.e2(ref);
      case 11:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsByIDPostString.c2(ref);
      case 12:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.e2(ref);
      case 13:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.U2(ref);
      case 14:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.T2(ref);
      case 15:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.V2(ref);
      case 16:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.h3(ref);
      case 17:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.y2(ref);
      case 18:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.G2(ref);
      case 19:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.f3(ref);
      case 20:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.L2(ref);
      case 21:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.a3(ref);
      case 22:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.i3(ref);
      case 23:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsGet.f2(ref);
      // Indexes 24 and 25 target the Head class, and 26 upward the KeyByKeyDelete class.
      case 24:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsHead.e2(ref);
      case 25:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsHead.c2(ref);
      case 26:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyDelete.c2(ref);
      case 27:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyDelete.f2(ref);
      case 28:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyDelete.G2(ref);
      // The default absorbs index 29 and every value outside 0 to 28; adding a new case number
      // there would move that index to the new target.
      default:
        return ByProjectKeyInStoreKeyByStoreKeyQuoteRequestsKeyByKeyDelete.e2(ref);
    }
  }
}
