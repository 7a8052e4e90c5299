/*
 * Pairs a WMS request format string with a java.net.URL that is parsed once in the constructor, so
 * a malformed, non-blank string fails at creation rather than at use.
 */
package com.tormerel.functions.geoserver.wms;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.tormerel.core.util.ThrowableUtil;

/**
 * A request url together with its format; a blank url string yields no url (see {@link #hasUrl()}).
 */
public class WmsRequestUrl {

    private final String format;
    private final URL url;

    public WmsRequestUrl(String format, String urlString) {
        this.format = format;

        try {
            // A whitespace-only string counts as blank, so it yields a null url without any parse
            // attempt.
            if (StringUtils.isNotBlank(urlString)) {
                this.url = new URL(urlString);
            }
            else {
                this.url = null;
            }
            
        }
        catch (MalformedURLException e) {
            // The created throwable must be unchecked, since the constructor declares no checked
            // exception. Its message includes the rejected string.
            throw ThrowableUtil.create(String.format("URL is not valid: %s", urlString), e);
        }
    }

    /**
     * The format is stored as given, without any check, and may be null.
     */
    public final String getFormat() {
        return this.format;
    }

    public final URL getUrl() {
        return this.url;
    }

    public boolean hasUrl() {
        return this.url != null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("url", this.url);
        builder.append("format", this.format);
        return builder.toString();
    }
}
