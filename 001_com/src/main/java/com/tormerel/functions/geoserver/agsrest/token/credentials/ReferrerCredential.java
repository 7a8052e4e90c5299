/*
 * User name and password credential that also carries a referer, exposed through getUserToken.
 * When no referer is given, it is taken from the current session's user name. Without a session,
 * it falls back to a static id that every instance in the class loader shares. The referer takes
 * part in hashCode, equals and toString.
 */
package com.tormerel.functions.geoserver.agsrest.token.credentials;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.agsrest.token.ProvidedUserCredentials;
import com.tormerel.util.StringUtil;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ReferrerCredential extends SessionCredential implements ProvidedUserCredentials {
  /**
   * Created once when the class is initialised, so every fallback referer in one class loader is
   * the same string.
   */
  public static final String sessionUid = StringUtil.createUID();
  private final String referer;

  public ReferrerCredential(final String username, final Password password) {
    super(username, password);
    // Resolved at construction, so a later change of the current session does not alter this
    // instance.
    this.referer = getDefaultReferer();
  }

  public ReferrerCredential(final String username, final Password password, final String referer) {
    super(username, password);
    this.referer = referer;
  }

  @Override
  public String getUserToken() {
    return this.referer;
  }

  @Override
  public int hashCode() {
    // A null referer adds nothing; otherwise its hash is multiplied by 31 and added to the
    // parent's hash, keeping hashCode in step with the referer check in equals.
    return super.hashCode() + ((this.referer == null) ? 0 : 31 * this.referer.hashCode());
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || obj.getClass() != getClass()) {
      return false;
    }
    final ReferrerCredential guest = (ReferrerCredential) obj;
    // Two instances with null referers are unequal, even when everything else matches.
    return super.equals(guest) && this.referer != null && guest.referer != null && this.referer.equals(guest.referer);
  }

  @Override
  public String toString() {
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    // Only the user name and the referer go into the text; the password is not appended.
    builder.append("username", getUsername3());
    builder.append("referer", getUserToken());
    return builder.toString();
  }
  
  public static Optional<String> findSessionReferer() {
    final Session session = Subsessions.getCurrentSession();
    if (session != null) {
      // The session's user name serves as the referer value.
      return Optional.of(session.getUserName());
    }
    return Optional.empty();
  }

  // without an active session, falls back to an id generated once per class load
  public static String getDefaultReferer() {
    return findSessionReferer().orElse(sessionUid);
  }
}
