package com.fenravik.api.models.category;

import com.fenravik.api.models.Identifiable;
import com.fenravik.api.models.channel.Channel;
import com.fenravik.api.models.channel.ChannelPagedQueryResponse;
import com.fenravik.api.models.channel.ChannelUpdate;
import com.fenravik.api.models.channel.ChannelUpdateAction;
import com.fenravik.api.models.common.Asset;
import com.fenravik.api.models.common.AssetDraft;
import com.fenravik.api.models.common.AssetSource;
import com.fenravik.api.models.common.BaseResource;
import com.fenravik.api.models.common.LocalizedString;
import com.fenravik.api.models.common.Money;
import com.fenravik.api.models.common.MoneyUtil;
import com.fenravik.api.models.common.PagedQueryResponse;
import com.fenravik.api.models.common.Price;
import com.fenravik.api.models.common.PriceDraft;
import com.fenravik.api.models.common.PriceTier;
import com.fenravik.api.models.type.CustomFields;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class CategoryMapper implements Function {

    public final int type;

    /**
     * Codes 0 to 28 have their own branch, and any other value, negative ones included, runs the
     * PriceDraft list conversion.
     */
    public CategoryMapper(int i) {
        this.type = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (type) {
            case 0:
                // Codes 0, 3, 5, 12, 14, 15, 26 and 27 each hand one object to that class's static
                // deepCopy.
                return AssetDraft.deepCopy((AssetDraft) obj);
            case 1:
                return CategoryDraft.h((List) obj);
            case 2:
                return CategoryPagedQueryResponse.n((List) obj);
            case 3:
                return Category.deepCopy((Category) obj);
            case 4:
                return CategorySetAssetSourcesAction.g((List) obj);
            case 5:
                return AssetSource.deepCopy((AssetSource) obj);
            case 6:
                // Codes 6 and 7 read the id or the key from a Category. Code 8 reads the id from
                // any Identifiable, so it is not limited to categories.
                return ((Category) obj).getId();
            case 7:
                return ((Category) obj).getKey();
            case 8:
                return ((Identifiable) obj).getId();
            case 9:
                // Treats the whole string as a language code and parses no language tag, so a tag
                // with a region part is not split into language and country the way
                // Locale.forLanguageTag would split it.
                return new Locale((String) obj);
            case 10:
                return CategoryTreeFactory.d((CategoryReference) obj);
            case 11:
                return CategoryUpdate.c((List) obj);
            case 12:
                return CategoryUpdateAction.deepCopy((CategoryUpdateAction) obj);
            case 13:
                return ChannelPagedQueryResponse.G((List) obj);
            case 14:
                return Channel.deepCopy((Channel) obj);
            case 15:
                return ChannelUpdateAction.deepCopy((ChannelUpdateAction) obj);
            case 16:
                return ChannelUpdate.B((List) obj);
            case 17:
                return Asset.I0((List) obj);
            case 18:
                return AssetDraft.L((List) obj);
            case 19:
                return ((CustomFields) obj).toDraft();
            case 20:
                return LocalizedString.b((Map) obj);
            case 21:
                return LocalizedString.f((Map.Entry) obj);
            case 22:
                return LocalizedString.m((Map.Entry) obj);
            case 23:
                return LocalizedString.i((Map.Entry) obj);
            case 24:
                return MoneyUtil.toMonetaryAmount((Money) obj);
            case 25:
                return PagedQueryResponse.J((List) obj);
            case 26:
                return BaseResource.deepCopy((BaseResource) obj);
            case 27:
                return PriceTier.deepCopy((PriceTier) obj);
            case 28:
                return Price.e2((List) obj);
            default:
                return PriceDraft.h2((List) obj);
        }
    }
}
