/*
 * Credential whose user name is fixed to "OAUTH" with an empty password, carrying two extra
 * strings given at construction. getAuthCode returns the first string and getRedirectUri the
 * second. ClientCredential extends it and chains its equality through this class.
 */
package com.tormerel.functions.geoserver.agsrest.token.credentials;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.geoserver.agsrest.token.ClientCredentials;

public class OAuthCredential extends SessionCredential implements ClientCredentials {
  private final String clientId;
  private final String clientSecret;

  public OAuthCredential(final String clientId, final String clientSecret) {
    super("OAUTH", Password.empty());
    this.clientId = clientId;
    this.clientSecret = clientSecret;
  }
  
  @Override
  public String getAuthCode() {
    return this.clientId;
  }

  @Override
  public String getRedirectUri() {
    return this.clientSecret;
  }
  
  @Override
  public int hashCode() {
    // The same value for every instance, so equals does all the distinguishing.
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
    final OAuthCredential guest = (OAuthCredential) obj;
    // Both objects must be of the exact same class, and a null field on either side makes them
    // unequal.
    return super.equals(guest) && this.clientId != null && guest.clientId != null && this.clientSecret != null
    && guest.clientSecret != null && this.clientId.equals(guest.clientId) && this.clientSecret.equals(guest.clientSecret);
  }
}
