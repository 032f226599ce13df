/*
 * Serves two unrelated key-based mappings, picked by classId, that both use the key stored at
 * construction.
 */
package com.alretra.android.checkout.data;

import com.fenravik.api.defaultconfig.ApiRootBuilderUtil;
import com.fenravik.api.models.channel.ChannelResourceIdentifierBuilder;

import java.util.function.Function;

public final class ChannelKeyFunction implements Function {
    public final int classId;
    public final String key;

    public ChannelKeyFunction(String str, int i) {
        this.classId = i;
        this.key = str;
    }

    @Override
    public final Object apply(Object obj) {
        // classId 0 expects a ChannelResourceIdentifierBuilder and sets its key; any other classId
        // expects a String and passes the stored key first and that string second to
        // ApiRootBuilderUtil.a. An argument of the wrong type for the chosen case fails with
        // ClassCastException.
        switch (this.classId) {
            case 0:
                ChannelResourceIdentifierBuilder channelResourceIdentifierBuilder = (ChannelResourceIdentifierBuilder) obj;
                String str = this.key;
                return channelResourceIdentifierBuilder.key(str);
            default:
                String str2 = (String) obj;
                return ApiRootBuilderUtil.a(this.key, str2);
        }
    }
}
