/*
 * Uses an int chosen at construction to select one of thirty static methods, then passes each
 * apply argument to it and returns its result unchanged. The first four indexes finish the
 * QuoteRequestsGet group begun at i_2's indexes 22 to 28 and its default, and the last eight cover
 * QuotesGet.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request callbacks, chosen by the index given at construction.
public final class j_2 implements Function {
  /**
   * The index is stored without checks; any value other than 0 to 28 is later served by the
   * default case.
   */
  public j_2(final int index) {
      this.a = index;
  }

  /**
   * Final and public: readable by callers, but fixed, so each instance keeps calling the same
   * method.
   */
  public final int a;

  /**
   * Raw Function means Object in and Object out; the callee is where the input's real type
   * matters.
   */
  @Override
  public final Object apply(final Object input) {
      // The e2/c2 order flips between pairs: indexes 8 and 9 call e2 then c2, while indexes 10 and
      // 11 call c2 then e2. Check the switch before assuming an index.
      switch(this.a) {
          case 0: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.y2(input);
          case 1: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.f3(input);
          case 2: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.a3(input);
          case 3: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.i3(input);
          case 4: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsHead.e2(input);
          case 5: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsHead.c2(input);
          case 6: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyGet.e2(input);
          case 7: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyGet.c2(input);
          case 8: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyPost.e2(input);
          case 9: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyPost.c2(input);
          case 10: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyPostString.c2(input);
          case 11: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyPostString.e2(input);
          case 12: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsPost.e2(input);
          case 13: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsPost.f2(input);
          case 14: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsPostString.e2(input);
          case 15: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsPostString.c2(input);
          case 16: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDGet.c2(input);
          case 17: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDGet.e2(input);
          case 18: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDPost.c2(input);
          case 19: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDPost.f2(input);
          case 20: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDPostString.c2(input);
          case 21: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDPostString.e2(input);
          // Indexes 22 to 28 and the default give QuotesGet eight targets; for example, index 28
          // calls j2, and index 29 or -3 calls f3.
          case 22: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.G2(input);
          case 23: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.e2(input);
          case 24: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.y2(input);
          case 25: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.L2(input);
          case 26: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.U2(input);
          case 27: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.i3(input);
          case 28: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.j2(input);
          default: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesGet.f3(input);
      }
  }
}
