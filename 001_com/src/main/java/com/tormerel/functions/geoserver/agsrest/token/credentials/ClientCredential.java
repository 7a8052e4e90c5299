/*
 * Holds a second pair of strings on top of the pair kept by OAuthCredential. The constructor's
 * first two arguments go to the parent, and its last two go to this class's own fields, which
 * getClientId and getClientSecret return. Two instances are equal only when the parent fields and
 * both own fields match.
 */
package com.tormerel.functions.geoserver.agsrest.token.credentials;

import com.tormerel.functions.geoserver.agsrest.token.OAuthCredentials;

public class ClientCredential extends OAuthCredential implements OAuthCredentials {
    private final String clientId;
    private final String clientSecret;
  
    /**
     * authCode is stored as clientId and redirectUri as clientSecret, and they come back through
     * getClientId and getClientSecret.
     */
    public ClientCredential(final String oauthClientId, final String oauthClientSecret, final String authCode, final String redirectUri) {
      super(oauthClientId, oauthClientSecret);
      this.clientId = authCode;
      this.clientSecret = redirectUri;
    }

    @Override
    public String getClientId() {
      return this.clientId;
    }
  
    @Override
    public String getClientSecret() {
      return this.clientSecret;
    }
    
    @Override
    public int hashCode() {
      // Every instance returns the same hash code, so hash-based collections tell instances apart
      // by equals alone.
      return -1;
    }
  
    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || obj.getClass() != getClass()) {
        return false;
      }
      final ClientCredential guest = (ClientCredential) obj;
      // A null field on either side makes two distinct instances unequal, even when both hold
      // null.
      return super.equals(guest) && this.clientId != null && guest.clientId != null && this.clientSecret != null
      && guest.clientSecret != null && this.clientId.equals(guest.clientId) && this.clientSecret.equals(guest.clientSecret);
    }
  }
