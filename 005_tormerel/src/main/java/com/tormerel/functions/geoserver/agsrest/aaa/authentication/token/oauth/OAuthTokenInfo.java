/*
 * Expiring token that also carries the user name and id from an OAuth login. The superclass
 * receives null as its second argument, and toToken rebuilds a plain ExpiringToken with the same
 * token string and expiry but without the user fields.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth;

import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;

public class OAuthTokenInfo extends ExpiringToken
{
    private final String userName;
    private final String userId;

    public OAuthTokenInfo(String userName, String token, String userId, long expiryMillis)
    {
        super(token, null, expiryMillis);
        this.userName = userName;
        this.userId = userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getUserId()
    {
        return userId;
    }

    public ExpiringToken toToken()
    {
        return new ExpiringToken(getToken(), null, getExpires());
    }
}
