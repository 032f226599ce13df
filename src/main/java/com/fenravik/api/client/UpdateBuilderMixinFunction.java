/*
 * Adapts one of several three-argument static helpers into a UnaryOperator over an update builder.
 * The constructor stores a Versioned value, an inner updater and a case number. apply casts its
 * input to the builder type that case expects and calls a static method on the Zones, Types or
 * TaxCategories mixin class with the stored Versioned value and updater, returning the result.
 * Cases 0 to 4 have their own branches, and any other number takes the default.
 */
package com.fenravik.api.client;

import com.fenravik.api.models.Versioned;
import com.fenravik.api.models.tax_category.TaxCategoryUpdateBuilder;
import com.fenravik.api.models.type.TypeUpdateBuilder;
import com.fenravik.api.models.zone.ZoneUpdateBuilder;

import java.util.function.UnaryOperator;

public final class UpdateBuilderMixinFunction implements UnaryOperator {

  public final int caseIndex;

  /**
   * Passed unchanged as the first argument in every branch; it is not read or checked here.
   */
  public final Versioned versioned;

  /**
   * Raw type; each branch assigns it to a typed local through an unchecked conversion, so its
   * element type is not verified here.
   */
  public final UnaryOperator updater;

  public UpdateBuilderMixinFunction(
      final Versioned versioned, final UnaryOperator updater, final int caseIndex) {
    this.caseIndex = caseIndex;

    this.versioned = versioned;
    this.updater = updater;
  }

  @Override
  public final Object apply(final Object input) {
    switch (this.caseIndex) {

      // Each branch casts input to its own builder type, so input of another type throws
      // ClassCastException, while null passes the cast and reaches the static method.
      case 4:
        {
          UnaryOperator<ZoneUpdateBuilder> updater = this.updater;
          ZoneUpdateBuilder builder = (ZoneUpdateBuilder) input;
          return ByProjectKeyZonesRequestBuilderMixin.d(this.versioned, updater, builder);
        }
      // Cases 2 and 3 both target the Types mixin but call different methods: 2 calls d and 3
      // calls b.
      case 3:
        {
          UnaryOperator<TypeUpdateBuilder> updater = this.updater;
          TypeUpdateBuilder builder = (TypeUpdateBuilder) input;
          return ByProjectKeyTypesRequestBuilderMixin.b(this.versioned, updater, builder);
        }
      // Covers every number other than 0 to 4. Its place in the middle of the switch does not
      // matter, because every branch returns and none falls through.
      default:
        {
          UnaryOperator<ZoneUpdateBuilder> updater = this.updater;
          ZoneUpdateBuilder builder = (ZoneUpdateBuilder) input;
          return ByProjectKeyZonesRequestBuilderMixin.a(this.versioned, updater, builder);
        }
      case 2:
        {
          UnaryOperator<TypeUpdateBuilder> updater = this.updater;
          TypeUpdateBuilder builder = (TypeUpdateBuilder) input;
          return ByProjectKeyTypesRequestBuilderMixin.d(this.versioned, updater, builder);
        }
      case 0:
        {
          UnaryOperator<TaxCategoryUpdateBuilder> updater = this.updater;
          TaxCategoryUpdateBuilder builder = (TaxCategoryUpdateBuilder) input;
          return ByProjectKeyTaxCategoriesRequestBuilderMixin.a(
              this.versioned, updater, builder);
        }
      case 1:
        {
          UnaryOperator<TaxCategoryUpdateBuilder> updater = this.updater;
          TaxCategoryUpdateBuilder builder = (TaxCategoryUpdateBuilder) input;
          return ByProjectKeyTaxCategoriesRequestBuilderMixin.d(
              this.versioned, updater, builder);
        }
    }
  }
}
