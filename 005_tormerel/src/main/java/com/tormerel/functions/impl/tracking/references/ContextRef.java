/*
 * Interned reference to a generic resource, resolved as a Resource2 by load.
 */
package com.tormerel.functions.impl.tracking.references;

import com.tormerel.core.reference.Resource2;

public class ContextRef extends ReferenceCache<Resource2> {

    protected ContextRef() {
    }

    @Override
    protected Class<Resource2> getType() {
        return Resource2.class;
    }
}
