/*
 * Forwards one argument to one of thirty static methods on the product-projection key-lookup and
 * search classes, according to an index chosen when the object is made. Cases 0 to 9 call
 * ByProjectKeyProductProjectionsKeyByKeyGet methods and the rest use
 * ByProjectKeyProductProjectionsSearchGet. The apply method only dispatches and returns the result
 * unchanged.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class x1_2 implements Function {
  /**
   * Fixed by the constructor and read on each apply call; no range check is made, so any int is
   * accepted.
   */
  public final int a;

  /**
   * Stores the index as given, so callers pick the target once here rather than on each call.
   */
  public x1_2(int index) {
    this.a = index;
  }

  @Override
  public final Object apply(final Object ref) {
    // Worked case: with a equal to 16, apply(r) returns
    // ByProjectKeyProductProjectionsSearchGet.A3(r).
    switch (this.a) {
      case 0:
        return ByProjectKeyProductProjectionsKeyByKeyGet.a3(ref);
      case 1:
        return ByProjectKeyProductProjectionsKeyByKeyGet.h3(ref);
      case 2:
        return ByProjectKeyProductProjectionsKeyByKeyGet.V2(ref);
      case 3:
        return ByProjectKeyProductProjectionsKeyByKeyGet.f3(ref);
      case 4:
        return ByProjectKeyProductProjectionsKeyByKeyGet.j3(ref);
      case 5:
        return ByProjectKeyProductProjectionsKeyByKeyGet.k3(ref);
      case 6:
        return ByProjectKeyProductProjectionsKeyByKeyGet.G2(ref);
      case 7:
        return ByProjectKeyProductProjectionsKeyByKeyGet.e2(ref);
      case 8:
        return ByProjectKeyProductProjectionsKeyByKeyGet.j2(ref);
      case 9:
        return ByProjectKeyProductProjectionsKeyByKeyGet.l3(ref);
      // From here on, the targets are ByProjectKeyProductProjectionsSearchGet methods.
      case 10:
        return ByProjectKeyProductProjectionsSearchGet.y2(ref);
      case 11:
        return ByProjectKeyProductProjectionsSearchGet.L2(ref);
      case 12:
        return ByProjectKeyProductProjectionsSearchGet.q3(ref);
      case 13:
        return ByProjectKeyProductProjectionsSearchGet.f3(ref);
      case 14:
        return ByProjectKeyProductProjectionsSearchGet.G2(ref);
      case 15:
        return ByProjectKeyProductProjectionsSearchGet.U2(ref);
      case 16:
        return ByProjectKeyProductProjectionsSearchGet.A3(ref);
      case 17:
        return ByProjectKeyProductProjectionsSearchGet.F3(ref);
      case 18:
        return ByProjectKeyProductProjectionsSearchGet.m3(ref);
      case 19:
        return ByProjectKeyProductProjectionsSearchGet.i3(ref);
      case 20:
        return ByProjectKeyProductProjectionsSearchGet.x3(ref);
      case 21:
        return ByProjectKeyProductProjectionsSearchGet.I3(ref);
      case 22:
        return ByProjectKeyProductProjectionsSearchGet.e2(ref);
      case 23:
        return ByProjectKeyProductProjectionsSearchGet.z3(ref);
      case 24:
        return ByProjectKeyProductProjectionsSearchGet.B3(ref);
      case 25:
        return ByProjectKeyProductProjectionsSearchGet.v3(ref);
      case 26:
        return ByProjectKeyProductProjectionsSearchGet.H3(ref);
      case 27:
        return ByProjectKeyProductProjectionsSearchGet.E3(ref);
      case 28:
        return ByProjectKeyProductProjectionsSearchGet.h3(ref);
      // Any index other than 0 to 28, such as 29, 100 or -1, calls o3.
      default:
        return ByProjectKeyProductProjectionsSearchGet.o3(ref);
    }
  }
}
