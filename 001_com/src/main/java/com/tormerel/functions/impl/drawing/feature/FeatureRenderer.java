/*
 * Draws a list of features onto an image canvas. Callers set the map extent and the features
 * through the chained setters before calling render, which needs both. render sorts the features
 * by geometry type, splitting multipoints into single points. It then builds one world-to-canvas
 * matrix from the extent's center, rotation and units per pixel, and draws polygons, then
 * polylines, then points. Point features go through three passes chosen by the class of their
 * style: halo label backgrounds, then point symbols, then text symbols.
 */
package com.tormerel.functions.impl.drawing.feature;

import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.matrix.IMatrixTransform;
import com.tormerel.comm.geometry.matrix.MatrixTransform;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.style.TextSymbol;
import com.tormerel.functions.impl.symbol.halo.HaloPointSymbol;
import com.tormerel.functions.impl.symbol.halo.PointSymbol;
import com.tormerel.functions.impl.style.paint.PolygonSymbol;

import java.util.ArrayList;
import java.util.List;

public class FeatureRenderer {

	private MapExtent context;

	private List<Feature2<?>> features;
	/**
	 * Must be set before render; its resolution, unit, scale and center define the transform.
	 */
	public FeatureRenderer setContext(MapExtent context) {
		this.context = context;
		return this;
	}

	public FeatureRenderer setFeatures(List<Feature2<?>> features) {
		// Copying means later adds or removes on the caller's list do not reach render, though the
		// features themselves are shared; a null list throws here.
		this.features = new ArrayList<>(features);
		return this;
	}

	public void render(ImageCanvas imageCanvas) {
		List<Feature2<?>> polys = new ArrayList<>(), lines = new ArrayList<>(), pointsOnly = new ArrayList<>();

		for (Feature2<?> f : features) {
			IPointColl coll = f.getCollection();
			// A collection that implements more than one of these interfaces goes only to the
			// first matching list. A null collection, or any other geometry type, matches none and
			// is not drawn.
			if (coll instanceof IPointCollPolygon) {
				polys.add(f);
			} else if (coll instanceof IPointCollPolyline) {
				lines.add(f);
			} else if (coll instanceof IPointCollSinglepoint) {
				pointsOnly.add(f);
			} else if (coll instanceof IPointCollMultipoint) {
				// split into single points sharing the same style
				SymbolRenderer<?, ?> renderer = (SymbolRenderer<?, ?>) f.getFeatureStyle();
				// Each single part becomes a GenericFeature with the multipoint's renderer, so the
				// point passes treat it like any single point. A style that is not a
				// SymbolRenderer throws ClassCastException at the cast above.
				for (IPartCollSingle part : PartCollectionUtil.toSingleparts(coll.getAsPartColl())) {
					pointsOnly.add(new GenericFeature(part, renderer));
				}
			}
		}

		// Map units per canvas pixel, derived from the extent's resolution, unit and scale; the
		// matrix scales by its inverse.
		double s = UnitUtil.getUnitsPerDot(context.getResolution(), context.getUnit(), context.getScale2());

		// Worked example for the matrix below, applied right to left: center (1000, 2000),
		// rotation 0, s = 2, canvas 800 by 600. Point (1010, 1990) shifts to (10, -10), scales
		// with y flipped to (5, 5), then moves to the canvas middle at (405, 305). The rotation is
		// given in degrees and converted to radians.
		Center center = context.getCenter2();

		// transforms proceed Right-to-Left, i.e. last transform called will operate FIRST
		IMatrixTransform t = MatrixTransform.instance()
				.translate(imageCanvas.getWidth2() / 2.0, imageCanvas.getHeight2() / 2.0)
				.scale(1. / s, -1. / s)
				.rotate(AngleUnitConverter.degree2radian(center.getRotation()))
				.translate(-center.getCoordinate().getX(), -center.getCoordinate().getY())
				;

		// Drawn in this order so that points come after lines, and lines come after polygons.
		renderPolygons(imageCanvas, polys, t);
		renderPolylines(imageCanvas, lines, t);
		renderPoints(imageCanvas, pointsOnly, t);
	}

