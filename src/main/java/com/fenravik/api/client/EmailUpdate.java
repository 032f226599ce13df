/*
 * Selects one of thirty static helpers, by an integer fixed at construction, and exposes it
 * through the raw Function interface. Every target is a class under
 * ByProjectKeyAsAssociateByAssociateId, covering business units and approval flows. apply forwards
 * its argument untouched to that helper and returns the helper's result. The class does no casting
 * or null check of its own, so any requirement on the input lies with the helper.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Instances carry only the selector, so two instances built with the same number route
 * identically.
 */
public final class EmailUpdate implements Function {
  /**
   * Read on every apply call; 0 to 28 reach labelled cases and any other value goes to the default
   * branch.
   */
  public final int selector;

  public EmailUpdate(final int selector) {
    this.selector = selector;
  }

  @Override
  public final Object apply(final Object input) {
    // the selector picks which request helper handles the input
    switch (selector) {
      case 0: {
        // Cases 0 to 5 go to ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet and 6 and 7 go
        // to the matching Head class. Cases 8 to 17 go in pairs to the KeyByKeyGet, KeyByKeyPost,
        // KeyByKeyPostString, Post and PostString classes.
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.f2(input);
      }
      case 1: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.h3(input);
      }
      case 2: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.U2(input);
      }
      case 3: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.T2(input);
      }
      case 4: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.V2(input);
      }
      case 5: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.i3(input);
      }
      case 6: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsHead.e2(input);
      }
      case 7: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsHead.c2(input);
      }
      case 8: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyGet.c2(input);
      }
      case 9: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyGet.e2(input);
      }
      case 10: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyPost.f2(input);
      }
      case 11: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyPost.c2(input);
      }
      case 12: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyPostString.c2(input);
      }
      case 13: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyPostString.e2(input);
      }
      case 14: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsPost.c2(input);
      }
      case 15: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsPost.f2(input);
      }
      case 16: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsPostString.c2(input);
      }
      case 17: {
        return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsPostString.e2(input);
      }
      case 18: {
        // From 18 on, the targets are the approval-flow classes under
        // InBusinessUnitKeyByBusinessUnitKey. Cases 18 to 23 go to the by-ID Get, Post and
        // PostString classes, and 24 onward go to the ApprovalFlowsGet helpers.
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDGet.c2(input);
      }
      case 19: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDGet.e2(input);
      }
      case 20: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDPost.f2(input);
      }
      case 21: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDPost.c2(input);
      }
      case 22: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDPostString.c2(input);
      }
      case 23: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDPostString.e2(input);
      }
      case 24: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.f3(input);
      }
      case 25: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.U2(input);
      }
      case 26: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.y2(input);
      }
      case 27: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.T2(input);
      }
      case 28: {
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.a3(input);
      }
      default: {
        // Any selector outside 0 to 28, for example 29 or -1, lands here and calls
        // ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.V2(input).
        return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsGet.V2(input);
      }
    }
  }
}
