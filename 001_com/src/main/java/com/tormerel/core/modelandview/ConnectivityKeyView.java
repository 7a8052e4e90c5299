/*
 * Wraps a ComponentRenderer as a ModelHolder whose render step returns the renderer's own XML
 * string.
 */
package com.tormerel.core.modelandview;

import com.tormerel.core.connectivity.ComponentRenderer;

public class ConnectivityKeyView extends ModelHolder<ComponentRenderer>
{
    public ConnectivityKeyView(final ComponentRenderer model) {
        super(model);
    }

    @Override
    String render(final ComponentRenderer model) {
        return model.toXmlString();
    }
}
