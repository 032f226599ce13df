/*
 * On each call to get, returns the result of a no-argument static factory picked by caseIndex,
 * mostly the of() method of a model update action builder such as the cart, order, product or type
 * builder. The result is typed Object, so callers must cast it to the builder they expect, and
 * that expectation must match the index they passed. The only state is the final caseIndex, so an
 * instance always calls the same factory.
 */
package com.fenravik.api.client;

import com.fenravik.api.models.attribute_group.AttributeGroupUpdateActionBuilder;
import com.fenravik.api.models.cart.CartUpdateActionBuilder;
import com.fenravik.api.models.cart_discount.CartDiscountUpdateActionBuilder;
import com.fenravik.api.models.category.CategoryUpdateActionBuilder;
import com.fenravik.api.models.channel.ChannelUpdateActionBuilder;
import com.fenravik.api.models.customer.CustomerUpdateActionBuilder;
import com.fenravik.api.models.customer_group.CustomerGroupUpdateActionBuilder;
import com.fenravik.api.models.discount_code.DiscountCodeUpdateActionBuilder;
import com.fenravik.api.models.extension.ExtensionUpdateActionBuilder;
import com.fenravik.api.models.inventory.InventoryEntryUpdateActionBuilder;
import com.fenravik.api.models.order.OrderUpdateActionBuilder;
import com.fenravik.api.models.payment.PaymentUpdateActionBuilder;
import com.fenravik.api.models.product.ProductUpdateActionBuilder;
import com.fenravik.api.models.product_discount.ProductDiscountUpdateActionBuilder;
import com.fenravik.api.models.product_selection.ProductSelectionUpdateActionBuilder;
import com.fenravik.api.models.product_type.ProductTypeUpdateActionBuilder;
import com.fenravik.api.models.quote.QuoteUpdateActionBuilder;
import com.fenravik.api.models.quote_request.QuoteRequestUpdateActionBuilder;
import com.fenravik.api.models.review.ReviewUpdateActionBuilder;
import com.fenravik.api.models.shipping_method.ShippingMethodUpdateActionBuilder;
import com.fenravik.api.models.shopping_list.ShoppingListUpdateActionBuilder;
import com.fenravik.api.models.staged_quote.StagedQuoteUpdateActionBuilder;
import com.fenravik.api.models.standalone_price.StandalonePriceUpdateActionBuilder;
import com.fenravik.api.models.state.StateUpdateActionBuilder;
import com.fenravik.api.models.store.StoreUpdateActionBuilder;
import com.fenravik.api.models.subscription.SubscriptionUpdateActionBuilder;
import com.fenravik.api.models.tax_category.TaxCategoryUpdateActionBuilder;
import com.fenravik.api.models.type.TypeUpdateActionBuilder;

import java.util.function.Supplier;

/**
 * Supplies a new update action builder, picked by {@code caseIndex}.
 */
public final class UpdateActionBuilderSupplier implements Supplier<Object> {
    /**
     * Listed values run from 0 to 27; 28 and any other value, negative included, reach the
     * default.
     */
    public final int caseIndex;

    /**
     * Accepts any int; nothing is validated until get runs.
     */
    public UpdateActionBuilderSupplier(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object get() {
        // The table is not in name order, and not every entry is an of() factory. Case 4 calls
        // ByProjectKeyCategoriesRequestBuilderMixin.e(), and case 11 is the shopping-list builder,
        // placed between order (10) and inventory entry (12). An index must therefore be taken
        // from this table and not derived from names. For example, caseIndex 11 returns
        // ShoppingListUpdateActionBuilder.of(), not the inventory builder.
        switch(caseIndex) {
            case 0: return AttributeGroupUpdateActionBuilder.of();
            case 1: return CartDiscountUpdateActionBuilder.of();
            case 2: return CartUpdateActionBuilder.of();
            case 3: return CategoryUpdateActionBuilder.of();
            case 4: return ByProjectKeyCategoriesRequestBuilderMixin.e();
            case 5: return ChannelUpdateActionBuilder.of();
            case 6: return CustomerGroupUpdateActionBuilder.of();
            case 7: return CustomerUpdateActionBuilder.of();
            case 8: return DiscountCodeUpdateActionBuilder.of();
            case 9: return ExtensionUpdateActionBuilder.of();
            case 10: return OrderUpdateActionBuilder.of();
            case 11: return ShoppingListUpdateActionBuilder.of();
            case 12: return InventoryEntryUpdateActionBuilder.of();
            case 13: return PaymentUpdateActionBuilder.of();
            case 14: return ProductDiscountUpdateActionBuilder.of();
            case 15: return ProductSelectionUpdateActionBuilder.of();
            case 16: return ProductTypeUpdateActionBuilder.of();
            case 17: return ProductUpdateActionBuilder.of();
            case 18: return QuoteRequestUpdateActionBuilder.of();
            case 19: return QuoteUpdateActionBuilder.of();
            case 20: return ReviewUpdateActionBuilder.of();
            case 21: return ShippingMethodUpdateActionBuilder.of();
            case 22: return StagedQuoteUpdateActionBuilder.of();
            case 23: return StandalonePriceUpdateActionBuilder.of();
            case 24: return StateUpdateActionBuilder.of();
            case 25: return StoreUpdateActionBuilder.of();
            case 26: return SubscriptionUpdateActionBuilder.of();
            case 27: return TaxCategoryUpdateActionBuilder.of();
            // Index 28 and any out-of-range value return TypeUpdateActionBuilder.of().
            default: return TypeUpdateActionBuilder.of();
        }
    }
}
