/*
 * Routes one Object argument to one of thirty static methods on the product-projection request
 * classes, chosen by an integer fixed when the instance is built. The constructor stores the
 * index. Each later apply call switches on it, passes the argument through unchanged and returns
 * whatever the selected method returns, reading or writing no other state.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class w1_2 implements Function {
  /**
   * Selector read by every apply call; it is final, so one instance keeps calling the same target
   * for its whole life.
   */
  public final int a;

  public w1_2(int index) {
    this.a = index;
  }

  @Override
  public final Object apply(final Object ref) {
    // Cases 0 to 19 go to ByProjectKeyProductProjectionsGet; for example, an index of 3 makes
    // apply(r) return ByProjectKeyProductProjectionsGet.e2(r).
    switch (this.a) {
      case 0:
        return ByProjectKeyProductProjectionsGet.q3(ref);
      case 1:
        return ByProjectKeyProductProjectionsGet.U2(ref);
      case 2:
        return ByProjectKeyProductProjectionsGet.y3(ref);
      case 3:
        return ByProjectKeyProductProjectionsGet.e2(ref);
      case 4:
        return ByProjectKeyProductProjectionsGet.c2(ref);
      case 5:
        return ByProjectKeyProductProjectionsGet.G2(ref);
      case 6:
        return ByProjectKeyProductProjectionsGet.n3(ref);
      case 7:
        return ByProjectKeyProductProjectionsGet.o3(ref);
      case 8:
        return ByProjectKeyProductProjectionsGet.V2(ref);
      case 9:
        return ByProjectKeyProductProjectionsGet.a3(ref);
      case 10:
        return ByProjectKeyProductProjectionsGet.f3(ref);
      case 11:
        return ByProjectKeyProductProjectionsGet.p3(ref);
      case 12:
        return ByProjectKeyProductProjectionsGet.v3(ref);
      case 13:
        return ByProjectKeyProductProjectionsGet.h3(ref);
      case 14:
        return ByProjectKeyProductProjectionsGet.f2(ref);
      case 15:
        return ByProjectKeyProductProjectionsGet.r3(ref);
      case 16:
        return ByProjectKeyProductProjectionsGet.u3(ref);
      case 17:
        return ByProjectKeyProductProjectionsGet.l3(ref);
      case 18:
        return ByProjectKeyProductProjectionsGet.m3(ref);
      case 19:
        return ByProjectKeyProductProjectionsGet.j2(ref);
      // Indexes 20 and 21 switch to ByProjectKeyProductProjectionsHead, and 22 upward to
      // ByProjectKeyProductProjectionsKeyByKeyGet.
      case 20:
        return ByProjectKeyProductProjectionsHead.c2(ref);
      case 21:
        return ByProjectKeyProductProjectionsHead.e2(ref);
      case 22:
        return ByProjectKeyProductProjectionsKeyByKeyGet.L2(ref);
      case 23:
        return ByProjectKeyProductProjectionsKeyByKeyGet.c2(ref);
      case 24:
        return ByProjectKeyProductProjectionsKeyByKeyGet.i3(ref);
      case 25:
        return ByProjectKeyProductProjectionsKeyByKeyGet.U2(ref);
      case 26:
        return ByProjectKeyProductProjectionsKeyByKeyGet.y2(ref);
      case 27:
        return ByProjectKeyProductProjectionsKeyByKeyGet.f2(ref);
      case 28:
        return ByProjectKeyProductProjectionsKeyByKeyGet.m3(ref);
      // Every index not matched above lands here, including 29, any larger value and any negative
      // one, so adding a case 29 would take that index away from T2.
      default:
        return ByProjectKeyProductProjectionsKeyByKeyGet.T2(ref);
    }
  }
}
