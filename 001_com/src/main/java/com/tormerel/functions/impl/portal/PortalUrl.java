package com.tormerel.functions.impl.portal;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The portal url as a separate type to prevent possible confusion when passing arguments.
 */
public class PortalUrl {

    /**
     * The url is kept as given; parsing happens only when a token is requested.
     */
    private String url;

    /**
     * Constructor.
     *
     * @param url the portal url
     */
    public PortalUrl(String url) {
        this.url = url;
    }

    /**
     * Getter.
     *
     * @return the url of the portal
     */
    public String getUrl() {
        return url;
    }

    /**
     * toString.
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Short prefix style prints the simple class name, like PortalUrl[url=...].
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("url", this.url);
        return builder.toString();
    }
}
