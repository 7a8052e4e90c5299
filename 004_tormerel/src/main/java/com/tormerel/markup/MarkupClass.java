/*
 * Turns client markup into feature rows plus extra label and arrow elements, all grouped under a
 * caller-supplied guid. addMarkup registers a fresh style through applySymbol, keeps only
 * geometries of the subclass's geometry class, reprojects them to the display, builds labels and
 * markers into renderedElements, lets the subclass reshape geometries through applyMarkers, and
 * queues rows from createFeatures in pendingFeatures. flushFeatures writes a guid's queued rows to
 * the feature class, clearGuid forgets both per-guid lists, and deleteExpired removes stored rows
 * whose expiry second has passed. Subclasses supply the geometry class, symbol registration, row
 * creation and point extraction.
 */
package com.tormerel.markup;

import com.esri.arcgis.geometry.IGeometry3;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.comm.beans.esri.Enum_Horizontal_Alignment;
import com.tormerel.comm.beans.esri.Enum_Vertical_Alignment;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.ssc.Type_Markup_Labels;
import com.tormerel.comm.beans.ssc.Type_Markup_Markers;
import com.tormerel.comm.beans.ssc.Type_Symbol_Arrow;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.e.table.SpatialFeatureSource;
import com.tormerel.edit.action.DeleteFeaturesAction;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;
import com.tormerel.measure.IDisplay;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;
import com.tormerel.util.GeometryUtil;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 *
 * This class is abstract and represents the common functionality of all types of markup classes.
 *
 */
public abstract class MarkupClass {

	/**
	 * Target of flushed rows and expiry deletes, and the table in which getMarkupField resolves
	 * markup fields.
	 */
	private final SpatialFeatureSource featureClass;
	private final int kind;
	/**
	 * Per guid, the list of rows built by createFeatures that have not yet been handed to
	 * insertRows; insertion-ordered by first use of each guid.
	 */
	private final Map pendingFeatures;
	/**
	 * Per guid, the label and arrow elements built alongside the features; these are never written
	 * to the feature class and are read back through getRenderedElements.
	 */
	private final Map renderedElements;

	MarkupClass(LayerType layertype, SpatialFeatureSource in_FeatureClass,
			final int kind) {

		this.featureClass = in_FeatureClass;
		this.kind = kind;
		this.pendingFeatures = new LinkedHashMap();
		this.renderedElements = new LinkedHashMap();
	}

	/**
	 * Returns the geometry class accepted by this markup class.
	 */
	abstract Class getGeometryClass();

	/**
	 * Applies the symbol for the provided style guid.
	 */
	protected abstract void applySymbol(String guid, String styleGuid,
			Type_Symbol symbol, ISoeContext context);

	/**
	 * Creates new features.
	 */
	protected abstract List createFeatures(String guid, String styleGuid,
			List geometries, ISoeContext context);

	/**
	 * Queries features by the provided guid.
	 */
	protected abstract List queryFeatures(String guid, ISoeContext context);

	/**
	 * Fetches the points for a geometry.
	 */
	protected abstract List getGeometryPoints(Type_Geometry geometry);

	/**
	 * Applies the marker slots (arrows) to the geometries.
	 */
	protected abstract List applyMarkers(List geometries, Type_Symbol symbol,
			IDisplay display, Set slots);

	public final int getKind() {

		return this.kind;
	}

	public final SpatialFeatureSource getFeatureClass() {

		return this.featureClass;
	}

	/**
	 * Flushes pending features into the feature class if there are any.
	 */
	protected final void flushFeatures(String guid, ISoeContext context) {

		ILog log = context.getLog();

		// Guids with nothing queued are skipped without logging; the queued list is not removed
		// after insertion, only clearGuid drops it.
		if (this.pendingFeatures.containsKey(guid)) {

			List features = (List) this.pendingFeatures.get(guid);

			log.debug(ELogCategory.MAP, "%s, creating features (synGuid: %s, count: %s)...", new Object[]{this.getClass().getSimpleName(), guid, features.size()});

			this.featureClass.insertRows(features, context);
		}
	}

