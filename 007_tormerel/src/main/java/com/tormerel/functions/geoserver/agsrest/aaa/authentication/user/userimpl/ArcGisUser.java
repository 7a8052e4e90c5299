/*
 * Represents a user of the fixed ArcGIS Online authority, wrapping one Credentials object that
 * supplies both its identifier and its credentials.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.userimpl;

import com.tormerel.core.authorization.user.User;
import com.tormerel.core.security.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.user.AuthorityEndpoint;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class ArcGisUser extends User implements AuthorityEndpoint {
    public static final String AUTHORITY_URL = "https://www.arcgis.com/";

    private final Credentials credentials;

    /**
     * The user name is built by UserNames.compose from the credential identifier and
     * AUTHORITY_URL, so p must not be null.
     */
    ArcGisUser(Credentials p) {
        super(UserNames.compose(p.getIdentifier(), AUTHORITY_URL));
        this.credentials = p;
    }

    @Override
    public String getUrl() {
        return AUTHORITY_URL;
    }

    /**
     * This authority has no internal URL, so this always returns empty.
     */
    @Override
    public Optional<String> getInternalUrl() {
        return Optional.empty();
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
     * The printed info is the credential identifier, not the composed user name.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("info", getInfo());
        builder.append("authorityUrl", AUTHORITY_URL);

        return builder.toString();
    }
}
