/*
 * Binds one int, chosen when the object is built, to one fixed static call on a shipping-method
 * request class. apply hands its argument unchanged to that method and returns whatever the method
 * returns. The selector is set once and never changes, so a given instance always reaches the same
 * target, while instances built with different numbers reach different ones. Indices 0 to 28 each
 * have their own case, and every other value falls to the default.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Implements the raw Function type, so neither argument nor result is typed here; callers get an
 * Object back and must cast it themselves.
 */
public final class u2 implements Function {
  /**
   * Selector read by apply on every call; it is final and assigned only in the constructor, so it
   * is fixed before apply can run.
   */
  public final int a;
  /**
   * No range check: new u2(40) is still valid and simply behaves like the default branch.
   */
  public u2(int i) {
    this.a = i;
  }
  /**
   * Only dispatch happens here; obj is passed on as is, so null handling and any exception come
   * from the chosen target.
   */
  public final Object apply(Object obj) {
    // Cases are grouped by target class: 0 alone, 1 to 10 (ten cases), then three runs of six at
    // 11 to 16, 17 to 22 and 23 to 28.
    switch (this.a) {
      case 0 :
        return ByProjectKeyShippingMethodsMatchingCartLocationHead.e2(obj);
      case 1 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.y2(obj);
      case 2 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.j2(obj);
      case 3 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.L2(obj);
      case 4 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.G2(obj);
      case 5 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.U2(obj);
      case 6 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.T2(obj);
      case 7 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.f2(obj);
      case 8 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.c2(obj);
      case 9 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.e2(obj);
      case 10 :
        return ByProjectKeyShippingMethodsMatchingLocationGet.V2(obj);
      case 11 :
        return ByProjectKeyShippingMethodsMatchingLocationHead.j2(obj);
      case 12 :
        return ByProjectKeyShippingMethodsMatchingLocationHead.e2(obj);
      case 13 :
        return ByProjectKeyShippingMethodsMatchingLocationHead.y2(obj);
      case 14 :
        return ByProjectKeyShippingMethodsMatchingLocationHead.f2(obj);
      case 15 :
        return ByProjectKeyShippingMethodsMatchingLocationHead.G2(obj);
      case 16 :
        return ByProjectKeyShippingMethodsMatchingLocationHead.c2(obj);
      case 17 :
        return ByProjectKeyShippingMethodsMatchingOrdereditGet.c2(obj);
      case 18 :
        return ByProjectKeyShippingMethodsMatchingOrdereditGet.j2(obj);
      case 19 :
        return ByProjectKeyShippingMethodsMatchingOrdereditGet.e2(obj);
      case 20 :
        return ByProjectKeyShippingMethodsMatchingOrdereditGet.G2(obj);
      case 21 :
        return ByProjectKeyShippingMethodsMatchingOrdereditGet.y2(obj);
      case 22 :
        return ByProjectKeyShippingMethodsMatchingOrdereditGet.f2(obj);
      case 23 :
        return ByProjectKeyShippingMethodsMatchingOrdereditHead.c2(obj);
      case 24 :
        return ByProjectKeyShippingMethodsMatchingOrdereditHead.G2(obj);
      case 25 :
        return ByProjectKeyShippingMethodsMatchingOrdereditHead.f2(obj);
      case 26 :
        return ByProjectKeyShippingMethodsMatchingOrdereditHead.e2(obj);
      case 27 :
        return ByProjectKeyShippingMethodsMatchingOrdereditHead.j2(obj);
      case 28 :
        return ByProjectKeyShippingMethodsMatchingOrdereditHead.y2(obj);
      // Catches 29 and every value outside 0 to 28, including negatives, so an out-of-range index
      // quietly calls ByProjectKeyShippingMethodsPost.f2 rather than failing.
      default :
        return ByProjectKeyShippingMethodsPost.f2(obj);
    }
  }
}
