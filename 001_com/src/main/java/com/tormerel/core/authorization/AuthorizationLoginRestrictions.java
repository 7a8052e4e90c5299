package com.tormerel.core.authorization;

/**
 * &quot;um-relevant&quot;-restrictions defined on a
 * login on a project.
 */
public interface AuthorizationLoginRestrictions extends AuthorizationRestrictions {
  /**
   * Name of the login these restrictions belong to.
   */
  String getLoginName();
}
