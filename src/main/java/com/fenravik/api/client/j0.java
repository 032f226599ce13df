/*
 * Stores an int at construction and, on every apply call, forwards the argument to the one static
 * method that int selects, returning its result unchanged. Consecutive indexes are grouped by
 * owning class, mostly in pairs, and the int is never changed once set.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Dispatches to one of several request callbacks, chosen by the index given at construction.
public final class j0 implements Function {
  /**
   * Any int is stored as given; only 0 to 28 pick a listed case, and anything else falls to the
   * default.
   */
  public j0(final int index) {
      this.a = index;
  }

  public final int a;

  /**
   * Input and output are untyped Object because the raw Function type is used; the callee decides
   * what input it accepts.
   */
  @Override
  public final Object apply(final Object input) {
      // The order within a pair is not uniform: index 0 calls e2 and index 1 calls c2, but index 2
      // calls c2 and index 3 calls e2. The switch, not a naming rule, is the only source for an
      // index.
      switch(this.a) {
          case 0: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyDelete.e2(input);
          case 1: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyDelete.c2(input);
          case 2: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyGet.c2(input);
          case 3: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyGet.e2(input);
          case 4: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyPost.e2(input);
          case 5: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyPost.f2(input);
          case 6: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyPostString.e2(input);
          case 7: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsKeyByKeyPostString.c2(input);
          case 8: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsPost.f2(input);
          case 9: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsPost.c2(input);
          case 10: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsPostString.c2(input);
          case 11: return ByProjectKeyInStoreKeyByStoreKeyCartDiscountsPostString.e2(input);
          // Indexes 12 to 17 are the one run of six methods in this switch, all on
          // CartsByIDDelete.
          case 12: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDDelete.y2(input);
          case 13: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDDelete.j2(input);
          case 14: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDDelete.c2(input);
          case 15: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDDelete.G2(input);
          case 16: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDDelete.e2(input);
          case 17: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDDelete.f2(input);
          case 18: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDGet.e2(input);
          case 19: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDGet.c2(input);
          case 20: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDPost.c2(input);
          case 21: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDPost.f2(input);
          case 22: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDPostString.c2(input);
          case 23: return ByProjectKeyInStoreKeyByStoreKeyCartsByIDPostString.e2(input);
          case 24: return ByProjectKeyInStoreKeyByStoreKeyCartsCustomerIdByCustomerIdGet.c2(input);
          case 25: return ByProjectKeyInStoreKeyByStoreKeyCartsCustomerIdByCustomerIdGet.e2(input);
          case 26: return ByProjectKeyInStoreKeyByStoreKeyCartsGet.T2(input);
          case 27: return ByProjectKeyInStoreKeyByStoreKeyCartsGet.c2(input);
          case 28: return ByProjectKeyInStoreKeyByStoreKeyCartsGet.V2(input);
          // Indexes 26 to 28 and this default give CartsGet four targets; for example, index 29 or
          // -1 both end up calling f3.
          default: return ByProjectKeyInStoreKeyByStoreKeyCartsGet.f3(input);
      }
  }
}
