/*
 * Selects, by an int stored at construction, one static method on a store-scoped product-tailoring
 * request class and calls it with apply's argument. The result of that method is returned without
 * change. Each instance holds one selector for its whole life and the switch is evaluated anew on
 * every apply call, with nothing kept between calls. Cases run from 0 to 28, and the default
 * handles all other values, so no int ever leaves apply without a call being made.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Raw Function: the argument arrives as Object and the return value is an Object the caller has to
 * cast.
 */
public final class v0_2 implements Function {
  /**
   * Final selector, written once by the constructor and only read afterwards.
   */
  public final int a;
  public v0_2(int i) {
    this.a = i;
  }
  /**
   * The argument is not inspected here; whether null is accepted depends entirely on the target
   * method.
   */
  public final Object apply(Object obj) {
    // Groups by target: 0 to 3 ProductTailoringGet, 4 and 5 ProductTailoringPost, 6 and 7
    // ProductTailoringPostString, 8 to 11 the by-product-ID Delete, 12 and 13 its Get.
    switch (this.a) {
      case 0 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.y2(obj);
      case 1 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.f3(obj);
      case 2 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.i3(obj);
      case 3 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.f2(obj);
      case 4 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringPost.c2(obj);
      case 5 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringPost.e2(obj);
      case 6 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringPostString.e2(obj);
      case 7 :
        return ByProjectKeyInStoreKeyByStoreKeyProductTailoringPostString.c2(obj);
      case 8 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringDelete.j2(obj);
      case 9 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringDelete.f2(obj);
      case 10 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringDelete.e2(obj);
      case 11 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringDelete.c2(obj);
      case 12 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringGet.e2(obj);
      case 13 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringGet.c2(obj);
      // Cases 14 to 21 all go to the images Post class. For example new v0_2(19).apply(x) returns
      // its L2(x).
      case 14 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.f2(obj);
      case 15 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.T2(obj);
      case 16 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.y2(obj);
      case 17 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.e2(obj);
      case 18 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.j2(obj);
      case 19 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.L2(obj);
      case 20 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.U2(obj);
      case 21 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPost.c2(obj);
      // Cases 22 to 28 and the default share the images PostString class, eight entry points in
      // all.
      case 22 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.f2(obj);
      case 23 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.T2(obj);
      case 24 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.y2(obj);
      case 25 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.j2(obj);
      case 26 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.G2(obj);
      case 27 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.e2(obj);
      case 28 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.c2(obj);
      // Every index other than 0 to 28 reaches this call, which is the L2 of the PostString class,
      // not the L2 of case 19.
      default :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringImagesPostString.L2(obj);
    }
  }
}
