/*
 * Turns the text parts of markup elements into point features for a print web map: an element's
 * own text symbol, plus any vertex, overall, segment and area labels. `build` creates one point
 * layer and walks the markup elements. For each element, `addTextSymbol` and `addLabels` append
 * features to that layer's shared feature list. `addLabels` sends each label kind to its own
 * helper, and each helper copies the scaled label symbol, sets offsets, border and angle, and
 * places the text with `LabelPointLocator`. `segmentAngle` and `angleBetween` give the rotation of
 * segment labels.
 */
package com.tormerel.functions.impl.markup.layer;

import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Enum_Horizontal_Alignment;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Transparencies;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.Builder;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.BuilderChain;
import com.tormerel.functions.impl.print.esri.webmap.json.markup.core.LayerFactory;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

import java.util.List;

public class LabelMarkupBuilder implements Builder<MarkupContext, List<Type_Layer>> {

	@Override
	public boolean build(MarkupContext source, List<Type_Layer> target, BuilderChain next) {

		// A null source or target logs an error and returns false without changing the target
		// list.
		if (source == null || target == null) {
			ThrowableUtil.logError(Logs.GEOSERVER, "Failed to build Label Markups. Source and target must be set (not null).", null);
			return false;
		}

		boolean success = true;
		// Only one layer is built per call, and its opacity comes from the markup transparency;
		// every element writes its features into this layer's list.
		Type_Layer labelLayer = LayerFactory.createLayer(Transparencies.toOpacity(source.getMarkup().getTransparency()),
				Enum_Geometry_Type.ESRI_GEOMETRY_POINT);
		for (Type_Markup_Elements el : source.getMarkup().getMarkup_Elements()) {
			// Elements with neither a text symbol nor labels add nothing. An element with both
			// adds its text symbol feature first, then its labels.
			if ((el.getSymbol() instanceof Type_Symbol_Ts) || el.getLabels() != null) {
				success &= addTextSymbol(el, source.getScale(), labelLayer.getFeatureSet().getFeatures().getFeatures());
				success &= addLabels(el, source.getScale(), labelLayer.getFeatureSet().getFeatures().getFeatures());
			}
		}

		// An empty layer is dropped, so the target gets no layer when no element produced a
		// placeable point.
		if (!labelLayer.getFeatureSet().getFeatures().getFeatures().isEmpty()) {
			target.add(labelLayer);
		}

		return success;
	}

	private static boolean addTextSymbol(Type_Markup_Elements el, double scale, List<Feature> out) {
		boolean success = true;

		if (el.getSymbol() instanceof Type_Symbol_Ts) {
			// This is the element's own symbol, not a copy, so the text replacement and font
			// scaling below stay on the markup element after `build` returns.
			Type_Symbol_Ts textSym = (Type_Symbol_Ts) el.getSymbol();
			// Replace the embedded "<br>" with a "\n".
			String txt = textSym.getText();
			if (txt != null) {
				txt = txt.replace("<br>", "\n");
			}
			textSym.setText(txt);

			// The font size is divided by `FONT_SCALE` and by the scale, e.g. size 13.3 with scale
			// 5 becomes 13.3 / 1.33 / 5 = 2. A null scale fails when it is unboxed.
			MarkupContext.scaleTextSymbol(textSym, scale);
			// Only the element's first geometry is used, with no vertex index, so an element
			// without geometries throws. A null point from the locator means no feature is added.
			Type_Point pt = LabelPointLocator.locate(el.getGeometries().get(0), null,
					LabelPointLocator.Placement.DEFAULT);
			if (pt != null) {
				out.add(MarkupContext.toFeature(pt, textSym));
			}
		}

		return success;
	}

	private static boolean addLabels(Type_Markup_Elements el, double scale, List<Feature> out) {

		boolean success = true;

		if (el.getLabels() == null) {
			return success;
		}

		// The label symbol must be non-null and have a font, because scaling reads the font size.
		// The helpers copy this scaled symbol again, so each label gets its own offsets and text
		// and the shared copy is left unchanged.
		Type_Symbol_Ts labelSymbol = MarkupContext.copyTextSymbol(el.getLabels().getLabel_Symbol());
		MarkupContext.scaleTextSymbol(labelSymbol, scale);

		// Features are appended in the order vertex, overall, segment, area. An empty vertex list
		// is skipped, but the other kinds only need to be non-null.
		if (el.getLabels().getVertex_Labels() != null && !el.getLabels().getVertex_Labels().isEmpty()) {
			success &= addVertexLabels(el, labelSymbol, out);
		}

		if (el.getLabels().getOverall_Label() != null) {
			success &= addOverallLabel(el, labelSymbol, out);
		}

		if (el.getLabels().getSegment_Labels() != null) {
			success &= addSegmentLabels(el, labelSymbol, out);
		}

		if (el.getLabels().getArea_Label() != null) {
			success &= addAreaLabel(el, labelSymbol, out);
		}

		return success;
	}

