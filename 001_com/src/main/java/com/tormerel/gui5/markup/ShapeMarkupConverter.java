/*
 * Rewrites the GUI shapes held in a MARKUP_Client into that client's own markup lists of images,
 * texts, labels and elements. convertShapes walks the SHAPES list and dispatches each shape by
 * type to a converter that appends one or more beans to the same client, then empties SHAPES.
 * Points, polylines, polygons, circles and the north and perpendicular measurement lines go
 * through convertElement, which parses geometry strings with PointColl and attaches dimension
 * labels. Free labels are delegated to LabelConverter. The north and perpendicular paths overwrite
 * the shape's markers before reading them back, so the input shapes are changed as well as
 * consumed.
 */
package com.tormerel.gui5.markup;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Font_Family;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Marker_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Fill;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Font;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Markers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Stroke;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Style;
import com.tormerel.comm.geometry.algorithm.PointToPointDistance;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.coordinate.Vector;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.markup.LabelScope;
import com.tormerel.functions.impl.markup.dimension.DimensionMarkup;
import com.tormerel.functions.impl.dimension.PolygonDimensionBuilder;
import com.tormerel.functions.impl.dimension.PolylineDimensions;
import com.tormerel.functions.pixel.ColorConverter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Converts Type_Gui5_Shape objects into MARKUP_*_Client beans.
 * 
 * The converted shapes are finally removed from the markup client object.
 */
public class ShapeMarkupConverter {

	/**
	 * This family is used when a text shape's font gives no family of its own.
	 */
	private static final Enum_Gui5_Font_Family DEFAULT_FONT_FAMILY = Enum_Gui5_Font_Family.ARIAL;

	/**
	 * The class has only static methods and cannot be instantiated.
	 */
	private ShapeMarkupConverter() {
	}

	/**
	 * A null client is ignored. If any shape throws, the loop stops before the clear, so SHAPES
	 * keeps all of its entries and the beans already added stay in the lists.
	 */
	public static void convertShapes(MARKUP_Client pSrcClient) {
		if (pSrcClient == null) {
			return;
		}
		for (Type_Gui5_Shape lShape : pSrcClient.getSHAPES()) {
			convertShape(lShape, pSrcClient);
		}

		pSrcClient.getSHAPES().clear();
	}

	/**
	 * Converts the given client shape and adds it to the given markup.
	 * 
	 * @param pCoreShape
	 *            The shape to be converted, not null.
	 * @param pMarkup
	 *            The markup the new beans should be added to.
	 */
	private static void convertShape(Type_Gui5_Shape pCoreShape, MARKUP_Client pMarkup) {
		if (pMarkup == null) {
			throw new NullPointerException("markupClient == null");
		}

		if (pCoreShape == null) {
			throw new NullPointerException("coreShape == null");
		}

		// A shape with a blank geometry is only logged and skipped, so it does not stop the shapes
		// after it.
		if (StringUtils.isBlank(pCoreShape.getGeometry())) {
			ThrowableUtil.logWarning(Logs.CLIENT, "ignoring core shape without geometry", null);
			return;
		}

		// A type not listed here throws AssertionError, which ends the whole convertShapes loop.
		switch (pCoreShape.getType()) {
		case IMAGE:
			convertImage(pCoreShape, pMarkup);
			break;
		case TEXT:
			convertText(pCoreShape, pMarkup);
			break;
		case FREELABEL:
			convertFreeLabel(pCoreShape, pMarkup);
			break;
		case K_5_LABEL:
			convertK5Label(pCoreShape, pMarkup);
			break;
		case POINT:
		case POLYLINE:
		case POLYGON:
		case CIRCLE:
		case NORTHLINE:
		case PERPENDICULARLINE:
			convertElement(pCoreShape, pMarkup);
			break;
		default:
			throw new AssertionError("shape type: " + pCoreShape.getType());
		}
	}

