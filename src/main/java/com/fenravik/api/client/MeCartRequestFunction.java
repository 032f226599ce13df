/*
 * Turns an integer chosen at construction into a fixed one-argument function. apply switches on
 * caseIndex and passes the input to one static method on a class named in the switch, returning
 * that method's result unchanged. Indices 0 through 28 each have a case, and all other values fall
 * to the default.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class MeCartRequestFunction implements Function {

  /**
   * Final, so an instance routes every call the same way.
   */
  public final int caseIndex;

  public MeCartRequestFunction(final int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public final Object apply(final Object input) {
    // Indices 14 through 25 all reach ByProjectKeyMeCartsGet, each with a different method; for
    // example, 17 calls f3 and 20 calls j2.
    switch (this.caseIndex) {

      case 17:
        return ByProjectKeyMeCartsGet.f3(input);
      case 9:
        return ByProjectKeyMeCartsByIDGet.e2(input);
      case 14:
        return ByProjectKeyMeCartsGet.G2(input);
      case 7:
        return ByProjectKeyMeCartsByIDDelete.c2(input);
      case 1:
        return ByProjectKeyMeBusinessUnitsPost.f2(input);
      case 0:
        return ByProjectKeyMeBusinessUnitsPost.c2(input);
      case 3:
        return ByProjectKeyMeBusinessUnitsPostString.e2(input);
      case 2:
        return ByProjectKeyMeBusinessUnitsPostString.c2(input);
      case 5:
        return ByProjectKeyMeCartsByIDDelete.j2(input);
      case 6:
        return ByProjectKeyMeCartsByIDDelete.e2(input);
      case 20:
        return ByProjectKeyMeCartsGet.j2(input);
      case 8:
        return ByProjectKeyMeCartsByIDGet.c2(input);
      case 13:
        return ByProjectKeyMeCartsByIDPostString.c2(input);
      case 11:
        return ByProjectKeyMeCartsByIDPost.c2(input);
      case 24:
        return ByProjectKeyMeCartsGet.e2(input);
      case 19:
        return ByProjectKeyMeCartsGet.L2(input);
      case 22:
        return ByProjectKeyMeCartsGet.f2(input);
      case 15:
        return ByProjectKeyMeCartsGet.y2(input);
      case 26:
        return ByProjectKeyMeCartsHead.c2(input);
      case 16:
        return ByProjectKeyMeCartsGet.i3(input);
      case 10:
        return ByProjectKeyMeCartsByIDPost.e2(input);
      case 25:
        return ByProjectKeyMeCartsGet.a3(input);
      case 21:
        return ByProjectKeyMeCartsGet.h3(input);
      case 12:
        return ByProjectKeyMeCartsByIDPostString.e2(input);
      case 18:
        return ByProjectKeyMeCartsGet.V2(input);
      case 27:
        return ByProjectKeyMeCartsHead.e2(input);
      case 4:
        return ByProjectKeyMeCartsByIDDelete.f2(input);
      case 23:
        return ByProjectKeyMeCartsGet.T2(input);
      case 28:
        return ByProjectKeyMeCartsPost.c2(input);
      // Used for any index other than 0 through 28; it calls e2 on ByProjectKeyMeCartsPost, while
      // index 28 calls c2 on the same class.
      default:
        return ByProjectKeyMeCartsPost.e2(input);
    }
  }
}
