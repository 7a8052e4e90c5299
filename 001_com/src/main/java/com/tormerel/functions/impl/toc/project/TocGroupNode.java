/*
 * Abstract group node whose subclasses list their map service layer entries, and whose id and
 * label get the node identifier appended.
 */
package com.tormerel.functions.impl.toc.project;

import java.util.List;

public abstract class TocGroupNode<C extends TocNode<?>>
        extends TocNode<C> {

    private static final long serialVersionUID = 3274796205480992565L;

    TocGroupNode(String id) {
        super(id);
    }

    public abstract List<MapServiceTocGroup> getLayerEntries();

    @Override
    public String getTocId() {
        // For example, an inherited "x" and identifier "g1" give "xg1".
        return String.format("%s%s", super.getTocId(), this.getIdentifier());
    }

    @Override
    public String getLabel() {
        return String.format("%s%s", super.getLabel(), this.getIdentifier());
    }
}
