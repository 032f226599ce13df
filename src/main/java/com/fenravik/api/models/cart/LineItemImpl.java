package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.channel.ChannelReference;
import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fenravik.api.models.common.LocalizedString;
import com.fenravik.api.models.common.Price;
import com.fenravik.api.models.order.ItemState;
import com.fenravik.api.models.product.ProductVariant;
import com.fenravik.api.models.product_type.ProductTypeReference;
import com.fenravik.api.models.tax_category.TaxRate;
import com.fenravik.api.models.type.CustomFields;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.time.ZonedDateTime;
import java.util.List;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class LineItemImpl implements LineItem, ModelBase {

    private String id;

    private String key;

    private String productId;

    private String productKey;

    private LocalizedString name;

    private LocalizedString productSlug;

    private ProductTypeReference productType;

    private ProductVariant variant;

    private Price price;

    private Long quantity;

    private CentPrecisionMoney totalPrice;

    private List<DiscountedLineItemPriceForQuantity> discountedPricePerQuantity;

    private TaxedItemPrice taxedPrice;

    private TaxRate taxRate;

    private List<ItemState> state;

    private ChannelReference distributionChannel;

    private LineItemPriceMode priceMode;

    private LineItemMode lineItemMode;

    private CustomFields custom;

    private ZonedDateTime addedAt;

    private ZonedDateTime lastModifiedAt;

    @JsonCreator
    LineItemImpl(@JsonProperty("id") final String id,
            @JsonProperty("key") final String key,
            @JsonProperty("productId") final String productId,
            @JsonProperty("productKey") final String productKey,
            @JsonProperty("name") final LocalizedString name,
            @JsonProperty("productSlug") final LocalizedString productSlug,
            @JsonProperty("productType") final ProductTypeReference productType,
            @JsonProperty("variant") final ProductVariant variant,
            @JsonProperty("price") final Price price,
            @JsonProperty("quantity") final Long quantity,
            @JsonProperty("totalPrice") final CentPrecisionMoney totalPrice,
            @JsonProperty("discountedPricePerQuantity") final List<DiscountedLineItemPriceForQuantity> discountedPricePerQuantity,
            @JsonProperty("taxedPrice") final TaxedItemPrice taxedPrice,
            @JsonProperty("taxRate") final TaxRate taxRate,
            @JsonProperty("state") final List<ItemState> state,
            @JsonProperty("distributionChannel") final ChannelReference distributionChannel,
            @JsonProperty("priceMode") final LineItemPriceMode priceMode,
            @JsonProperty("lineItemMode") final LineItemMode lineItemMode,
            @JsonProperty("custom") final CustomFields custom,
            @JsonProperty("addedAt") final ZonedDateTime addedAt,
            @JsonProperty("lastModifiedAt") final ZonedDateTime lastModifiedAt) {
        this.id = id;
        this.key = key;
        this.productId = productId;
        this.productKey = productKey;
        this.name = name;
        this.productSlug = productSlug;
        this.productType = productType;
        this.variant = variant;
        this.price = price;
        this.quantity = quantity;
        this.totalPrice = totalPrice;
        this.discountedPricePerQuantity = discountedPricePerQuantity;
        this.taxedPrice = taxedPrice;
        this.taxRate = taxRate;
        this.state = state;
        this.distributionChannel = distributionChannel;
        this.priceMode = priceMode;
        this.lineItemMode = lineItemMode;
        this.custom = custom;
        this.addedAt = addedAt;
        this.lastModifiedAt = lastModifiedAt;
    }

    public LineItemImpl() {
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getProductId() {
        return this.productId;
    }

    @Override
    public String getProductKey() {
        return this.productKey;
    }

    @Override
    public LocalizedString getName() {
        return this.name;
    }

    @Override
    public LocalizedString getProductSlug() {
        return this.productSlug;
    }

    @Override
    public ProductTypeReference getProductType() {
        return this.productType;
    }

    @Override
    public ProductVariant getVariant() {
        return this.variant;
    }

    @Override
    public Price getPrice() {
        return this.price;
    }

    @Override
    public Long getQuantity() {
        return this.quantity;
    }

    @Override
    public CentPrecisionMoney getTotalPrice() {
        return this.totalPrice;
    }

    @Override
    public List<DiscountedLineItemPriceForQuantity> getDiscountedPricePerQuantity() {
        return this.discountedPricePerQuantity;
    }

    @Override
    public TaxedItemPrice getTaxedPrice() {
        return this.taxedPrice;
    }

    @Override
    public TaxRate getTaxRate() {
        return this.taxRate;
    }

    @Override
    public List<ItemState> getState() {
        return this.state;
    }

    @Override
    public ChannelReference getDistributionChannel() {
        return this.distributionChannel;
    }

    @Override
    public LineItemPriceMode getPriceMode() {
        return this.priceMode;
    }

    @Override
    public LineItemMode getLineItemMode() {
        return this.lineItemMode;
    }

    @Override
    public CustomFields getCustom() {
        return this.custom;
    }

    @Override
    public ZonedDateTime getAddedAt() {
        return this.addedAt;
    }

    @Override
    public ZonedDateTime getLastModifiedAt() {
        return this.lastModifiedAt;
    }

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }

    @Override
    public void setProductId(final String productId) {
        this.productId = productId;
    }

    @Override
    public void setProductKey(final String productKey) {
        this.productKey = productKey;
    }

    @Override
    public void setName(final LocalizedString name) {
        this.name = name;
    }

    @Override
    public void setProductSlug(final LocalizedString productSlug) {
        this.productSlug = productSlug;
    }

    @Override
    public void setProductType(final ProductTypeReference productType) {
        this.productType = productType;
    }

    @Override
    public void setVariant(final ProductVariant variant) {
        this.variant = variant;
    }

    @Override
    public void setPrice(final Price price) {
        this.price = price;
    }

    @Override
    public void setQuantity(final Long quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setTotalPrice(final CentPrecisionMoney totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public void setDiscountedPricePerQuantity(final List<DiscountedLineItemPriceForQuantity> discountedPricePerQuantity) {
        this.discountedPricePerQuantity = discountedPricePerQuantity;
    }

    @Override
    public void setTaxedPrice(final TaxedItemPrice taxedPrice) {
        this.taxedPrice = taxedPrice;
    }

    @Override
    public void setTaxRate(final TaxRate taxRate) {
        this.taxRate = taxRate;
    }

    @Override
    public void setState(final List<ItemState> state) {
        this.state = state;
    }

    @Override
    public void setDistributionChannel(final ChannelReference distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    @Override
    public void setPriceMode(final LineItemPriceMode priceMode) {
        this.priceMode = priceMode;
    }

    @Override
    public void setLineItemMode(final LineItemMode lineItemMode) {
        this.lineItemMode = lineItemMode;
    }

    @Override
    public void setCustom(final CustomFields custom) {
        this.custom = custom;
    }

    @Override
    public void setAddedAt(final ZonedDateTime addedAt) {
        this.addedAt = addedAt;
    }

    @Override
    public void setLastModifiedAt(final ZonedDateTime lastModifiedAt) {
        this.lastModifiedAt = lastModifiedAt;
    }
}
