/*
 * Stacks several polygon symbols into one. Drawing runs each layer over the same path in list
 * order, so later layers paint over earlier ones. getSymbol builds a new polygon-typed multilayer
 * description from each layer's own symbol.
 */
package com.tormerel.functions.impl.style.paint;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.functions.impl.style.LineSymbol;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

public class MultilayerSymbol extends PolygonSymbol {

    private final List<PolygonSymbol<?>> layers;

    @Override
    public LineSymbol getOutline() {
        // There is no outline of its own; callers get null, and any outlines come from the layers.
        return null;
    }

    public MultilayerSymbol(List<PolygonSymbol<?>> layers) {
        super();
        // Copied, so later changes to the caller's list do not alter the layers.
        this.layers = new ArrayList<>(layers);
    }

    public Type_Symbol_Multilayer createMultilayer() {
        Type_Symbol_Multilayer symbol = new Type_Symbol_Multilayer();
        symbol.setGeometryType(Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON);
        for (PolygonSymbol s : layers) {
            symbol.getLayers().add(s.getSymbol());
        }
        return symbol;
    }

    public void drawLayers(Graphics2D g2, GeneralPath path) {
        for (PolygonSymbol s : layers) {
            s.draw(g2, path);
        }
    }

	@Override
	protected double getOpacity() {
		return 1.0;
	}

    @Override
    public void draw(Graphics2D graphics2d, Object pathToFill) {
        drawLayers(graphics2d, (GeneralPath) pathToFill);
    }

    @Override
    public Type_Symbol getSymbol() {
        return createMultilayer();
    }
}
