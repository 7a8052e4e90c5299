package com.tormerel.functions.impl.editing;

import java.util.Set;

/**
 * Source of attribute values for edited features (GPS attributes, topology assignments); tells
 * which fields of the feature it supplies values for.
 */
public interface AttributeLookup {

    /**
     * @return the names of the fields this source supplies values for
     */
    Set<String> getFieldNames();
}
