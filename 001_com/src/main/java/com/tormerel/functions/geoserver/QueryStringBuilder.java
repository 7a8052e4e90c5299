/*
 * Builds a URL by appending name=value parameters to a prefix that subclasses fill through
 * getPrefix. Fixed parameters are appended first, then lazy ones whose suppliers run on every
 * build. The separator before each parameter is "?" until a "?" appears in the prefix or in the
 * text built so far, and "&" after that. Values are appended as given, and the order within each
 * group follows HashMap iteration.
 */
package com.tormerel.functions.geoserver;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;

public abstract class QueryStringBuilder {
    private final StringBuilder prefix = new StringBuilder();
    private final Map<String, String> fixedParams = new HashMap<>();
    private final Map<String, Supplier<String>> lazyParams = new HashMap<>();

    public void addParam(String name, String value) {
        // Adding a name again replaces its earlier value.
        fixedParams.put(name, value);
    }

    public void addLazyParam(String name, Supplier<String> value) {
        lazyParams.put(name, value);
    }

    public String build() {
        final StringBuilder builder = new StringBuilder();

        appendFixedParams(builder);
        appendLazyParams(builder);

        return prefix.toString() + builder.toString();
    }

    protected StringBuilder getPrefix() {
        return prefix;
    }

    protected void appendFixedParams(final StringBuilder builder) {
        for (final Map.Entry<String, String> p : fixedParams.entrySet()) {
            appendParam(builder, p.getKey(), p.getValue());
        }
    }

    protected void appendLazyParams(final StringBuilder builder) {
        for (final Map.Entry<String, Supplier<String>> p : lazyParams.entrySet()) {
            // The supplier is called again on each build, so the value reflects state at build
            // time.
            final String s = p.getValue().get();

            // A blank or null result leaves the parameter out; a fixed parameter is appended even
            // with a null value, as "name=null".
            if (!StringUtils.isBlank(s)) {
                appendParam(builder, p.getKey(), s);
            }
        }
    }

    private String separator(final StringBuilder builder) {
        // Both the prefix and the accumulated text are scanned, so a prefix already holding "?x=1"
        // makes the first parameter use "&".
        final boolean query = prefix.toString().contains("?") || builder.toString().contains("?");

        return query ? "&" : "?";
    }

    private void appendParam(final StringBuilder builder, final String name, final String value) {
        builder.append(separator(builder)).append(name).append("=").append(value);
    }
}
