package com.tormerel.core.util.net.url;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.UrlUtils;

import java.net.MalformedURLException;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Base implementation for URL types that have a normalized form.
 */
public abstract class ParsedUrl extends AbstractUrl {

    /**
     * Fixed when the object is built, so path and parameter changes are not reflected in getUrl.
     */
    private final String url;

    /**
     * Normalizes the given string, then parses it.
     * 
     * @param url URL to parse.
     * @param type Prefix that is prepended to the given URL string if it has no scheme.
     */
    public ParsedUrl(String url, String type) {
        try {
            String fullUrl = url;
            // The type prefix is added only when no scheme can be found.
            if (UrlUtils.extractScheme(url) == null) {
                fullUrl = type + url;
            }
            this.url = parseUrl(fullUrl);
        } catch (Exception e) {
            // Any failure, including one from the subclass parser, is wrapped together with the
            // input and type.
            throw ThrowableUtil.create("failed to parse '" + url + "' (type '" + type + "')", e);
        }
    }

    /**
     * Parses the URL.
     * 
     * @param url URL to parse.
     * @return Normalized form of the given URL.
     * @throws MalformedURLException In case the given string has not a valid URL format.
     */
    protected abstract String parseUrl(String url) throws MalformedURLException;

    /**
     * @see AbstractUrl#getUrl()
     */
    public final String getUrl() {
        return url;
    }

    /**
     * Not supported by {@link ParsedUrl} instances; does nothing.
     */
    public final void appendPath(final String path, final boolean slash) {
    }

    @Override
    public String toString() {
        ToStringBuilder toString = new ToStringBuilder(this);
        toString.appendSuper(super.toString());
        return toString.toString();
    }
}
