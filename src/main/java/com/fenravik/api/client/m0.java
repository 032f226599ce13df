/*
 * Dispatches a function call to one of thirty static one-argument methods on the in-store customer
 * and my-cart request classes, picked by an index fixed when the instance is created. apply reads
 * the final index on each call, forwards the input unchanged and returns the target's result. An
 * instance holds no state besides that index, so two instances built with the same index behave
 * identically.
 */
package com.fenravik.api.client;

import java.util.function.Function;

// Runs one of several lambda bodies, chosen by index.
public final class m0 implements Function {
    /**
     * Indices 0 to 28 match explicit cases; 29 and every other value, including negatives, reach
     * the fallback.
     */
    public final int a;

    /**
     * Stores the index without checks; an out-of-range value is not rejected and only appears as
     * calls to the fallback method.
     */
    public m0(final int caseIndex) {
        this.a = caseIndex;
    }

    @Override
    public final Object apply(final Object input) {
        // Indices group by request class, e.g. 14 to 17 all go to
        // ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete; since instances are chosen by number
        // alone, renumbering a case changes the behaviour of every instance built with that
        // number.
        switch(this.a) {
            case 0:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyGet.e2(input);
            case 1:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyGet.c2(input);
            case 2:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyPost.e2(input);
            case 3:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyPost.f2(input);
            case 4:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyPostString.c2(input);
            case 5:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersKeyByKeyPostString.e2(input);
            case 6:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordTokenByPasswordTokenGet.e2(input);
            case 7:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersPasswordTokenByPasswordTokenGet.c2(input);
            case 8:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersPost.f2(input);
            case 9:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersPost.e2(input);
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersPostString.c2(input);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersPostString.e2(input);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyMeActiveCartGet.e2(input);
            case 13:
                return ByProjectKeyInStoreKeyByStoreKeyMeActiveCartGet.c2(input);
            case 14:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete.e2(input);
            case 15:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete.c2(input);
            case 16:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete.f2(input);
            case 17:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDDelete.j2(input);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDGet.e2(input);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDGet.c2(input);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost.e2(input);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPost.c2(input);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPostString.e2(input);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsByIDPostString.c2(input);
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.e2(input);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.y2(input);
            case 26:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.V2(input);
            case 27:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.f2(input);
            case 28:
                return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.U2(input);
        }
        // Fallback for index 29 and anything unmatched, e.g. a = 29 or a = 100 both call
        // ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.i3, so a new case 29 would change what
        // existing instances built with 29 do.
        return ByProjectKeyInStoreKeyByStoreKeyMeCartsGet.i3(input);
    }
}
