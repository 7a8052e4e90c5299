/*
 * Builds one line of text from values that are trimmed (null becomes empty) and joined by the CSV
 * separator. Values can be added one at a time through chained append calls, or all at once
 * through the varargs constructor; toString returns the line.
 */
package com.tormerel.core.util.logging.appenders;

import com.tormerel.core.util.csv.CsvFormat;

import org.apache.commons.lang3.StringUtils;

public class DelimitedLineBuilder {

    private final StringBuilder builder = new StringBuilder();

    public DelimitedLineBuilder() {
        super();
    }

    public DelimitedLineBuilder(String... elements) {
        this();
        for (String e : elements) {
            append(e);
        }
        // Each append leaves a separator after its value, so the trailing one is dropped here. For
        // example, "a" and " b " give a, separator, b. With no elements the buffer stays empty and
        // nothing is removed.
        if (builder.length() > 0) {
            // Remove last delimiter
            builder.deleteCharAt(builder.length() - 1);
        }
    }

    public DelimitedLineBuilder append(String content) {
        appendTrimmed(content).append(CsvFormat.SEPARATOR);
        return this;
    }

    public DelimitedLineBuilder appendRaw(String content) {
        appendTrimmed(content);
        return this;
    }

    private StringBuilder appendTrimmed(String content) {
        return builder.append(StringUtils.trimToEmpty(content));
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
