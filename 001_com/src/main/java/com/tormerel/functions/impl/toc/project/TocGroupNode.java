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
    public String getNodeKey() {
        // The group identifier is appended to the base key.
        return String.format("%s%s", super.getNodeKey(), this.getIdentifier());
    }

    @Override
    public String getDescription() {
        return String.format("%s%s", super.getDescription(), this.getIdentifier());
    }
}