	/**
	 * Each draw method transforms the geometry through t and passes the resulting collection, not
	 * the input, to the canvas.
	 */
	private static void renderPolygons(ImageCanvas imageCanvas, List<Feature2<?>> polys, IMatrixTransform t) {
		polys.stream()
				.filter(FeatureRenderer::hasGeometry)
				.forEach(f -> drawPolygon(imageCanvas, t, (PolygonSymbol<?>) f.getFeatureStyle(), (IPointCollPolygon) f.getCollection()))
				;
	}
	private static void renderPolylines(ImageCanvas imageCanvas, List<Feature2<?>> lines, IMatrixTransform t) {
		lines.stream()
				.filter(FeatureRenderer::hasGeometry)
				.forEach(f -> drawPolyline(imageCanvas, t, (LineSymbol) f.getFeatureStyle(), (IPointCollPolyline) f.getCollection()))
				;
	}
	private static void renderPoints(ImageCanvas imageCanvas, List<Feature2<?>> pointsOnly, IMatrixTransform t) {
		renderPointStyles(imageCanvas, pointsOnly, t);
		renderMarkers(imageCanvas, pointsOnly, t);
	}
	private static void renderPointStyles(ImageCanvas imageCanvas, List<Feature2<?>> pointsOnly, IMatrixTransform t) {
		// Label backgrounds are drawn before images, and markers are drawn last. A feature whose
		// style matches several of the three classes is drawn in each matching pass; one that
		// matches none is not drawn.
		renderLabels(imageCanvas, pointsOnly, t);

		renderImages(imageCanvas, pointsOnly, t);
	}
	private static void renderLabels(ImageCanvas imageCanvas, List<Feature2<?>> pointsOnly, IMatrixTransform t) {
		pointsOnly.stream()
				.filter(f -> hasGeometry(f) && f.getFeatureStyle() instanceof HaloPointSymbol)
				.forEach(f -> drawLabel(imageCanvas, t, (HaloPointSymbol) f.getFeatureStyle(), (IPointCollSinglepoint) f.getCollection()))
				;
	}
	private static void renderImages(ImageCanvas imageCanvas, List<Feature2<?>> pointsOnly, IMatrixTransform t) {
		pointsOnly.stream()
				.filter(f -> hasGeometry(f) && f.getFeatureStyle() instanceof PointSymbol)
				.forEach(f -> drawImage(imageCanvas, t, (PointSymbol<?>) f.getFeatureStyle(), (IPointCollSinglepoint) f.getCollection()))
				;
	}
	private static void renderMarkers(ImageCanvas imageCanvas, List<Feature2<?>> pointsOnly, IMatrixTransform t) {
		pointsOnly.stream()
				.filter(f -> hasGeometry(f) && (f.getFeatureStyle() instanceof TextSymbol))
				.forEach(f -> drawPoint(imageCanvas, t, (TextSymbol) f.getFeatureStyle(), (IPointCollSinglepoint) f.getCollection()))
				;
	}

	private static void drawPoint(ImageCanvas imageCanvas, IMatrixTransform t, TextSymbol ts, IPointCollSinglepoint point) {
		// The cast requires the transform to return a single point. A point whose transformed
		// coordinate is null is skipped.
		IPointCollSinglepoint copy = (IPointCollSinglepoint) t.transform((IPointColl) point);

		if (null != copy.getCoordinate()) {
			imageCanvas.drawSinglePoint(copy, ts);
		}
	}
	private static void drawImage(ImageCanvas imageCanvas, IMatrixTransform t, PointSymbol<?> ps, IPointCollSinglepoint point) {
		IPointCollSinglepoint copy = (IPointCollSinglepoint) t.transform((IPointColl) point);
		if (null != copy.getCoordinate()) {
			imageCanvas.drawSinglePoint(copy, ps);
		}
	}
	private static void drawLabel(ImageCanvas imageCanvas, IMatrixTransform t, HaloPointSymbol labelStyle, IPointCollSinglepoint point) {
		IPointCollSinglepoint copy = (IPointCollSinglepoint) t.transform((IPointColl) point);
		if (null != copy.getCoordinate()) {
			// Only the halo's background style is drawn for the point.
			imageCanvas.drawSinglePoint(copy, labelStyle.getBgStyle());
		}
	}
	private static void drawPolygon(ImageCanvas imageCanvas, IMatrixTransform t, PolygonSymbol<?> polySymbol, IPointCollPolygon poly) {
		IPointCollPolygon copy = (IPointCollPolygon) t.transform(poly);

		imageCanvas.drawPolygon(copy, polySymbol);
	}
	private static void drawPolyline(ImageCanvas imageCanvas, IMatrixTransform t, LineSymbol lineSymbol, IPointCollPolyline polyline) {
		IPointCollPolyline copy = (IPointCollPolyline) t.transform(polyline);

		imageCanvas.drawPolyline(copy, lineSymbol);
	}

	private static boolean hasGeometry(Feature2<?> f) {
		// Features without a collection are left out of every pass.
		return null != f.getCollection();
	}

}
