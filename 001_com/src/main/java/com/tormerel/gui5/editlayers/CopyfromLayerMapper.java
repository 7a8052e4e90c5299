/*
 * Converts one copy-from source into the GUI copy-from layer bean, taking its identifier as value
 * and its layer name as label, and marks the bean selected when the source is the default source.
 */
package com.tormerel.gui5.editlayers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Copyfrom_Layer;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;

class CopyfromLayerMapper {

    private final Type_Gui5_Copyfrom_Layer copyfromLayer;

    public CopyfromLayerMapper() {
        this.copyfromLayer = new Type_Gui5_Copyfrom_Layer();
    }

    /**
     * Fills the copyfromLayer attribute from the given source
     * @param copyFromSource source layer to copy from
     * @return Type_Gui5_Copyfrom_Layer
     */
    public Type_Gui5_Copyfrom_Layer toCopyfromLayer(final CopyFromSource copyFromSource) {
        if(copyFromSource == null) {
            throw new IllegalArgumentException("copyfrom layer argument is missing!");
        }

        copyfromLayer.setValue(copyFromSource.getIdentifier());
        copyfromLayer.setLabel(copyFromSource.getLayerName());

        // Selected is only ever switched on, so a non-default source leaves the bean's initial
        // value untouched.
        if(copyFromSource.isDefaultSource()) {
            copyfromLayer.setSelected(true);
        }

        return copyfromLayer;
    }
}
