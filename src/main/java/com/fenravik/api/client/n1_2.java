/*
 * Routes each argument to one of thirty static calls. The route is picked by an int that is fixed
 * at construction. Cases 0 to 28 each name one helper. Every other value, negative ones included,
 * falls to the default branch, so no index is ever rejected. The only state is that final int, so
 * a given instance routes the same way on every call.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class n1_2 implements Function {

  /**
   * Read on every apply call, and because it is final the route cannot change after construction.
   */
  public final int a;

  public n1_2(final int i) {
    this.a = i;
  }

  /**
   * This is a raw Function, so the argument and the result pass through as Object with no cast
   * here. Any exception thrown by the chosen helper reaches the caller unchanged.
   */
  @Override
  public final Object apply(Object apply) {
    // The index chosen at construction selects which static helper handles the argument.
    switch (this.a) {
      case 0:
        return ByProjectKeyMeShoppingListsKeyByKeyPost.e2(apply);
      case 1:
        return ByProjectKeyMeShoppingListsKeyByKeyPost.f2(apply);
      case 2:
        return ByProjectKeyMeShoppingListsKeyByKeyPostString.c2(apply);
      case 3:
        return ByProjectKeyMeShoppingListsKeyByKeyPostString.e2(apply);
      case 4:
        return ByProjectKeyMeShoppingListsPost.c2(apply);
      case 5:
        return ByProjectKeyMeShoppingListsPost.f2(apply);
      case 6:
        return ByProjectKeyMeShoppingListsPostString.e2(apply);
      case 7:
        return ByProjectKeyMeShoppingListsPostString.c2(apply);
      case 8:
        return ByProjectKeyMessagesByIDGet.e2(apply);
      case 9:
        return ByProjectKeyMessagesByIDGet.c2(apply);
      case 10:
        return ByProjectKeyMessagesGet.i3(apply);
      case 11:
        return ByProjectKeyMessagesGet.h3(apply);
      case 12:
        return ByProjectKeyMessagesGet.a3(apply);
      // Example: new n1_2(13).apply(x) returns ByProjectKeyMessagesGet.L2(x).
      case 13:
        return ByProjectKeyMessagesGet.L2(apply);
      case 14:
        return ByProjectKeyMessagesGet.V2(apply);
      case 15:
        return ByProjectKeyMessagesGet.T2(apply);
      case 16:
        return ByProjectKeyMessagesGet.f3(apply);
      case 17:
        return ByProjectKeyMessagesGet.U2(apply);
      case 18:
        return ByProjectKeyMessagesGet.e2(apply);
      case 19:
        return ByProjectKeyMessagesGet.f2(apply);
      case 20:
        return ByProjectKeyMessagesGet.j2(apply);
      case 21:
        return ByProjectKeyMessagesGet.y2(apply);
      case 22:
        return ByProjectKeyMessagesHead.e2(apply);
      case 23:
        return ByProjectKeyMessagesHead.c2(apply);
      case 24:
        return ByProjectKeyOrdersByIDDelete.c2(apply);
      case 25:
        return ByProjectKeyOrdersByIDDelete.f2(apply);
      case 26:
        return ByProjectKeyOrdersByIDDelete.e2(apply);
      case 27:
        return ByProjectKeyOrdersByIDDelete.j2(apply);
      case 28:
        return ByProjectKeyOrdersByIDDelete.G2(apply);
      // Catches every value outside 0 to 28. Both new n1_2(29) and new n1_2(-1) end up here.
      default:
        return ByProjectKeyOrdersByIDDelete.y2(apply);
    }
  }
}
