/*
 * Exposes a set of parameter-key conditions and, for each key, the reasons that condition is
 * unsatisfied.
 */
package com.tormerel.core.authorization;

import com.tormerel.core.data.query.condition.parameter.ParameterKey;

import java.util.Set;

public interface AuthorizationConditions {

    Set<String> getUnsatisfiedReasons( ParameterKey<?> key );

    Set<ParameterKey<?>> getConditions();

}
