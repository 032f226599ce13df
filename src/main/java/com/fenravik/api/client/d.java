/*
 * Defers one of thirty static method calls behind the JsonUtils.SupplierThrowingIOException
 * interface. The constructor stores a TypeBodyApiMethod and a case index, and get casts that
 * stored object to the concrete class the index selects, then returns what that class's static
 * method produces for it. Nothing runs until get is called, and the stored object is handed over
 * on each call, so every call sees the object's state at that moment. The caller must pair each
 * index with an object of the matching class, because the cast in each branch depends on it.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.TypeBodyApiMethod;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

/**
 * Implementing this supplier interface lets an instance be handed to code that takes such a
 * supplier. The get method here declares no checked exception.
 */
public final class d implements JsonUtils.SupplierThrowingIOException {

    /**
     * Branch selector. Values 0 to 28 pick a case, and every other value picks the default, which
     * expects a ByProjectKeyAttributeGroupsPost.
     */
    public final int a;
    /**
     * The object given to the chosen static method. It is held by reference, so changes made to it
     * between construction and get are seen by the target.
     */
    public final TypeBodyApiMethod b;

    /**
     * The object comes first and the index second, the reverse of the field order. For example,
     * new d(m, 25) later calls ByProjectKeyAssociateRolesKeyByKeyPost.e2 on m.
     */
    public d(final TypeBodyApiMethod method, final int caseIndex) {
        this.a = caseIndex;
        this.b = method;
    }

    /**
     * Each branch casts b to exactly the class whose static method it calls. If b is of another
     * class, the cast throws ClassCastException before the target runs. A null b passes the cast
     * and reaches the target as null.
     */
    @Override
    public final Object get() {
        switch (a) {
            // Each index maps to its own class, not to pairs. Case 0 is
            // ByProjectKeyApiClientsPost, and cases 1 to 23 cover the
            // ByProjectKeyAsAssociateByAssociateId classes, first the business-unit ones and then
            // the InBusinessUnitKey ones.
            case 0:
                return ByProjectKeyApiClientsPost.e2((com.fenravik.api.client.ByProjectKeyApiClientsPost)b);
            case 1:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdBusinessUnitsByIDPost)b);
            case 2:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdBusinessUnitsKeyByKeyPost)b);
            case 3:
                return ByProjectKeyAsAssociateByAssociateIdBusinessUnitsPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdBusinessUnitsPost)b);
            case 4:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalFlowsByIDPost)b);
            case 5:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDPost.c2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesByIDPost)b);
            case 6:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesKeyByKeyPost)b);
            case 7:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesPost.f2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyApprovalRulesPost)b);
            case 8:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDPost.f2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsByIDPost)b);
            case 9:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsKeyByKeyPost)b);
            case 10:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsPost)b);
            case 11:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsReplicatePost.c2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyCartsReplicatePost)b);
            case 12:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDPost.c2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersByIDPost)b);
            case 13:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberPost.c2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersOrderNumberByOrderNumberPost)b);
            case 14:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersPost.f2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersPost)b);
            case 15:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersQuotesPost.c2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyOrdersQuotesPost)b);
            case 16:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsByIDPost)b);
            case 17:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyPost.f2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsKeyByKeyPost)b);
            case 18:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsPost.c2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuoteRequestsPost)b);
            case 19:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesByIDPost)b);
            case 20:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyQuotesKeyByKeyPost)b);
            case 21:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDPost.f2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsByIDPost)b);
            case 22:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyPost.e2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsKeyByKeyPost)b);
            case 23:
                return ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsPost.c2((com.fenravik.api.client.ByProjectKeyAsAssociateByAssociateIdInBusinessUnitKeyByBusinessUnitKeyShoppingListsPost)b);
            // Cases 24 to 26 take the ByProjectKeyAssociateRoles classes. Cases 27, 28 and the
            // default take the ByProjectKeyAttributeGroups classes.
            case 24:
                return ByProjectKeyAssociateRolesByIDPost.c2((com.fenravik.api.client.ByProjectKeyAssociateRolesByIDPost)b);
            case 25:
                return ByProjectKeyAssociateRolesKeyByKeyPost.e2((com.fenravik.api.client.ByProjectKeyAssociateRolesKeyByKeyPost)b);
            case 26:
                return ByProjectKeyAssociateRolesPost.f2((com.fenravik.api.client.ByProjectKeyAssociateRolesPost)b);
            case 27:
                return ByProjectKeyAttributeGroupsByIDPost.f2((com.fenravik.api.client.ByProjectKeyAttributeGroupsByIDPost)b);
            case 28:
                return ByProjectKeyAttributeGroupsKeyByKeyPost.f2((com.fenravik.api.client.ByProjectKeyAttributeGroupsKeyByKeyPost)b);
            // Also reached by any out-of-range index, such as -1 or 30. With such an index, the
            // stored object must be a ByProjectKeyAttributeGroupsPost or the cast fails.
            default:
                return ByProjectKeyAttributeGroupsPost.e2((com.fenravik.api.client.ByProjectKeyAttributeGroupsPost)b);
        }
    }

}