	/**
	 * Deletes markup graphics that have expired, based on their expiry field.
	 */
	public final void deleteExpired(ISoeContext context) {

		ILog log = context.getLog();

		log.debug(ELogCategory.MAP, "AMarkupClass, fetching expiry field...");

		FieldInfo expiryField = getMarkupField(MarkupField.SYN_EXPIRY);

		log.debug(ELogCategory.MAP, "AMarkupClass, got expiry field, setting up expiry where clause...");

		// With secondsSince2010() returning 1000 the clause reads "<expiry field> < 1000",
		// matching rows whose stored expiry second is earlier than now;
		// StyledMarkupClass.createFeatures stores creation time plus 600, so its rows become
		// deletable ten minutes after being built.
		String whereClause = StringUtil.getMessage("%s < %s", new Object[]{expiryField.getName(), MarkupClass.secondsSince2010()});

		log.debug(ELogCategory.MAP, "AMarkupClass, got where clause (%s), setting up edit action...", new Object[]{whereClause});

		DeleteFeaturesAction action = new DeleteFeaturesAction(whereClause, null);

		log.debug(ELogCategory.MAP, "AMarkupClass, got edit action, passing edit action to feature class for processing...");

		this.featureClass.applyEdit(new ImmediateEditExecutor(), Collections.singletonList(action), context);
	}

	/**
	 * Gets a collection of all elements that have been rendered by this class
	 * for the provided guid.
	 */
	public final List getRenderedElements(String guid) {

		// Returns the stored list itself, so later additions for the guid show up in it; an
		// unknown guid yields an immutable empty list.
		return this.renderedElements.containsKey(guid) ? (List) this.renderedElements.get(guid) : Collections.emptyList();
	}

	/**
	 * Fetches the field of the feature class for the provided markup field.
	 */
	public final FieldInfo getMarkupField(MarkupField markupField) {

		return markupField.getField(this.featureClass);
	}

	/**
	 * Calculates the seconds since 1262300400000 (1/1/2010).
	 */
	public static final int secondsSince2010() {

		long time = System.currentTimeMillis();

		// Subtracts the fixed millisecond offset, divides by 1000 with truncation (2999 ms gives 2
		// seconds), then narrows the long to int.
		return (int) (((time - 1262300400000L)) / 1000);
	}

	/**
	 * Rows already passed to flushFeatures stay in the feature class; only deleteExpired removes
	 * them.
	 */
	public void clearGuid(String guid, ISoeContext context) {

		this.pendingFeatures.remove(guid);
		this.renderedElements.remove(guid);
	}

	/**
	 * Adds the markup elements using their own symbol.
	 */
	public final void addElements(final int index, String guid,
			Type_Markup_Elements elements, IDisplay display, ISoeContext context) {

		this.addMarkup(index, guid, elements, elements.getSymbol(), display, context);
	}

	/**
	 * Returns the input unchanged when either spatial reference is missing or the two are
	 * compatible by EPSG code or WKT; otherwise returns a projected copy of the same bean class.
	 */
	private static Type_Geometry reprojectGeometry(Type_Geometry geometry, IDisplay display, ISoeContext context) {

		Type_Geometry clientGeometry = geometry;

		if (clientGeometry.getSpatialReference() != null && display.getSpatialReference() != null && !SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(clientGeometry.getSpatialReference(), display.getSpatialReference())) {

			try {

				ISpatialReference clientSR = Converters.toSpatialReference(display.getSpatialReference(), context);
				IGeometry3 serverGeometry = Converters.toGeometry(clientGeometry, context);

				// project changes serverGeometry in place before it is converted back to the
				// client bean.
				serverGeometry.project(clientSR);

				Type_Geometry reprojectedClient = Converters.toTypeGeometry(serverGeometry, context);

				// Rejects a result whose class differs from the input's, so the geometry-class
				// filter applied by addMarkup still holds after projection.
				if (!clientGeometry.getClass().isAssignableFrom(reprojectedClient.getClass())) {

					throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY,
							"unexpected geometry type after reprojecting markup geometry (expected: %s, unexpected: %s)",
							new Object[]{clientGeometry.getClass().getSimpleName(), reprojectedClient.getClass().getSimpleName()});
				}

				clientGeometry = reprojectedClient;

			} catch (Exception e) {

				// A failure during conversion or projection is logged as a warning and the
				// unprojected geometry is kept, so the markup is still drawn.
				context.getLog().warn(ELogCategory.UTIL, context.getUncheckedException(e, ELogCode.ERROR_GEOMETRY, "failed to reproject markup geometry from geometry sr to display sr, continuing with original geometry"));
			}
		}

