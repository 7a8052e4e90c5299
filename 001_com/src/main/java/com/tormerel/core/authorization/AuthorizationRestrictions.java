/*
 * Gives the allowed values for each restriction condition key.
 */
package com.tormerel.core.authorization;

import com.tormerel.core.data.query.condition.b.ConditionKey;

import java.util.Set;

public interface AuthorizationRestrictions {

  /**
   * Returns the restriction values recorded for the given condition key.
   */
  Set<String> getValues(ConditionKey<?> key);

  Set<ConditionKey<?>> getConditions();

}
