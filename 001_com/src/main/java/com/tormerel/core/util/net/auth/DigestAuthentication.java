/*
 * Builds Digest authorization values from a server's first challenge. The constructor reads realm,
 * nonce, opaque and qop from that challenge once and creates a random client nonce. Each later
 * applyTo or getAuthorizationValue call assembles the parameter list with a fresh MD5 response
 * hash. Every call also increments a shared nonce counter, so an instance carries state across
 * requests and the nc value sent depends on how often it was used.
 */
package com.tormerel.core.util.net.auth;

import com.tormerel.core.authorization.credentials.BasicAuthHeaderBuilder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.util.EHttpRequestHeader;

import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * {@link Authentication} Object Implementing the {@link AuthenticationType#DIGEST} Scheme
 * <p>
 * Digest Authentication as defined in RFC 2617
 * 
 */
public class DigestAuthentication extends AbstractAuthenticator<BasicAuthHeaderBuilder> {

  private static final String COMMA = ",";
  private static final String COLON = ":";
  private static final String QOP_AUTH = "auth";
  /**
   * Shared by all instances and used only to create client nonces.
   */
  private static final SecureRandom RANDOM = new SecureRandom();

  /**
   * Pattern to retrieve the username from the Authorization Credentials of an {@link HttpRequest} Object
   */
  public static final Pattern USERNAME_PATTERN = Pattern.compile("username=\"([^\"]+)\"");

  /**
   * Each pattern captures the quoted value after its parameter name, and extract returns that
   * capture as group 1.
   */
  private static final Pattern REALM_PATTERN = Pattern.compile("realm=\"([^\"]+)\"");
  private static final Pattern QOP_PATTERN = Pattern.compile("qop=\"([^\"]+)\"");
  private static final Pattern NONCE_PATTERN = Pattern.compile("nonce=\"([^\"]+)\"");
  private static final Pattern OPAQUE_PATTERN = Pattern.compile("opaque=\"([^\"]+)\"");

  /**
   * Pattern to check whether the nonce has expired before a response is generated for the {@link HttpRequest} Object
   */
  public static final Pattern STALE_PATTERN = Pattern.compile("stale=([trueTRUE]+)");

  private String realm;
  private String qop;
  private String nonce;
  private String opaque;
  private String cnonce;
  /**
   * Counts the requests built from this challenge; it starts at 0 so the first request sends nc 1.
   */
  private int nonceCount;

  /**
   * Constructor
   * 
   * @param credentials
   * @param firstDigest
   */
  public DigestAuthentication(BasicAuthHeaderBuilder credentials, String firstDigest) {
    super(credentials);

    // qop is kept only if the offered value contains "auth", also when it lists others such as
    // "auth,auth-int"; otherwise the response is computed without qop, nc and cnonce.
    String qopHeader = extract(firstDigest, QOP_PATTERN);

    if (qopHeader != null && qopHeader.contains(QOP_AUTH)) {
      this.qop = QOP_AUTH;
    }
    else {
      this.qop = null;
    }

    // Parameters missing from the challenge are stored as null; opaque is sent later only when it
    // was present.
    this.realm = extract(firstDigest, REALM_PATTERN);
    this.nonce = extract(firstDigest, NONCE_PATTERN);
    this.opaque = extract(firstDigest, OPAQUE_PATTERN);
    this.cnonce = createClientNonce();
    this.nonceCount = 0;
  }

  @Override
  public AuthenticationType getAuthType() {
    return AuthenticationType.DIGEST;
  }

  @Override
  public void applyTo(HttpRequest httprequest) {
    // Uses the request URL and method, and overwrites any existing Authorization header because
    // each call produces a new nc and response.
    String authorizationValue = buildAuthorizationHeader(httprequest.getUrlWorker().getUrl(), httprequest.getRequestMethod());

    httprequest.addHttpHeaderParameterOverwriteIfExists(HttpHeaderParameter.create(EHttpRequestHeader.AUTHORIZATION, authorizationValue));
  }

  private String buildAuthorizationHeader(String uri, RequestMethod method) {
    if (StringUtils.isBlank(uri)) {
      throw new IllegalArgumentException("uri");
    }
    if (method == null) {
      throw new IllegalArgumentException("method");
    }

    // Prefixes the "Digest" scheme name to the parameter list.
    return String.format("%s %s", this.getAuthType().getScheme(), this.buildCredentials(uri, method));
  }

  @Override
  public String getAuthorizationValue(String uri, RequestMethod method) {
    if (StringUtils.isBlank(uri)) {
      throw new IllegalArgumentException("uri");
    }
    if (method == null) {
      throw new IllegalArgumentException("method");
    }

    // Unlike applyTo, this returns the parameter list without the scheme prefix, but it still
    // advances the nonce counter.
    return this.buildCredentials(uri, method);
  }

  /**
   * Utility method to extract the value matched by the Pattern from the header string
   * 
   * @param header header string
   * @param pattern Pattern with 1 Group to match
   * @return value being matched by the Pattern in the header string
   */
  public static String extract(String header, Pattern pattern) {
    // Returns null for a blank header or when the pattern does not match; only the first match is
    // used.
    if (StringUtils.isBlank(header)) {
      return null;
    }

    Matcher matcher = pattern.matcher(header);
    if (matcher.find()) {
      return matcher.group(1);
    }

    return null;
  }

  private static String createClientNonce() {
    // 16 random bytes give a 32-character hex client nonce.
    byte[] bytes = new byte[16];
    RANDOM.nextBytes(bytes);
    return Hex.encodeHexString(bytes);
  }

  private static String formatParam(String var, String val) {
    return var + '=' + '"' + val + '"';
  }

  private String computeResponse(String uri, RequestMethod method, String nc) {
    // HA1 hashes username:realm:password and HA2 hashes method:uri, each as lowercase hex MD5,
    // with the method in its string form.
    String ha1 = DigestUtils.md5Hex(getCredentials().getUsername() + COLON + realm + COLON + getCredentials().getPassword());
    String ha2 = DigestUtils.md5Hex(method + COLON + uri);

    String response;
    // With qop "auth" the response hashes HA1:nonce:nc:cnonce:qop:HA2; otherwise it hashes
    // HA1:nonce:HA2.
    if (QOP_AUTH.equals(qop)) {
      response = DigestUtils.md5Hex(ha1 + COLON + nonce + COLON + nc + COLON + cnonce + COLON + qop + COLON + ha2);
    }
    else {
      response = DigestUtils.md5Hex(ha1 + COLON + nonce + COLON + ha2);
    }

    return response;
  }

  private String nextNonceCount() {
    this.nonceCount++;
    // The counter is written in hex without padding, so the 10th request sends "a" and the 16th
    // sends "10".
    return Integer.toHexString(this.nonceCount);
  }

  private String buildCredentials(String uri, RequestMethod method) {
    try {
      // The counter is advanced before the hash is computed, so the sent nc and the response are
      // built from the same value.
      String nc = nextNonceCount();

      StringBuilder sb = new StringBuilder();

      sb.append(formatParam("username", getCredentials().getUsername()) + COMMA);
      sb.append(formatParam("realm", this.realm) + COMMA);
      sb.append(formatParam("nonce", this.nonce) + COMMA);
      sb.append(formatParam("uri", uri) + COMMA);
      // nc and cnonce are sent only together with qop, which matches the formula used in
      // computeResponse.
      if (this.qop != null) {
        sb.append(formatParam("qop", this.qop) + COMMA);
        sb.append(formatParam("nc", nc) + COMMA);
        sb.append(formatParam("cnonce", this.cnonce) + COMMA);
      }
      sb.append(formatParam("response", computeResponse(uri, method, nc)) + COMMA);
      if (this.opaque != null) {
        sb.append(formatParam("opaque", this.opaque) + COMMA);
      }

      return sb.toString();
    }
    catch (Throwable e) {
      ThrowableUtil.logWarning(Logs.UTIL, "failed to encode authentication information (DIGEST), username = " + getCredentials().getUsername(), e);
      return "";
    }
  }
}
