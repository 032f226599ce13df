/*
 * Forwards each apply argument to the static method picked by an index fixed at construction,
 * returning whatever that method returns. Fourteen of the thirty targets belong to one class.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request callbacks, chosen by the index given at construction.
public final class j2_2 implements Function {
  /**
   * Any int is kept as is; values outside 0 to 28 do not fail and are routed to the default.
   */
  public j2_2(final int index) {
      this.a = index;
  }

  public final int a;

  @Override
  public final Object apply(final Object input) {
      // Indexes 5 to 18 all call KeyByKeyDelete, whose fourteen methods make up the largest group
      // in this file.
      switch(this.a) {
          case 0: return ByProjectKeyProductsGet.e2(input);
          case 1: return ByProjectKeyProductsGet.h3(input);
          case 2: return ByProjectKeyProductsGet.T2(input);
          case 3: return ByProjectKeyProductsHead.e2(input);
          case 4: return ByProjectKeyProductsHead.c2(input);
          case 5: return ByProjectKeyProductsKeyByKeyDelete.j2(input);
          case 6: return ByProjectKeyProductsKeyByKeyDelete.a3(input);
          case 7: return ByProjectKeyProductsKeyByKeyDelete.f3(input);
          case 8: return ByProjectKeyProductsKeyByKeyDelete.c2(input);
          case 9: return ByProjectKeyProductsKeyByKeyDelete.h3(input);
          case 10: return ByProjectKeyProductsKeyByKeyDelete.G2(input);
          case 11: return ByProjectKeyProductsKeyByKeyDelete.i3(input);
          case 12: return ByProjectKeyProductsKeyByKeyDelete.U2(input);
          case 13: return ByProjectKeyProductsKeyByKeyDelete.y2(input);
          case 14: return ByProjectKeyProductsKeyByKeyDelete.V2(input);
          case 15: return ByProjectKeyProductsKeyByKeyDelete.L2(input);
          case 16: return ByProjectKeyProductsKeyByKeyDelete.f2(input);
          case 17: return ByProjectKeyProductsKeyByKeyDelete.e2(input);
          case 18: return ByProjectKeyProductsKeyByKeyDelete.T2(input);
          // Indexes 19 to 28 and the default cover eleven KeyByKeyGet methods, so index 29 or any
          // unlisted int reaches U2.
          case 19: return ByProjectKeyProductsKeyByKeyGet.L2(input);
          case 20: return ByProjectKeyProductsKeyByKeyGet.y2(input);
          case 21: return ByProjectKeyProductsKeyByKeyGet.T2(input);
          case 22: return ByProjectKeyProductsKeyByKeyGet.c2(input);
          case 23: return ByProjectKeyProductsKeyByKeyGet.f3(input);
          case 24: return ByProjectKeyProductsKeyByKeyGet.G2(input);
          case 25: return ByProjectKeyProductsKeyByKeyGet.f2(input);
          case 26: return ByProjectKeyProductsKeyByKeyGet.j2(input);
          case 27: return ByProjectKeyProductsKeyByKeyGet.V2(input);
          case 28: return ByProjectKeyProductsKeyByKeyGet.e2(input);
          default: return ByProjectKeyProductsKeyByKeyGet.U2(input);
      }
  }
}
