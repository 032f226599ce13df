/*
 * Maps an integer set at construction to one of thirty static methods on the category and channel
 * request classes, and forwards each apply argument to that method. Nothing branches on the
 * argument itself; only the stored index decides the target, and the callee's return value passes
 * straight back.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class x implements Function {
  /**
   * Public but final, so other code can read it but nothing can reassign it after the constructor
   * runs.
   */
  public final int a;

  public x(int index) {
    this.a = index;
  }

  @Override
  public final Object apply(final Object ref) {
    // Example: new x(10).apply(r) returns ByProjectKeyCategoriesKeyByKeyPost.c2(r), while new
    // x(18) would instead reach ByProjectKeyChannelsByIDDelete.e2.
    switch (this.a) {
      case 0:
        return ByProjectKeyCategoriesGet.f3(ref);
      case 1:
        return ByProjectKeyCategoriesGet.y2(ref);
      case 2:
        return ByProjectKeyCategoriesHead.c2(ref);
      case 3:
        return ByProjectKeyCategoriesHead.e2(ref);
      case 4:
        return ByProjectKeyCategoriesKeyByKeyDelete.f2(ref);
      case 5:
        return ByProjectKeyCategoriesKeyByKeyDelete.j2(ref);
      case 6:
        return ByProjectKeyCategoriesKeyByKeyDelete.c2(ref);
      case 7:
        return ByProjectKeyCategoriesKeyByKeyDelete.e2(ref);
      case 8:
        return ByProjectKeyCategoriesKeyByKeyGet.e2(ref);
      case 9:
        return ByProjectKeyCategoriesKeyByKeyGet.c2(ref);
      case 10:
        return ByProjectKeyCategoriesKeyByKeyPost.c2(ref);
      case 11:
        return ByProjectKeyCategoriesKeyByKeyPost.f2(ref);
      case 12:
        return ByProjectKeyCategoriesKeyByKeyPostString.e2(ref);
      case 13:
        return ByProjectKeyCategoriesKeyByKeyPostString.c2(ref);
      case 14:
        return ByProjectKeyCategoriesPost.c2(ref);
      case 15:
        return ByProjectKeyCategoriesPost.f2(ref);
      case 16:
        return ByProjectKeyCategoriesPostString.e2(ref);
      case 17:
        return ByProjectKeyCategoriesPostString.c2(ref);
      // Cases 18 onward call channel classes instead of category classes.
      case 18:
        return ByProjectKeyChannelsByIDDelete.e2(ref);
      case 19:
        return ByProjectKeyChannelsByIDDelete.c2(ref);
      case 20:
        return ByProjectKeyChannelsByIDDelete.f2(ref);
      case 21:
        return ByProjectKeyChannelsByIDDelete.j2(ref);
      case 22:
        return ByProjectKeyChannelsByIDGet.e2(ref);
      case 23:
        return ByProjectKeyChannelsByIDGet.c2(ref);
      case 24:
        return ByProjectKeyChannelsByIDPost.e2(ref);
      case 25:
        return ByProjectKeyChannelsByIDPost.c2(ref);
      case 26:
        return ByProjectKeyChannelsByIDPostString.c2(ref);
      case 27:
        return ByProjectKeyChannelsByIDPostString.e2(ref);
      case 28:
        return ByProjectKeyChannelsGet.T2(ref);
      // Index 29, anything above it and any negative index all end up calling
      // ByProjectKeyChannelsGet.j2.
      default:
        return ByProjectKeyChannelsGet.j2(ref);
    }
  }
}
