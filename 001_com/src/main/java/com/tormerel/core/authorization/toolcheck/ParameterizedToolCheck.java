/*
 * Variant of a tool check that takes free-form parameters instead of a project session.
 */
package com.tormerel.core.authorization.toolcheck;

public interface ParameterizedToolCheck extends FunctionalityProvider {

	CheckResult check(Object... parameters);
}
