/*
 * Picks one static method on a shipping-method or shopping-list request class by the int passed to
 * the constructor, and apply returns that method's result for the given argument. The index stays
 * fixed per instance, and values outside 0 to 28 fall to the default.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class v2 implements Function {
  public final int a;
  public v2(int i) {
    this.a = i;
  }
  /**
   * Plain dispatch: obj is forwarded unchanged and no state is touched.
   */
  public final Object apply(Object obj) {
    switch (this.a) {
      case 0 :
        return ByProjectKeyShippingMethodsPost.e2(obj);
      case 1 :
        return ByProjectKeyShippingMethodsPostString.e2(obj);
      case 2 :
        return ByProjectKeyShippingMethodsPostString.c2(obj);
      // Cases 3 to 8 cover six methods of ByProjectKeyShoppingListsByIDDelete.
      case 3 :
        return ByProjectKeyShoppingListsByIDDelete.e2(obj);
      case 4 :
        return ByProjectKeyShoppingListsByIDDelete.c2(obj);
      case 5 :
        return ByProjectKeyShoppingListsByIDDelete.j2(obj);
      case 6 :
        return ByProjectKeyShoppingListsByIDDelete.G2(obj);
      case 7 :
        return ByProjectKeyShoppingListsByIDDelete.f2(obj);
      case 8 :
        return ByProjectKeyShoppingListsByIDDelete.y2(obj);
      case 9 :
        return ByProjectKeyShoppingListsByIDGet.e2(obj);
      case 10 :
        return ByProjectKeyShoppingListsByIDGet.c2(obj);
      case 11 :
        return ByProjectKeyShoppingListsByIDPost.e2(obj);
      case 12 :
        return ByProjectKeyShoppingListsByIDPost.f2(obj);
      case 13 :
        return ByProjectKeyShoppingListsByIDPostString.c2(obj);
      case 14 :
        return ByProjectKeyShoppingListsByIDPostString.e2(obj);
      // Cases 15 to 26, twelve in all, target ByProjectKeyShoppingListsGet. Trace: new
      // v2(20).apply(x) returns ByProjectKeyShoppingListsGet.a3(x).
      case 15 :
        return ByProjectKeyShoppingListsGet.c2(obj);
      case 16 :
        return ByProjectKeyShoppingListsGet.j2(obj);
      case 17 :
        return ByProjectKeyShoppingListsGet.i3(obj);
      case 18 :
        return ByProjectKeyShoppingListsGet.V2(obj);
      case 19 :
        return ByProjectKeyShoppingListsGet.U2(obj);
      case 20 :
        return ByProjectKeyShoppingListsGet.a3(obj);
      case 21 :
        return ByProjectKeyShoppingListsGet.f2(obj);
      case 22 :
        return ByProjectKeyShoppingListsGet.y2(obj);
      case 23 :
        return ByProjectKeyShoppingListsGet.h3(obj);
      case 24 :
        return ByProjectKeyShoppingListsGet.T2(obj);
      case 25 :
        return ByProjectKeyShoppingListsGet.G2(obj);
      case 26 :
        return ByProjectKeyShoppingListsGet.e2(obj);
      case 27 :
        return ByProjectKeyShoppingListsHead.c2(obj);
      case 28 :
        return ByProjectKeyShoppingListsHead.e2(obj);
      // Reached by any index outside 0 to 28, so a wrong number yields a
      // ByProjectKeyShoppingListsKeyByKeyDelete call instead of an error.
      default :
        return ByProjectKeyShoppingListsKeyByKeyDelete.f2(obj);
    }
  }
}
