package com.fenravik.api.models.common;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.zalsavan.rmf.base.client.utils.Generated;

import java.util.Map;

/**
 * Text per locale, written as a JSON object from locale to text.
 */
@Generated(value = "io.zalsavan.rmf.codegen.rendering.CoreCodeGenerator", comments = "https://github.com/fenravik/rmf-codegen")
@JsonDeserialize(as = LocalizedStringImpl.class)
public interface LocalizedString {

    public Map<String, String> values();

    public void setValue(final String locale, final String value);

    /**
     * The text for the locale, or null when there is none.
     */
    public default String get(final String locale) {
        return values().get(locale);
    }

    public static LocalizedString empty() {
        return new LocalizedStringImpl();
    }
}
