/*
 * Credential that uses a session name as its user name, with an empty password and two further
 * strings. The constructor's username comes back from getRefreshToken and its referer from
 * getClientId. Two instances are equal only when the parent's check passes and both strings are
 * non-null and match.
 */
package com.tormerel.functions.geoserver.agsrest.token.credentials;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.geoserver.agsrest.token.PasswordCredentials;

public class UsernameCredential extends SessionCredential implements PasswordCredentials {
    private final String username;
    private final String referer;
  
    public UsernameCredential(final String sessionName, final String username, final String referer) {
      super(sessionName, Password.empty());
      this.username = username;
      this.referer = referer;
    }

    @Override
    public String getRefreshToken() {
      return this.username;
    }

    @Override
    public String getClientId() {
      return this.referer;
    }

    @Override
    public int hashCode() {
      // The same value for every instance, leaving equals to tell them apart.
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
      final UsernameCredential guest = (UsernameCredential) obj;
      return super.equals(guest) && this.username != null && guest.username != null && this.referer != null
      && guest.referer != null && this.username.equals(guest.username) && this.referer.equals(guest.referer);
    }
  }
