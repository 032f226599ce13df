/*
 * Dispatches each apply argument to one of thirty static calls, chosen by an int fixed at
 * construction. Values 0 to 28 map to their own helpers. Every other value, negative ones too,
 * lands on the default branch, so an out-of-range index is never reported. The object stores only
 * that final int and therefore routes identically on every call.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class o1_2 implements Function {

  /**
   * Assigned once by the constructor and switched on each time apply runs.
   */
  public final int a;

  public o1_2(final int i) {
    this.a = i;
  }

  /**
   * Raw Function: input and output travel as Object, with no cast or exception handling here.
   */
  @Override
  public final Object apply(Object apply) {
    // The index chosen at construction selects which static helper handles the argument.
    switch (this.a) {
      case 0:
        return ByProjectKeyOrdersByIDGet.c2(apply);
      case 1:
        return ByProjectKeyOrdersByIDGet.e2(apply);
      case 2:
        return ByProjectKeyOrdersByIDPost.f2(apply);
      case 3:
        return ByProjectKeyOrdersByIDPost.c2(apply);
      case 4:
        return ByProjectKeyOrdersByIDPostString.e2(apply);
      case 5:
        return ByProjectKeyOrdersByIDPostString.c2(apply);
      case 6:
        return ByProjectKeyOrdersEditsByIDDelete.e2(apply);
      case 7:
        return ByProjectKeyOrdersEditsByIDDelete.c2(apply);
      case 8:
        return ByProjectKeyOrdersEditsByIDDelete.j2(apply);
      case 9:
        return ByProjectKeyOrdersEditsByIDDelete.f2(apply);
      case 10:
        return ByProjectKeyOrdersEditsByIDGet.e2(apply);
      case 11:
        return ByProjectKeyOrdersEditsByIDGet.c2(apply);
      // Example: new o1_2(12).apply(x) returns ByProjectKeyOrdersEditsByIDPost.c2(x).
      case 12:
        return ByProjectKeyOrdersEditsByIDPost.c2(apply);
      case 13:
        return ByProjectKeyOrdersEditsByIDPost.e2(apply);
      case 14:
        return ByProjectKeyOrdersEditsByIDPostString.c2(apply);
      case 15:
        return ByProjectKeyOrdersEditsByIDPostString.e2(apply);
      case 16:
        return ByProjectKeyOrdersEditsGet.j2(apply);
      case 17:
        return ByProjectKeyOrdersEditsGet.L2(apply);
      case 18:
        return ByProjectKeyOrdersEditsGet.a3(apply);
      case 19:
        return ByProjectKeyOrdersEditsGet.V2(apply);
      case 20:
        return ByProjectKeyOrdersEditsGet.f2(apply);
      case 21:
        return ByProjectKeyOrdersEditsGet.f3(apply);
      case 22:
        return ByProjectKeyOrdersEditsGet.T2(apply);
      case 23:
        return ByProjectKeyOrdersEditsGet.G2(apply);
      case 24:
        return ByProjectKeyOrdersEditsGet.c2(apply);
      case 25:
        return ByProjectKeyOrdersEditsGet.i3(apply);
      case 26:
        return ByProjectKeyOrdersEditsGet.U2(apply);
      case 27:
        return ByProjectKeyOrdersEditsGet.h3(apply);
      case 28:
        return ByProjectKeyOrdersEditsHead.e2(apply);
      // Used for 29 and every value outside 0 to 28, so new o1_2(-3).apply(x) returns
      // ByProjectKeyOrdersEditsHead.c2(x).
      default:
        return ByProjectKeyOrdersEditsHead.c2(apply);
    }
  }
}
