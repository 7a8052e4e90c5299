package com.tormerel.functions.impl.nettrace.analysis2;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Build a list of graphics to display from two lists of feature graphics.
 * For each entry a selection graphic of the feature is added, followed by
 * the entry's own graphic.
 */
public class GraphicListBuilder {

	/**
	 * Both lists start empty, so building without calling either setter returns an empty list.
	 */
	private List<FeatureGraphic> firstGraphics = new ArrayList<>();
	private List<FeatureGraphic> secondGraphics = new ArrayList<>();

	/**
	 * Constructor.
	 */
	public GraphicListBuilder() {
	}

	/**
	 * Set the first step graphics.
	 *
	 * @param firstGraphics
	 */
	public GraphicListBuilder withFirstGraphics(final List<FeatureGraphic> firstGraphics) {
		// The list is kept by reference, not copied, so later changes by the caller show up in the
		// next build.
		this.firstGraphics = firstGraphics;
		return this;
	}

	/**
	 * Set the second step graphics.
	 *
	 * @param secondGraphics
	 */
	public GraphicListBuilder withSecondGraphics(final List<FeatureGraphic> secondGraphics) {
		this.secondGraphics = secondGraphics;
		return this;
	}

	/**
	 * Build the graphics, first step graphics before second step graphics.
	 */
	public List<Feature2<?>> buildGraphics() {
		// When both lists are empty the result is a shared empty list that must not be modified.
		if (hasNoGraphics()) {
			return Collections.emptyList();
		}

		final List<Feature2<?>> rawResult = new ArrayList<>();
		this.addFirstGraphics(rawResult);
		this.addSecondGraphics(rawResult);

		return rawResult;
	}

	/**
	 * Check if there are no features present.
	 *
	 * @return <code>true</code> if both lists are empty.
	 */
	private boolean hasNoGraphics() {
		return this.firstGraphics.isEmpty() && this.secondGraphics.isEmpty();
	}

	/**
	 * Add the first step graphics.
	 *
	 * @param rawResult
	 */
	private void addFirstGraphics(final List<Feature2<?>> rawResult) {
		for (final FeatureGraphic current : this.firstGraphics) {
			// Each selection graphic goes just before the entry's own graphic, so every entry adds
			// two items to the result; two entries give four.
			rawResult.add(buildGraphic(current));
			rawResult.add(current.getGraphic());
		}
	}

	/**
	 * Add the second step graphics.
	 *
	 * @param rawResult
	 */
	private void addSecondGraphics(final List<Feature2<?>> rawResult) {
		for (final FeatureGraphic current : this.secondGraphics) {
			rawResult.add(buildGraphic(current));
			rawResult.add(current.getGraphic());
		}
	}

	/**
	 * Build a single graphic.
	 *
	 * @param entry
	 */
	private static GenericFeature buildGraphic(final FeatureGraphic entry) {
		return entry.getFeature().createFeatureQuery(buildRenderer(entry));
	}

	/**
	 * Build a single renderer.
	 *
	 * @param entry
	 */
	private static SymbolRenderer<?, ?> buildRenderer(final FeatureGraphic entry) {
		// The selection symbol comes only from the geometry kind of the feature's points, with no
		// selection symbology config passed in.
		return toGeometryKind(entry.getFeature().getPoints()).symbolForSelection((SELECTION_SYMBOLOGY_Config) null, (IContext) RestContext.getInstance());
	}

	/**
	 * Convert PointCollType to a {@link SymbolKind}.
	 *
	 * @param points
	 */
	private static SymbolKind toGeometryKind(final IPointColl points) {
		switch (points.getPointCollType()) {

		case POINT:
			return SymbolKind.POINT;

		case MULTIPOINT:
			return SymbolKind.MULTIPOINT;

		case POLYLINE:
			return SymbolKind.POLYLINE;

		case RECTANGLE:
		case CIRCLE:
		case POLYGON:
			return SymbolKind.POLYGON;

		case MULTIPATCH:
			return SymbolKind.MULTIPATCH;

		default:
			throw UncheckedException.ns(String.format("Unsupported geometry type %s", points.getPointCollType()));

		}
	}

}