	private static boolean addVertexLabels(Type_Markup_Elements el, Type_Symbol_Ts labelSymbol, List<Feature> out) {
		boolean success = true;

		// Label i is placed at vertex i of the first geometry, so the number of vertex labels
		// should not be more than its vertex count.
		for (int i = 0; i < el.getLabels().getVertex_Labels().size(); i++) {
			Type_Symbol_Ts vertexLabel = MarkupContext.copyTextSymbol(labelSymbol);
			// The background colours come from the copied label symbol, so every label of one
			// element gets the same offset choice.
			if (!vertexLabel.getBackgroundColors().isEmpty()) {
				// If the label has a background, offset the text by LARGE_OFFSET.
				vertexLabel.setXoffset(MarkupContext.LARGE_OFFSET);
				vertexLabel.setYoffset(MarkupContext.LARGE_OFFSET);
			} else {
				// If the label has no background, only offset it by SMALL_OFFSET.
				vertexLabel.setXoffset(MarkupContext.SMALL_OFFSET);
				vertexLabel.setYoffset(MarkupContext.SMALL_OFFSET);
			}
			// The border is turned off for every generated label, whatever the source symbol had.
			vertexLabel.setBorderLineSize(0.0);
			vertexLabel.setText(el.getLabels().getVertex_Labels().get(i));
			Type_Point pt = LabelPointLocator.locate(el.getGeometries().get(0), i,
					LabelPointLocator.Placement.DEFAULT);
			if (pt != null) {
				double x = pt.getX();
				double y = pt.getY();

				pt.setX(x);
				pt.setY(y);
				out.add(MarkupContext.toFeature(pt, vertexLabel));
			}
		}
		return success;
	}

	private static boolean addOverallLabel(Type_Markup_Elements el, Type_Symbol_Ts labelSymbol, List<Feature> out) {
		boolean success = true;

		Type_Symbol_Ts overallLabel = MarkupContext.copyTextSymbol(labelSymbol);
		if (!overallLabel.getBackgroundColors().isEmpty()) {
			// If the label has a background, offset the text by LARGE_OFFSET.
			overallLabel.setXoffset(MarkupContext.LARGE_OFFSET);
			// The negative y offset minus the font height moves the text below the point. With no
			// background and a scaled font size of 10, the y offset becomes -2 - 10 = -12.
			overallLabel
					.setYoffset(-MarkupContext.LARGE_OFFSET - labelSymbol.getFont().getSize());
		} else {
			// If the label has no background, only offset it by SMALL_OFFSET.
			overallLabel.setXoffset(MarkupContext.SMALL_OFFSET);
			overallLabel
					.setYoffset(-MarkupContext.SMALL_OFFSET - labelSymbol.getFont().getSize());
		}
		overallLabel.setBorderLineSize(0.0);
		overallLabel.setText(el.getLabels().getOverall_Label());
		// `OVERALL` placement with no index lets the locator choose one point for the whole
		// geometry.
		Type_Point pt = LabelPointLocator.locate(el.getGeometries().get(0),
				null, LabelPointLocator.Placement.OVERALL);
		if (pt != null) {
			double x = pt.getX();
			double y = pt.getY();
			pt.setX(x);
			pt.setY(y);
			out.add(MarkupContext.toFeature(pt, overallLabel));
		}
		return success;
	}

