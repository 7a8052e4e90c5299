package com.tormerel.core.util.net.auth;

import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.util.EHttpRequestHeader;

/**
 * {@link Authentication} Object Implementing the {@link AuthenticationType#BASIC} Scheme
 *
 * <p>According to RFC 7617 a Server should respond with a "WWW-Authenticate" header field containing at least one
 * "Basic" challenge. A user Agent may choose to add the "Authorization" header field containing the requested
 * credentials.<br>
 * <br>
 * Since Basic Authentication implies that the username and password is sent over the wire as unencrypted Base64
 * representation, please ensure to use this kind of {@link Authentication} Object XXXXX ONLY XXXXX in combination with
 * <b>HTTPS</b>.</p>
 * <p>
 * 
 */
public class BasicAuthentication extends AbstractAuthenticator<BasicCredentials> {

  /**
   * Built once in the constructor, so every request gets the same header value.
   */
  private String headerValue;

  /**
   * Default Constructor
   * <p>
   * Please be aware IFF (meaning !!!ONLY IFF!!!) you use the BasicAuthentication with HTTPS, everything is ok
   * <p>
   * if not the Password is effectively broadcasted in a static Basic64 Representation in the HTTP-Header through out ALL
   * Requests (for the life-time of the BasicAuthenticator)
   * 
   * @param credentials {@link Credentials} providing username and password
   */
  public BasicAuthentication(Credentials credentials) {
    // Reads username and password from the given credentials and needs no encoded value.
    this(new BasicCredentials(credentials));
  }

  /**
   * Constructor with username and password
   * <p>
   * Please be aware IFF (meaning !!!ONLY IFF!!!) you use the BasicAuthentication with HTTPS, everything is ok
   * 
   * @param username the user name
   * @param password the password
   */
  public BasicAuthentication(String username, Password password) {
    this(new BasicCredentials(username, password));
  }

  /**
   * Constructor, Basic64 Encoded username:password format as defined by the RFC for Basic Authentication
   * <p>
   * Please be aware IFF (meaning !!!ONLY IFF!!!) you use the BasicAuthentication with HTTPS, everything is ok
   * <p>
   * if not the Password is effectively broadcasted in a static Basic64 Representation in the HTTP-Header through out ALL
   * Requests (for the life-time of the BasicAuthenticator)
   * 
   * @param value Basic64 Representation of username:password
   */
  public BasicAuthentication(String value) throws UncheckedException {
    // The value may carry a leading "Basic" prefix; decode() strips it before the Base64 step.
    this(BasicCredentials.decode(value));
  }

  /**
   * The authentication of a received header value ("Basic " and the Base64 of username:password); same as
   * {@link #BasicAuthentication(String)}.
   */
  public static BasicAuthentication parse(String value) throws UncheckedException {
    return new BasicAuthentication(value);
  }

  /** The user name of the credentials. */
  public String getUsername() {
    return getCredentials().getUsername();
  }

  /** The password of the credentials. */
  public Password getPassword() {
    return getCredentials().getPassword();
  }

  private BasicAuthentication(BasicCredentials credentials) {
    super(credentials);
    // The value has the form "Basic <token>". If encode() failed, the token part is empty.
    headerValue = String.format("%s %s", getAuthType().getScheme(), getCredentials().encode());
  }

  @Override
  public AuthenticationType getAuthType() {
    return AuthenticationType.BASIC;
  }

  @Override
  public void applyTo(HttpRequest httprequest) {
    // A request that already has an Authorization header keeps it unchanged.
    httprequest.addHttpHeaderParameterIgnoreIfExists(HttpHeaderParameter.create(EHttpRequestHeader.AUTHORIZATION, headerValue));
  }

  @Override
  public String getAuthorizationValue(String uri, RequestMethod method) {
    // Returns only the token, without the "Basic" prefix that applyTo() sends.
    return getCredentials().encode();
  }
}
