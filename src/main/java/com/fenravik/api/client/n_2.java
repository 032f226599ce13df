/*
 * Sends each argument given to apply through one of thirty static calls, selected by an int fixed
 * at construction. There is a dedicated case for each value from 0 to 28. All remaining values,
 * such as -5 or 40, are handled by the default branch rather than being refused. Apart from that
 * final int the object keeps no state, so each instance always picks the same helper.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class n_2 implements Function {

  /**
   * Set once in the constructor and read by the switch on each apply call.
   */
  public final int a;

  public n_2(final int i) {
    this.a = i;
  }

  /**
   * Raw Function: the argument is handed on as Object and the helper's result is returned as
   * Object without a cast. Exceptions from the helper propagate to the caller.
   */
  @Override
  public final Object apply(Object apply) {
    // The index chosen at construction selects which static helper handles the argument.
    switch (this.a) {
      case 0:
        return ByProjectKeyAssociateRolesPostString.e2(apply);
      case 1:
        return ByProjectKeyAssociateRolesPostString.c2(apply);
      case 2:
        return ByProjectKeyAttributeGroupsByIDDelete.f2(apply);
      case 3:
        return ByProjectKeyAttributeGroupsByIDDelete.e2(apply);
      case 4:
        return ByProjectKeyAttributeGroupsByIDDelete.c2(apply);
      case 5:
        return ByProjectKeyAttributeGroupsByIDDelete.j2(apply);
      case 6:
        return ByProjectKeyAttributeGroupsByIDGet.c2(apply);
      case 7:
        return ByProjectKeyAttributeGroupsByIDGet.e2(apply);
      case 8:
        return ByProjectKeyAttributeGroupsByIDPost.c2(apply);
      case 9:
        return ByProjectKeyAttributeGroupsByIDPost.e2(apply);
      case 10:
        return ByProjectKeyAttributeGroupsByIDPostString.c2(apply);
      case 11:
        return ByProjectKeyAttributeGroupsByIDPostString.e2(apply);
      // Example: new n_2(12).apply(x) gives ByProjectKeyAttributeGroupsGet.U2(x).
      case 12:
        return ByProjectKeyAttributeGroupsGet.U2(apply);
      case 13:
        return ByProjectKeyAttributeGroupsGet.G2(apply);
      case 14:
        return ByProjectKeyAttributeGroupsGet.a3(apply);
      case 15:
        return ByProjectKeyAttributeGroupsGet.V2(apply);
      case 16:
        return ByProjectKeyAttributeGroupsGet.f2(apply);
      case 17:
        return ByProjectKeyAttributeGroupsGet.i3(apply);
      case 18:
        return ByProjectKeyAttributeGroupsGet.e2(apply);
      case 19:
        return ByProjectKeyAttributeGroupsGet.j2(apply);
      case 20:
        return ByProjectKeyAttributeGroupsGet.h3(apply);
      case 21:
        return ByProjectKeyAttributeGroupsGet.c2(apply);
      case 22:
        return ByProjectKeyAttributeGroupsGet.T2(apply);
      case 23:
        return ByProjectKeyAttributeGroupsGet.L2(apply);
      case 24:
        return ByProjectKeyAttributeGroupsHead.c2(apply);
      case 25:
        return ByProjectKeyAttributeGroupsHead.e2(apply);
      case 26:
        return ByProjectKeyAttributeGroupsKeyByKeyDelete.j2(apply);
      case 27:
        return ByProjectKeyAttributeGroupsKeyByKeyDelete.e2(apply);
      case 28:
        return ByProjectKeyAttributeGroupsKeyByKeyDelete.f2(apply);
      // Handles 29 and every number outside 0 to 28, so new n_2(-1).apply(x) returns
      // ByProjectKeyAttributeGroupsKeyByKeyDelete.c2(x).
      default:
        return ByProjectKeyAttributeGroupsKeyByKeyDelete.c2(apply);
    }
  }
}
