/*
 * Holds a geometry and the single StyleSpec that draws it, with no extra content attached. The
 * same object answers getStyleSpec, getSymbol and getStyle, the last by delegating to
 * getStyleSpec, and both fields are final and set once in the constructor.
 */
package com.tormerel.functions.impl.placement;

import com.tormerel.geom.pointcoll.IPointColl;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GeometryPlacement implements com.tormerel.functions.impl.placement.Placement {

    /**
     * Takes any geometry kind; MarkupPlacementBuilder uses it for points, polylines and polygons
     * whose dimensions are not shown.
     */
    public GeometryPlacement(IPointColl location, com.tormerel.functions.impl.render.style.StyleSpec<?, ?> style) {
        this.location = location;
        this.style = style;
    }

    public com.tormerel.functions.impl.render.style.StyleSpec<?, ?> getStyleSpec() {
        return style;
    }

    public IPointColl getLocation() {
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

    @Override
    public com.tormerel.functions.impl.render.style.Style getStyle() {
        return getStyleSpec();
    }

    private final IPointColl location;

    private final com.tormerel.functions.impl.render.style.StyleSpec<?, ?> style;
}