	private static void convertImage(Type_Gui5_Shape pCoreShape, MARKUP_Client pMarkup) {
		GEOMETRY lGeometry = new GEOMETRY();
		lGeometry.setGeometry(pCoreShape.getGeometry());
		lGeometry.setType(Geometry_Type_List.POINT);

		// The geometry built above is dropped, and an image shape without a URL adds nothing to
		// the markup.
		if (StringUtils.isBlank(pCoreShape.getUrl())) {
			ThrowableUtil.logWarning(Logs.CLIENT, "ignoring markup shape of type image without image url", null);
			return;
		}

		MARKUP_IMAGE_Client lImage = new MARKUP_IMAGE_Client();
		lImage.setMeetingptsymimage(pCoreShape.getUrl());
		lImage.setId_Image(pCoreShape.getId());
		if (pCoreShape.getOffset() != null) {
			// The offset is read as "X;Y" pixels and is applied only when there are exactly two
			// parts, so "12;-4" gives X 12 and Y -4. One or three parts are ignored without a log
			// entry. A part that is not an integer is logged, and the image is still added without
			// an offset.
			String[] lSplit = pCoreShape.getOffset().split(";");
			try { 
				if (lSplit.length == 2) {
					BigInteger lOffsetX = new BigInteger(lSplit[0]);
					BigInteger lOffsetY = new BigInteger(lSplit[1]);
					lImage.setMp_Offset_X_Px(lOffsetX);
					lImage.setMp_Offset_Y_Px(lOffsetY);
				}
			} catch (Exception lEx) {
				ThrowableUtil.logWarning(Logs.CLIENT, "failed to convert image offset (" + pCoreShape.getOffset() + ")",
						lEx);
			}
		}
		lImage.setGEOMETRY(lGeometry);
		pMarkup.getMARKUP_IMAGES().add(lImage);
	}

	private static void convertText(Type_Gui5_Shape pCoreShape, MARKUP_Client pMarkup) {
		MARKUP_TEXT_Client lText = new MARKUP_TEXT_Client();
		GEOMETRY lGeometry = new GEOMETRY();
		lGeometry.setGeometry(pCoreShape.getGeometry());
		// A point geometry without a trailing semicolon gets one appended before use.
		if (!lGeometry.getGeometry().endsWith(";")) {
			lGeometry.setGeometry(lGeometry.getGeometry() + ";");
		}
		lGeometry.setType(Geometry_Type_List.POINT);

		if (pCoreShape.getStyle() != null) {
			Type_Gui5_Shape_Style lStyle = pCoreShape.getStyle();

			Type_Gui5_Shape_Font lCoreFont = lStyle.getFont();
			if (lCoreFont != null) {

				if (lCoreFont.getFamily() != null) {
					lText.setFont_Family(lCoreFont.getFamily().value());
				} else {
					lText.setFont_Family(DEFAULT_FONT_FAMILY.value());
				}
				lText.setFont_Size(lCoreFont.getSize());
				if (lCoreFont.getColor() != null) {
					lText.setFont_Color(ColorConverter.toHexSafe(lCoreFont.getColor()));
				}
				if (lCoreFont.getBackground() != null) {
					lText.setFont_Bgcolor(ColorConverter.toHexSafe(lCoreFont.getBackground()));
				}
				if (lCoreFont.getBackgroundType() != null) {
					lText.setFont_Bgtype(lCoreFont.getBackgroundType());
				}
				if (lCoreFont.getStyle() != null) {
					lText.setFont_Style(lCoreFont.getStyle().value());
				}
			}

			Type_Gui5_Shape_Stroke lCoreStroke = lStyle.getStroke();
			if (lCoreStroke != null) {
				// A stroke on a text becomes a separate element that shares the text's GEOMETRY
				// instance. It is added to MARKUP_ELEMENTS before the text is added to
				// MARKUP_TEXTS.
				MARKUP_ELEMENT_Client lStrokeRect = new MARKUP_ELEMENT_Client();
				applyStroke(lStrokeRect, lCoreStroke);
				lStrokeRect.setGEOMETRY(lGeometry);
				pMarkup.getMARKUP_ELEMENTS().add(lStrokeRect);
			}
		}

		// A missing rotation becomes 0.0.
		lText.setFont_Rotation(pCoreShape.getRotation() != null ? pCoreShape.getRotation().doubleValue() : 0.0);

		lText.setGEOMETRY(lGeometry);
		lText.setText(pCoreShape.getText());
		pMarkup.getMARKUP_TEXTS().add(lText);
	}
	
	private static void convertFreeLabel(Type_Gui5_Shape pCoreShape, MARKUP_Client pMarkup) {
		pMarkup.getMARKUP_LABELS().add(new LabelConverter(pCoreShape).build());
	}

