/*
 * Parses an Oracle JDBC URL of the form jdbc:oracle:<driver>:<user/password>@<rest> into the
 * driver type and optional credentials. A URL failing the pattern disables the config and leaves
 * all three fields null.
 */
package com.tormerel.core.data.connect.oracle;

import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;

import java.util.regex.Pattern;

public class OracleUrl {
  static final Pattern URL_PATTERN = Pattern.compile("jdbc:oracle:[^:@]+:[^:@]*@.*");
  private String url;
  private String driverType;
  private String user;
  private String password;
  private static final String THIN_DRIVER = "thin";
  private static final String OCI_DRIVER = "oci";
  private static final String OCI8_DRIVER = "oci8";

  protected OracleUrl(final DBCONNECT_Config config) {
    this.url = config.getUrl();
    // check the URL
    if (!URL_PATTERN.matcher(this.url).matches()) {
      // The parse stops here, since a URL that does not match could make the substring
      // calls below throw.
      config.disable("The URL doesn't comply with the Oracle JDBC driver", null, CLIENT_ERROR_CODE.JDBC_UNSUPPORTED_URL);
      return;
    }
    // get the driver type
    this.driverType = this.url.substring(12, this.url.indexOf(":", 12));
    // get @user/password in: scott/acme
    final String s = this.url.substring(13 + this.driverType.length(), this.url.indexOf("@", 13 + this.driverType.length()));
    // get (user, password) from: scott/acme
    if (!s.equals("")) {
      // Example: jdbc:oracle:thin:scott/acme@host gives driver type thin, read from index 12 to
      // the next colon, then scott/acme up to the following @. That splits at the first slash into
      // user scott and password acme; without a slash only the user is set.
      final int index = s.indexOf("/");
      if (index > -1) {
        this.user = s.substring(0, index);
        this.password = s.substring(index + 1);
      }
      else {
        this.user = s;
      }
    }
  }

  protected boolean isOci() {
    return OCI_DRIVER.equals(driverType) || OCI8_DRIVER.equals(driverType);
  }

  protected boolean isThin() {
    return THIN_DRIVER.equals(driverType);
  }

  protected String getUser() {
    return this.user;
  }

  protected String getPassword() {
    return this.password;
  }

  @Override
  public String toString() {
    return this.url;
  }
}
