package com.tormerel.functions.impl.portal.token;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.ProvidedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.token.credentials.ReferrerCredential;
import com.tormerel.functions.impl.portal.PortalUrl;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represents a portal token request.
 */
public class PortalAuth {

    private ProvidedUserCredentials credentials;
    private ExpiringToken token;

    /**
     * Constructor. Gets a token from the url and creds.
     *
     * @param url the url
     * @param userName the username
     * @param password the password
     */
    public PortalAuth(PortalUrl url, String userName, Password password) {
        // The token is requested while constructing, so building this object performs a network
        // call.
        this.credentials = new ReferrerCredential(userName, password);
        // On failure the token is empty rather than null, so the getters below do not fail on it.
        this.token = TokenService.generateToken(url, this.credentials);
    }

    /**
     * toString.
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("credentials", this.credentials);
        // The printed token comes from the token's own toString.
        builder.append("token", this.token);
        return builder.toString();
    }

    /**
     * Getter.
     *
     * @return the username
     */
    public String getUsername() {
        return this.credentials.getUsername();
    }

    /**
     * Getter.
     *
     * @return the token as string
     */
    public String getTokenValue() {
        return this.token.getToken();
    }
}
