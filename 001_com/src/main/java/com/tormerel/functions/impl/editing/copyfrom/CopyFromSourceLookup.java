/*
 * Static helpers that turn a client request into a CopyFromSource. The selection's layer id picks
 * the allowed edit layer, and the request's copyfrom layer id picks the source on that edit layer.
 * Both request types take the same path, and a missing source raises an error rather than
 * returning null.
 */
package com.tormerel.functions.impl.editing.copyfrom;

import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_COPYFROMFEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;

/**
 * Support to look up a copyfrom source.
 */
public class CopyFromSourceLookup {

    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private CopyFromSourceLookup() {
        // helper
    }

    /**
     * Resolves the allowed edit layer from the selection's layer id, then looks up the
     * source by its string identifier.
     */
    private static CopyFromSource findSourceLayer(SELECTION_Client selection, String copyFromLayerId) {
        CopyFromSource source = EditLayerAccess.findAllowedEditLayer(IdentifierFactory.ofText(selection.getLayerid()))
                .getAction(copyFromLayerId);
        if (source != null) {
            return source;
        }
        // Reached when getAction returns null for the id; the message carries that id so the
        // failing request can be traced.
        throw ThrowableUtil.create("failed to get source layer for the given layerID (" + copyFromLayerId + ")", null);
    }

    public static CopyFromSource fromFeatureClient(EDIT_COPYFROM_FEATURE_Client client) {
        return findSourceLayer(client.getSELECTION(), client.getCopyfrom_Layerid());
    }

    public static CopyFromSource fromGetFeatureClient(EDIT_GET_COPYFROMFEATURE_Client client) {
        return findSourceLayer(client.getSELECTION(), client.getCopyfrom_Layerid());
    }
}
