/*
 * Dispatches apply's argument to one static method on a cart or category request class, chosen
 * once by the constructor's int. The target's result is returned unchanged, and ints outside 0 to
 * 28 take the default.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class w implements Function {
  public final int a;
  public w(int i) {
    this.a = i;
  }
  /**
   * The switch is the only logic; obj goes through unchanged, so its type is checked only by the
   * target.
   */
  public final Object apply(Object obj) {
    switch (this.a) {
      case 0 :
        return ByProjectKeyCartsKeyByKeyGet.c2(obj);
      case 1 :
        return ByProjectKeyCartsKeyByKeyGet.e2(obj);
      case 2 :
        return ByProjectKeyCartsKeyByKeyPost.c2(obj);
      case 3 :
        return ByProjectKeyCartsKeyByKeyPost.e2(obj);
      case 4 :
        return ByProjectKeyCartsKeyByKeyPostString.e2(obj);
      case 5 :
        return ByProjectKeyCartsKeyByKeyPostString.c2(obj);
      case 6 :
        return ByProjectKeyCartsPost.c2(obj);
      case 7 :
        return ByProjectKeyCartsPost.f2(obj);
      case 8 :
        return ByProjectKeyCartsPostString.c2(obj);
      case 9 :
        return ByProjectKeyCartsPostString.e2(obj);
      // Cases 10 to 13 target ByProjectKeyCategoriesByIDDelete, starting the category section
      // after ten cart cases.
      case 10 :
        return ByProjectKeyCategoriesByIDDelete.e2(obj);
      case 11 :
        return ByProjectKeyCategoriesByIDDelete.c2(obj);
      case 12 :
        return ByProjectKeyCategoriesByIDDelete.f2(obj);
      case 13 :
        return ByProjectKeyCategoriesByIDDelete.j2(obj);
      case 14 :
        return ByProjectKeyCategoriesByIDGet.e2(obj);
      case 15 :
        return ByProjectKeyCategoriesByIDGet.c2(obj);
      case 16 :
        return ByProjectKeyCategoriesByIDPost.e2(obj);
      case 17 :
        return ByProjectKeyCategoriesByIDPost.f2(obj);
      case 18 :
        return ByProjectKeyCategoriesByIDPostString.e2(obj);
      case 19 :
        return ByProjectKeyCategoriesByIDPostString.c2(obj);
      // Cases 20 to 28 and the default all call ByProjectKeyCategoriesGet, ten entry points.
      case 20 :
        return ByProjectKeyCategoriesGet.c2(obj);
      case 21 :
        return ByProjectKeyCategoriesGet.G2(obj);
      case 22 :
        return ByProjectKeyCategoriesGet.e2(obj);
      case 23 :
        return ByProjectKeyCategoriesGet.U2(obj);
      case 24 :
        return ByProjectKeyCategoriesGet.i3(obj);
      case 25 :
        return ByProjectKeyCategoriesGet.j2(obj);
      case 26 :
        return ByProjectKeyCategoriesGet.L2(obj);
      case 27 :
        return ByProjectKeyCategoriesGet.h3(obj);
      case 28 :
        return ByProjectKeyCategoriesGet.f2(obj);
      // Catches every unmatched value: new w(-3).apply(x) returns ByProjectKeyCategoriesGet.T2(x),
      // the same as new w(29).
      default :
        return ByProjectKeyCategoriesGet.T2(obj);
    }
  }
}