	/**
	 * A K5 label pairs an optional stroked line on the geometry with an image placed at the same
	 * geometry as a point. A free label carries a text element in place of the image.
	 */
	private static void convertK5Label(Type_Gui5_Shape pCoreShape, MARKUP_Client pMarkup) {
		MARKUP_LABEL_Client lLabel = new MARKUP_LABEL_Client();
		Type_Gui5_Shape_Style lStyle = pCoreShape.getStyle();
		if (lStyle != null) {
			Type_Gui5_Shape_Stroke lStroke = lStyle.getStroke();
			if (lStroke != null) {				
				MARKUP_ELEMENT_Client lMarkupElem = new MARKUP_ELEMENT_Client();
				GEOMETRY lGeometry = new GEOMETRY();
				lGeometry.setType(Geometry_Type_List.LINE);
				lGeometry.setGeometry(pCoreShape.getGeometry());
				lMarkupElem.setGEOMETRY(lGeometry);
				applyStroke(lMarkupElem, lStroke);
				lLabel.setMARKUP_ELEMENT(lMarkupElem);
			}
		}
		MARKUP_IMAGE_Client lImage = new MARKUP_IMAGE_Client();
		// The URL is copied without the blank check that convertImage applies.
		lImage.setMeetingptsymimage(pCoreShape.getUrl());
		String[] lSplitOffset = null;
		if (StringUtils.isNotBlank(pCoreShape.getOffset())) {
			lSplitOffset = pCoreShape.getOffset().split(";");
		}
		if (lSplitOffset != null) {
			try {
				// Parts are trimmed before parsing, so " 3; 7" gives 3 and 7. X is set before Y is
				// parsed, so an offset such as "3" keeps X 3 while the index error for the missing
				// second part is logged by the catch.
				lImage.setMp_Offset_X_Px(ArrayUtils.isNotEmpty(lSplitOffset) ? BigInteger.valueOf(Integer.parseInt(lSplitOffset[0].trim())) : null);
				lImage.setMp_Offset_Y_Px(ArrayUtils.isNotEmpty(lSplitOffset) ? BigInteger.valueOf(Integer.parseInt(lSplitOffset[1].trim())) : null);
			} catch (Exception lEx) {
				ThrowableUtil.logWarning(Logs.CLIENT, "failed to convert label offset (" + pCoreShape.getOffset() + ")",
						lEx);
			}
		}
		GEOMETRY lGeometry = new GEOMETRY();
		lGeometry.setType(Geometry_Type_List.POINT);
		lGeometry.setGeometry(pCoreShape.getGeometry());
		lImage.setGEOMETRY(lGeometry);
		lLabel.setMARKUP_IMAGE(lImage);
		
		pMarkup.getMARKUP_LABELS().add(lLabel);
	}

