/*
 * Wraps a fixed index so that one object can stand for any of thirty static methods spread over
 * the ByProjectKeyCartDiscounts request classes and ByProjectKeyCartsByIDDelete. The constructor
 * sets the index once, and apply hands its argument straight to the chosen method and returns that
 * method's result unchanged. Nothing is kept between calls, so an instance routes the same way
 * every time it is applied.
 */
package com.fenravik.api.client;

/**
 * Applies one of the cart discount and cart requests' static functions, selected by index.
 * */
@SuppressWarnings("rawtypes")
public final class CartDiscountsRequestFunction implements java.util.function.Function {
    /**
     * Picks the target method; being final it never changes after construction, and being public
     * any caller can read which method an instance routes to.
     */
    public final int index;
    public CartDiscountsRequestFunction(final int index){
        this.index = index;
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object apply(final Object in) {
        // Indices 0 to 28 each reach their own method, while every other value falls to the
        // default branch; for example index 5 calls ByProjectKeyCartDiscountsGet.U2, and both 29
        // and -1 call ByProjectKeyCartsByIDDelete.e2. Reordering or inserting cases changes the
        // meaning of every index already handed out.
        switch(index) {
            case 0: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.e2(in);}
            case 1: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.G2(in);}
            case 2: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.V2(in);}
            case 3: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.y2(in);}
            case 4: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.f3(in);}
            case 5: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.U2(in);}
            case 6: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.j2(in);}
            case 7: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.a3(in);}
            case 8: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.i3(in);}
            case 9: {return com.fenravik.api.client.ByProjectKeyCartDiscountsGet.T2(in);}
            // Cases are grouped by target class in a fixed order, so the position of a case, not
            // its method name, is what ties it to an index.
            case 10: {return com.fenravik.api.client.ByProjectKeyCartDiscountsHead.c2(in);}
            case 11: {return com.fenravik.api.client.ByProjectKeyCartDiscountsHead.e2(in);}
            case 12: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyDelete.c2(in);}
            case 13: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyDelete.f2(in);}
            case 14: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyDelete.e2(in);}
            case 15: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyDelete.j2(in);}
            case 16: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyGet.e2(in);}
            case 17: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyGet.c2(in);}
            case 18: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyPost.c2(in);}
            case 19: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyPost.e2(in);}
            case 20: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyPostString.e2(in);}
            case 21: {return com.fenravik.api.client.ByProjectKeyCartDiscountsKeyByKeyPostString.c2(in);}
            case 22: {return com.fenravik.api.client.ByProjectKeyCartDiscountsPost.e2(in);}
            case 23: {return com.fenravik.api.client.ByProjectKeyCartDiscountsPost.f2(in);}
            case 24: {return com.fenravik.api.client.ByProjectKeyCartDiscountsPostString.c2(in);}
            case 25: {return com.fenravik.api.client.ByProjectKeyCartDiscountsPostString.e2(in);}
            case 26: {return com.fenravik.api.client.ByProjectKeyCartsByIDDelete.y2(in);}
            case 27: {return com.fenravik.api.client.ByProjectKeyCartsByIDDelete.f2(in);}
            case 28: {return com.fenravik.api.client.ByProjectKeyCartsByIDDelete.c2(in);}
            // This branch also catches out-of-range indices, so a bad index does not throw here
            // but quietly reaches this method instead.
            default: {return com.fenravik.api.client.ByProjectKeyCartsByIDDelete.e2(in);}
        }
    }
}
