/*
 * Represents a user of an authority at a configurable URL, with an optional internal URL and the
 * Credentials that identify it.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.userimpl;

import com.tormerel.core.authorization.user.User;
import com.tormerel.core.security.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.AuthorityEndpoint;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class CustomAuthorityUser extends User implements AuthorityEndpoint {
    private final String url;
    private final String internalUrl;
    private final Credentials credentials;

    /**
     * internalUrl may be null and is then exposed as an empty Optional; p must be non-null because
     * its identifier is read to compose the user name together with url.
     */
    CustomAuthorityUser(String url, String internalUrl, Credentials p) {
        super(UserNames.compose(p.getIdentifier(), url));
        this.url = url;
        this.internalUrl = internalUrl;
        this.credentials = p;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Optional<String> getInternalUrl() {
        return Optional.ofNullable(this.internalUrl);
    }

    @Override
    public Optional<Credentials> optCredentials() {
        return Optional.of(this.credentials);
    }

    @Override
    public String getInfo() {
        return this.credentials.getIdentifier();
    }

    /**
     * Unlike getInternalUrl, this prints internalUrl as stored, so a missing value shows as
     * ToStringBuilder's null text.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("info", getInfo());
        builder.append("authorityUrl", this.url);
        builder.append("internalUrl", this.internalUrl);

        return builder.toString();
    }
}
