/*
 * Holds an index and, on apply, forwards the given object to one of thirty static methods on the
 * ByProjectKeyProductDiscounts request classes, returning that method's result as is. The methods
 * fall into blocks by class: ByID lookups and posts first, then the list get, the head request,
 * and the key-based delete, get and post classes. Because the index is fixed in the constructor,
 * each instance always calls the same method.
 */
package com.fenravik.api.client;

/**
 * Applies one of the product discount requests' static functions, selected by index.
 * */
@SuppressWarnings("rawtypes")
public final class ProductDiscountsRequestFunction implements java.util.function.Function {
    /**
     * Final, so the target chosen at construction holds for the life of the instance.
     */
    public final int index;
    public ProductDiscountsRequestFunction(final int index){
        this.index = index;
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object apply(final Object in) {
        // Indices 0 to 28 are matched exactly and all others run the default; for example index 13
        // calls ByProjectKeyProductDiscountsGet.f2, and index -1 lands on
        // ByProjectKeyProductDiscountsKeyByKeyPostString.c2.
        switch(index) {
            case 0: {return com.fenravik.api.client.ByProjectKeyProductDiscountsByIDGet.e2(in);}
            case 1: {return com.fenravik.api.client.ByProjectKeyProductDiscountsByIDGet.c2(in);}
            case 2: {return com.fenravik.api.client.ByProjectKeyProductDiscountsByIDPost.c2(in);}
            case 3: {return com.fenravik.api.client.ByProjectKeyProductDiscountsByIDPost.f2(in);}
            case 4: {return com.fenravik.api.client.ByProjectKeyProductDiscountsByIDPostString.e2(in);}
            case 5: {return com.fenravik.api.client.ByProjectKeyProductDiscountsByIDPostString.c2(in);}
            // The list get class covers twelve consecutive indices, 6 to 17, so adding a method
            // here shifts every later index by one.
            case 6: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.e2(in);}
            case 7: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.y2(in);}
            case 8: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.U2(in);}
            case 9: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.j2(in);}
            case 10: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.a3(in);}
            case 11: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.V2(in);}
            case 12: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.L2(in);}
            case 13: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.f2(in);}
            case 14: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.c2(in);}
            case 15: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.i3(in);}
            case 16: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.T2(in);}
            case 17: {return com.fenravik.api.client.ByProjectKeyProductDiscountsGet.h3(in);}
            case 18: {return com.fenravik.api.client.ByProjectKeyProductDiscountsHead.e2(in);}
            case 19: {return com.fenravik.api.client.ByProjectKeyProductDiscountsHead.c2(in);}
            // The key-based classes begin at index 20, and their last method is reached only
            // through the default branch.
            case 20: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyDelete.e2(in);}
            case 21: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyDelete.f2(in);}
            case 22: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyDelete.j2(in);}
            case 23: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyDelete.c2(in);}
            case 24: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyGet.e2(in);}
            case 25: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyGet.c2(in);}
            case 26: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyPost.c2(in);}
            case 27: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyPost.e2(in);}
            case 28: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyPostString.e2(in);}
            // Any index of 29 or more, or below zero, comes here, so an out-of-range index is not
            // reported.
            default: {return com.fenravik.api.client.ByProjectKeyProductDiscountsKeyByKeyPostString.c2(in);}
        }
    }
}
