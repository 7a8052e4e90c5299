package com.tormerel.core.config.project;

import com.tormerel.core.config.ConfigParameter;

/**
 * Marshals resolved references back to the identifier of the element they point to, so a written
 * project configuration holds ref_* attributes with ids as in the file it was read from. Null
 * values and elements without an identifier write no attribute.
 */
public class AnySimpleTypeAdapterIgnoringNullValuesAndReplacingReferencesWithIdentifiers extends AnySimpleTypeAdapter {

    @Override
    public String marshal(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof ConfigParameter) {
            ConfigParameter referenced = (ConfigParameter) value;
            // A referenced element without a primary key writes no attribute instead of an
            // identifier.
            if (referenced.getPrimaryKey() == null) {
                return null;
            }
            String identifier = referenced.getIdentifier();
            // An identifier whose text is "null" is also omitted, so the written file never holds
            // the literal "null" as a reference.
            return "null".equals(identifier) ? null : identifier;
        }
        return super.marshal(value);
    }

}
