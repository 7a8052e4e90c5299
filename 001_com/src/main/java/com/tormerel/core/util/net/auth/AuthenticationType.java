package com.tormerel.core.util.net.auth;

import org.apache.commons.lang3.StringUtils;

/**
 * Type of Authentication Schemes
 * <p>
 *
 */
public enum AuthenticationType {

  /**
   * NONE and UNKNOWN carry no scheme string and never require credentials.
   */
  NONE(null, false), UNKNOWN(null ,false), BASIC("Basic", true), DIGEST("Digest", true), TOKEN("Token", true) ;

  private final String scheme;
  private final boolean requiresCredentials;

  private AuthenticationType(final String scheme, final boolean requiresCredentials) {
    this.scheme = scheme;
    this.requiresCredentials = requiresCredentials;
  }

  /**
   * Retrieves the Authentication Scheme
   * 
   * @return
   */
  public String getScheme() {
    return this.scheme;
  }

  /**
   * Indicates whether the Authentication Scheme required Credentials
   * 
   * @return true in case Credentials is required, otherwise false
   */
  public boolean isRequiringCredentials() {
    return this.requiresCredentials;
  }

  /**
   * Returns the {@link AuthenticationType} from a given Scheme
   * 
   * @param scheme Scheme to find the {@link AuthenticationType} for
   * @return {@link #NONE} for a blank Scheme, otherwise {@link #UNKNOWN} for an unknown Scheme
   */
  public static AuthenticationType fromScheme(String scheme) {
    // Blank input, null included, means no scheme at all, which differs from an unrecognised one.
    if (StringUtils.isBlank(scheme)) {
      return NONE;
    }

    for (AuthenticationType type : AuthenticationType.values()) {
      // Matching ignores case, so "basic" gives BASIC. NONE and UNKNOWN hold null schemes and
      // never match here.
      if (StringUtils.equalsIgnoreCase(type.scheme, scheme))
        return type;
    }

    // Any non-blank scheme not listed above ends here.
    return UNKNOWN;
  }

}
