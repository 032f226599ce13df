package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fenravik.api.models.common.LocalizedString;
import com.fenravik.api.models.common.TypedMoney;
import io.zalsavan.rmf.base.client.utils.Generated;

/**
 * A line item not backed by a product.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = CustomLineItemImpl.class)
public interface CustomLineItem {

    @JsonProperty("id")
    public String getId();

    @JsonProperty("key")
    public String getKey();

    @JsonProperty("name")
    public LocalizedString getName();

    @JsonProperty("money")
    public TypedMoney getMoney();

    @JsonProperty("totalPrice")
    public CentPrecisionMoney getTotalPrice();

    @JsonProperty("quantity")
    public Long getQuantity();

    @JsonProperty("priceMode")
    public CustomLineItemPriceMode getPriceMode();

    public void setId(final String id);

    public void setKey(final String key);

    public void setName(final LocalizedString name);

    public void setMoney(final TypedMoney money);

    public void setTotalPrice(final CentPrecisionMoney totalPrice);

    public void setQuantity(final Long quantity);

    public void setPriceMode(final CustomLineItemPriceMode priceMode);
}