		return clientGeometry;
	}

	/**
	 * Add a new markup feature to this graphics class.
	 */
	public final void addMarkup(final int index, String guid,
			Type_Markup_Elements elements, Type_Symbol symbol,
			IDisplay display, ISoeContext context) {

		// Builds a new brace-wrapped, upper-cased unique id, in the form "{ID}", so every
		// addMarkup call gets its own style key.
		String styleGuid = StringUtil.getMessage("{%s}", new Object[]{StringUtil.createUID()}).toUpperCase(Locale.ENGLISH);

		// The symbol is registered under the new style guid before any row carries that value in
		// its style field.
		this.applySymbol(guid, styleGuid, symbol, context);

		List geometries = new ArrayList();

		for (Type_Geometry geometry : elements.getGeometries()) {

			// Geometries that are not instances of the subclass's geometry class are dropped
			// without a message.
			boolean valid = this.getGeometryClass().isAssignableFrom(geometry.getClass());

			if (valid) {

				geometries.add(reprojectGeometry(geometry, display, context));
			}
		}

		// initialize collections for syGuid
		if (!this.renderedElements.containsKey(guid)) {

			// The list must exist before addLabels and addMarkers run, because they append to
			// renderedElements.get(guid) without a null check.
			this.renderedElements.put(guid, new ArrayList());
		}

		Type_Markup_Labels labels = elements.getLabels();
		Type_Markup_Markers markers = elements.getMarkers();

		if (labels != null || markers != null) {

			List points = new ArrayList();

			// Points of all kept geometries are concatenated in order, so two three-point lines
			// give six points and five consecutive pairs, one of which joins the end of the first
			// line to the start of the second.
			for (Type_Geometry segment : (List<Type_Geometry>) geometries) {

				List segmentPoints = this.getGeometryPoints(segment);

				points.addAll(segmentPoints);
			}

			if (labels != null) {

				Type_Symbol_Ts textSymbol = labels.getLabel_Symbol();
				Type_Symbol_Pms imageSymbol = labels.getLabel_Symbol_Img();

				// A text symbol takes precedence; the image symbol is used only when no text
				// symbol is given.
				if (textSymbol != null) {

					this.addLabels(index, textSymbol, guid, display, context, geometries, labels, points);

				} else if (imageSymbol != null) {

					// render image label at the second point of a two-point geometry
					Type_Markup_Elements imageLabel = new Type_Markup_Elements();

					imageLabel.setSymbol(imageSymbol);

					// Any other point count produces no image label.
					if (points != null && points.size() == 2) {

						Type_Point vertex = (Type_Point) points.get(1);

						imageLabel.getGeometries().add(vertex);

						((List) this.renderedElements.get(guid)).add(imageLabel);
					}
				}
			}

			if (markers != null) {

				// The returned set names only the slots for which the marker loops or the
				// single-arrow branches were entered.
				Set slots = this.addMarkers(guid, markers, points, display, context);

				if (!slots.isEmpty()) {

					// applyMarkers may return a different list, and only that list is turned into
					// rows below.
					geometries = this.applyMarkers(geometries, symbol, display, slots);
				}
			}
		}

		// Rows are built after markers are applied and are only queued here; nothing reaches the
		// feature class until flushFeatures.
		List features = this.createFeatures(guid, styleGuid, geometries, context);

		// Appends instead of replacing, so repeated calls with one guid accumulate rows until
		// flushFeatures writes them or clearGuid drops them.
		if (!this.pendingFeatures.containsKey(guid)) {

			this.pendingFeatures.put(guid, new ArrayList());
		}

		((List) this.pendingFeatures.get(guid)).addAll(features);
	}

	/**
	 * Adds an arrow element for each requested marker and returns the slots used. At each end a
	 * segment marker takes precedence over an overall marker. Segment slots are recorded even when
	 * there are fewer than two points and the loop adds nothing.
	 */
	private Set addMarkers(String guid, Type_Markup_Markers markers,
			List points, IDisplay display, ISoeContext context) {

		Type_Symbol_Arrow segmentStart = markers.getMarker_Segment_Start();
		Type_Symbol_Arrow segmentEnd = markers.getMarker_Segment_End();
		Type_Symbol_Arrow overallStart = markers.getMarker_Overall_Start();
		Type_Symbol_Arrow overallEnd = markers.getMarker_Overall_End();

		Set slots = EnumSet.noneOf(MarkerSlot.class);

		if (segmentStart != null) {

			slots.add(MarkerSlot.SEGMENT_START);

			// One arrow per consecutive pair, placed at the pair's first point; three points give
			// arrows at points 0 and 1.
			for (int i = 0; i < points.size() - 1; i++) {

				Type_Point start = (Type_Point) points.get(i);
				Type_Point end = (Type_Point) points.get(i + 1);

				Type_Markup_Elements marker = MarkupClass.createArrowMarker(start, end, segmentStart, display, context);

				((List) this.renderedElements.get(guid)).add(marker);
			}

		} else if (overallStart != null && points.size() > 1) {

			// A single arrow at the first point, oriented against the second; this branch is
			// skipped when there are fewer than two points.
			slots.add(MarkerSlot.OVERALL_START);

			Type_Point start = (Type_Point) points.get(0);
			Type_Point end = (Type_Point) points.get(1);

			Type_Markup_Elements marker = MarkupClass.createArrowMarker(start, end, overallStart, display, context);

			((List) this.renderedElements.get(guid)).add(marker);
		}

		if (segmentEnd != null) {

			slots.add(MarkerSlot.SEGMENT_END);

			for (int i = 0; i < points.size() - 1; i++) {

				// Start and end are swapped, so each arrow sits at the later point of its pair;
				// three points give arrows at points 1 and 2.
				Type_Point start = (Type_Point) points.get(i + 1);
				Type_Point end = (Type_Point) points.get(i);

				Type_Markup_Elements marker = MarkupClass.createArrowMarker(start, end, segmentEnd, display, context);

				((List) this.renderedElements.get(guid)).add(marker);
			}

		} else if (overallEnd != null && points.size() > 1) {

			slots.add(MarkerSlot.OVERALL_END);

			// A single arrow at the last point, oriented against the second-to-last point.
			Type_Point start = (Type_Point) points.get(points.size() - 1);
			Type_Point end = (Type_Point) points.get(points.size() - 2);

			Type_Markup_Elements marker = MarkupClass.createArrowMarker(start, end, overallEnd, display, context);

			((List) this.renderedElements.get(guid)).add(marker);
		}

		return slots;
	}

	/**
	 * Returns one element holding a copy of the arrow symbol, placed at start. Any failure is
	 * rethrown as an unchecked conversion error.
	 */
	private static Type_Markup_Elements createArrowMarker(Type_Point start,
			Type_Point end, Type_Symbol_Arrow marker, IDisplay display,
			ISoeContext context) {

		try {

			Type_Symbol_Arrow arrow = (Type_Symbol_Arrow) marker.clone();

			// set marker angle
			double degrees = Angles.fromConnection(start, end).opposite().getDegreeValue();

			// The arrow angle is the opposite of the connection angle from start to end, and the
			// display angle records the map rotation; both are set on the clone, not on the marker
			// passed in.
			arrow.setArrow_Angle(degrees);
			arrow.setDisplay_Angle(display.getRotation().getDegreeValue());

			// set marker on graphic at marker point
			Type_Markup_Elements markupElement = new Type_Markup_Elements();

			markupElement.setSymbol(arrow);
			markupElement.getGeometries().add(start);

			return markupElement;

		} catch (Exception e) {

			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to create marker label");
		}
	}

	/**
	 * Places the text at the vertex with both offsets set to half the font size (size 10 gives 5
	 * and 5). Anchors it left and bottom, and rotates it by the negated display rotation.
	 */
	private static Type_Markup_Elements createVertexLabel(Type_Point vertex,
			String text, Type_Symbol_Ts symbol, IDisplay display,
			ISoeContext context) {

		try {

			double xOffset = 0.5 * symbol.getFont().getSize();
			double yOffset = 0.5 * symbol.getFont().getSize();

			Type_Symbol_Ts vertexLabelSymbol = (Type_Symbol_Ts) symbol.clone();

			vertexLabelSymbol.setAngle(-display.getRotation().getDegreeValue());
			vertexLabelSymbol.setXoffset(xOffset);
			vertexLabelSymbol.setYoffset(yOffset);
			vertexLabelSymbol.setHorizontalAlignment(Enum_Horizontal_Alignment.LEFT);
			vertexLabelSymbol.setVerticalAlignment(Enum_Vertical_Alignment.BOTTOM);
			vertexLabelSymbol.setText(text);

			final Type_Markup_Elements element = new Type_Markup_Elements();

			element.setSymbol(vertexLabelSymbol);
			element.getGeometries().add(vertex);

			return element;

		} catch (Exception e) {

			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to create vertex label");
		}
	}

	/**
	 * Places the text at the segment midpoint, raised by a quarter of the font size (size 10 gives
	 * 2.5) and centred. Unlike the other labels, its angle follows the segment rather than the
	 * display rotation.
	 */
	private static Type_Markup_Elements createSegmentLabel(Type_Point start,
			Type_Point end, String text, Type_Symbol_Ts symbol, ISoeContext context) {

		try {

			double yOffset = 0.25 * symbol.getFont().getSize();

			Type_Symbol_Ts segmentLabelSymbol = (Type_Symbol_Ts) symbol.clone();

			segmentLabelSymbol.setXoffset(0.0);
			segmentLabelSymbol.setYoffset(yOffset);
			segmentLabelSymbol.setHorizontalAlignment(Enum_Horizontal_Alignment.CENTER);
			segmentLabelSymbol.setVerticalAlignment(Enum_Vertical_Alignment.BOTTOM);
			segmentLabelSymbol.setText(text);

			// rotation along the segment, flipped so the text is never upside down
			IAngle segmentAngle = Angles.fromConnection(start, end);

			// A connection angle with negative cosine, such as 150 degrees, is replaced by its
			// opposite so the text does not read upside down.
			if (segmentAngle.cos() < 0) {

				segmentAngle = segmentAngle.opposite();
			}

			segmentLabelSymbol.setAngle(segmentAngle.getDegreeValue());

			final Type_Markup_Elements element = new Type_Markup_Elements();

			element.setSymbol(segmentLabelSymbol);
			element.getGeometries().add(GeometryUtil.getMidpoint(start, end));

			return element;

		} catch (Exception e) {

			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to create segment label");
		}
	}

	/**
	 * Anchors the text left and top at the given point, offset half a font size right and half a
	 * font size down. Uses the negated display rotation as its angle.
	 */
	private static Type_Markup_Elements createOverallLengthLabel(
			Type_Point center, String text, Type_Symbol_Ts symbol,
			IDisplay display, ISoeContext context) {

		try {

			double xOffset = 0.5 * symbol.getFont().getSize();
			double yOffset = -0.5 * symbol.getFont().getSize();

			Type_Symbol_Ts lengthLabelSymbol = (Type_Symbol_Ts) symbol.clone();

			lengthLabelSymbol.setAngle(-display.getRotation().getDegreeValue());
			lengthLabelSymbol.setXoffset(xOffset);
			lengthLabelSymbol.setYoffset(yOffset);
			lengthLabelSymbol.setHorizontalAlignment(Enum_Horizontal_Alignment.LEFT);
			lengthLabelSymbol.setVerticalAlignment(Enum_Vertical_Alignment.TOP);
			lengthLabelSymbol.setText(text);

			final Type_Markup_Elements element = new Type_Markup_Elements();

			element.setSymbol(lengthLabelSymbol);
			element.getGeometries().add(center);

			return element;

		} catch (Exception e) {

			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to create overall length label");
		}
	}

	/**
	 * Centres the text on the given point with no offset. Uses the negated display rotation as its
	 * angle.
	 */
	private static Type_Markup_Elements createOverallAreaLabel(Type_Point center,
			String text, Type_Symbol_Ts symbol, IDisplay display,
			ISoeContext context) {

		try {

			Type_Symbol_Ts areaLabelSymbol = (Type_Symbol_Ts) symbol.clone();

			areaLabelSymbol.setAngle(-display.getRotation().getDegreeValue());
			areaLabelSymbol.setXoffset(0.0);
			areaLabelSymbol.setYoffset(0.0);
			areaLabelSymbol.setHorizontalAlignment(Enum_Horizontal_Alignment.CENTER);
			areaLabelSymbol.setVerticalAlignment(Enum_Vertical_Alignment.MIDDLE);
			areaLabelSymbol.setText(text);

			final Type_Markup_Elements element = new Type_Markup_Elements();

			element.setSymbol(areaLabelSymbol);
			element.getGeometries().add(center);

			return element;

		} catch (Exception e) {

			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to create overall area label");
		}
	}

	/**
	 * Produces one element carrying every point, so the same text is drawn at each of them.
	 */
	private static Type_Markup_Elements createMarkerLabel(List points,
			String angle, Type_Symbol_Ts symbol, IDisplay display,
			ISoeContext context) {

		try {

			Type_Symbol_Ts markerLabelSymbol = (Type_Symbol_Ts) symbol.clone();

			markerLabelSymbol.setAngle(-display.getRotation().getDegreeValue());
			markerLabelSymbol.setXoffset(0.0);
			markerLabelSymbol.setYoffset(0.0);
			markerLabelSymbol.setHorizontalAlignment(Enum_Horizontal_Alignment.CENTER);
			markerLabelSymbol.setVerticalAlignment(Enum_Vertical_Alignment.MIDDLE);
			markerLabelSymbol.setText(angle);

			final Type_Markup_Elements element = new Type_Markup_Elements();

			element.setSymbol(markerLabelSymbol);
			element.getGeometries().addAll(points);

			return element;

		} catch (Exception e) {

			throw context.getUncheckedException(e, ELogCode.ERROR_CONVERSION, "failed to create marker label");
		}
	}

	/**
	 * Appends label elements to the guid's rendered list, in the order vertex, segment, overall,
	 * area, marker, free. Every label type indexes into the concatenated point list.
	 */
	private void addLabels(final int index, Type_Symbol_Ts symbol,
			String guid, IDisplay display, ISoeContext context,
			List geometries, Type_Markup_Labels labels, List points) {

		// vertex labels
		if (!labels.getVertex_Labels().isEmpty()) {

			// Each vertex label i needs point i, so more labels than points raises an index error.
			for (int i = 0; i < labels.getVertex_Labels().size(); i++) {

				Type_Point vertex = (Type_Point) points.get(i);

				String vertexLabel = labels.getVertex_Labels().get(i);

				Type_Markup_Elements label = MarkupClass.createVertexLabel(vertex, vertexLabel, symbol, display, context);

				((List) this.renderedElements.get(guid)).add(label);
			}
		}

		// segment labels
		if (!labels.getSegment_Labels().isEmpty()) {

			// Segment label i uses points i and i + 1, so at most points.size() - 1 labels fit.
			for (int i = 0; i < labels.getSegment_Labels().size(); i++) {

				Type_Point start = (Type_Point) points.get(i);
				Type_Point end = (Type_Point) points.get(i + 1);

				String segmentLabel = labels.getSegment_Labels().get(i);

				Type_Markup_Elements label = MarkupClass.createSegmentLabel(start, end, segmentLabel, symbol, context);

				((List) this.renderedElements.get(guid)).add(label);
			}
		}

		// overall/area labels
		if (labels.getOverall_Label() != null) {

			// The overall label sits at the last concatenated point and needs at least one point.
			Type_Point endVertex = (Type_Point) points.get(points.size() - 1);

			Type_Markup_Elements label = MarkupClass.createOverallLengthLabel(endVertex, labels.getOverall_Label(), symbol, display, context);

			((List) this.renderedElements.get(guid)).add(label);
		}

		if (labels.getArea_Label() != null) {

			// The area label uses the centroid of all concatenated points, not of a single
			// geometry.
			Type_Point centroid = GeometryUtil.getCentroid(points);

			Type_Markup_Elements label = MarkupClass.createOverallAreaLabel(centroid, labels.getArea_Label(), symbol, display, context);

			((List) this.renderedElements.get(guid)).add(label);
		}

		// marker label
		if (labels.getMarker_Label() != null) {

			Type_Markup_Elements label = MarkupClass.createMarkerLabel(points, labels.getMarker_Label(), symbol, display, context);

			((List) this.renderedElements.get(guid)).add(label);
		}

		// free label
		if (labels.getFree_Label() != null) {

			// Requires the first kept geometry to be a Type_Polyline and at least two points;
			// other input fails with a cast or index error.
			MarkupFactory factory = new MarkupFactory(index, (Type_Polyline) geometries.get(0), (Type_Point) points.get(0), (Type_Point) points.get(1), labels.getFree_Label(), symbol, display);

			// withContext returns the factory that is used from here on, so the result is
			// reassigned.
			factory = factory.withContext(context);

			((List) this.renderedElements.get(guid)).add(factory.toMarkupElements());
		}
	}
}
