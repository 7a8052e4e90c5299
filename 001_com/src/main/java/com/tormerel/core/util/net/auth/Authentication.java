package com.tormerel.core.util.net.auth;

import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;

/**
 * Interface includes information about the used Authentication Scheme and provides functionality to apply a given
 * Authentication Information to the {@link HttpRequest} Object
 * 
 * @param <C> Type of {@link Credentials} for the {@link Authentication} Object
 * 
 * 
 */
public interface Authentication<C extends Credentials> {

  /**
   * Retrieves the stored {@link Credentials}
   * 
   * @return {@link Credentials} Information for the respective Authentication Scheme
   */
  public C getCredentials();

  /**
   * Applies the Authentication Scheme to the delivered {@link HttpRequest} Object
   * 
   * @param httprequest {@link HttpRequest} Object to apply the Authentication Scheme to
   */
  public void applyTo(HttpRequest httprequest);

  /**
   * Returns the Authentication Scheme type
   * 
   * @return {@link AuthenticationType} used inside this {@link Authentication}
   */
  public AuthenticationType getAuthType();

  /**
   * Returns the Authorization Value
   * 
   * @param uri URI of the Web-Service
   * @param method Request-Method used to call the Service
   * @return an Autorization compatible Value
   */
  public String getAuthorizationValue(String uri, RequestMethod method);

  /**
   * Returns the user name of the stored {@link Credentials}
   * 
   * @return the user name
   */
  public default String getUserName() {
    return getCredentials().getUsername();
  }

  /**
   * Returns the password of the stored {@link Credentials}
   * 
   * @return the password
   */
  public default Password getPassword() {
    return getCredentials().getPassword();
  }

}
