/*
 * Stores an identifier and a label in the base node, and makes getValue2 and getIdentifier return
 * the same value.
 */
package com.tormerel.core.connectivity.editing;

import com.tormerel.core.connectivity.elements.ElementNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class IdentifierRef extends ElementNode {

    public IdentifierRef(final String identifier, final String label) {
        super(identifier, label);
    }

    public String getIdentifier() {
        // Reads the superclass value directly and casts it, so getValue2 can delegate here without
        // recursion.
        return (String) super.getValue2();
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }

    @Override
    public Object getValue2() {
        return getIdentifier();
    }
}
