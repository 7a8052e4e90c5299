/*
 * Builds a BASIC Authorization header once, either from credentials or from a parsed header, and
 * writes that same value onto request objects or raw URL connections.
 */
package com.tormerel.core.util.net.scheme;

import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.net.header.HeaderParameter;
import com.tormerel.core.util.net.request.HttpRequest;
import com.tormerel.core.util.net.request.RequestMethod;
import com.tormerel.util.EHttpRequestHeader;

import java.net.URLConnection;

/**
 * BASIC authorization scheme
 */
public class BasicScheme extends AbstractCredentialScheme<BasicCredentials> {

    private String authHeader;

    public BasicScheme(final Credentials credentials) {
        this(new BasicCredentials(credentials));
    }

    public BasicScheme(final String authHeader) {
        this(BasicCredentials.parse(authHeader));
    }

    private BasicScheme(final BasicCredentials credentials) {
        super(credentials);
        // The header is built once here as the scheme type's name, a space and the encoded
        // credentials, so every apply call reuses this string.
        authHeader = String.format("%s %s",
                getType().getName(),
                getCredentials().getEncoded());
    }

    @Override
    public SchemeType getType() {
        return SchemeType.BASIC;
    }

    @Override
    public void applyToRequest(final HttpRequest httpRequest) {
        httpRequest.addHttpHeaderParameterIgnoreIfExists(
                HeaderParameter.of(EHttpRequestHeader.AUTHORIZATION, authHeader));
    }

    @Override
    public void applyToConnection(final URLConnection con, final RequestMethod requestMethod) {
        // setRequestProperty replaces any Authorization value already set on the connection.
        con.setRequestProperty(
                EHttpRequestHeader.AUTHORIZATION.getFieldName(),
                authHeader);
    }

    @Override
    public String resolveValue(final String username, final RequestMethod requestMethod) {
        // Returns only the encoded credentials without the scheme name; both arguments are
        // ignored.
        return getCredentials().getEncoded();
    }

}
