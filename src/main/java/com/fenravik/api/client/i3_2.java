/*
 * Wraps an int index in a java.util.Function that forwards its argument to one static helper on
 * the type or zone request classes. The constructor sets the final field a, and apply consults it
 * through a single switch, returning the chosen helper's result. Each instance is fixed to one
 * helper for its lifetime.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class i3_2 implements Function {

    /**
     * Selector read on every apply; it is never reassigned.
     */
    public final int a;

    public i3_2(int index) {
        this.a = index;
    }

    // Forwards the argument to the static helper selected by the index given at construction.
    @Override
    public final Object apply(Object it) {
        // Indices 0 to 22 go to type request classes and 23 onward to zone classes. For example,
        // index 11 calls ByProjectKeyTypesKeyByKeyDelete.j2 and index 25 calls
        // ByProjectKeyZonesByIDDelete.j2.
        switch (this.a) {
            case 0:
                return ByProjectKeyTypesGet.f3(it);
            case 1:
                return ByProjectKeyTypesGet.T2(it);
            case 2:
                return ByProjectKeyTypesGet.V2(it);
            case 3:
                return ByProjectKeyTypesGet.e2(it);
            case 4:
                return ByProjectKeyTypesGet.j2(it);
            case 5:
                return ByProjectKeyTypesGet.i3(it);
            case 6:
                return ByProjectKeyTypesGet.G2(it);
            case 7:
                return ByProjectKeyTypesHead.c2(it);
            case 8:
                return ByProjectKeyTypesHead.e2(it);
            case 9:
                return ByProjectKeyTypesKeyByKeyDelete.f2(it);
            case 10:
                return ByProjectKeyTypesKeyByKeyDelete.e2(it);
            case 11:
                return ByProjectKeyTypesKeyByKeyDelete.j2(it);
            case 12:
                return ByProjectKeyTypesKeyByKeyDelete.c2(it);
            case 13:
                return ByProjectKeyTypesKeyByKeyGet.e2(it);
            case 14:
                return ByProjectKeyTypesKeyByKeyGet.c2(it);
            case 15:
                return ByProjectKeyTypesKeyByKeyPost.c2(it);
            case 16:
                return ByProjectKeyTypesKeyByKeyPost.e2(it);
            case 17:
                return ByProjectKeyTypesKeyByKeyPostString.c2(it);
            case 18:
                return ByProjectKeyTypesKeyByKeyPostString.e2(it);
            case 19:
                return ByProjectKeyTypesPost.f2(it);
            case 20:
                return ByProjectKeyTypesPost.c2(it);
            case 21:
                return ByProjectKeyTypesPostString.c2(it);
            case 22:
                return ByProjectKeyTypesPostString.e2(it);
            // The zone range starts here; helper order within ByProjectKeyZonesByIDDelete (f2, c2,
            // j2, e2) differs from the type delete class above it, so each index must be matched
            // case by case.
            case 23:
                return ByProjectKeyZonesByIDDelete.f2(it);
            case 24:
                return ByProjectKeyZonesByIDDelete.c2(it);
            case 25:
                return ByProjectKeyZonesByIDDelete.j2(it);
            case 26:
                return ByProjectKeyZonesByIDDelete.e2(it);
            case 27:
                return ByProjectKeyZonesByIDGet.c2(it);
            case 28:
                return ByProjectKeyZonesByIDGet.e2(it);
            // Index 29 and any unlisted value call ByProjectKeyZonesByIDPost.f2.
            default:
                return ByProjectKeyZonesByIDPost.f2(it);
        }
    }
}
