/*
 * Single-method contract that turns a request into a list of roles with login restrictions; it can
 * be implemented by a lambda.
 */
package com.tormerel.core.authorization.roles;

import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.List;

@FunctionalInterface
public interface RoleExtractor {

    List<AuthorizationLoginRestrictions> extractRoles(IHttpRequestWrapper request);
}
