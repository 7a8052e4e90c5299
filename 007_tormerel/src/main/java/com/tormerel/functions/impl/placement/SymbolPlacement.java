/*
 * Wraps a point style and a text label into a CompositeStyle at construction and keeps it with a
 * single point. getSymbol and getStyle both go through getStyleSpec and so return only the base
 * point style, not the label; the full composite appears only in toString.
 */
package com.tormerel.functions.impl.placement;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.functions.impl.render.content.label.TextLabelContent;
import com.tormerel.functions.impl.render.style.point.PointStyle;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SymbolPlacement implements com.tormerel.functions.impl.placement.Placement {

    public SymbolPlacement(IPointCollSinglepoint location, PointStyle styleSpec, MARKUP_TEXT_Client text) {
        this.location = location;
        // The text bean is wrapped in a TextLabelContent here, so callers pass the raw markup text
        // rather than prepared content.
        this.style = new com.tormerel.functions.impl.render.style.CompositeStyle(styleSpec, new TextLabelContent(text));
    }

    public PointStyle getStyleSpec() {
        // The cast holds as long as getBaseStyle returns the style given as the first
        // CompositeStyle argument, which is the PointStyle passed to the constructor.
        return (PointStyle) style.getBaseStyle();
    }

    public IPointCollSinglepoint getPoint() {
        return location;
    }

    @Override
    public com.tormerel.functions.impl.render.style.Symbol getSymbol() {
        return getStyleSpec();
    }

    @Override
    public String toString() {
        final ToStringBuilder tostringbuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tostringbuilder.append("location", location);
        tostringbuilder.append("style", style);
        return tostringbuilder.toString();
    }

    @Override
    public IPointColl getLocation() {
        return getPoint();
    }

    @Override
    public com.tormerel.functions.impl.render.style.Style getStyle() {
        return getStyleSpec();
    }

    private final IPointCollSinglepoint location;

    private final com.tormerel.functions.impl.render.style.CompositeStyle style;
}
