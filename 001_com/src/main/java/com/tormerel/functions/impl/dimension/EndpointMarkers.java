/*
 * Holds a marker color and a shape-marker bean, reports and clears start and end markers, and
 * builds a markup marker bean with an ArrowSymbol arrow, made from the color and a diagonal, at
 * each end that has a marker. The bean is kept by reference, so clearStart and clearEnd also
 * change the caller's object.
 */
package com.tormerel.functions.impl.dimension;

import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Markers;
import com.tormerel.functions.impl.style.ArrowSymbol;
import com.tormerel.functions.pixel.ArgbColor;

public class EndpointMarkers {

	private final ArgbColor colors;
	private final Type_Gui5_Shape_Markers shapeMarkers;

	public EndpointMarkers(ArgbColor colors, Type_Gui5_Shape_Markers markers) {
		super();
		this.colors = colors;
		this.shapeMarkers = markers;
	}

	public boolean hasAnyMarker() {
		return shapeMarkers.getStart() != null || shapeMarkers.getEnd() != null
				|| shapeMarkers.getOverall_Start() != null
				|| shapeMarkers.getOverall_End() != null;
	}

	/**
	 * Clears both the overall and the segment form, so toMarkupMarkers places no start arrow
	 * afterwards.
	 */
	public void clearStart() {
		shapeMarkers.setOverall_Start(null);
		shapeMarkers.setStart(null);
	}

	public void clearEnd() {
		shapeMarkers.setOverall_End(null);
		shapeMarkers.setEnd(null);
	}

	public ArgbColor getColors() {
		return colors;
	}

	public Type_Gui5_Shape_Markers getMarkers() {
		return shapeMarkers;
	}

	public Type_Markup_Markers toMarkupMarkers(double diagonal) {
		// Returns null when neither end has any marker.
		if (hasAnyMarker()) {
			Type_Markup_Markers markers = new Type_Markup_Markers();

			ArrowSymbol arrow = ArrowSymbol.create(colors, diagonal);

			// A segment start wins over an overall start, so at most one of the two is set on the
			// result; the end follows the same rule.
			if (shapeMarkers.getStart() != null) {
				markers.setMarker_Segment_Start(arrow.getArrow());
			} else if (shapeMarkers.getOverall_Start() != null) {
				markers.setMarker_Overall_Start(arrow.getArrow());
			}

			if (shapeMarkers.getEnd() != null) {
				markers.setMarker_Segment_End(arrow.getArrow());
			} else if (shapeMarkers.getOverall_End() != null) {
				markers.setMarker_Overall_End(arrow.getArrow());
			}

			return markers;
		}
		return null;
	}

}
