/*
 * Holds, as an immutable value, the endpoint URL and the client ID, user and user group that
 * identify a caller to the REST service. newInstance parses the URL string and is the only way to
 * build one. Equality, hash code and text form use the same four fields, which lets the client
 * class use connections as cache keys.
 */
package com.tormerel.functions.controller.doc.client;

import com.tormerel.functions.controller.doc.exception.DocServiceModuleClientException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Optional;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class DocServiceModuleConnectionImpl implements IDocServiceModuleConnection {
    //%Region Fields
    /**
     * Stores a reference to the REST resource root URL.
     */
    private final URL restResourceUrl;

    /**
     * Stores the client ID.
     */
    private final String clientId;

    /**
     * Stores the user name.
     */
    private final String user;

    /**
     * Stores the user group that the user is member of.
     */
    private final String userGroup;
    //%EndRegion
    //%Region Constructors
    public static IDocServiceModuleConnection newInstance(final String restResourceRootUrl, final String clientId,
                                                          final String user, final String userGroup)
            throws DocServiceModuleClientException {
        try {
            // A malformed URL string is rethrown as a DocServiceModuleClientException labelled
            // "Initialization", with the parsing error as its cause.
            return new DocServiceModuleConnectionImpl(new URL(restResourceRootUrl), clientId, user, userGroup);
        }catch(final MalformedURLException ex) {
            throw new DocServiceModuleClientException("Initialization", ex);
        }
    }

    private DocServiceModuleConnectionImpl(final URL restResourceUrl, final String clientId,
                                           final String user, final String userGroup) {
        // The URL must not be null, or Optional.of throws NullPointerException; the other three
        // values may be null, and the client then sends them as empty strings.
        this.restResourceUrl = Optional.of(restResourceUrl).get();
        this.clientId = clientId;
        this.user = user;
        this.userGroup = userGroup;
    }
    //%EndRegion
    //%Region Instance Methods
    @Override
    public URL getRestResourceUrl() {
        return restResourceUrl;
    }

    @Override
    public String getClientId() { return clientId;  }

    @Override
    public String getUser() {
        return user;
    }

    @Override
    public String getUserGroup() {
        return userGroup;
    }

    @Override
    public boolean equals(final Object other) {
        if(other == null) return false;
        if(other == this) return true;
        // The class check requires this exact class, so other implementations of the connection
        // interface never equal this one.
        if(other.getClass() != getClass()) return false;
        final DocServiceModuleConnectionImpl o = (DocServiceModuleConnectionImpl)other;
        // URL comparison uses java.net.URL.equals, which may resolve host names, so two URLs
        // spelling the same host differently can compare equal.
        return new EqualsBuilder()
                .append(this.restResourceUrl, o.restResourceUrl)
                .append(this.clientId, o.clientId)
                .append(this.user, o.user)
                .append(this.userGroup, o.userGroup)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal connections hash alike and find the same
        // client cache entry; HashCodeBuilder.hashCode returns the built code.
        final HashCodeBuilder code = new HashCodeBuilder();
        code.append(this.restResourceUrl);
        code.append(this.clientId);
        code.append(this.user);
        code.append(this.userGroup);
        return code.hashCode();
    }

    @Override
    public String toString() {
        // The text form lists all four values, the user and group among them, one per line.
        final ToStringBuilder s = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        s.append("url", this.restResourceUrl);
        s.append("clientId", this.clientId);
        s.append("user", this.user);
        s.append("userGroup", this.userGroup);
        return s.toString();
    }
    //%EndRegion
}
