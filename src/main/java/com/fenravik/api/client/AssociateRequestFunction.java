/*
 * Selects one of thirty static calls by an integer fixed at construction and applies it to the
 * input. apply switches on caseIndex and passes the input straight to a static method on one of
 * the classes named in the switch, returning that method's result as an Object. Each index 0
 * through 28 has its own case. Any other value uses the default, which calls e2 on the CartsHead
 * class, while index 28 calls c2 on that same class.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class AssociateRequestFunction implements Function {

  /**
   * Read only by apply; being public and final, it lets callers see which route an instance takes
   * but not redirect it.
   */
  public final int caseIndex;

  /**
   * No range check: an out-of-range value such as 29 is stored as is and only affects which branch
   * apply takes.
   */
  public AssociateRequestFunction(final int caseIndex) {
    this.caseIndex = caseIndex;
  }

  /**
   * Returns whatever the chosen static method returns; nothing is caught here, so an exception
   * thrown by the target propagates to the caller.
   */
  @Override
  public final Object apply(final Object input) {
    // Dispatch depends on the value of caseIndex, not on where a case appears. For example,
    // caseIndex 16 calls c2 on CartsGet and 17 calls a3 on that same class.
    switch (this.caseIndex) {

      case 28:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsHead
            .c2(input);
      case 27:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet.f2(
            input);
      case 25:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet.j2(
            input);
      case 20:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .e2(input);
      case 18:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .h3(input);
      case 26:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .L2(input);
      case 24:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .i3(input);
      case 22:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .y2(input);
      case 19:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .f3(input);
      case 17:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .a3(input);
      case 21:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .U2(input);
      case 23:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .T2(input);
      case 16:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsGet
            .c2(input);
      case 11:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDGet
            .e2(input);
      // Indices 0 to 3 form two pairs on the ApprovalRulesPost and ApprovalRulesPostString
      // classes; in both pairs the even index calls c2 and the odd index calls e2.
      case 1:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesPost
            .e2(input);
      case 0:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesPost
            .c2(input);
      case 3:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesPostString
            .e2(input);
      case 2:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesPostString
            .c2(input);
      case 10:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDGet
            .c2(input);
      // Indices 4 through 9 all go to the CartsByIDDelete class, each to a different method: 4 G2,
      // 5 c2, 6 y2, 7 j2, 8 f2, 9 e2.
      case 8:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDDelete
            .f2(input);
      case 5:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDDelete
            .c2(input);
      case 4:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDDelete
            .G2(input);
      case 9:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDDelete
            .e2(input);
      case 6:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDDelete
            .y2(input);
      case 7:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDDelete
            .j2(input);
      case 14:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDPostString
            .e2(input);
      case 15:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDPostString
            .c2(input);
      case 12:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDPost
            .c2(input);
      case 13:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDPost
            .e2(input);
      // Taken for every index other than 0 through 28, including negatives; nothing marks that the
      // index was outside the listed cases.
      default:
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsHead
            .e2(input);
    }
  }
}
