/*
 * Turns an int into a fixed choice among thirty static methods on the ByProjectKeyShippingMethods
 * request classes, so a single instance can be handed around wherever one argument and one result
 * are needed. The head class takes index 0, the key-based delete, get and post classes take 1 to
 * 10, the matching-cart get and head classes 11 to 16, and the matching-cart-location classes the
 * rest. apply forwards its argument without a cast and returns the chosen method's result
 * unchanged.
 */
package com.fenravik.api.client;

/**
 * Applies one of the shipping method requests' static functions, selected by index.
 * */
@SuppressWarnings("rawtypes")
public final class ShippingMethodsRequestFunction implements java.util.function.Function {
    /**
     * Written once by the constructor; apply reads it on every call, so routing cannot drift
     * between calls.
     */
    public final int index;
    public ShippingMethodsRequestFunction(final int index){
        this.index = index;
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object apply(final Object in) {
        // Only 0 to 28 are listed; anything else, such as 29, 100 or -5, runs the default branch,
        // while for example index 12 calls ByProjectKeyShippingMethodsMatchingCartGet.e2.
        switch(index) {
            case 0: {return com.fenravik.api.client.ByProjectKeyShippingMethodsHead.c2(in);}
            case 1: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyDelete.c2(in);}
            case 2: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyDelete.j2(in);}
            case 3: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyDelete.f2(in);}
            case 4: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyDelete.e2(in);}
            case 5: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyGet.e2(in);}
            case 6: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyGet.c2(in);}
            case 7: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyPost.f2(in);}
            case 8: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyPost.e2(in);}
            case 9: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyPostString.e2(in);}
            case 10: {return com.fenravik.api.client.ByProjectKeyShippingMethodsKeyByKeyPostString.c2(in);}
            case 11: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartGet.j2(in);}
            case 12: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartGet.e2(in);}
            case 13: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartGet.f2(in);}
            case 14: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartGet.c2(in);}
            case 15: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartHead.c2(in);}
            case 16: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartHead.e2(in);}
            // The matching-cart-location get class spans indices 17 to 24, the largest block here,
            // so edits to it move the indices of the head class after it.
            case 17: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.G2(in);}
            case 18: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.f2(in);}
            case 19: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.L2(in);}
            case 20: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.e2(in);}
            case 21: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.c2(in);}
            case 22: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.T2(in);}
            case 23: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.y2(in);}
            case 24: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationGet.j2(in);}
            // The location head class starts at 25 and holds five methods, the last of them only
            // reachable through default.
            case 25: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationHead.c2(in);}
            case 26: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationHead.j2(in);}
            case 27: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationHead.G2(in);}
            case 28: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationHead.f2(in);}
            // Catches both index 29 and every invalid index, so a wrong index gives this method's
            // result rather than an error.
            default: {return com.fenravik.api.client.ByProjectKeyShippingMethodsMatchingCartLocationHead.y2(in);}
        }
    }
}
