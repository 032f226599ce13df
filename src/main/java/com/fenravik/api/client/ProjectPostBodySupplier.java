/*
 * Produces a request body on demand by handing the stored request method to a static helper on its
 * own concrete class, chosen by caseIndex. It covers project-level post requests for orders,
 * payments, product discounts, product selections, product tailoring, product types and products.
 * Implementing both the JsonUtils and FileUtils supplier interfaces lets one instance be passed to
 * either utility. The method and caseIndex must agree, because each case casts method to one
 * concrete type before the call. Any IOException from the helper passes straight through get.
 */
package com.fenravik.api.client;

import io.zalsavan.rmf.base.client.TypeBodyApiMethod;
import io.zalsavan.rmf.base.client.utils.FileUtils;
import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

import java.io.IOException;

/**
 * Supplies the body of a post request, picked by {@code caseIndex}.
 */
public final class ProjectPostBodySupplier implements JsonUtils.SupplierThrowingIOException<Object>, FileUtils.SupplierThrowingIOException<Object> {
    /**
     * Request whose body is built; its runtime class must be the one that the case for caseIndex
     * casts to.
     */
    public final TypeBodyApiMethod<?> method;

    /**
     * Picks the helper: 0 to 28 match listed cases, and every other value uses the default.
     */
    public final int caseIndex;

    /**
     * Stores both values without checking that they match, so a mismatch only shows when get runs.
     */
    public ProjectPostBodySupplier(final TypeBodyApiMethod<?> method, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.method = method;
    }

    @Override
    public Object get() throws IOException {
        // Example: with caseIndex 5 and a ByProjectKeyOrdersPost, get calls
        // ByProjectKeyOrdersPost.f2 on it. With caseIndex 5 and a ByProjectKeyPaymentsPost, the
        // cast throws ClassCastException before any helper runs.
        switch(caseIndex) {
            case 0: return ByProjectKeyOrdersEditsByIDPost.f2((ByProjectKeyOrdersEditsByIDPost)method);
            case 1: return ByProjectKeyOrdersEditsKeyByKeyPost.c2((ByProjectKeyOrdersEditsKeyByKeyPost)method);
            case 2: return ByProjectKeyOrdersEditsPost.f2((ByProjectKeyOrdersEditsPost)method);
            case 3: return ByProjectKeyOrdersImportPost.c2((ByProjectKeyOrdersImportPost)method);
            case 4: return ByProjectKeyOrdersOrderNumberByOrderNumberPost.f2((ByProjectKeyOrdersOrderNumberByOrderNumberPost)method);
            case 5: return ByProjectKeyOrdersPost.f2((ByProjectKeyOrdersPost)method);
            case 6: return ByProjectKeyOrdersQuotesPost.c2((ByProjectKeyOrdersQuotesPost)method);
            case 7: return ByProjectKeyOrdersSearchPost.c2((ByProjectKeyOrdersSearchPost)method);
            case 8: return ByProjectKeyPaymentsByIDPost.f2((ByProjectKeyPaymentsByIDPost)method);
            case 9: return ByProjectKeyPaymentsKeyByKeyPost.f2((ByProjectKeyPaymentsKeyByKeyPost)method);
            case 10: return ByProjectKeyPaymentsPost.e2((ByProjectKeyPaymentsPost)method);
            case 11: return ByProjectKeyPost.c2((ByProjectKeyPost)method);
            case 12: return ByProjectKeyProductDiscountsByIDPost.e2((ByProjectKeyProductDiscountsByIDPost)method);
            case 13: return ByProjectKeyProductDiscountsKeyByKeyPost.f2((ByProjectKeyProductDiscountsKeyByKeyPost)method);
            case 14: return ByProjectKeyProductDiscountsMatchingPost.c2((ByProjectKeyProductDiscountsMatchingPost)method);
            case 15: return ByProjectKeyProductDiscountsPost.c2((ByProjectKeyProductDiscountsPost)method);
            case 16: return ByProjectKeyProductSelectionsByIDPost.c2((ByProjectKeyProductSelectionsByIDPost)method);
            case 17: return ByProjectKeyProductSelectionsKeyByKeyPost.f2((ByProjectKeyProductSelectionsKeyByKeyPost)method);
            case 18: return ByProjectKeyProductSelectionsPost.c2((ByProjectKeyProductSelectionsPost)method);
            case 19: return ByProjectKeyProductTailoringByIDPost.f2((ByProjectKeyProductTailoringByIDPost)method);
            case 20: return ByProjectKeyProductTailoringKeyByKeyPost.f2((ByProjectKeyProductTailoringKeyByKeyPost)method);
            case 21: return ByProjectKeyProductTailoringPost.e2((ByProjectKeyProductTailoringPost)method);
            case 22: return ByProjectKeyProductTypesByIDPost.e2((ByProjectKeyProductTypesByIDPost)method);
            case 23: return ByProjectKeyProductTypesKeyByKeyPost.c2((ByProjectKeyProductTypesKeyByKeyPost)method);
            case 24: return ByProjectKeyProductTypesPost.f2((ByProjectKeyProductTypesPost)method);
            case 25: return ByProjectKeyProductsByIDImagesPost.G2((ByProjectKeyProductsByIDImagesPost)method);
            case 26: return ByProjectKeyProductsByIDPost.j2((ByProjectKeyProductsByIDPost)method);
            case 27: return ByProjectKeyProductsKeyByKeyPost.G2((ByProjectKeyProductsKeyByKeyPost)method);
            case 28: return ByProjectKeyProductsPost.y2((ByProjectKeyProductsPost)method);
            // Covers 29 and any index outside 0 to 28, so such an index only works if method is a
            // ByProjectKeyProductsSearchPost.
            default: return ByProjectKeyProductsSearchPost.c2((ByProjectKeyProductsSearchPost)method);
        }
    }
}
