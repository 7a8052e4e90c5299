/*
 * Pairs a format string with an optional URL, parsed eagerly so an invalid address fails at
 * construction.
 */
package com.tormerel.functions.geoserver.wms;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsFormatUrl
{
    private final String format;
    private final URL url;

    public WmsFormatUrl(String format, String url)
    {
        this.format = format;
        try
        {
            // Null, empty or whitespace-only input gives no URL, so hasUrl returns false instead
            // of failing.
            if (StringUtils.isNotBlank(url))
            {
                this.url = new URL(url);
            }
            else
            {
                this.url = null;
            }
        }
        catch (MalformedURLException e)
        {
            // A malformed non-blank value, such as a string without a protocol, is rethrown as an
            // unchecked RuntimeException naming the input.
            throw new RuntimeException(String.format("URL is not valid: %s", url));
        }
    }

    public final String getFormat()
    {
        return format;
    }

    public final URL getUrl()
    {
        return url;
    }

    /**
     * True exactly when a non-blank URL was given.
     */
    public boolean hasUrl()
    {
        return url != null;
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("url", url);
        builder.append("format", format);
        return builder.toString();
    }
}
