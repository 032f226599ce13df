/*
 * Holds an integer set at construction and, on each apply, forwards the input to the one static
 * method that integer selects, returning its result. The switch covers indices 0 through 28,
 * spread over the classes named in the cases, and every other index goes to the default branch.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class DiscountExtensionRequestFunction implements Function {

  /**
   * Fixed for the life of the instance, so repeated apply calls always reach the same target.
   */
  public final int caseIndex;

  public DiscountExtensionRequestFunction(final int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public final Object apply(final Object input) {
    // Indices 12 through 21 all reach ExtensionsGet, each with a different method; for example, 12
    // calls G2 and 20 calls c2. Indices 22 and 23 reach ExtensionsHead instead.
    switch (this.caseIndex) {

      case 25:
        return ByProjectKeyExtensionsKeyByKeyDelete.c2(input);
      case 27:
        return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDDelete.j2(input);
      case 28:
        return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDDelete.f2(input);
      case 26:
        return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDDelete.c2(input);
      case 24:
        return ByProjectKeyExtensionsKeyByKeyDelete.e2(input);
      case 20:
        return ByProjectKeyExtensionsGet.c2(input);
      case 13:
        return ByProjectKeyExtensionsGet.L2(input);
      case 18:
        return ByProjectKeyExtensionsGet.e2(input);
      case 16:
        return ByProjectKeyExtensionsGet.j2(input);
      case 22:
        return ByProjectKeyExtensionsHead.c2(input);
      case 17:
        return ByProjectKeyExtensionsGet.f3(input);
      case 14:
        return ByProjectKeyExtensionsGet.T2(input);
      case 19:
        return ByProjectKeyExtensionsGet.y2(input);
      case 21:
        return ByProjectKeyExtensionsGet.U2(input);
      case 12:
        return ByProjectKeyExtensionsGet.G2(input);
      case 15:
        return ByProjectKeyExtensionsGet.V2(input);
      case 10:
        return ByProjectKeyExtensionsByIDDelete.e2(input);
      case 11:
        return ByProjectKeyExtensionsByIDDelete.c2(input);
      case 9:
        return ByProjectKeyDiscountCodesPostString.e2(input);
      case 8:
        return ByProjectKeyDiscountCodesPostString.c2(input);
      case 6:
        return ByProjectKeyDiscountCodesPost.e2(input);
      case 7:
        return ByProjectKeyDiscountCodesPost.c2(input);
      case 4:
        return ByProjectKeyDiscountCodesKeyByKeyPostString.c2(input);
      case 5:
        return ByProjectKeyDiscountCodesKeyByKeyPostString.e2(input);
      case 2:
        return ByProjectKeyDiscountCodesKeyByKeyPost.f2(input);
      case 23:
        return ByProjectKeyExtensionsHead.e2(input);
      case 3:
        return ByProjectKeyDiscountCodesKeyByKeyPost.c2(input);
      case 0:
        return ByProjectKeyDiscountCodesKeyByKeyGet.c2(input);
      case 1:
        return ByProjectKeyDiscountCodesKeyByKeyGet.e2(input);
      // Any index outside 0 through 28 calls e2 on the InStoreKey BusinessUnitsByIDDelete class,
      // the same class that indices 26, 27 and 28 reach with c2, j2 and f2.
      default:
        return ByProjectKeyInStoreKeyByStoreKeyBusinessUnitsByIDDelete.e2(input);
    }
  }
}
