package com.tormerel.functions.impl.editing.render;

import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.gui.queries.SnapSupport;

public class EditDialogs {

    private EditDialogs() {
    }

    /**
     * The snap candidate limit is looked up per layer in the editing catalog. Related tables are
     * never included.
     */
    public static void showDialog(ComponentRenderer component, EditLayer<?> layer) {
        int maxNumberOfSnapCandidates = SnapManager.getInstance().getEditingCatalog().getMaxSnapFeatures(layer.getLayerId());
        boolean withRelatedTables = false;

        SnapSupport.sendSnapData(component,2, maxNumberOfSnapCandidates, withRelatedTables);
    }
}
