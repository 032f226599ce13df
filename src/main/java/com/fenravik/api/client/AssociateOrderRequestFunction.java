/*
 * Maps an integer chosen at construction to one static call, so one class can stand in for
 * twenty-nine distinct one-argument functions plus a fallback. The constructor fixes caseIndex,
 * and each apply call switches on it and forwards the input unchanged to a static method on one of
 * the classes named in the switch, returning whatever that method returns. Indices 0 through 28
 * each have their own case, and any other value, such as 29 or -1, takes the default. The function
 * keeps no state beyond caseIndex, so an instance can be reused for any number of calls.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class AssociateOrderRequestFunction implements Function {

  /**
   * Selects the target in apply; being final, it cannot change after construction, so an instance
   * always routes to the same static method.
   */
  public final int caseIndex;

  /**
   * Accepts any int without a range check; an unlisted value is not rejected here but routed to
   * the default branch when apply runs.
   */
  public AssociateOrderRequestFunction(final int caseIndex) {
    this.caseIndex = caseIndex;
  }

  /**
   * Uses the raw Function type, so input and result are plain Object and the compiler checks
   * neither type at the call site.
   */
  @Override
  public final Object apply(final Object input) {
    // The order of cases in the source has no effect on dispatch; only the value matters. For
    // example, new AssociateOrderRequestFunction(22).apply(x) returns T2(x) on the OrdersGet
    // class, while 23 calls h3 on that same class.
    switch (this.caseIndex) {

      case 23:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .h3(input);
      case 22:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .T2(input);
      case 27:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .e2(input);
      case 25:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .f2(input);
      case 24:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .j2(input);
      case 26:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .a3(input);
      case 28:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .f3(input);
      case 17:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDGet
            .c2(input);
      // Cases 20 and 21 share the OrdersByIDPostString class and differ only in the method called,
      // e2 versus c2; cases 18 and 19 pair up the same way on OrdersByIDPost.
      case 21:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDPostString
            .c2(input);
      case 18:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDPost
            .e2(input);
      case 20:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDPostString
            .e2(input);
      case 14:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsPostString
            .e2(input);
      case 15:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsPostString
            .c2(input);
      case 19:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDPost
            .f2(input);
      case 13:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsPost
            .c2(input);
      case 7:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyGet
            .c2(input);
      case 16:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDGet
            .e2(input);
      // Cases 0 through 5 all target the CartsKeyByKeyDelete class, each with a different method,
      // so renumbering one of them changes which of those methods runs.
      case 0:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyDelete
            .y2(input);
      case 10:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyPostString
            .c2(input);
      case 8:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyPost
            .c2(input);
      case 3:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyDelete
            .j2(input);
      case 2:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyDelete
            .f2(input);
      case 11:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyPostString
            .e2(input);
      case 1:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyDelete
            .c2(input);
      case 4:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyDelete
            .e2(input);
      case 5:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyDelete
            .G2(input);
      case 6:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyGet
            .e2(input);
      case 12:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsPost
            .f2(input);
      case 9:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyPost
            .f2(input);
      // Reached for any index outside 0 through 28, so a mistyped index calls c2 on the OrdersGet
      // class instead of failing.
      default:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersGet
            .c2(input);
    }
  }
}
