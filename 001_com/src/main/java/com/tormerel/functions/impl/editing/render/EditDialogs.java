package com.tormerel.functions.impl.editing.render;

import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.gui.queries.SnapSupport;

import java.util.Collection;

public class EditDialogs {

    private EditDialogs() {
    }

    /**
     * The snap layers of the layer are looked up in the editing catalog; the snap candidate limit
     * comes from them. Related tables are never included.
     */
    public static void showDialog(ComponentRenderer component, EditLayer<?> layer) {
        Collection<SnapItem> snapLayers = SnapManager.getInstance().getEditingCatalog().getSnapLayers(layer.getEditLayerConfig());
        boolean withRelatedTables = false;

        SnapSupport.sendSnapData(component,2, snapLayers, withRelatedTables);
    }
}
