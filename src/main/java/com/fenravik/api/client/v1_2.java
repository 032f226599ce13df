/*
 * Routes apply's argument to one static method on a product-discount or product-projection request
 * class, chosen by the int given to the constructor. The called method's result is returned as is,
 * and any int outside 0 to 28 takes the default.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class v1_2 implements Function {
  public final int a;
  public v1_2(int i) {
    this.a = i;
  }
  /**
   * Nothing else happens per call; exceptions or null results pass straight through to the caller.
   */
  public final Object apply(Object obj) {
    switch (this.a) {
      case 0 :
        return ByProjectKeyProductDiscountsPost.f2(obj);
      case 1 :
        return ByProjectKeyProductDiscountsPost.e2(obj);
      case 2 :
        return ByProjectKeyProductDiscountsPostString.c2(obj);
      case 3 :
        return ByProjectKeyProductDiscountsPostString.e2(obj);
      // Cases 4 to 21, eighteen in all, target ByProjectKeyProductProjectionsByIDGet. Trace: new
      // v1_2(8).apply(x) returns ByProjectKeyProductProjectionsByIDGet.m3(x).
      case 4 :
        return ByProjectKeyProductProjectionsByIDGet.h3(obj);
      case 5 :
        return ByProjectKeyProductProjectionsByIDGet.L2(obj);
      case 6 :
        return ByProjectKeyProductProjectionsByIDGet.j3(obj);
      case 7 :
        return ByProjectKeyProductProjectionsByIDGet.e2(obj);
      case 8 :
        return ByProjectKeyProductProjectionsByIDGet.m3(obj);
      case 9 :
        return ByProjectKeyProductProjectionsByIDGet.c2(obj);
      case 10 :
        return ByProjectKeyProductProjectionsByIDGet.i3(obj);
      case 11 :
        return ByProjectKeyProductProjectionsByIDGet.a3(obj);
      case 12 :
        return ByProjectKeyProductProjectionsByIDGet.f2(obj);
      case 13 :
        return ByProjectKeyProductProjectionsByIDGet.U2(obj);
      case 14 :
        return ByProjectKeyProductProjectionsByIDGet.T2(obj);
      case 15 :
        return ByProjectKeyProductProjectionsByIDGet.G2(obj);
      case 16 :
        return ByProjectKeyProductProjectionsByIDGet.y2(obj);
      case 17 :
        return ByProjectKeyProductProjectionsByIDGet.V2(obj);
      case 18 :
        return ByProjectKeyProductProjectionsByIDGet.j2(obj);
      case 19 :
        return ByProjectKeyProductProjectionsByIDGet.l3(obj);
      case 20 :
        return ByProjectKeyProductProjectionsByIDGet.k3(obj);
      case 21 :
        return ByProjectKeyProductProjectionsByIDGet.f3(obj);
      // Cases 22 to 28 plus the default target ByProjectKeyProductProjectionsGet. Some method
      // names repeat across the two projection classes, so case 6 and case 25 both call j3, but on
      // different classes.
      case 22 :
        return ByProjectKeyProductProjectionsGet.y2(obj);
      case 23 :
        return ByProjectKeyProductProjectionsGet.i3(obj);
      case 24 :
        return ByProjectKeyProductProjectionsGet.s3(obj);
      case 25 :
        return ByProjectKeyProductProjectionsGet.j3(obj);
      case 26 :
        return ByProjectKeyProductProjectionsGet.L2(obj);
      case 27 :
        return ByProjectKeyProductProjectionsGet.k3(obj);
      case 28 :
        return ByProjectKeyProductProjectionsGet.x3(obj);
      // Takes every index not matched above, including negatives and anything from 29 up.
      default :
        return ByProjectKeyProductProjectionsGet.w3(obj);
    }
  }
}
