package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.channel.ChannelReference;
import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fenravik.api.models.common.LocalizedString;
import com.fenravik.api.models.common.Price;
import com.fenravik.api.models.order.ItemState;
import com.fenravik.api.models.product.ProductVariant;
import com.fenravik.api.models.product_type.ProductTypeReference;
import com.fenravik.api.models.tax_category.TaxRate;
import com.fenravik.api.models.type.CustomFields;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * A product variant in a cart.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = LineItemImpl.class)
public interface LineItem {

    @JsonProperty("id")
    public String getId();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("productId")
    public String getProductId();

    @JsonProperty("productKey")
    public String getProductKey();

    @JsonProperty("name")
    public LocalizedString getName();

    @JsonProperty("productSlug")
    public LocalizedString getProductSlug();

    @JsonProperty("productType")
    public ProductTypeReference getProductType();

    @JsonProperty("variant")
    public ProductVariant getVariant();

    @JsonProperty("price")
    public Price getPrice();

    @JsonProperty("quantity")
    public Long getQuantity();

    @JsonProperty("totalPrice")
    public CentPrecisionMoney getTotalPrice();

    @JsonProperty("discountedPricePerQuantity")
    public List<DiscountedLineItemPriceForQuantity> getDiscountedPricePerQuantity();

    @JsonProperty("taxedPrice")
    public TaxedItemPrice getTaxedPrice();

    @JsonProperty("taxRate")
    public TaxRate getTaxRate();

    @JsonProperty("state")
    public List<ItemState> getState();

    @JsonProperty("distributionChannel")
    public ChannelReference getDistributionChannel();

    @JsonProperty("priceMode")
    public LineItemPriceMode getPriceMode();

    @JsonProperty("lineItemMode")
    public LineItemMode getLineItemMode();

    @JsonProperty("custom")
    public CustomFields getCustom();

    @JsonProperty("addedAt")
    public ZonedDateTime getAddedAt();

    @JsonProperty("lastModifiedAt")
    public ZonedDateTime getLastModifiedAt();

    public void setId(final String id);

    public void setKey(final String key);

    public void setProductId(final String productId);

    public void setProductKey(final String productKey);

    public void setName(final LocalizedString name);

    public void setProductSlug(final LocalizedString productSlug);

    public void setProductType(final ProductTypeReference productType);

    public void setVariant(final ProductVariant variant);

    public void setPrice(final Price price);

    public void setQuantity(final Long quantity);

    public void setTotalPrice(final CentPrecisionMoney totalPrice);

    public void setDiscountedPricePerQuantity(final List<DiscountedLineItemPriceForQuantity> discountedPricePerQuantity);

    public void setTaxedPrice(final TaxedItemPrice taxedPrice);

    public void setTaxRate(final TaxRate taxRate);

    public void setState(final List<ItemState> state);

    public void setDistributionChannel(final ChannelReference distributionChannel);

    public void setPriceMode(final LineItemPriceMode priceMode);

    public void setLineItemMode(final LineItemMode lineItemMode);

    public void setCustom(final CustomFields custom);

    public void setAddedAt(final ZonedDateTime addedAt);

    public void setLastModifiedAt(final ZonedDateTime lastModifiedAt);
}
