/*
 * User name and password credential built on BasicAuthHeaderBuilder, used as the base of the other
 * credential types here.
 */
package com.tormerel.functions.geoserver.agsrest.token.credentials;

import com.tormerel.core.authorization.credentials.BasicAuthHeaderBuilder;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;

public class SessionCredential extends BasicAuthHeaderBuilder implements Credentials {
  public SessionCredential(final String username, final Password password) {
    super(username, password);
  }

  @Override
  public final Credentials copy() {
    // Final and always builds a plain SessionCredential, so a copy of any subclass keeps only the
    // user name and password and drops that subclass's extra fields.
    return new SessionCredential(getUsername3(), getPassword());
  }
}
