/*
 * Pairs a point collection with a CompositeStyle so the composite can be read at two levels:
 * getSymbol hands out the whole composite, while getStyleSpec and getStyle hand out only its base
 * style. Both fields are final and set once in the constructor, and toString lists both in
 * multi-line form.
 */
package com.tormerel.functions.impl.placement;

import com.tormerel.geom.pointcoll.IPointColl;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DimensionedPlacement implements com.tormerel.functions.impl.placement.Placement {

    public DimensionedPlacement(IPointColl location, com.tormerel.functions.impl.render.style.CompositeStyle style) {
        this.location = location;
        this.style = style;
    }

    /**
     * Returns the composite itself, so callers of getSymbol see the base style together with its
     * attached content.
     */
    public com.tormerel.functions.impl.render.style.Symbol getSymbol() {
        return style;
    }

    public com.tormerel.functions.impl.render.style.StyleSpec<?,?> getStyleSpec() {
        return style.getBaseStyle();
    }

    public IPointColl getLocation() {
        return location;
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

    private final com.tormerel.functions.impl.render.style.CompositeStyle style;
}
