/*
 * Maps an int fixed at construction to one static method on a cart request class; apply forwards
 * its argument to that method and returns the result untouched. Cases 0 to 28 are explicit and the
 * default takes every other int.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class v implements Function {
  public final int a;
  /**
   * Only stores the index; nothing ties it to the range the switch handles.
   */
  public v(int i) {
    this.a = i;
  }
  public final Object apply(Object obj) {
    // Worked trace: new v(12).apply(x) lands on case 12 and returns ByProjectKeyCartsGet.a3(x);
    // cases 10 to 21 all target ByProjectKeyCartsGet, the longest run here.
    switch (this.a) {
      case 0 :
        return ByProjectKeyCartsByIDDelete.G2(obj);
      case 1 :
        return ByProjectKeyCartsByIDDelete.j2(obj);
      case 2 :
        return ByProjectKeyCartsByIDGet.c2(obj);
      case 3 :
        return ByProjectKeyCartsByIDGet.e2(obj);
      case 4 :
        return ByProjectKeyCartsByIDPost.e2(obj);
      case 5 :
        return ByProjectKeyCartsByIDPost.f2(obj);
      case 6 :
        return ByProjectKeyCartsByIDPostString.c2(obj);
      case 7 :
        return ByProjectKeyCartsByIDPostString.e2(obj);
      case 8 :
        return ByProjectKeyCartsCustomerIdByCustomerIdGet.c2(obj);
      case 9 :
        return ByProjectKeyCartsCustomerIdByCustomerIdGet.e2(obj);
      case 10 :
        return ByProjectKeyCartsGet.e2(obj);
      case 11 :
        return ByProjectKeyCartsGet.h3(obj);
      case 12 :
        return ByProjectKeyCartsGet.a3(obj);
      case 13 :
        return ByProjectKeyCartsGet.f2(obj);
      case 14 :
        return ByProjectKeyCartsGet.U2(obj);
      case 15 :
        return ByProjectKeyCartsGet.V2(obj);
      case 16 :
        return ByProjectKeyCartsGet.i3(obj);
      case 17 :
        return ByProjectKeyCartsGet.G2(obj);
      case 18 :
        return ByProjectKeyCartsGet.c2(obj);
      case 19 :
        return ByProjectKeyCartsGet.T2(obj);
      case 20 :
        return ByProjectKeyCartsGet.j2(obj);
      case 21 :
        return ByProjectKeyCartsGet.f3(obj);
      case 22 :
        return ByProjectKeyCartsHead.c2(obj);
      case 23 :
        return ByProjectKeyCartsHead.e2(obj);
      case 24 :
        return ByProjectKeyCartsKeyByKeyDelete.e2(obj);
      case 25 :
        return ByProjectKeyCartsKeyByKeyDelete.G2(obj);
      case 26 :
        return ByProjectKeyCartsKeyByKeyDelete.j2(obj);
      case 27 :
        return ByProjectKeyCartsKeyByKeyDelete.y2(obj);
      case 28 :
        return ByProjectKeyCartsKeyByKeyDelete.c2(obj);
      // Any selector outside 0 to 28, negative ones included, ends here. Because the index is the
      // only link between an instance and its target, reordering or removing cases changes which
      // method an existing index reaches.
      default :
        return ByProjectKeyCartsKeyByKeyDelete.f2(obj);
    }
  }
}
