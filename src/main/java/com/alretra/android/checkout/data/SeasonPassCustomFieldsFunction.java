/*
 * Builds the custom fields of a line-item draft in two stages. With classId 0, the function sets
 * the type by TYPE_KEY and then hands field writing to a new instance with classId 1, which adds
 * the season-pass upgrade values and the category name. Both stages use the same upgrade data and
 * category name.
 */
package com.alretra.android.checkout.data;

import com.fenravik.api.models.type.CustomFieldsDraftBuilder;
import com.fenravik.api.models.type.FieldContainerBuilder;
import com.fenravik.api.models.type.TypeResourceIdentifierBuilder;
import com.alretra.kmp.core.domain.checkout.model.seasonpassupgrade.SeasonPassUpgradeData;

import java.util.function.Function;

public final class SeasonPassCustomFieldsFunction implements Function {
    /**
     * Key of the line-item custom type on the commerce back end (the tree does not hold the
     * original value).
     */
    public static final String TYPE_KEY = "line-item-fields";

    public final String categoryName;
    public final int classId;
    public final SeasonPassUpgradeData seasonPassUpgrade;

    public SeasonPassCustomFieldsFunction(SeasonPassUpgradeData seasonPassUpgrade, String categoryName, int classId) {
        this.classId = classId;
        this.seasonPassUpgrade = seasonPassUpgrade;
        this.categoryName = categoryName;
    }

    @Override // java.util.function.Function
    public final Object apply(Object t) {
        switch (this.classId) {
            case 0:
                CustomFieldsDraftBuilder builder = (CustomFieldsDraftBuilder) t;
                // The nested instance copies this instance's upgrade data and category name, so
                // the two stages can never disagree; only classId differs.
                return builder.type((TypeResourceIdentifierBuilder type) -> type.key(TYPE_KEY)).fields(new SeasonPassCustomFieldsFunction(this.seasonPassUpgrade, this.categoryName, 1));
            default:
                FieldContainerBuilder fields = (FieldContainerBuilder) t;
                SeasonPassUpgradeData seasonPassUpgradeData = this.seasonPassUpgrade;
                // Without upgrade data only categoryName is written; with it, five upgrade values
                // (barcode, upgrade id, first name, last name and birth date) are added first,
                // exactly as the getters return them.
                if (seasonPassUpgradeData != null) {
                    fields.addValue("upgradedBarcode", seasonPassUpgradeData.getUpgradedBarcode()).addValue("upgradeId", seasonPassUpgradeData.getUpgradeId()).addValue("customerFirstName", seasonPassUpgradeData.getCustomerFirstName()).addValue("customerLastName", seasonPassUpgradeData.getCustomerLastName()).addValue("customerBirthDate", seasonPassUpgradeData.getCustomerBirthDate());
                }
                // categoryName is written in both branches, and the builder returned by this call
                // is the result.
                return fields.addValue("categoryName", this.categoryName);
        }
    }
}
