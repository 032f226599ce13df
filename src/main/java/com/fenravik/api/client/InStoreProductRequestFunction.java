/*
 * Routes one argument to one of thirty static methods on three ByProjectKeyInStoreKeyByStoreKey
 * request classes, chosen by an index fixed at construction. Indices 0 to 11 go to the product
 * projections key lookup class, 12 to 21 to the product selection assignments class, and 22 onward
 * to the product tailoring class. apply passes its argument through as a plain Object and returns
 * whatever the chosen method returns. The instance holds no other state, so the same index always
 * gives the same target.
 */
package com.fenravik.api.client;

/**
 * Applies one of the in-store product requests' static functions, selected by index.
 * */
@SuppressWarnings("rawtypes")
public final class InStoreProductRequestFunction implements java.util.function.Function {
    /**
     * Set only in the constructor and never changed, so it alone decides which method apply calls.
     */
    public final int index;
    public InStoreProductRequestFunction(final int index){
        this.index = index;
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object apply(final Object in) {
        // Only 0 to 28 have their own case; any other int, including negatives and 29 or more,
        // runs the default branch, so index 3 calls j3 on the projections class while index 40
        // calls ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.T2.
        switch(index) {
            case 0: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.e2(in);}
            case 1: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.a3(in);}
            case 2: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.j2(in);}
            case 3: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.j3(in);}
            case 4: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.f3(in);}
            case 5: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.V2(in);}
            case 6: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.G2(in);}
            case 7: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.y2(in);}
            case 8: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.h3(in);}
            case 9: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.L2(in);}
            case 10: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.f2(in);}
            case 11: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductProjectionsKeyByKeyGet.k3(in);}
            // From here the index shifts to the product selection assignments class; for example
            // index 16 calls its e2, not the e2 of the projections class reached by index 0.
            case 12: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.f2(in);}
            case 13: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.L2(in);}
            case 14: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.j2(in);}
            case 15: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.U2(in);}
            case 16: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.e2(in);}
            case 17: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.V2(in);}
            case 18: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.T2(in);}
            case 19: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.c2(in);}
            case 20: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.y2(in);}
            case 21: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductSelectionAssignmentsGet.a3(in);}
            // The last block belongs to the product tailoring class, and its final method sits
            // under default rather than a numbered case.
            case 22: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.e2(in);}
            case 23: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.G2(in);}
            case 24: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.j2(in);}
            case 25: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.h3(in);}
            case 26: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.a3(in);}
            case 27: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.L2(in);}
            case 28: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.c2(in);}
            // Reached by index 29 and by every out-of-range value, so a mistaken index yields this
            // method's result instead of an exception.
            default: {return com.fenravik.api.client.ByProjectKeyInStoreKeyByStoreKeyProductTailoringGet.T2(in);}
        }
    }
}
