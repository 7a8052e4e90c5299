package com.tormerel.functions.impl.tracking.references;

import com.tormerel.core.gui.client.GuiClient;

/**
 * Interned reference to a GUI client, resolved as a GuiClient by load.
 */
public class ResourceRef extends ReferenceCache<GuiClient> {

    protected ResourceRef() {
    }

    @Override
    protected Class<GuiClient> getType() {
        return GuiClient.class;
    }
}
