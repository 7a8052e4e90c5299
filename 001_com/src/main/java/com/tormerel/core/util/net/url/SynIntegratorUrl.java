package com.tormerel.core.util.net.url;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Implementation for integrator URLs.
 */
public class SynIntegratorUrl extends OpaqueUrl
{

    /** Prefix for integrator URLs. */
    protected static final String SYNINTEGRATOR_PREFIX = "synintegrator";

    /**
     * Creates a new opaque string object, parsing the given string URL. Everything after the first
     * {@link #SEPARATOR} is parsed as parameters.
     * 
     * @param urlString Url string to parse. Must not be <code>null</code> or empty.
     */
    public SynIntegratorUrl(final String urlString) {
        // Only the first ":" splits the text. Everything after it is parsed as "&"-separated
        // parameters, including any later ":".
        if (urlString.indexOf(SEPARATOR) >= 0) {
            parseQuery(urlString.substring(urlString.indexOf(SEPARATOR) + 1));
            setBuffer(urlString.substring(0, urlString.indexOf(SEPARATOR)));
        } else {
            setBuffer(urlString);
        }
    }

    @Override
    public String toString() {
        ToStringBuilder toString = new ToStringBuilder(this);
        toString.appendSuper(super.toString());
        return toString.toString();
    }
}
