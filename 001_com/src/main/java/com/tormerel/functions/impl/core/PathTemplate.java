/*
 * Holds a String.format pattern and fills it with arguments on each format call. The pattern is
 * never changed, so one template can be reused; too few arguments for its specifiers make
 * String.format throw.
 */
package com.tormerel.functions.impl.core;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PathTemplate {

    private final String pathFormat;

    /**
     * @param pathFormat is a format string as defined in class {@link String}.
     */
    public PathTemplate(String pathFormat) {
        this.pathFormat = pathFormat;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("path", pathFormat);
        return builder.toString();
    }

    public String format(Object... args) {
        return String.format(pathFormat, args);
    }
}