	/**
	 * Builds one element for each shape. The type switch sets the geometry type and string and
	 * attaches dimension labels, and markers, fill and stroke are then applied the same way for
	 * every type. North and perpendicular lines also add black helper lines to MARKUP_ELEMENTS
	 * ahead of the main element.
	 */
	private static void convertElement(Type_Gui5_Shape pCoreShape, MARKUP_Client pMarkup) {
		MARKUP_ELEMENT_Client lApp = new MARKUP_ELEMENT_Client();

		GEOMETRY lGeometry = new GEOMETRY();
		lGeometry.setGeometry(pCoreShape.getGeometry());
		switch (pCoreShape.getType()) {
		case POINT:
			if (!lGeometry.getGeometry().endsWith(";")) {
				lGeometry.setGeometry(lGeometry.getGeometry() + ";");
			}
			lGeometry.setType(Geometry_Type_List.POINT);
			// Point dimensions come from the shape alone, with no parsed geometry.
			DimensionMarkup.fromShape(pCoreShape).applyToClient(lApp);
			break;
		case POLYLINE:
			lGeometry.setType(Geometry_Type_List.LINE);
			// The cast relies on a LINE geometry parsing to a polyline point collection.
			IPointCollPolyline lRestPolyline = (IPointCollPolyline) PointColl.parseCommGeometry(lGeometry, null, RestContext.getInstance());
			PolylineDimensions lPolRes = PolylineDimensions.fromShape(lRestPolyline, pCoreShape);
			lPolRes.writeToMarkup(lApp);
			break;
		case CIRCLE:
			lGeometry.setType(Geometry_Type_List.POLYGON);
			// For parsing, the centre geometry gets a "C" prefix and is followed by a space and
			// the radius. If the result is a PointCollCircle, the element gets its full coordinate
			// string; otherwise the prefixed string stays as the element geometry.
			lGeometry.setGeometry("C" + pCoreShape.getGeometry() + " " + pCoreShape.getRadius());
			IPointColl lParsedColl = PointColl.parseCommGeometry(lGeometry, null, RestContext.getInstance());
			if (lParsedColl instanceof PointCollCircle == true) {
				lGeometry.setGeometry(lParsedColl.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
				lGeometry.setType(Geometry_Type_List.POLYGON);
			}
			break;
		case POLYGON:
			lGeometry.setType(Geometry_Type_List.POLYGON);
			IPointCollPolygon lRestPolygon = (IPointCollPolygon) PointColl.parseCommGeometry(lGeometry, null, RestContext.getInstance());
			new PolygonDimensionBuilder()
				.setPolygon(lRestPolygon)
				.setShape(pCoreShape)
				.build()
				.applyElement(lApp);
			break;
		case NORTHLINE:
			lGeometry.setType(Geometry_Type_List.LINE);
			IPointColl lNorthLine = PointColl.parseCommGeometry(lGeometry, null, RestContext.getInstance());
			List<ICoordinate<Double>> lPoints = lNorthLine.getPointColl();
			if (lPoints.size() >= 2) {
				// The north line measures the distance between the first two points and draws a
				// line of that length from the first point straight along +Y. For example, (0,0)
				// and (3,4) give 5, so the arrow ends at (0,5), with an end arrow and dimension
				// text "N".
				double lDistance = PointToPointDistance.compute(lPoints.get(0), lPoints.get(1), ECoordRefSystem.XY);
				MARKUP_ELEMENT_Client lSubLine = new MARKUP_ELEMENT_Client();
				GEOMETRY lSubGeom = new GEOMETRY();
				lSubGeom.setType(Geometry_Type_List.LINE);
				ICoordinate lPt2 = Coordinate.xy(lPoints.get(0).getX(), lPoints.get(0).getY() + lDistance);
				lSubGeom.setGeometry(lPoints.get(0).toCoordString(ECoordRefSystem.XY, CoordFormat.scaled(4)) + ";" + lPt2.toCoordString(ECoordRefSystem.XY, CoordFormat.scaled(4)) + ";");
				lSubLine.setGEOMETRY(lSubGeom);
				lSubLine.setStroke_Width(1.0);
				lSubLine.setStroke_Color("0,0,0");
				lSubLine.setStroke_Opacity(100);
				lSubLine.setText_Dimension("N");
				lSubLine.setShow_Dimension(true);
				lSubLine.setDimension_Mode(LabelScope.OVERALL.lowerName());
				Type_Gui5_Shape_Markers lSubMarkers = new Type_Gui5_Shape_Markers();
				lSubMarkers.setEnd(Enum_Gui5_Shape_Marker_Type.ARROW);
				lSubLine.setMarker_Symbol(Enum_Gui5_Shape_Marker_Type.ARROW.value());
				lSubLine.setMARKERS(lSubMarkers);
				pMarkup.getMARKUP_ELEMENTS().add(lSubLine);
			}
			PolylineDimensions lPolNResult;
			{
				// The shape's own markers are replaced by arrows at both ends before
				// PolylineDimensions reads them. The main element therefore always gets the ARROW
				// symbol. With fewer than two points, no north line is added, but dimensions are
				// still built.
				Type_Gui5_Shape_Markers lMarkers = new Type_Gui5_Shape_Markers();
				lMarkers.setStart(Enum_Gui5_Shape_Marker_Type.ARROW);
				lMarkers.setEnd(Enum_Gui5_Shape_Marker_Type.ARROW);
				pCoreShape.setMarkers(lMarkers);
				PolylineDimensions lPolylineDimensions = PolylineDimensions.fromShape((IPointCollPolyline) lNorthLine, pCoreShape);
				lPolNResult = lPolylineDimensions;
			}
			lPolNResult.writeToMarkup(lApp);
			break;
		case PERPENDICULARLINE:
			lGeometry.setType(Geometry_Type_List.LINE);
			IPointColl lPerpLine = PointColl.parseCommGeometry(lGeometry, null, RestContext.getInstance());
			List<ICoordinate<Double>> lPerpPoints = lPerpLine.getPointColl();
			// Only a three-point line is reworked; any other count keeps the raw geometry and gets
			// no dimensions.
			if (lPerpPoints.size() == 3) {
				// with three segment labels the dimension line is closed back to the second point
				int rightAngle = 0;
				// The dimension line closes back to the second point only when exactly three
				// segment labels are present.
				if (pCoreShape.getLabels() != null && pCoreShape.getLabels().getSegment_Labels() != null && pCoreShape.getLabels().getSegment_Labels().size() == 3) {
					rightAngle = 1;
				}
				{
					// The base line from the first to the second point is drawn as a separate
					// black line of width 1.
					MARKUP_ELEMENT_Client lBaseLine = new MARKUP_ELEMENT_Client();
					GEOMETRY lBaseGeom = new GEOMETRY();
					lBaseGeom.setType(Geometry_Type_List.LINE);
					lBaseGeom.setGeometry(lPerpPoints.get(0).toCoordString(ECoordRefSystem.XY, CoordFormat.scaled(4)) + ";" + lPerpPoints.get(1).toCoordString(ECoordRefSystem.XY, CoordFormat.scaled(4)) + ";");
					lBaseLine.setGEOMETRY(lBaseGeom);
					lBaseLine.setStroke_Width(1.0);
					lBaseLine.setStroke_Color("0,0,0");
					lBaseLine.setStroke_Opacity(100);
					pMarkup.getMARKUP_ELEMENTS().add(lBaseLine);
				}
				Type_Gui5_Shape_Markers lMarkers = new Type_Gui5_Shape_Markers();
				lMarkers.setEnd(Enum_Gui5_Shape_Marker_Type.ARROW);
				lMarkers.setStart(Enum_Gui5_Shape_Marker_Type.ARROW);
				pCoreShape.setMarkers(lMarkers);
				// The third point is projected via the vector from the first to the second point.
				// The dimension polyline runs from the second point to that projection and on to
				// the third point, and the element geometry is then replaced by this polyline.
				ICoordinate lIntersection = Vector.betweenCoords(lPerpPoints.get(0), lPerpPoints.get(1)).getProjected(lPerpPoints.get(2));
				List<ICoordinate> lLines = new ArrayList<>();
				lLines.add(lPerpPoints.get(1));
				lLines.add(lIntersection);
				lLines.add(lPerpPoints.get(2));
				if (rightAngle != 0) {
					lLines.add(lPerpPoints.get(1));
				}
				IPointCollPolyline lDimPoly = PointCollPolyline.singlepart(lLines, null);
				PolylineDimensions.fromShape(lDimPoly, pCoreShape).writeToMarkup(lApp);
				lGeometry.setGeometry(lDimPoly.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
			}
			break;
		default:
			throw new AssertionError("shape type: " + pCoreShape.getType());
		}

		lApp.setGEOMETRY(lGeometry);

		// Any start or end marker, whatever its type, yields the ARROW symbol.
		if (pCoreShape.getMarkers() != null) {
			if (pCoreShape.getMarkers().getStart() != null || pCoreShape.getMarkers().getEnd() != null) {
				lApp.setMarker_Symbol(Enum_Gui5_Shape_Marker_Type.ARROW.value());
			}
		}

		if (pCoreShape.getStyle() != null) {

			Type_Gui5_Shape_Style lStyle = pCoreShape.getStyle();

			Type_Gui5_Shape_Fill lFill = lStyle.getFill();
			if (lFill != null) {
				if (lFill.getColor() != null) {
					lApp.setFill_Color(ColorConverter.toHexSafe(lFill.getColor()));
				}
				// Opacity arrives as a fraction and is stored as a rounded percent, e.g. 0.456
				// gives 46; a missing opacity means fully opaque (100), as for the stroke.
				if (lFill.getOpacity() != null) {
					lApp.setFill_Opacity((int) Math.round((lFill.getOpacity().doubleValue() * 100)));
				} else {
					lApp.setFill_Opacity(100);
				}
			}

			Type_Gui5_Shape_Stroke lStroke = lStyle.getStroke();
			if (lStroke != null) {
				// The stroke is applied last, after the geometry, markers and fill.
				applyStroke(lApp, lStroke);
			}
		}
		// The main element is added after any helper lines, so those helper lines come before it
		// in MARKUP_ELEMENTS.
		pMarkup.getMARKUP_ELEMENTS().add(lApp);
	}
	/**
	 * The colour is converted only when present and the width is copied unchanged. Opacity goes
	 * from a fraction to a rounded percent, so 0.5 becomes 50, with 100 when it is missing.
	 */
	private static void applyStroke(MARKUP_ELEMENT_Client pApp, Type_Gui5_Shape_Stroke pStroke) {
		if (pStroke.getColor() != null) {
			pApp.setStroke_Color(ColorConverter.toHexSafe(pStroke.getColor()));
		}
		pApp.setStroke_Width((pStroke.getWidth()));
		if (pStroke.getOpacity() != null) {
			pApp.setStroke_Opacity((int) Math.round(pStroke.getOpacity().doubleValue() * 100));
		} else {
			pApp.setStroke_Opacity(100);
		}
		if (pStroke.getStyle() != null) {
			pApp.setStroke_Style(pStroke.getStyle().value());
		}

	}
}
