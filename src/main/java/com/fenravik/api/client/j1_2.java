/*
 * Maps a construction-time int to one of thirty static methods and calls it on each apply, passing
 * the input through and returning the result untouched. Only the stored int decides the target.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request callbacks, chosen by the index given at construction.
public final class j1_2 implements Function {
  /**
   * The index is not validated; an out-of-range value ends in the default branch, not an
   * exception.
   */
  public j1_2(final int index) {
      this.a = index;
  }

  public final int a;

  @Override
  public final Object apply(final Object input) {
      // Indexes 10 to 21 form the longest group: twelve methods of QuoteRequestsGet, listed in no
      // alphabetical order.
      switch(this.a) {
          case 0: return ByProjectKeyMePaymentsPost.e2(input);
          case 1: return ByProjectKeyMePaymentsPost.c2(input);
          case 2: return ByProjectKeyMePaymentsPostString.e2(input);
          case 3: return ByProjectKeyMePaymentsPostString.c2(input);
          case 4: return ByProjectKeyMeQuoteRequestsByIDGet.c2(input);
          case 5: return ByProjectKeyMeQuoteRequestsByIDGet.e2(input);
          case 6: return ByProjectKeyMeQuoteRequestsByIDPost.e2(input);
          case 7: return ByProjectKeyMeQuoteRequestsByIDPost.f2(input);
          case 8: return ByProjectKeyMeQuoteRequestsByIDPostString.e2(input);
          case 9: return ByProjectKeyMeQuoteRequestsByIDPostString.c2(input);
          case 10: return ByProjectKeyMeQuoteRequestsGet.i3(input);
          case 11: return ByProjectKeyMeQuoteRequestsGet.h3(input);
          case 12: return ByProjectKeyMeQuoteRequestsGet.T2(input);
          case 13: return ByProjectKeyMeQuoteRequestsGet.a3(input);
          case 14: return ByProjectKeyMeQuoteRequestsGet.e2(input);
          case 15: return ByProjectKeyMeQuoteRequestsGet.V2(input);
          case 16: return ByProjectKeyMeQuoteRequestsGet.L2(input);
          case 17: return ByProjectKeyMeQuoteRequestsGet.G2(input);
          case 18: return ByProjectKeyMeQuoteRequestsGet.f2(input);
          case 19: return ByProjectKeyMeQuoteRequestsGet.j2(input);
          case 20: return ByProjectKeyMeQuoteRequestsGet.U2(input);
          case 21: return ByProjectKeyMeQuoteRequestsGet.c2(input);
          case 22: return ByProjectKeyMeQuoteRequestsHead.c2(input);
          case 23: return ByProjectKeyMeQuoteRequestsHead.e2(input);
          case 24: return ByProjectKeyMeQuoteRequestsKeyByKeyGet.e2(input);
          case 25: return ByProjectKeyMeQuoteRequestsKeyByKeyGet.c2(input);
          case 26: return ByProjectKeyMeQuoteRequestsKeyByKeyPost.c2(input);
          case 27: return ByProjectKeyMeQuoteRequestsKeyByKeyPost.f2(input);
          case 28: return ByProjectKeyMeQuoteRequestsKeyByKeyPostString.c2(input);
          // KeyByKeyPostString is split across two branches: case 28 calls c2, and every index
          // other than 0 to 28 calls e2.
          default: return ByProjectKeyMeQuoteRequestsKeyByKeyPostString.e2(input);
      }
  }
}
