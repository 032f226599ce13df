/*
 * Wraps a versioned object, an update operator and an integer index in one UnaryOperator, so a
 * single class can stand in for thirty branches of update logic over attribute groups, carts, cart
 * discounts, categories, channels, customers, customer groups, discount codes, extensions,
 * in-store carts, customers, orders and shopping lists, inventory entries and orders. Each apply
 * call reads the fixed index and casts its argument to the builder type that branch expects. It
 * then passes the stored versioned object, the stored operator and that builder to a static method
 * on a mixin class and returns that method's result. All state is the three final fields set once
 * in the constructor.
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
import com.fenravik.api.models.shopping_list.ShoppingListUpdateBuilder;

import java.util.function.UnaryOperator;

/**
 * The raw UnaryOperator type makes apply take and return Object, so the compiler checks nothing
 * about the argument. A builder of the wrong type fails only at run time, with a
 * ClassCastException at the cast in the chosen case.
 */
public final class q implements UnaryOperator {
    /**
     * Branch selector read on every apply call. Nothing range-checks it, so values above 28 and
     * all negative values alike reach the default branch.
     */
    public final int a;
    /**
     * Passed unchanged as the first argument to whichever mixin method the index picks.
     */
    public final Versioned b;
    /**
     * Passed unchanged as the second argument to the chosen mixin method; apply never calls it
     * itself.
     */
    public final UnaryOperator c;

    /**
     * The index arrives last but is stored in a. No argument is checked, so a null versioned
     * object or operator is stored as is and only handed on when apply runs.
     */
    public q(Versioned versioned, UnaryOperator updateAction, int operationIndex) {
        this.a = operationIndex;
        this.b = versioned;
        this.c = updateAction;
    }

    /**
     * The argument must already be the builder type of the selected case. For example, indexes 4
     * and 5 need a CartUpdateBuilder, and so do 18 and 19, which route to the in-store carts mixin
     * instead. A null argument passes any cast and reaches the mixin method as null.
     */
    @Override
    public final Object apply(Object o) {
        // The index selects which update-builder operation is applied; any index past 28 falls to the last one.
        switch (a) {
            // Cases come in adjacent pairs per mixin class, but the method letters within a pair
            // are not in index order (4 calls d, 5 calls a). Renumbering would silently change
            // what every existing instance does.
            case 0:
                return ByProjectKeyAttributeGroupsRequestBuilderMixin.b(this.b, this.c, (AttributeGroupUpdateBuilder) o);
            case 1:
                return ByProjectKeyAttributeGroupsRequestBuilderMixin.d(this.b, this.c, (AttributeGroupUpdateBuilder) o);
            case 2:
                return ByProjectKeyCartDiscountsRequestBuilderMixin.a(this.b, this.c, (CartDiscountUpdateBuilder) o);
            case 3:
                return ByProjectKeyCartDiscountsRequestBuilderMixin.d(this.b, this.c, (CartDiscountUpdateBuilder) o);
            case 4:
                return ByProjectKeyCartsRequestBuilderMixin.d(this.b, this.c, (CartUpdateBuilder) o);
            case 5:
                return ByProjectKeyCartsRequestBuilderMixin.a(this.b, this.c, (CartUpdateBuilder) o);
            case 6:
                return ByProjectKeyCategoriesRequestBuilderMixin.d(this.b, this.c, (CategoryUpdateBuilder) o);
            case 7:
                return ByProjectKeyCategoriesRequestBuilderMixin.b(this.b, this.c, (CategoryUpdateBuilder) o);
            case 8:
                return ByProjectKeyChannelsRequestBuilderMixin.b(this.b, this.c, (ChannelUpdateBuilder) o);
            case 9:
                return ByProjectKeyChannelsRequestBuilderMixin.a(this.b, this.c, (ChannelUpdateBuilder) o);
            case 10:
                return ByProjectKeyCustomerGroupsRequestBuilderMixin.a(this.b, this.c, (CustomerGroupUpdateBuilder) o);
            case 11:
                return ByProjectKeyCustomerGroupsRequestBuilderMixin.c(this.b, this.c, (CustomerGroupUpdateBuilder) o);
            case 12:
                return ByProjectKeyCustomersRequestBuilderMixin.d(this.b, this.c, (CustomerUpdateBuilder) o);
            case 13:
                return ByProjectKeyCustomersRequestBuilderMixin.b(this.b, this.c, (CustomerUpdateBuilder) o);
            case 14:
                return ByProjectKeyDiscountCodesRequestBuilderMixin.d(this.b, this.c, (DiscountCodeUpdateBuilder) o);
            case 15:
                return ByProjectKeyDiscountCodesRequestBuilderMixin.a(this.b, this.c, (DiscountCodeUpdateBuilder) o);
            case 16:
                return ByProjectKeyExtensionsRequestBuilderMixin.c(this.b, this.c, (ExtensionUpdateBuilder) o);
            case 17:
                return ByProjectKeyExtensionsRequestBuilderMixin.b(this.b, this.c, (ExtensionUpdateBuilder) o);
            case 18:
                return ByProjectKeyInStoreKeyByStoreKeyCartsRequestMixin.b(this.b, this.c, (CartUpdateBuilder) o);
            case 19:
                return ByProjectKeyInStoreKeyByStoreKeyCartsRequestMixin.c(this.b, this.c, (CartUpdateBuilder) o);
            case 20:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersRequestMixin.a(this.b, this.c, (CustomerUpdateBuilder) o);
            case 21:
                return ByProjectKeyInStoreKeyByStoreKeyCustomersRequestMixin.c(this.b, this.c, (CustomerUpdateBuilder) o);
            case 22:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersRequestMixin.b(this.b, this.c, (OrderUpdateBuilder) o);
            case 23:
                return ByProjectKeyInStoreKeyByStoreKeyOrdersRequestMixin.a(this.b, this.c, (OrderUpdateBuilder) o);
            case 24:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsRequestMixin.c(this.b, this.c, (ShoppingListUpdateBuilder) o);
            case 25:
                return ByProjectKeyInStoreKeyByStoreKeyShoppingListsRequestMixin.d(this.b, this.c, (ShoppingListUpdateBuilder) o);
            case 26:
                return ByProjectKeyInventoryRequestBuilderMixin.a(this.b, this.c, (InventoryEntryUpdateBuilder) o);
            case 27:
                return ByProjectKeyInventoryRequestBuilderMixin.d(this.b, this.c, (InventoryEntryUpdateBuilder) o);
            case 28:
                return ByProjectKeyOrdersRequestBuilderMixin.d(this.b, this.c, (OrderUpdateBuilder) o);
            // Reached by index 29 and by every negative index such as -1, which all cast their
            // argument to OrderUpdateBuilder.
            default:
                return ByProjectKeyOrdersRequestBuilderMixin.b(this.b, this.c, (OrderUpdateBuilder) o);
        }
    }
}
