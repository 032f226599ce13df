/*
 * Binds one Function object to one of thirty static targets. The constructor stores an index, and
 * each later apply call switches on it, passes its argument unchanged to the matching static
 * method and returns that method's result as is. The index cannot change after construction, so
 * the target is fixed for the life of the instance. Cases 0 to 28 name one target each, and the
 * default takes every other int, so no index is rejected here.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request callbacks, chosen by the index given at construction.
public final class i_2 implements Function {
  /**
   * No check is made on the index; a value such as 29, -1 or 500 is accepted and later falls to
   * the default branch.
   */
  public i_2(final int index) {
      this.a = index;
  }

  /**
   * The field is public so callers can see which target an instance is bound to; because it is
   * final, a different target needs a new instance.
   */
  public final int a;

  /**
   * The raw Function type makes input and result plain Object, so the compiler checks neither; a
   * type mismatch shows up inside the called method or at the caller's cast.
   */
  @Override
  public final Object apply(final Object input) {
      // Each index is a fixed contract with whoever builds the instance: inserting or renumbering
      // a case silently sends existing indexes to different methods.
      switch(this.a) {
          case 0: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet.U2(input);
          case 1: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet.G2(input);
          case 2: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet.y2(input);
          case 3: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet.L2(input);
          case 4: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersHead.c2(input);
          case 5: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersHead.e2(input);
          case 6: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberGet.c2(input);
          case 7: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberGet.e2(input);
          case 8: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberPost.f2(input);
          case 9: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberPost.e2(input);
          case 10: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberPostString.e2(input);
          case 11: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberPostString.c2(input);
          case 12: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersPost.e2(input);
          case 13: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersPost.c2(input);
          case 14: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersPostString.e2(input);
          case 15: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersPostString.c2(input);
          case 16: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDGet.c2(input);
          case 17: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDGet.e2(input);
          case 18: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDPost.c2(input);
          case 19: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDPost.f2(input);
          case 20: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDPostString.e2(input);
          case 21: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDPostString.c2(input);
          // Indexes 22 to 28 and the default all go to QuoteRequestsGet, and j_2 takes four more
          // methods of that same class at its indexes 0 to 3.
          case 22: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.f2(input);
          case 23: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.L2(input);
          case 24: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.V2(input);
          case 25: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.j2(input);
          case 26: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.U2(input);
          case 27: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.T2(input);
          case 28: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.G2(input);
          // Index 29 and every unlisted int, negatives included, reach h3 here.
          default: return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsGet.h3(input);
      }
  }
}
