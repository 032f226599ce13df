/*
 * Forwards the apply argument to one of thirty static calls according to an int supplied at
 * construction. Each value 0 through 28 has its own branch. Any other value, negative or too
 * large, falls through to the default branch, so construction never fails on a bad index. The
 * final int is the object's only state, and it keeps one instance on one route for its whole life.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class o implements Function {

  /**
   * Final, so the chosen branch stays the same across all apply calls on this instance.
   */
  public final int a;

  public o(final int i) {
    this.a = i;
  }

  /**
   * Untyped Function: the result is whatever the selected helper returns, passed back as Object.
   * Any exception it raises is not handled here.
   */
  @Override
  public final Object apply(Object apply) {
    // The index chosen at construction selects which static helper handles the argument.
    switch (this.a) {
      case 0:
        return ByProjectKeyAttributeGroupsKeyByKeyGet.c2(apply);
      case 1:
        return ByProjectKeyAttributeGroupsKeyByKeyGet.e2(apply);
      case 2:
        return ByProjectKeyAttributeGroupsKeyByKeyPost.e2(apply);
      case 3:
        return ByProjectKeyAttributeGroupsKeyByKeyPost.c2(apply);
      case 4:
        return ByProjectKeyAttributeGroupsKeyByKeyPostString.c2(apply);
      case 5:
        return ByProjectKeyAttributeGroupsKeyByKeyPostString.e2(apply);
      case 6:
        return ByProjectKeyAttributeGroupsPost.f2(apply);
      case 7:
        return ByProjectKeyAttributeGroupsPost.c2(apply);
      case 8:
        return ByProjectKeyAttributeGroupsPostString.c2(apply);
      case 9:
        return ByProjectKeyAttributeGroupsPostString.e2(apply);
      // Example: new o(10).apply(x) returns ByProjectKeyBusinessUnitsByIDDelete.e2(x).
      case 10:
        return ByProjectKeyBusinessUnitsByIDDelete.e2(apply);
      case 11:
        return ByProjectKeyBusinessUnitsByIDDelete.j2(apply);
      case 12:
        return ByProjectKeyBusinessUnitsByIDDelete.c2(apply);
      case 13:
        return ByProjectKeyBusinessUnitsByIDDelete.f2(apply);
      case 14:
        return ByProjectKeyBusinessUnitsByIDGet.e2(apply);
      case 15:
        return ByProjectKeyBusinessUnitsByIDGet.c2(apply);
      case 16:
        return ByProjectKeyBusinessUnitsByIDPost.c2(apply);
      case 17:
        return ByProjectKeyBusinessUnitsByIDPost.e2(apply);
      case 18:
        return ByProjectKeyBusinessUnitsByIDPostString.e2(apply);
      case 19:
        return ByProjectKeyBusinessUnitsByIDPostString.c2(apply);
      case 20:
        return ByProjectKeyBusinessUnitsGet.L2(apply);
      case 21:
        return ByProjectKeyBusinessUnitsGet.a3(apply);
      case 22:
        return ByProjectKeyBusinessUnitsGet.i3(apply);
      case 23:
        return ByProjectKeyBusinessUnitsGet.f2(apply);
      case 24:
        return ByProjectKeyBusinessUnitsGet.f3(apply);
      case 25:
        return ByProjectKeyBusinessUnitsGet.U2(apply);
      case 26:
        return ByProjectKeyBusinessUnitsGet.V2(apply);
      case 27:
        return ByProjectKeyBusinessUnitsGet.y2(apply);
      case 28:
        return ByProjectKeyBusinessUnitsGet.e2(apply);
      // Taken for 29 and for every value outside 0 to 28, so new o(57).apply(x) returns
      // ByProjectKeyBusinessUnitsGet.G2(x).
      default:
        return ByProjectKeyBusinessUnitsGet.G2(apply);
    }
  }
}
