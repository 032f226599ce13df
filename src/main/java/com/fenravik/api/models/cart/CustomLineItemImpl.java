package com.fenravik.api.models.cart;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fenravik.api.models.common.LocalizedString;
import com.fenravik.api.models.common.TypedMoney;
import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class CustomLineItemImpl implements CustomLineItem, ModelBase {

    private String id;

    private String key;

    private LocalizedString name;

    private TypedMoney money;

    private CentPrecisionMoney totalPrice;

    private Long quantity;

    private CustomLineItemPriceMode priceMode;

    @JsonCreator
    CustomLineItemImpl(@JsonProperty("id") final String id,
            @JsonProperty("key") final String key,
            @JsonProperty("name") final LocalizedString name,
            @JsonProperty("money") final TypedMoney money,
            @JsonProperty("totalPrice") final CentPrecisionMoney totalPrice,
            @JsonProperty("quantity") final Long quantity,
            @JsonProperty("priceMode") final CustomLineItemPriceMode priceMode) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.money = money;
        this.totalPrice = totalPrice;
        this.quantity = quantity;
        this.priceMode = priceMode;
    }

    public CustomLineItemImpl() {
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
    public LocalizedString getName() {
        return this.name;
    }

    @Override
    public TypedMoney getMoney() {
        return this.money;
    }

    @Override
    public CentPrecisionMoney getTotalPrice() {
        return this.totalPrice;
    }

    @Override
    public Long getQuantity() {
        return this.quantity;
    }

    @Override
    public CustomLineItemPriceMode getPriceMode() {
        return this.priceMode;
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
    public void setName(final LocalizedString name) {
        this.name = name;
    }

    @Override
    public void setMoney(final TypedMoney money) {
        this.money = money;
    }

    @Override
    public void setTotalPrice(final CentPrecisionMoney totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public void setQuantity(final Long quantity) {
        this.quantity = quantity;
    }

    @Override
    public void setPriceMode(final CustomLineItemPriceMode priceMode) {
        this.priceMode = priceMode;
    }
}
