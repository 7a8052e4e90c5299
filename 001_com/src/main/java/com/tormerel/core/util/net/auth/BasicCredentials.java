/*
 * Converts credentials to and from the Base64 "username:password" form used by Basic
 * authentication: encode builds the value that BasicAuthentication prefixes with its scheme, and
 * decode turns a received header value back into credentials.
 */
package com.tormerel.core.util.net.auth;

import com.tormerel.core.authorization.credentials.BasicAuthHeaderBuilder;
import com.tormerel.core.authorization.credentials.Credentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.url.DigestUtil;

public class BasicCredentials extends BasicAuthHeaderBuilder {
  
  private static final String COLON = ":";

  /**
   * @param creds
   */
  public BasicCredentials(Credentials creds) {
    super(creds.getUsername(), creds.getPassword());
  }

  /**
   * @param user
   * @param pass
   */
  public BasicCredentials(String user, Password pass) {
    super(user, pass);
  }

  /**
   * Package-private; when encoding fails it logs a warning with the username and returns an empty
   * string instead of throwing.
   */
  String encode() {
    try {
      // Joins the username and the password's string form with a colon, takes the UTF-8 bytes and
      // Base64-encodes them, so user "a" with password "b" encodes the text "a:b".
      return DigestUtil.encodeBase64((getUsername() + COLON + getPassword()).getBytes(TextEncoding.UTF_8.getCharsetName()));
    }
    catch (Exception e) {
      ThrowableUtil.logWarning(Logs.UTIL, "failed to encode authentication information (BASIC), username = " + getUsername(), e);
      return "";
    }
  }

  public static BasicCredentials decode(String basicValue) {
    String rawValue = basicValue.trim();
    // The "Basic" prefix is optional and matched case-insensitively, so both a full header value
    // and the bare Base64 part are accepted.
    if (rawValue.toUpperCase().startsWith("BASIC")) {
      rawValue = rawValue.substring("BASIC".length()).trim();
    }
    String input;
    try {
      byte[] data = DigestUtil.decodeBase64(rawValue);
      input = new String(data, TextEncoding.UTF_8.getCharsetName());
    }
    catch (Exception e) {
      throw ThrowableUtil.create("failed to decode authentication information (BASIC, rawValue: " + rawValue + ")", e);
    }

    // Only the first colon separates username from password, so "a:" yields an empty password
    // and ":b" yields an empty username.
    String[] values = input.split(COLON, 2);
    if (values.length == 2) {
      return new BasicCredentials(values[0], new Password(values[1]));
    }

    // Decoded text without any colon cannot be split into username and password and is rejected.
    throw ThrowableUtil.create("failed to decode authentication information (BASIC, rawValue: " + rawValue + ")", null);
  }

}
