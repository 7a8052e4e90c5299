/*
 * Builds an ArcGIS arrow marker from an arrow symbol bean, in one direction only. The length comes
 * from the bean size and the width is 0.6 of it. The color goes through Converters, and an offset
 * pulls the marker back by half its length against the combined arrow and display angle. Any
 * failure is passed through forwardError.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.ArrowMarkerSymbol;
import com.esri.arcgis.display.IArrowMarkerSymbol;
import com.tormerel.comm.beans.ssc.Type_Symbol_Arrow;
import com.tormerel.handler.ISoeContext;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

class ArrowMarkerConverter extends TwoWayConverter {

	/**
	 * Default ctor.
	 */
	ArrowMarkerConverter() {
		super(IArrowMarkerSymbol.class, Type_Symbol_Arrow.class);
	}
	
	final IArrowMarkerSymbol toArrowMarkerSymbol(
			Type_Symbol_Arrow bean,
			ISoeContext ctx) {
		try {
			// determine angle components
			final double angle = bean.getArrow_Angle();
			// The offset direction adds the display angle to the arrow angle, while the symbol's
			// own angle below gets the arrow angle alone.
			final IAngle iAngle = Angles.fromDegreeValue(
					angle + bean.getDisplay_Angle());
			final double size = bean.getSize();
			
			// create Arrow Marker Symbol
			final IArrowMarkerSymbol obj = ctx.createObject(IArrowMarkerSymbol.class, ArrowMarkerSymbol.class);
			obj.setAngle(angle);
			obj.setLength(size);
			// The width grows linearly with the size: size 10 gives width 10 * 0.6 = 6.
			obj.setWidth(size * 0.6);
			obj.setColor(Converters.toColor(bean.getColors(), ctx));
			
			// The offset is half the size, opposite the combined direction: arrow 30 plus display
			// 60 gives 90 degrees, so size 10 yields an x offset of 0 and a y offset of -5.
			final double xOffset = -iAngle.cos() * size * 0.5;
			final double yOffset = -iAngle.sin() * size * 0.5;
			obj.setXOffset(xOffset);
			obj.setYOffset(yOffset);
			return obj;
		} catch (Exception e) {
			throw forwardError(e);
		}
	}
}
