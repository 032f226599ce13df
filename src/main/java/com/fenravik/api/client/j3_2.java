/*
 * Holds a fixed index and, per apply call, sends the input to the static method that index selects
 * and returns its result unchanged. Group sizes vary from one to twelve methods per class.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request callbacks, chosen by the index given at construction.
public final class j3_2 implements Function {
  /**
   * The constructor does no range check; out-of-range indexes are handled only by the default
   * branch.
   */
  public j3_2(final int index) {
      this.a = index;
  }

  public final int a;

  @Override
  public final Object apply(final Object input) {
      switch(this.a) {
          // ZonesByIDPost has only this one target, at index 0, unlike the two-method groups that
          // follow it.
          case 0: return ByProjectKeyZonesByIDPost.c2(input);
          case 1: return ByProjectKeyZonesByIDPostString.c2(input);
          case 2: return ByProjectKeyZonesByIDPostString.e2(input);
          // Indexes 3 to 14 are twelve ZonesGet methods in no naming order; the index alone picks
          // one.
          case 3: return ByProjectKeyZonesGet.G2(input);
          case 4: return ByProjectKeyZonesGet.h3(input);
          case 5: return ByProjectKeyZonesGet.V2(input);
          case 6: return ByProjectKeyZonesGet.T2(input);
          case 7: return ByProjectKeyZonesGet.y2(input);
          case 8: return ByProjectKeyZonesGet.f2(input);
          case 9: return ByProjectKeyZonesGet.i3(input);
          case 10: return ByProjectKeyZonesGet.L2(input);
          case 11: return ByProjectKeyZonesGet.j2(input);
          case 12: return ByProjectKeyZonesGet.a3(input);
          case 13: return ByProjectKeyZonesGet.U2(input);
          case 14: return ByProjectKeyZonesGet.f3(input);
          case 15: return ByProjectKeyZonesHead.e2(input);
          case 16: return ByProjectKeyZonesHead.c2(input);
          case 17: return ByProjectKeyZonesKeyByKeyDelete.c2(input);
          case 18: return ByProjectKeyZonesKeyByKeyDelete.e2(input);
          case 19: return ByProjectKeyZonesKeyByKeyDelete.f2(input);
          case 20: return ByProjectKeyZonesKeyByKeyDelete.j2(input);
          case 21: return ByProjectKeyZonesKeyByKeyGet.e2(input);
          case 22: return ByProjectKeyZonesKeyByKeyGet.c2(input);
          case 23: return ByProjectKeyZonesKeyByKeyPost.e2(input);
          case 24: return ByProjectKeyZonesKeyByKeyPost.c2(input);
          case 25: return ByProjectKeyZonesKeyByKeyPostString.e2(input);
          case 26: return ByProjectKeyZonesKeyByKeyPostString.c2(input);
          case 27: return ByProjectKeyZonesPost.e2(input);
          case 28: return ByProjectKeyZonesPost.f2(input);
          // Every int outside 0 to 28 lands here, and this is the only ZonesPostString method in
          // the switch.
          default: return ByProjectKeyZonesPostString.e2(input);
      }
  }
}
