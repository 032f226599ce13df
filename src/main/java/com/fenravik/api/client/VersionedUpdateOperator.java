/*
 * Packs a Versioned value, an argument list and an int selector into a UnaryOperator that is
 * applied to an update builder. apply casts the incoming builder to the update-builder type for
 * the selected resource. It then passes that builder, together with the stored Versioned value and
 * list, to a static helper on that resource's request-builder mixin and returns the helper's
 * result. The three fields are set once and only read afterwards, so one operator can be applied
 * to several builders. The caller must supply a builder whose type matches kind, or the cast
 * fails.
 */
package com.fenravik.api.client;

import com.fenravik.api.models.Versioned;
import com.fenravik.api.models.attribute_group.AttributeGroupUpdateBuilder;
import com.fenravik.api.models.cart.CartUpdateBuilder;
import com.fenravik.api.models.cart_discount.CartDiscountUpdateBuilder;
import com.fenravik.api.models.category.CategoryUpdateBuilder;
import com.fenravik.api.models.channel.ChannelUpdateBuilder;
import com.fenravik.api.models.customer.CustomerUpdateBuilder;
import com.fenravik.api.models.customer_group.CustomerGroupUpdateBuilder;
import com.fenravik.api.models.discount_code.DiscountCodeUpdateBuilder;
import com.fenravik.api.models.extension.ExtensionUpdateBuilder;
import com.fenravik.api.models.inventory.InventoryEntryUpdateBuilder;
import com.fenravik.api.models.order.OrderUpdateBuilder;
import com.fenravik.api.models.payment.PaymentUpdateBuilder;
import com.fenravik.api.models.product.ProductUpdateBuilder;
import com.fenravik.api.models.product_discount.ProductDiscountUpdateBuilder;
import com.fenravik.api.models.product_selection.ProductSelectionUpdateBuilder;
import com.fenravik.api.models.product_type.ProductTypeUpdateBuilder;
import com.fenravik.api.models.quote.QuoteUpdateBuilder;
import com.fenravik.api.models.quote_request.QuoteRequestUpdateBuilder;
import com.fenravik.api.models.review.ReviewUpdateBuilder;
import com.fenravik.api.models.shipping_method.ShippingMethodUpdateBuilder;
import com.fenravik.api.models.shopping_list.ShoppingListUpdateBuilder;
import com.fenravik.api.models.staged_quote.StagedQuoteUpdateBuilder;
import com.fenravik.api.models.standalone_price.StandalonePriceUpdateBuilder;
import com.fenravik.api.models.state.StateUpdateBuilder;
import com.fenravik.api.models.store.StoreUpdateBuilder;
import com.fenravik.api.models.subscription.SubscriptionUpdateBuilder;

import java.util.List;
import java.util.function.UnaryOperator;

/** Applies a versioned update to a builder; {@code kind} selects the resource type. */
public final class VersionedUpdateOperator implements UnaryOperator {
    /**
     * Read on every apply. Values 0 to 28 each pick a resource, and any other value, including
     * negatives, reaches the subscription default.
     */
    public final int kind;
    /**
     * Passed through unchanged as the second argument to whichever helper kind selects. The field
     * holds the same list object the constructor received, so later changes to that list are seen
     * by apply. Because it is a raw List, its element type is not checked here.
     */
    public final List arguments;
    /**
     * Passed as the first argument to every helper, whatever resource is selected.
     */
    public final Versioned versioned;

    /**
     * Parameters arrive as versioned, list and selector. Nothing here checks for null or that kind
     * is in range, so such problems only appear when apply runs.
     */
    public VersionedUpdateOperator(Versioned versioned, List list, int i) {
        this.kind = i;
        this.versioned = versioned;
        this.arguments = list;
    }

