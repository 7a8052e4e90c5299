/*
 * Stores an identifier and a label in the base node, plus a separate feature index string. It also
 * makes getValue2 and getLabel return the same value.
 */
package com.tormerel.core.connectivity.editing;

import com.tormerel.core.connectivity.elements.ElementNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureIndexRef extends ElementNode {

    private final String featureIndex;

    public FeatureIndexRef(final String identifier, final String label, final String featureIndex) {
        super(identifier, label);
        this.featureIndex = featureIndex;
    }

    public String getFeatureIndex() {
        return this.featureIndex;
    }

    /**
     * Reads the superclass value directly and casts it to String; a non-String value there would
     * throw ClassCastException.
     */
    public String getLabel() {
        return (String) super.getValue2();
    }

    @Override
    public String toString() {
        // Short-prefix style starts the text with the simple class name, then adds the superclass
        // text and the feature index.
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("featureIndex", this.featureIndex);
        return builder.toString();
    }

    @Override
    public Object getValue2() {
        // Delegates to getLabel, which calls the superclass version, so the override does not
        // recurse into itself.
        return getLabel();
    }
}
