/*
 * Uses a stored integer to pick which of thirty static methods on the channel and custom-object
 * request classes receives each apply argument. The constructor sets the index and it never
 * changes. The apply method forwards the argument as is and returns what the chosen method
 * returns.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class y implements Function {
  /**
   * Final, so the target cannot be changed on an existing instance; a different target needs a new
   * y.
   */
  public final int a;

  public y(int index) {
    this.a = index;
  }

  @Override
  public final Object apply(final Object ref) {
    // Example: new y(5).apply(r) evaluates ByProjectKeyChannelsGet.U2(r), and new y(26).apply(r)
    // evaluates ByProjectKeyCustomObjectsByContainerByKeyDelete.G2(r).
    switch (this.a) {
      case 0:
        return ByProjectKeyChannelsGet.h3(ref);
      case 1:
        return ByProjectKeyChannelsGet.a3(ref);
      case 2:
        return ByProjectKeyChannelsGet.V2(ref);
      case 3:
        return ByProjectKeyChannelsGet.y2(ref);
      case 4:
        return ByProjectKeyChannelsGet.i3(ref);
      case 5:
        return ByProjectKeyChannelsGet.U2(ref);
      case 6:
        return ByProjectKeyChannelsGet.f2(ref);
      case 7:
        return ByProjectKeyChannelsGet.G2(ref);
      case 8:
        return ByProjectKeyChannelsGet.c2(ref);
      case 9:
        return ByProjectKeyChannelsGet.e2(ref);
      // Indexes 10 to 25 cover the remaining channel classes: Head, the KeyByKey variants, Post
      // and PostString.
      case 10:
        return ByProjectKeyChannelsHead.e2(ref);
      case 11:
        return ByProjectKeyChannelsHead.c2(ref);
      case 12:
        return ByProjectKeyChannelsKeyByKeyDelete.f2(ref);
      case 13:
        return ByProjectKeyChannelsKeyByKeyDelete.j2(ref);
      case 14:
        return ByProjectKeyChannelsKeyByKeyDelete.c2(ref);
      case 15:
        return ByProjectKeyChannelsKeyByKeyDelete.e2(ref);
      case 16:
        return ByProjectKeyChannelsKeyByKeyGet.c2(ref);
      case 17:
        return ByProjectKeyChannelsKeyByKeyGet.e2(ref);
      case 18:
        return ByProjectKeyChannelsKeyByKeyPost.e2(ref);
      case 19:
        return ByProjectKeyChannelsKeyByKeyPost.f2(ref);
      case 20:
        return ByProjectKeyChannelsKeyByKeyPostString.e2(ref);
      case 21:
        return ByProjectKeyChannelsKeyByKeyPostString.c2(ref);
      case 22:
        return ByProjectKeyChannelsPost.f2(ref);
      case 23:
        return ByProjectKeyChannelsPost.c2(ref);
      case 24:
        return ByProjectKeyChannelsPostString.c2(ref);
      case 25:
        return ByProjectKeyChannelsPostString.e2(ref);
      // From 26 on, the targets switch to the custom-object delete class.
      case 26:
        return ByProjectKeyCustomObjectsByContainerByKeyDelete.G2(ref);
      case 27:
        return ByProjectKeyCustomObjectsByContainerByKeyDelete.j2(ref);
      case 28:
        return ByProjectKeyCustomObjectsByContainerByKeyDelete.c2(ref);
      // Any unmatched index, negative or above 28, falls through to y2 instead of raising an
      // error.
      default:
        return ByProjectKeyCustomObjectsByContainerByKeyDelete.y2(ref);
    }
  }
}
