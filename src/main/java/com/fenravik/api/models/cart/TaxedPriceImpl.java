package com.fenravik.api.models.cart;

import com.fenravik.api.models.common.CentPrecisionMoney;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.zalsavan.rmf.base.client.ModelBase;
import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
public class TaxedPriceImpl implements TaxedPrice, ModelBase {

  private CentPrecisionMoney totalNet;
  private CentPrecisionMoney totalGross;
  private List<TaxPortion> taxPortions;
  private CentPrecisionMoney totalTax;

  @JsonCreator
  public TaxedPriceImpl(
      @JsonProperty("totalNet") final CentPrecisionMoney totalNet,
      @JsonProperty("totalGross") final CentPrecisionMoney totalGross,
      @JsonProperty("taxPortions") final List<TaxPortion> taxPortions,
      @JsonProperty("totalTax") final CentPrecisionMoney totalTax) {
    this.totalNet = totalNet;
    this.totalGross = totalGross;
    this.taxPortions = taxPortions;
    this.totalTax = totalTax;
  }

  public TaxedPriceImpl() {}

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final TaxedPriceImpl taxedPriceImpl = (TaxedPriceImpl) o;
    EqualsBuilder builder = new EqualsBuilder();
    builder.append(totalNet, taxedPriceImpl.totalNet);
    builder.append(totalGross, taxedPriceImpl.totalGross);
    builder.append(taxPortions, taxedPriceImpl.taxPortions);
    builder.append(totalTax, taxedPriceImpl.totalTax);
    builder.append(totalNet, taxedPriceImpl.totalNet);
    builder.append(totalGross, taxedPriceImpl.totalGross);
    builder.append(taxPortions, taxedPriceImpl.taxPortions);
    builder.append(totalTax, taxedPriceImpl.totalTax);
    return builder.isEquals();
  }

  @Override
  public List<TaxPortion> getTaxPortions() {
    return this.taxPortions;
  }

  @Override
  public CentPrecisionMoney getTotalGross() {
    return this.totalGross;
  }

  @Override
  public CentPrecisionMoney getTotalNet() {
    return this.totalNet;
  }

  @Override
  public CentPrecisionMoney getTotalTax() {
    return this.totalTax;
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new HashCodeBuilder();
    builder.append(totalNet);
    builder.append(totalGross);
    builder.append(taxPortions);
    builder.append(totalTax);
    return builder.toHashCode();
  }

  @Override
  public void setTaxPortions(final TaxPortion... taxPortions) {
    this.taxPortions = new ArrayList<>(Arrays.asList(taxPortions));
  }

  @Override
  public void setTaxPortions(final List<TaxPortion> taxPortions) {
    this.taxPortions = taxPortions;
  }

  @Override
  public void setTotalGross(final CentPrecisionMoney totalGross) {
    this.totalGross = totalGross;
  }

  @Override
  public void setTotalNet(final CentPrecisionMoney totalNet) {
    this.totalNet = totalNet;
  }

  @Override
  public void setTotalTax(final CentPrecisionMoney totalTax) {
    this.totalTax = totalTax;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("totalNet", totalNet);
    builder.append("totalGross", totalGross);
    builder.append("taxPortions", taxPortions);
    builder.append("totalTax", totalTax);
    return builder.toString();
  }
}
