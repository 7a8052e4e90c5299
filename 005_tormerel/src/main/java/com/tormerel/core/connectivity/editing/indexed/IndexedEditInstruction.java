/*
 * Addresses one feature by its index within a layer and prints it through a short-prefix toString
 * that includes the parent's output.
 */
package com.tormerel.core.connectivity.editing.indexed;

import com.tormerel.core.connectivity.operation.EditOperation;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class IndexedEditInstruction extends EditOperation {

    private final String featureIndex;

    public IndexedEditInstruction(String aLayerId, String aLayerName, String aFeatureIndex) {
        super(aLayerId, aLayerName);
        featureIndex = aFeatureIndex;
    }

    public String getFeatureIndex() {
        return featureIndex;
    }
    
    /**
     * Reads the id stored by the parent constructor and casts it, so that id must be a String.
     */
    public String getLayerName(){ 
        return (String)super.getLayerId();
    }

    @Override
    public String toString() {
        ToStringBuilder tostringbuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        tostringbuilder.appendSuper(super.toString());
        tostringbuilder.append("featureIndex", featureIndex);
        return tostringbuilder.toString();
    }
    
    /**
     * Routes through getLayerName, which calls the parent's getLayerId, so both return the same
     * value without recursion.
     */
    @Override
    public Object getLayerId() {
        return getLayerName();
    }

}
