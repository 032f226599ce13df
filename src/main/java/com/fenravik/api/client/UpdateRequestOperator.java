/*
 * Binds a Versioned value, a unary operator and an index, then on apply casts the incoming object
 * to an update builder type and calls one of thirty static methods on the request builder and
 * request mixin classes with all three. Each mixin class fills two consecutive indices, from the
 * payments mixin at 0 and 1 up to the subscriptions mixin at 28 and above. The versioned value and
 * operator are passed through untouched; apply only adds the cast and the choice of method.
 * Callers must pair the index with an input of the matching builder type, or the cast throws.
 */
package com.fenravik.api.client;

import java.util.function.UnaryOperator;

/**
 * Applies one of the request builder mixins' update functions, selected by index.
 * */
@SuppressWarnings("rawtypes")
public final class UpdateRequestOperator implements java.util.function.UnaryOperator {
    /**
     * Chooses both the mixin class and which of its two methods runs; it also fixes the builder
     * type the input is cast to.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument to whichever mixin method the index selects; the
     * constructor does not check it for null.
     */
    public final com.fenravik.api.models.Versioned versioned;
    /**
     * Raw UnaryOperator handed on as the second argument; its types are not checked here, so a
     * mismatch can only show up inside the mixin method.
     */
    public final java.util.function.UnaryOperator operator;
    /**
     * Arguments come in the order versioned, operator, index, unlike the field order, so callers
     * must not swap the index into another position.
     */
    public UpdateRequestOperator(final com.fenravik.api.models.Versioned versioned, final java.util.function.UnaryOperator operator, final int index){
        this.index = index;
        this.versioned = versioned;
        this.operator = operator;
    }
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object apply(final Object in) {
        // Indices 0 to 28 are matched exactly and any other value takes the default; for example
        // index 9 casts the input to ProductUpdateBuilder and calls
        // ByProjectKeyProductsRequestBuilderMixin.c, while index 29 or -1 casts to
        // SubscriptionUpdateBuilder.
        switch(index) {
            // The cast runs before the call, so an input of another builder type throws
            // ClassCastException here, whereas null passes the cast and reaches the mixin method
            // as null.
            case 0: {return com.fenravik.api.client.ByProjectKeyPaymentsRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.payment.PaymentUpdateBuilder) in);}
            case 1: {return com.fenravik.api.client.ByProjectKeyPaymentsRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.payment.PaymentUpdateBuilder) in);}
            case 2: {return com.fenravik.api.client.ByProjectKeyProductDiscountsRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.product_discount.ProductDiscountUpdateBuilder) in);}
            case 3: {return com.fenravik.api.client.ByProjectKeyProductDiscountsRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.product_discount.ProductDiscountUpdateBuilder) in);}
            case 4: {return com.fenravik.api.client.ByProjectKeyProductSelectionsRequestMixin.a(versioned, operator, (com.fenravik.api.models.product_selection.ProductSelectionUpdateBuilder) in);}
            case 5: {return com.fenravik.api.client.ByProjectKeyProductSelectionsRequestMixin.b(versioned, operator, (com.fenravik.api.models.product_selection.ProductSelectionUpdateBuilder) in);}
            // Within a pair the order is fixed per case, not by method name, so index 6 calls d
            // and index 7 calls a on the same mixin class.
            case 6: {return com.fenravik.api.client.ByProjectKeyProductTypesRequestBuilderMixin.d(versioned, operator, (com.fenravik.api.models.product_type.ProductTypeUpdateBuilder) in);}
            case 7: {return com.fenravik.api.client.ByProjectKeyProductTypesRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.product_type.ProductTypeUpdateBuilder) in);}
            case 8: {return com.fenravik.api.client.ByProjectKeyProductsRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.product.ProductUpdateBuilder) in);}
            case 9: {return com.fenravik.api.client.ByProjectKeyProductsRequestBuilderMixin.c(versioned, operator, (com.fenravik.api.models.product.ProductUpdateBuilder) in);}
            case 10: {return com.fenravik.api.client.ByProjectKeyQuoteRequestsRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.quote_request.QuoteRequestUpdateBuilder) in);}
            case 11: {return com.fenravik.api.client.ByProjectKeyQuoteRequestsRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.quote_request.QuoteRequestUpdateBuilder) in);}
            case 12: {return com.fenravik.api.client.ByProjectKeyQuotesRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.quote.QuoteUpdateBuilder) in);}
            case 13: {return com.fenravik.api.client.ByProjectKeyQuotesRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.quote.QuoteUpdateBuilder) in);}
            case 14: {return com.fenravik.api.client.ByProjectKeyReviewsRequestBuilderMixin.c(versioned, operator, (com.fenravik.api.models.review.ReviewUpdateBuilder) in);}
            case 15: {return com.fenravik.api.client.ByProjectKeyReviewsRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.review.ReviewUpdateBuilder) in);}
            case 16: {return com.fenravik.api.client.ByProjectKeyShippingMethodsRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.shipping_method.ShippingMethodUpdateBuilder) in);}
            case 17: {return com.fenravik.api.client.ByProjectKeyShippingMethodsRequestBuilderMixin.c(versioned, operator, (com.fenravik.api.models.shipping_method.ShippingMethodUpdateBuilder) in);}
            // Each pair casts to the same builder type, so both indices of a pair accept the same
            // inputs and differ only in the method called.
            case 18: {return com.fenravik.api.client.ByProjectKeyShoppingListsRequestBuilderMixin.d(versioned, operator, (com.fenravik.api.models.shopping_list.ShoppingListUpdateBuilder) in);}
            case 19: {return com.fenravik.api.client.ByProjectKeyShoppingListsRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.shopping_list.ShoppingListUpdateBuilder) in);}
            case 20: {return com.fenravik.api.client.ByProjectKeyStagedQuotesRequestBuilderMixin.d(versioned, operator, (com.fenravik.api.models.staged_quote.StagedQuoteUpdateBuilder) in);}
            case 21: {return com.fenravik.api.client.ByProjectKeyStagedQuotesRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.staged_quote.StagedQuoteUpdateBuilder) in);}
            case 22: {return com.fenravik.api.client.ByProjectKeyStandalonePricesRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.standalone_price.StandalonePriceUpdateBuilder) in);}
            case 23: {return com.fenravik.api.client.ByProjectKeyStandalonePricesRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.standalone_price.StandalonePriceUpdateBuilder) in);}
            case 24: {return com.fenravik.api.client.ByProjectKeyStatesRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.state.StateUpdateBuilder) in);}
            case 25: {return com.fenravik.api.client.ByProjectKeyStatesRequestBuilderMixin.d(versioned, operator, (com.fenravik.api.models.state.StateUpdateBuilder) in);}
            case 26: {return com.fenravik.api.client.ByProjectKeyStoresRequestBuilderMixin.a(versioned, operator, (com.fenravik.api.models.store.StoreUpdateBuilder) in);}
            case 27: {return com.fenravik.api.client.ByProjectKeyStoresRequestBuilderMixin.d(versioned, operator, (com.fenravik.api.models.store.StoreUpdateBuilder) in);}
            case 28: {return com.fenravik.api.client.ByProjectKeySubscriptionsRequestBuilderMixin.c(versioned, operator, (com.fenravik.api.models.subscription.SubscriptionUpdateBuilder) in);}
            // Reached by index 29 and by every out-of-range index, so a wrong index casts to
            // SubscriptionUpdateBuilder and, for any other builder, fails with ClassCastException
            // instead of a clear range error.
            default: {return com.fenravik.api.client.ByProjectKeySubscriptionsRequestBuilderMixin.b(versioned, operator, (com.fenravik.api.models.subscription.SubscriptionUpdateBuilder) in);}
        }
    }
}
