/*
 * Polygon measurement markup that adds an area label to the base measure labels and writes them to
 * three targets: the label bean from createLabels, a GUI shape in applyShape, and an element
 * client in applyElement. Coordinates come from the polygon's drawable point iterator under the
 * shared RestContext instance. applyShape and applyElement inspect the label arrays directly
 * rather than calling hasLabels, and skip empty arrays.
 */
package com.tormerel.functions.impl.dimension;

import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Target_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Labels;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.markup.ColorPair;
import com.tormerel.functions.impl.markup.LabelScope;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PolygonMeasure extends AbstractMeasureMarkup {

	private final String areaLabel;
	private final IPointCollPolygon polygon;

	protected PolygonMeasure(IPointCollPolygon polygon, String overallLabel,
			String areaLabel, String[] segmentLabels, String[] vertexLabels,
			EndpointMarkers markers, ColorPair colorPair,
			ArgbColor backgroundColor,
			ArgbColor borderColor) {
		super(overallLabel, segmentLabels, vertexLabels, markers, colorPair,
				backgroundColor,
				borderColor);
		this.polygon = polygon;
		this.areaLabel = areaLabel;
	}

	@Override
	protected Iterator<ICoordinate<Double>> coordinates() {
		return polygon.getDrawablePointCollIterator(RestContext.getInstance());
	}

	@Override
	public boolean hasLabels() {
		// An area label alone is enough, and because the base createLabels calls this override, an
		// area-only measure still gets a label bean from it.
		return super.hasLabels() || areaLabel != null;
	}

	@Override
	public Type_Markup_Labels createLabels(Markup markup) {
		if (hasLabels()) {
			// Never null here, since the base check dispatches to the hasLabels override above.
			Type_Markup_Labels labels = super.createLabels(markup);
			labels.setArea_Label(areaLabel);
			return labels;
		}
		return null;
	}

	@Override
	public void applyShape(Type_Gui5_Shape shape) {

		// The labels bean is created on first need by whichever of the four label kinds is
		// present.
		Type_Gui5_Shape_Labels labels = null;

		String[] segmentLabels = getSegmentLabels();
		if (segmentLabels != null && segmentLabels.length > 0) {
			labels = labels != null ? labels
					: new Type_Gui5_Shape_Labels();
			labels.getSegment_Labels().addAll(Arrays.asList(segmentLabels));
		}

		String[] vertexLabels = getVertexLabels();
		if (vertexLabels != null && vertexLabels.length > 0) {
			labels = labels != null ? labels
					: new Type_Gui5_Shape_Labels();
			labels.getVertex_Labels().addAll(Arrays.asList(vertexLabels));
			// Marks the shape's labels as carrying vertex labels whenever any are given.
			labels.setIs_Vertex_Coords(true);
		}

		if (getOverallLabel() != null) {
			labels = labels != null ? labels
					: new Type_Gui5_Shape_Labels();
			labels.setOverall_Label(getOverallLabel());
		}

		if (areaLabel != null) {
			labels = labels != null ? labels
					: new Type_Gui5_Shape_Labels();
			labels.setArea_Label(areaLabel);
		}

		// Any label makes the shape a MEASURE target; with none it becomes MARKUP and its labels
		// are set to null.
		if (labels != null) {
			shape.setTarget(Enum_Gui5_Target_Type.MEASURE);
		} else {
			shape.setTarget(Enum_Gui5_Target_Type.MARKUP);
		}
		shape.setLabels(labels);
	}

	@Override
	public void applyElement(MARKUP_ELEMENT_Client client) {
		// Without an area label the client is left unchanged, even when other labels exist.
		if (areaLabel != null) {
			client.setShow_Dimension(true);
			applyToClient(client);

			String[] segmentLabels = getSegmentLabels();
			String[] vertexLabels = getVertexLabels();

			// Partial becomes true only when vertex or segment labels exist; the overall and area
			// labels alone leave it false.
			boolean dimension_Partial = false;
			List<String> texts = new ArrayList<>();
			Set<String> dimensionMode = new LinkedHashSet<>();

			if (vertexLabels != null && vertexLabels.length > 0) {
				dimension_Partial = true;
				texts.addAll(Arrays.asList(vertexLabels));
				dimensionMode.add(LabelScope.VERTEX.lowerName());
			}

			if (segmentLabels != null && segmentLabels.length > 0) {
				dimension_Partial = true;
				texts.addAll(Arrays.asList(segmentLabels));
				dimensionMode.add(LabelScope.SEGMENT.lowerName());
			}

			if (getOverallLabel() != null) {
				dimensionMode.add(LabelScope.OVERALL.lowerName());
				texts.add(getOverallLabel());
			}

			// Texts run vertex, segment, overall, then area, while the mode lists only the first
			// three scopes. For example, vertex labels A and B, overall O and area X give modes
			// vertex and overall, texts A, B, O, X, and partial true.
			texts.add(areaLabel);

			client.setShow_Dimension_Partial(dimension_Partial);

			// Both collections are passed to StringUtil.concat with ";" as the first argument, in
			// the insertion order kept by the ArrayList and the LinkedHashSet.
			client.setDimension_Mode(StringUtil.concat(";", "", "", "", "", dimensionMode.toArray()));
			client.setText_Dimension(StringUtil.concat(";", "", "", "", "", texts.toArray()));
		}
	}
}
