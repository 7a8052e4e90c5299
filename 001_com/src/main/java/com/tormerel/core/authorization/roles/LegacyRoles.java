/*
 * Empty class marked deprecated; it declares no fields or methods.
 */
package com.tormerel.core.authorization.roles;

@Deprecated
public class LegacyRoles {

}
