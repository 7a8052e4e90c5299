/*
 * Base for measurement markups that carry overall, per-segment and per-vertex label texts,
 * endpoint markers and label colors, and turn them into the label and marker beans a
 * MarkupProvider must return. Subclasses supply the coordinates, may add label kinds, and may
 * override hasLabels, which createLabels consults before building anything. applyToClient copies
 * the optional measure background and border colors onto an element client as CSV strings via
 * ColorConverter. All state is fixed at construction.
 */
package com.tormerel.functions.impl.dimension;

import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.impl.markup.ColorPair;
import com.tormerel.functions.impl.markup.MarkupProvider;
import com.tormerel.functions.impl.style.TextSymbol;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;

import java.util.Iterator;

import org.apache.commons.lang.ArrayUtils;

public abstract class AbstractMeasureMarkup
		implements
			MarkupProvider<MARKUP_ELEMENT_Client, Type_Gui5_Shape> {

	private final String overallLabel;
	private final String[] segmentLabels;
	private final String[] vertexLabels;
	private final EndpointMarkers markers;
	private final ColorPair colorPair;
	private final ArgbColor backgroundColor;
	private final ArgbColor borderColor;

	AbstractMeasureMarkup(String overallLabel, String[] segmentLabels,
			String[] vertexLabels, EndpointMarkers markers,
			ColorPair colorPair, ArgbColor backgroundColor,
			ArgbColor borderColor) {
		super();
		this.overallLabel = overallLabel;
		// ArrayUtils.clone copies the caller's arrays, so later changes to those arrays do not
		// reach this object; a null array stays null.
		this.segmentLabels = (String[]) ArrayUtils.clone(segmentLabels);
		this.vertexLabels = (String[]) ArrayUtils.clone(vertexLabels);
		this.markers = markers;
		this.colorPair = colorPair;
		this.backgroundColor = backgroundColor;
		this.borderColor = borderColor;
	}

	/**
	 * Each color is written only when set, so an unset one leaves the client's existing value in
	 * place.
	 */
	public void applyToClient(MARKUP_ELEMENT_Client client) {
		if (backgroundColor != null) {
			client.setMeasure_Bg_Color(
					ColorConverter.toCsv(backgroundColor));
		}

		if (borderColor != null) {
			client.setMeasure_Border_Color(ColorConverter.toCsv(borderColor));
		}
	}

	public EndpointMarkers getMarkers() {
		return markers;
	}

	abstract Iterator<ICoordinate<Double>> coordinates();

	@Override
	public Type_Markup_Labels createLabels(Markup markup) {
		// Returns null when hasLabels is false. A subclass override of hasLabels is what runs
		// here, so an extra label kind counted there also makes this method build the bean.
		if (hasLabels()) {
			Type_Markup_Labels labels = new Type_Markup_Labels();
			// Set even when null, since any one of the three label kinds is enough to reach this
			// point.
			labels.setOverall_Label(overallLabel);

			if (this.segmentLabels != null) {
				// Labels are appended in array order; an empty array adds nothing here but still
				// counts as present in hasLabels.
				for (String label : this.segmentLabels) {
					labels.getSegment_Labels().add(label);
				}
			}

			if (this.vertexLabels != null) {
				for (String label : this.vertexLabels) {
					labels.getVertex_Labels().add(label);
				}
			}

			Type_Symbol_Ts symbol = TextSymbol
					.placeholder(getColorPair(), markup.getScale2())
					.getTextSymbol();

			if (this.backgroundColor != null) {
				// List.addAll appends the color's channel values after any entries the placeholder
				// symbol already holds.
				symbol.getBackgroundColors().addAll(backgroundColor.getChannels());
			}

			if (this.borderColor != null) {
				symbol.getBorderLineColors().addAll(borderColor.getChannels());
			}

			labels.setLabel_Symbol(symbol);
			return labels;
		}
		return null;
	}

	@Override
	public Type_Markup_Markers createMarkers(Markup markup, double diagonal) {
		// The markers field must be non-null here; the markup argument is not used.
		return markers.toMarkupMarkers(diagonal);
	}

	String getOverallLabel() {
		return overallLabel;
	}

	String[] getSegmentLabels() {
		// Returns the internal copy itself, so callers must not modify it.
		return segmentLabels;
	}

	String[] getVertexLabels() {
		return vertexLabels;
	}

	ColorPair getColorPair() {
		return colorPair;
	}

	/**
	 * True when any of the three label fields is non-null; an empty array still counts as present.
	 */
	boolean hasLabels() {
		boolean hasLabels = false;
		hasLabels = hasLabels | vertexLabels != null;
		hasLabels = hasLabels | segmentLabels != null;
		hasLabels = hasLabels | overallLabel != null;

		return hasLabels;
	}
}