    @Override
    public final Object apply(Object obj) {
        // Some builder types are shared by two cases: CartUpdateBuilder by 2 and 9,
        // CustomerUpdateBuilder by 6 and 10, OrderUpdateBuilder by 11 and 14, and
        // ShoppingListUpdateBuilder by 12 and 24. In each pair, the project-level mixin and the
        // in-store mixin both accept the same builder, so the cast cannot catch a wrong index
        // between them; only kind decides which mixin runs.
        switch (this.kind) {
            case 0:
                // For example, kind 0 with an AttributeGroupUpdateBuilder calls the
                // attribute-groups mixin's c helper. With any other builder type, the cast throws
                // ClassCastException before the helper is reached.
                return ByProjectKeyAttributeGroupsRequestBuilderMixin.c(this.versioned, this.arguments, (AttributeGroupUpdateBuilder) obj);
            case 1:
                return ByProjectKeyCartDiscountsRequestBuilderMixin.b(this.versioned, this.arguments, (CartDiscountUpdateBuilder) obj);
            case 2:
                return ByProjectKeyCartsRequestBuilderMixin.b(this.versioned, this.arguments, (CartUpdateBuilder) obj);
            case 3:
                return ByProjectKeyCategoriesRequestBuilderMixin.c(this.versioned, this.arguments, (CategoryUpdateBuilder) obj);
            case 4:
                return ByProjectKeyChannelsRequestBuilderMixin.c(this.versioned, this.arguments, (ChannelUpdateBuilder) obj);
            case 5:
                return ByProjectKeyCustomerGroupsRequestBuilderMixin.d(this.versioned, this.arguments, (CustomerGroupUpdateBuilder) obj);
            case 6:
                return ByProjectKeyCustomersRequestBuilderMixin.a(this.versioned, this.arguments, (CustomerUpdateBuilder) obj);
            case 7:
                return ByProjectKeyDiscountCodesRequestBuilderMixin.b(this.versioned, this.arguments, (DiscountCodeUpdateBuilder) obj);
            case 8:
                return ByProjectKeyExtensionsRequestBuilderMixin.a(this.versioned, this.arguments, (ExtensionUpdateBuilder) obj);
            case 9:
                // First of the in-store cases 9 to 12. They sit between the extensions and
                // inventory cases, not at the end, so inserting a resource shifts every later
                // index.
                return ByProjectKeyInStoreKeyByStoreKeyCartsRequestMixin.a(this.versioned, this.arguments, (CartUpdateBuilder) obj);
            case 10:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersRequestMixin.d(this.versioned, this.arguments, (CustomerUpdateBuilder) obj);
            case 11:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersRequestMixin.d(this.versioned, this.arguments, (OrderUpdateBuilder) obj);
            case 12:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsRequestMixin.b(this.versioned, this.arguments, (ShoppingListUpdateBuilder) obj);
            case 13:
                return ByProjectKeyInventoryRequestBuilderMixin.c(this.versioned, this.arguments, (InventoryEntryUpdateBuilder) obj);
            case 14:
                return ByProjectKeyOrdersRequestBuilderMixin.c(this.versioned, this.arguments, (OrderUpdateBuilder) obj);
            case 15:
                return ByProjectKeyPaymentsRequestBuilderMixin.d(this.versioned, this.arguments, (PaymentUpdateBuilder) obj);
            case 16:
                return ByProjectKeyProductDiscountsRequestBuilderMixin.d(this.versioned, this.arguments, (ProductDiscountUpdateBuilder) obj);
            case 17:
                return ByProjectKeyProductSelectionsRequestMixin.d(this.versioned, this.arguments, (ProductSelectionUpdateBuilder) obj);
            case 18:
                return ByProjectKeyProductTypesRequestBuilderMixin.b(this.versioned, this.arguments, (ProductTypeUpdateBuilder) obj);
            case 19:
                return ByProjectKeyProductsRequestBuilderMixin.d(this.versioned, this.arguments, (ProductUpdateBuilder) obj);
            case 20:
                return ByProjectKeyQuoteRequestsRequestBuilderMixin.c(this.versioned, this.arguments, (QuoteRequestUpdateBuilder) obj);
            case 21:
                return ByProjectKeyQuotesRequestBuilderMixin.d(this.versioned, this.arguments, (QuoteUpdateBuilder) obj);
            case 22:
                return ByProjectKeyReviewsRequestBuilderMixin.a(this.versioned, this.arguments, (ReviewUpdateBuilder) obj);
            case 23:
                return ByProjectKeyShippingMethodsRequestBuilderMixin.d(this.versioned, this.arguments, (ShippingMethodUpdateBuilder) obj);
            case 24:
                return ByProjectKeyShoppingListsRequestBuilderMixin.c(this.versioned, this.arguments, (ShoppingListUpdateBuilder) obj);
            case 25:
                return ByProjectKeyStagedQuotesRequestBuilderMixin.a(this.versioned, this.arguments, (StagedQuoteUpdateBuilder) obj);
            case 26:
                return ByProjectKeyStandalonePricesRequestBuilderMixin.d(this.versioned, this.arguments, (StandalonePriceUpdateBuilder) obj);
            case 27:
                return ByProjectKeyStatesRequestBuilderMixin.c(this.versioned, this.arguments, (StateUpdateBuilder) obj);
            case 28:
                return ByProjectKeyStoresRequestBuilderMixin.c(this.versioned, this.arguments, (StoreUpdateBuilder) obj);
            // Reached by 29 and every value outside 0 to 28, so an unknown selector is treated as
            // a subscription update and then requires a SubscriptionUpdateBuilder.
            default:
                return ByProjectKeySubscriptionsRequestBuilderMixin.d(this.versioned, this.arguments, (SubscriptionUpdateBuilder) obj);
        }
    }
}
