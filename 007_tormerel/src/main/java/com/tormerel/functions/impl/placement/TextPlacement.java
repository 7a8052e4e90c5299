/*
 * Binds a TextStyle to one point; that style serves as style spec, symbol and Style alike, and
 * getLocation returns the same point as getPoint. MarkupFactory creates these, reducing polyline
 * text geometry to its first node before construction.
 */
package com.tormerel.functions.impl.placement;

import com.tormerel.functions.impl.render.style.text.TextStyle;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TextPlacement implements com.tormerel.functions.impl.placement.Placement {

    /**
     * The location must already be a single point; no conversion happens here.
     */
    public TextPlacement(IPointCollSinglepoint location, TextStyle style) {
        this.location = location;
        this.style = style;
    }

    public TextStyle getStyleSpec() {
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
        // Uses the single-line short-prefix style, unlike the other placement classes, which print
        // in multi-line form.
        final ToStringBuilder tostringbuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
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

    private final TextStyle style;
}
