package com.tormerel.functions.impl.base;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A base class for creation of meaningful {@link ToStringBuilder}s.
 */
public class ToStringBase {

    @Override
    public String toString() {
        // Only the class's short name and empty brackets are printed because no fields are
        // appended; subclasses must append their own.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).toString();
    }
}
