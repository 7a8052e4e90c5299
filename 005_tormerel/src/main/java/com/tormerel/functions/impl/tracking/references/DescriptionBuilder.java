/*
 * Accumulates key/value pairs into one normalized description text. Pairs are separated by " ## "
 * and each key is separated from its value by " -- ".
 */
package com.tormerel.functions.impl.tracking.references;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.text.TextUtil;
import com.tormerel.functions.data.DataItem;

public class DescriptionBuilder {
    private static final String SECTION_SEPARATOR = " ## ";
    private static final String VALUE_SEPARATOR = " -- ";
    private final StringBuilder buffer;

    public DescriptionBuilder() {
        buffer = new StringBuilder();
    }

    public void addPair(String key, String value) {
        // Each later pair starts a new section. For example, addPair("a","b") then
        // addPair("c","c") gives a -- b ## c, because a value equal to its key is dropped.
        if (buffer.length() > 0) buffer.append(SECTION_SEPARATOR);
        if (!Objects.isVoid(key)) buffer.append(key);
        if (!Objects.isVoid(value) && !value.equals(key)) buffer.append(VALUE_SEPARATOR).append(value);
    }

    public void addEntry(DataItem<?> item) {
        addPair(item.getName(), item.getDescription());
    }

    @Override
    public String toString() {
        return TextUtil.normalize(buffer.toString());
    }
}
