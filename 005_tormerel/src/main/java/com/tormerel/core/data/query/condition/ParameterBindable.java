package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.query.condition.operand.ParameterKey;

import java.util.Set;

/**
 * Implemented by conditions whose parameters receive string values by key after construction.
 */
public interface ParameterBindable {

   /**
    * Marker text for a parameterized condition that has no bound value.
    */
   String NO_VALUE_PLACEHOLDER = "no_value_placeholder_for_parametrized_condition";

   /**
    * Returns a set of the keys to the parameters in the condition hierarchy.
    *
    * @return a set of parameter keys.
    */
   Set<ParameterKey<?>> getParameters();

   /**
    * Binds a string value to the specified parameter.
    *
    * @param key   the key of the parameter to be bound
    * @param value the value to be bound to the specified parameter
    */
   void bindValue(ParameterKey<?> key, String value);
}
