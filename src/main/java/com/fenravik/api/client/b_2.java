/*
 * Sends its input to a static method of ByProjectKeyApiClientsGet, ByProjectKeyApiClientsHead,
 * ByProjectKeyApiClientsPost, ByProjectKeyApiClientsPostString or one of the
 * ByProjectKeyAsAssociateByAssociateIdBusinessUnits classes, selected by the index passed to the
 * constructor. Only that final index is held, so an instance makes the same call every time.
 */
package com.fenravik.api.client;

import java.util.function.Function;

public final class b_2 implements Function {
    /**
     * The switch key; it has no setter, so reaching another method needs a new instance.
     */
    public final int a;

    /**
     * Accepts any int; the range is not checked here.
     */
    public b_2(int index) {
        this.a = index;
    }

    @Override
    public final Object apply(Object r) {
        // The twelve lowest indices, 0 to 11, all go to ByProjectKeyApiClientsGet; for example,
        // new b_2(9).apply(x) yields ByProjectKeyApiClientsGet.h3(x).
        switch (a) {
            case 0:
                return ByProjectKeyApiClientsGet.T2(r);
            case 1:
                return ByProjectKeyApiClientsGet.i3(r);
            case 2:
                return ByProjectKeyApiClientsGet.V2(r);
            case 3:
                return ByProjectKeyApiClientsGet.e2(r);
            case 4:
                return ByProjectKeyApiClientsGet.a3(r);
            case 5:
                return ByProjectKeyApiClientsGet.f2(r);
            case 6:
                return ByProjectKeyApiClientsGet.c2(r);
            case 7:
                return ByProjectKeyApiClientsGet.j2(r);
            case 8:
                return ByProjectKeyApiClientsGet.U2(r);
            case 9:
                return ByProjectKeyApiClientsGet.h3(r);
            case 10:
                return ByProjectKeyApiClientsGet.y2(r);
            case 11:
                return ByProjectKeyApiClientsGet.G2(r);
            case 12:
                return ByProjectKeyApiClientsHead.e2(r);
            case 13:
                return ByProjectKeyApiClientsHead.c2(r);
            case 14:
                return ByProjectKeyApiClientsPost.f2(r);
            case 15:
                return ByProjectKeyApiClientsPost.c2(r);
            case 16:
                return ByProjectKeyApiClientsPostString.c2(r);
            case 17:
                return ByProjectKeyApiClientsPostString.e2(r);
            // From index 18 on, the targets are the AsAssociate business-unit classes.
            case 18:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDGet.e2(r);
            case 19:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDGet.c2(r);
            case 20:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDPost.c2(r);
            case 21:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDPost.f2(r);
            case 22:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDPostString.c2(r);
            case 23:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDPostString.e2(r);
            case 24:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.e2(r);
            case 25:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.f3(r);
            case 26:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.c2(r);
            case 27:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.y2(r);
            case 28:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.L2(r);
            // Reached by 29 and by every other unlisted value, so an out-of-range index calls
            // ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.G2 without any error.
            default:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsGet.G2(r);
        }
    }
}