	private static boolean addSegmentLabels(Type_Markup_Elements el, Type_Symbol_Ts labelSymbol,
			List<Feature> out) {
		boolean success = true;

		// Segment label i belongs to the segment that starts at point i of the first path or ring.
		for (int i = 0; i < el.getLabels().getSegment_Labels().size(); i++) {
			String segmentLabel = el.getLabels().getSegment_Labels().get(i);

			Type_Symbol_Ts segLabel = MarkupContext.copyTextSymbol(labelSymbol);
			segLabel.setText(segmentLabel);
			segLabel.setHorizontalAlignment(Enum_Horizontal_Alignment.CENTER);
			if (!segLabel.getBackgroundColors().isEmpty()) {
				// If the label has a background, offset the text by LARGE_OFFSET.
				segLabel.setXoffset(MarkupContext.LARGE_OFFSET);
				segLabel.setYoffset(MarkupContext.LARGE_OFFSET);
			} else {
				// If the label has no background, only offset it by SMALL_OFFSET.
				segLabel.setXoffset(MarkupContext.SMALL_OFFSET);
				segLabel.setYoffset(MarkupContext.SMALL_OFFSET);
			}
			segLabel.setBorderLineSize(0.0);

			// Geometries that are neither polyline nor polygon give a zero angle, so their labels
			// are not rotated.
			IAngle segAngle = segmentAngle(el.getGeometries().get(0), i);
			// Labels rotated by more than RIGHT_ANGLE_DEGREES are flipped to the opposite
			// angle so that they are not drawn upside down.
			if (segAngle.getDegreeValue() > MarkupContext.RIGHT_ANGLE_DEGREES) {
				// A segment at 135 degrees is above `RIGHT_ANGLE_DEGREES` and gets the opposite
				// angle; exactly 90 degrees is kept as it is.
				segLabel.setAngle(segAngle.opposite().getDegreeValue());
			} else {
				segLabel.setAngle(segAngle.getDegreeValue());
			}
			Type_Point pt = LabelPointLocator.locate(el.getGeometries().get(0), i,
					LabelPointLocator.Placement.SEGMENT);
			if (pt != null) {
				double x = pt.getX();
				double y = pt.getY();
				pt.setX(x);
				pt.setY(y);
				out.add(MarkupContext.toFeature(pt, segLabel));
			}
		}
		return success;
	}

	private static boolean addAreaLabel(Type_Markup_Elements el, Type_Symbol_Ts labelSymbol, List<Feature> out) {
		boolean success = true;

		String areaLabel = el.getLabels().getArea_Label();

		Type_Symbol_Ts areaLabelSym = MarkupContext.copyTextSymbol(labelSymbol);
		areaLabelSym.setText(areaLabel);
		areaLabelSym.setHorizontalAlignment(Enum_Horizontal_Alignment.CENTER);
		if (!areaLabelSym.getBackgroundColors().isEmpty()) {
			// If the label has a background, offset the text by LARGE_OFFSET.
			areaLabelSym.setXoffset(MarkupContext.LARGE_OFFSET);
			areaLabelSym.setYoffset(MarkupContext.LARGE_OFFSET);
		} else {
			// If the label has no background, only offset it by SMALL_OFFSET.
			areaLabelSym.setXoffset(MarkupContext.SMALL_OFFSET);
			areaLabelSym.setYoffset(MarkupContext.SMALL_OFFSET);
		}
		areaLabelSym.setBorderLineSize(0.0);
		// The area label is centred horizontally and placed once with `AREA` placement, without an
		// index.
		Type_Point pt = LabelPointLocator.locate(el.getGeometries().get(0),
				null, LabelPointLocator.Placement.AREA);
		if (pt != null) {
			double x = pt.getX();
			double y = pt.getY();
			pt.setX(x);
			pt.setY(y);
			out.add(MarkupContext.toFeature(pt, areaLabelSym));
		}
		return success;
	}

	private static IAngle segmentAngle(Type_Geometry geom, int ptIdx) {

		// For a polyline there is no wrap-around, so `ptIdx` must be at most the point count minus
		// 2, or reading point `ptIdx + 1` throws.
		if (geom instanceof Type_Polyline) {
			// Only the first path of the line is considered.
			Array_Of_Coords path0 = ((Type_Polyline) geom).getPaths().get(0);
			return angleBetween(path0.getPoints().get(ptIdx), path0.getPoints().get(ptIdx + 1));
		} else if (geom instanceof Type_Polygon) {
			// Only the first ring of the polygon is considered; the last segment closes
			// the ring.
			Array_Of_Coords ring0 = ((Type_Polygon) geom).getRings().get(0);
			// The ring closes by wrapping to its first point. With 4 points, index 3 measures from
			// point 3 back to point 0.
			if (ptIdx + 1 < ring0.getPoints().size()) {
				return angleBetween(ring0.getPoints().get(ptIdx), ring0.getPoints().get(ptIdx + 1));
			} else {
				return angleBetween(ring0.getPoints().get(ptIdx), ring0.getPoints().get(0));
			}
		}
		return Angles.zero();
	}

	/**
	 * The first two doubles of each coordinate are read as x and y; any further values are
	 * ignored.
	 */
	private static IAngle angleBetween(Array_Of_Double from, Array_Of_Double to) {
		return Angles.fromConnection(
				Coordinate.xy(from.getDoubles().get(0), from.getDoubles().get(1)),
				Coordinate.xy(to.getDoubles().get(0), to.getDoubles().get(1)));
	}
}
