/*
 * Holds a visible flag and a dirty flag for one WMS layer description, and answers whether the
 * layer shows once its ancestors are taken into account. Changing visibility always marks the
 * state dirty, and a new instance starts out visible and dirty.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.VisibleLayer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayerVisibility implements VisibleLayer {

    private final WmsLayerDescription parent;
    private boolean visible;
    private boolean invalidated;

    public LayerVisibility(WmsLayerDescription layer) {

        parent = layer;
        visible = true;
        invalidated = true;

    }

    /**
     * The copy shares the same parent description and copies both flags.
     */
    private LayerVisibility(LayerVisibility a) {

        parent = a.parent;
        visible = a.visible;
        invalidated = a.invalidated;

    }

    public LayerVisibility copy() {

        return new LayerVisibility(this);

    }

    @Override
    public void setVisible(boolean visible) {

        this.visible = visible;
        reload();

    }

    @Override
    public boolean isVisible() {

        return visible;

    }

    /**
     * With recursion on, walks up through each source layer's own visibility until it reaches a
     * layer without a source, and any hidden ancestor makes the result false. Example: a visible
     * layer with a hidden parent gives false with true and true with false.
     */
    public boolean isVisibleInHierarchy(boolean recursiveCheckOfParents) {

        if (!visible) {
            return false;
        }
        if (!recursiveCheckOfParents || parent.getSource() == null) {
            return true;
        }
        return ((WmsLayerDescription) parent.getSource()).getVisibility().isVisibleInHierarchy(true);

    }

    @Override
    public boolean isDirty() {

        return invalidated;

    }

    @Override
    public void reload() {

        invalidated = true;

    }

    @Override
    public void setDirty(boolean value) {

        invalidated = false;

    }

    @Override
    public String toString() {

        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("isVisible", visible);
        builder.append("isInvalidated", invalidated);
        return builder.toString();

    }

    public Copyable createCopy() {

        return copy();

    }

}
