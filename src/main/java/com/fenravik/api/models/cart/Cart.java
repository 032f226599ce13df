package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.BaseAddress;
import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fenravik.api.models.common.CreatedBy;
import com.fenravik.api.models.common.LastModifiedBy;
import com.fenravik.api.models.store.StoreKeyReference;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * A shopping cart.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = CartImpl.class)
public interface Cart {

    @JsonProperty("id")
    public String getId();

    @JsonProperty("version")
    public Long getVersion();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("createdAt")
    public ZonedDateTime getCreatedAt();

    @JsonProperty("lastModifiedAt")
    public ZonedDateTime getLastModifiedAt();

    @JsonProperty("createdBy")
    public CreatedBy getCreatedBy();

    @JsonProperty("lastModifiedBy")
    public LastModifiedBy getLastModifiedBy();

    @JsonProperty("customerId")
    public String getCustomerId();

    @JsonProperty("customerEmail")
    public String getCustomerEmail();

    @JsonProperty("anonymousId")
    public String getAnonymousId();

    @JsonProperty("store")
    public StoreKeyReference getStore();

    @JsonProperty("lineItems")
    public List<LineItem> getLineItems();

    @JsonProperty("customLineItems")
    public List<CustomLineItem> getCustomLineItems();

    @JsonProperty("totalLineItemQuantity")
    public Long getTotalLineItemQuantity();

    @JsonProperty("totalPrice")
    public CentPrecisionMoney getTotalPrice();

    @JsonProperty("taxedPrice")
    public TaxedPrice getTaxedPrice();

    @JsonProperty("taxMode")
    public TaxMode getTaxMode();

    @JsonProperty("taxRoundingMode")
    public RoundingMode getTaxRoundingMode();

    @JsonProperty("taxCalculationMode")
    public TaxCalculationMode getTaxCalculationMode();

    @JsonProperty("inventoryMode")
    public InventoryMode getInventoryMode();

    @JsonProperty("cartState")
    public CartState getCartState();

    @JsonProperty("billingAddress")
    public BaseAddress getBillingAddress();

    @JsonProperty("shippingAddress")
    public BaseAddress getShippingAddress();

    @JsonProperty("shippingMode")
    public ShippingMode getShippingMode();

    @JsonProperty("country")
    public String getCountry();

    public void setId(final String id);

    public void setVersion(final Long version);

    public void setKey(final String key);

    public void setCreatedAt(final ZonedDateTime createdAt);

    public void setLastModifiedAt(final ZonedDateTime lastModifiedAt);

    public void setCreatedBy(final CreatedBy createdBy);

    public void setLastModifiedBy(final LastModifiedBy lastModifiedBy);

    public void setCustomerId(final String customerId);

    public void setCustomerEmail(final String customerEmail);

    public void setAnonymousId(final String anonymousId);

    public void setStore(final StoreKeyReference store);

    public void setLineItems(final List<LineItem> lineItems);

    public void setCustomLineItems(final List<CustomLineItem> customLineItems);

    public void setTotalLineItemQuantity(final Long totalLineItemQuantity);

    public void setTotalPrice(final CentPrecisionMoney totalPrice);

    public void setTaxedPrice(final TaxedPrice taxedPrice);

    public void setTaxMode(final TaxMode taxMode);

    public void setTaxRoundingMode(final RoundingMode taxRoundingMode);

    public void setTaxCalculationMode(final TaxCalculationMode taxCalculationMode);

    public void setInventoryMode(final InventoryMode inventoryMode);

    public void setCartState(final CartState cartState);

    public void setBillingAddress(final BaseAddress billingAddress);

    public void setShippingAddress(final BaseAddress shippingAddress);

    public void setShippingMode(final ShippingMode shippingMode);

    public void setCountry(final String country);
}
