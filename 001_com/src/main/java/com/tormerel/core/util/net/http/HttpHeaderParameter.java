/*
 * Holds one immutable header/value pair, created through create, with a required header and a
 * trimmed value. Identity is the header alone, which lets header sets replace or reject entries
 * per header regardless of value.
 */
package com.tormerel.core.util.net.http;

import com.tormerel.util.IHttpHeader;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class HttpHeaderParameter
{
    private final IHttpHeader header;
    private final String value;

    public static HttpHeaderParameter create(final IHttpHeader header, final String value)
    {
        return new HttpHeaderParameter(header, value);
    }

    private HttpHeaderParameter(final IHttpHeader header, final String value)
    {
        super();

        if (header == null)
        {
            // A null header is rejected here because equality, hashing and lookups by header all
            // rely on it.
            throw new IllegalArgumentException("name");
        }

        this.header = header;
        // Null, empty or whitespace-only values become the empty string, and others are trimmed;
        // e.g. "  gzip " is stored as "gzip".
        this.value = StringUtils.isNotBlank(value) ? value.trim() : "";
    }

    public IHttpHeader getHeader()
    {
        return header;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public int hashCode()
    {
        final HashCodeBuilder builder = new HashCodeBuilder();
        // Only the header is hashed, so hashCode stays consistent with equals, which ignores the
        // value.
        builder.append(this.header);
        return builder.hashCode();
    }

    @Override
    public boolean equals(final Object o)
    {
        if (!(o instanceof HttpHeaderParameter))
        {
            return false;
        }

        final HttpHeaderParameter other = (HttpHeaderParameter) o;
        final EqualsBuilder builder = new EqualsBuilder();
        builder.append(this.header, other.header);
        return builder.isEquals();
    }

    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("name", header);
        builder.append("value", value);
        return builder.toString();
    }
}
