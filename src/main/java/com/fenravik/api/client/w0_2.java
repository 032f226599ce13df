/*
 * Calls one static method on a store-scoped product-tailoring request class, addressed by product
 * ID or by product key, chosen by the int the instance was built with. apply passes its argument
 * straight to that method and returns the result. The selector lives in one final field, so an
 * instance keeps its target, and every call re-runs the switch without keeping any state. Cases 0
 * to 28 are listed and every other int takes the default.
 */
package com.fenravik.api.client;

import java.util.function.Function;

/**
 * Raw Function, so the compiler checks neither argument nor result type; callers cast the returned
 * Object.
 */
public final class w0_2 implements Function {
  /**
   * Fixed selector; final assignment in the constructor means apply always sees the value that was
   * passed in.
   */
  public final int a;
  /**
   * Any int is accepted, including values the switch does not list.
   */
  public w0_2(int i) {
    this.a = i;
  }
  /**
   * obj is forwarded without inspection; null handling and exceptions belong to the called method.
   */
  public final Object apply(Object obj) {
    // Cases 0 to 3 reach the by-product-ID Post and PostString classes. Cases 4 to 9 reach the
    // by-key Delete (4 to 7) and Get (8, 9).
    switch (this.a) {
      case 0 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringPost.c2(obj);
      case 1 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringPost.e2(obj);
      case 2 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringPostString.c2(obj);
      case 3 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsByProductIDProductTailoringPostString.e2(obj);
      case 4 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringDelete.j2(obj);
      case 5 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringDelete.e2(obj);
      case 6 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringDelete.c2(obj);
      case 7 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringDelete.f2(obj);
      case 8 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringGet.e2(obj);
      case 9 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringGet.c2(obj);
      // Cases 10 to 17 target the by-key images Post class. Trace: new w0_2(14).apply(x) returns
      // its f2(x).
      case 10 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.U2(obj);
      case 11 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.c2(obj);
      case 12 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.G2(obj);
      case 13 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.j2(obj);
      case 14 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.f2(obj);
      case 15 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.y2(obj);
      case 16 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.e2(obj);
      case 17 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPost.T2(obj);
      // Cases 18 to 25 target the by-key images PostString class. Case 25 calls f2 here, a
      // different method from the f2 reached by case 14.
      case 18 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.T2(obj);
      case 19 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.c2(obj);
      case 20 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.y2(obj);
      case 21 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.e2(obj);
      case 22 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.G2(obj);
      case 23 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.j2(obj);
      case 24 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.L2(obj);
      case 25 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringImagesPostString.f2(obj);
      // Cases 26 and 27 reach the by-key ProductTailoringPost. Case 28 and the default reach its
      // PostString counterpart.
      case 26 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringPost.e2(obj);
      case 27 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringPost.c2(obj);
      case 28 :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringPostString.e2(obj);
      // Any index outside 0 to 28 lands here, so moving or dropping a case silently changes which
      // method an existing index calls.
      default :
        return ByProjectKeyInStoreKeyByStoreKeyProductsKeyByProductKeyProductTailoringPostString.c2(obj);
    }
  }
}
