package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.BaseAddress;
import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fenravik.api.models.common.CreatedBy;
import com.fenravik.api.models.common.LastModifiedBy;
import com.fenravik.api.models.store.StoreKeyReference;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.time.ZonedDateTime;
import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CartImpl implements Cart, ModelBase {

    private String id;

    private Long version;

    private String key;

    private ZonedDateTime createdAt;

    private ZonedDateTime lastModifiedAt;

    private CreatedBy createdBy;

    private LastModifiedBy lastModifiedBy;

    private String customerId;

    private String customerEmail;

    private String anonymousId;

    private StoreKeyReference store;

    private List<LineItem> lineItems;

    private List<CustomLineItem> customLineItems;

    private Long totalLineItemQuantity;

    private CentPrecisionMoney totalPrice;

    private TaxedPrice taxedPrice;

    private TaxMode taxMode;

    private RoundingMode taxRoundingMode;

    private TaxCalculationMode taxCalculationMode;

    private InventoryMode inventoryMode;

    private CartState cartState;

    private BaseAddress billingAddress;

    private BaseAddress shippingAddress;

    private ShippingMode shippingMode;

    private String country;

    @JsonCreator
    CartImpl(@JsonProperty("id") final String id,
            @JsonProperty("version") final Long version,
            @JsonProperty("key") final String key,
            @JsonProperty("createdAt") final ZonedDateTime createdAt,
            @JsonProperty("lastModifiedAt") final ZonedDateTime lastModifiedAt,
            @JsonProperty("createdBy") final CreatedBy createdBy,
            @JsonProperty("lastModifiedBy") final LastModifiedBy lastModifiedBy,
            @JsonProperty("customerId") final String customerId,
            @JsonProperty("customerEmail") final String customerEmail,
            @JsonProperty("anonymousId") final String anonymousId,
            @JsonProperty("store") final StoreKeyReference store,
            @JsonProperty("lineItems") final List<LineItem> lineItems,
            @JsonProperty("customLineItems") final List<CustomLineItem> customLineItems,
            @JsonProperty("totalLineItemQuantity") final Long totalLineItemQuantity,
            @JsonProperty("totalPrice") final CentPrecisionMoney totalPrice,
            @JsonProperty("taxedPrice") final TaxedPrice taxedPrice,
            @JsonProperty("taxMode") final TaxMode taxMode,
            @JsonProperty("taxRoundingMode") final RoundingMode taxRoundingMode,
            @JsonProperty("taxCalculationMode") final TaxCalculationMode taxCalculationMode,
            @JsonProperty("inventoryMode") final InventoryMode inventoryMode,
            @JsonProperty("cartState") final CartState cartState,
            @JsonProperty("billingAddress") final BaseAddress billingAddress,
            @JsonProperty("shippingAddress") final BaseAddress shippingAddress,
            @JsonProperty("shippingMode") final ShippingMode shippingMode,
            @JsonProperty("country") final String country) {
        this.id = id;
        this.version = version;
        this.key = key;
        this.createdAt = createdAt;
        this.lastModifiedAt = lastModifiedAt;
        this.createdBy = createdBy;
        this.lastModifiedBy = lastModifiedBy;
        this.customerId = customerId;
        this.customerEmail = customerEmail;
        this.anonymousId = anonymousId;
        this.store = store;
        this.lineItems = lineItems;
        this.customLineItems = customLineItems;
        this.totalLineItemQuantity = totalLineItemQuantity;
        this.totalPrice = totalPrice;
        this.taxedPrice = taxedPrice;
        this.taxMode = taxMode;
        this.taxRoundingMode = taxRoundingMode;
        this.taxCalculationMode = taxCalculationMode;
        this.inventoryMode = inventoryMode;
        this.cartState = cartState;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.shippingMode = shippingMode;
        this.country = country;
    }

    public CartImpl() {
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public Long getVersion() {
        return this.version;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public ZonedDateTime getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public ZonedDateTime getLastModifiedAt() {
        return this.lastModifiedAt;
    }

    @Override
    public CreatedBy getCreatedBy() {
        return this.createdBy;
    }

    @Override
    public LastModifiedBy getLastModifiedBy() {
        return this.lastModifiedBy;
    }

    @Override
    public String getCustomerId() {
        return this.customerId;
    }

    @Override
    public String getCustomerEmail() {
        return this.customerEmail;
    }

    @Override
    public String getAnonymousId() {
        return this.anonymousId;
    }

    @Override
    public StoreKeyReference getStore() {
        return this.store;
    }

    @Override
    public List<LineItem> getLineItems() {
        return this.lineItems;
    }

    @Override
    public List<CustomLineItem> getCustomLineItems() {
        return this.customLineItems;
    }

    @Override
    public Long getTotalLineItemQuantity() {
        return this.totalLineItemQuantity;
    }

    @Override
    public CentPrecisionMoney getTotalPrice() {
        return this.totalPrice;
    }

    @Override
    public TaxedPrice getTaxedPrice() {
        return this.taxedPrice;
    }

    @Override
    public TaxMode getTaxMode() {
        return this.taxMode;
    }

    @Override
    public RoundingMode getTaxRoundingMode() {
        return this.taxRoundingMode;
    }

    @Override
    public TaxCalculationMode getTaxCalculationMode() {
        return this.taxCalculationMode;
    }

    @Override
    public InventoryMode getInventoryMode() {
        return this.inventoryMode;
    }

    @Override
    public CartState getCartState() {
        return this.cartState;
    }

    @Override
    public BaseAddress getBillingAddress() {
        return this.billingAddress;
    }

    @Override
    public BaseAddress getShippingAddress() {
        return this.shippingAddress;
    }

    @Override
    public ShippingMode getShippingMode() {
        return this.shippingMode;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void setVersion(final Long version) {
        this.version = version;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }

    @Override
    public void setCreatedAt(final ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setLastModifiedAt(final ZonedDateTime lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }

    @Override
    public void setCreatedBy(final CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public void setLastModifiedBy(final LastModifiedBy lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    @Override
    public void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void setCustomerEmail(final String customerEmail) {
        this.customerEmail = customerEmail;
    }

    @Override
    public void setAnonymousId(final String anonymousId) {
        this.anonymousId = anonymousId;
    }

    @Override
    public void setStore(final StoreKeyReference store) {
        this.store = store;
    }

    @Override
    public void setLineItems(final List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    @Override
    public void setCustomLineItems(final List<CustomLineItem> customLineItems) {
        this.customLineItems = customLineItems;
    }

    @Override
    public void setTotalLineItemQuantity(final Long totalLineItemQuantity) {
        this.totalLineItemQuantity = totalLineItemQuantity;
    }

    @Override
    public void setTotalPrice(final CentPrecisionMoney totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public void setTaxedPrice(final TaxedPrice taxedPrice) {
        this.taxedPrice = taxedPrice;
    }

    @Override
    public void setTaxMode(final TaxMode taxMode) {
        this.taxMode = taxMode;
    }

    @Override
    public void setTaxRoundingMode(final RoundingMode taxRoundingMode) {
        this.taxRoundingMode = taxRoundingMode;
    }

    @Override
    public void setTaxCalculationMode(final TaxCalculationMode taxCalculationMode) {
        this.taxCalculationMode = taxCalculationMode;
    }

    @Override
    public void setInventoryMode(final InventoryMode inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    @Override
    public void setCartState(final CartState cartState) {
        this.cartState = cartState;
    }

    @Override
    public void setBillingAddress(final BaseAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    @Override
    public void setShippingAddress(final BaseAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    @Override
    public void setShippingMode(final ShippingMode shippingMode) {
        this.shippingMode = shippingMode;
    }

    @Override
    public void setCountry(final String country) {
        this.country = country;
    }
}
