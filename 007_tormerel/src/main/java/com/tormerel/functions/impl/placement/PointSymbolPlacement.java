/*
 * Places an image style on exactly one point. The constructor only accepts a single-point
 * collection, so getLocation, which delegates to getPoint, always returns a single point. getStyle
 * and getSymbol both yield the same ImageStyle, the former through getStyleSpec.
 */
package com.tormerel.functions.impl.placement;

import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PointSymbolPlacement implements com.tormerel.functions.impl.placement.Placement {

    /**
     * MarkupFactory.createImagePlacement builds these, casting the parsed geometry to a single
     * point before it gets here.
     */
    public PointSymbolPlacement(IPointCollSinglepoint location, com.tormerel.functions.impl.render.style.point.ImageStyle style) {
        this.location = location;
        this.style = style;
    }

    public com.tormerel.functions.impl.render.style.point.ImageStyle getStyleSpec() {
        return style;
    }

    public IPointCollSinglepoint getPoint() {
        return location;
    }

    @Override
    public com.tormerel.functions.impl.render.style.Symbol getSymbol() {
        return style;
    }

    @Override
    public String toString() {
        final ToStringBuilder tostringbuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tostringbuilder.append("location", location);
        tostringbuilder.append("style", style);
        return tostringbuilder.toString();
    }

    /**
     * Widens the stored single point to the interface type that Placement requires.
     */
    @Override
    public IPointColl getLocation() {
        return getPoint();
    }

    @Override
    public com.tormerel.functions.impl.render.style.Style getStyle() {
        return getStyleSpec();
    }

    private final IPointCollSinglepoint location;

    private final  com.tormerel.functions.impl.render.style.point.ImageStyle style;
}
