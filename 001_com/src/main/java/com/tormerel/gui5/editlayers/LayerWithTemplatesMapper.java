/*
 * Converts one editing template layer into the GUI layer-with-templates bean, copying its
 * identifier, its getName9 label and its default rotation, and marks user layers as selected.
 */
package com.tormerel.gui5.editlayers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Layer_With_Templates;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;

class LayerWithTemplatesMapper {

    private final Type_Gui5_Layer_With_Templates layerWithTemplates;

    public LayerWithTemplatesMapper() {
        this.layerWithTemplates = new Type_Gui5_Layer_With_Templates();
    }

    /**
     * Fills the layerWithTemplates attribute from the given template layer
     * @param templateLayer layer offering feature templates
     * @return Type_Gui5_Layer_With_Templates
     */
    public Type_Gui5_Layer_With_Templates toLayerWithTemplates(final EditingTemplateLayer templateLayer) {
        if(templateLayer == null) {
            throw new IllegalArgumentException("layer with templates argument is missing!");
        }
        layerWithTemplates.setValue(templateLayer.getIdentifier());
        layerWithTemplates.setLabel(templateLayer.getName9());
        // The default rotation is read through its getValue, so the template layer must supply a
        // rotation object.
        layerWithTemplates.setDefault_Rotation(templateLayer.getDefaultRotation().getValue());

        // Selection is only switched on for user layers; for other layers the bean keeps its
        // initial value.
        if(templateLayer.isUserLayer()) {
            layerWithTemplates.setSelected(true);
        }

        return layerWithTemplates;
    }
}
