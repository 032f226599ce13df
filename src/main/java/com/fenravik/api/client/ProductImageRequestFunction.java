/*
 * Binds an integer at construction and, on each apply, hands the input to the single static method
 * that integer picks, returning its result as an Object. The cases cover indices 0 through 28
 * across the ProductsByID Delete, Get, ImagesPost and ImagesPostString classes, and any other
 * index takes the default.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class ProductImageRequestFunction implements Function {

  /**
   * Public and final; besides the argument passed to apply, it is the only thing the dispatch
   * depends on.
   */
  public final int caseIndex;

  public ProductImageRequestFunction(final int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public final Object apply(final Object input) {
    // The indices group by class: 0 to 6 reach ProductsByIDDelete, 7 to 18 reach ProductsByIDGet,
    // 19 to 26 reach ProductsByIDImagesPost, and 27 and 28 reach ImagesPostString. Each number is
    // matched by value, not by its place in the source.
    switch (this.caseIndex) {

      case 1:
        return ByProjectKeyProductsByIDDelete.i3(input);
      case 16:
        return ByProjectKeyProductsByIDGet.V2(input);
      case 0:
        return ByProjectKeyProductsByIDDelete.G2(input);
      case 13:
        return ByProjectKeyProductsByIDGet.T2(input);
      case 22:
        return ByProjectKeyProductsByIDImagesPost.e2(input);
      case 19:
        return ByProjectKeyProductsByIDImagesPost.U2(input);
      case 7:
        return ByProjectKeyProductsByIDGet.f3(input);
      case 4:
        return ByProjectKeyProductsByIDDelete.a3(input);
      case 6:
        return ByProjectKeyProductsByIDDelete.h3(input);
      case 17:
        return ByProjectKeyProductsByIDGet.c2(input);
      case 21:
        return ByProjectKeyProductsByIDImagesPost.L2(input);
      case 24:
        return ByProjectKeyProductsByIDImagesPost.f2(input);
      case 8:
        return ByProjectKeyProductsByIDGet.e2(input);
      case 23:
        return ByProjectKeyProductsByIDImagesPost.j2(input);
      case 25:
        return ByProjectKeyProductsByIDImagesPost.c2(input);
      case 10:
        return ByProjectKeyProductsByIDGet.y2(input);
      case 14:
        return ByProjectKeyProductsByIDGet.G2(input);
      case 12:
        return ByProjectKeyProductsByIDGet.L2(input);
      case 20:
        return ByProjectKeyProductsByIDImagesPost.y2(input);
      case 2:
        return ByProjectKeyProductsByIDDelete.e2(input);
      case 15:
        return ByProjectKeyProductsByIDGet.a3(input);
      case 18:
        return ByProjectKeyProductsByIDGet.U2(input);
      case 27:
        return ByProjectKeyProductsByIDImagesPostString.L2(input);
      case 3:
        return ByProjectKeyProductsByIDDelete.f3(input);
      case 28:
        return ByProjectKeyProductsByIDImagesPostString.c2(input);
      case 11:
        return ByProjectKeyProductsByIDGet.j2(input);
      case 9:
        return ByProjectKeyProductsByIDGet.f2(input);
      case 5:
        return ByProjectKeyProductsByIDDelete.U2(input);
      case 26:
        return ByProjectKeyProductsByIDImagesPost.T2(input);
      // Any index other than 0 through 28, such as 29 or -1, calls j2 on ImagesPostString, the
      // same class that 27 and 28 reach with L2 and c2.
      default:
        return ByProjectKeyProductsByIDImagesPostString.j2(input);
    }
  }
}
