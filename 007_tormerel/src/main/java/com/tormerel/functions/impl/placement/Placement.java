/*
 * Common contract for anything placed for rendering: a geometry, the style that draws it, and a
 * symbol.
 */
package com.tormerel.functions.impl.placement;

import com.tormerel.geom.pointcoll.IPointColl;

public interface Placement<S extends com.tormerel.functions.impl.render.style.Style<?>> {

    public S getStyle();

    public IPointColl getLocation();

    public com.tormerel.functions.impl.render.style.Symbol getSymbol();
}
