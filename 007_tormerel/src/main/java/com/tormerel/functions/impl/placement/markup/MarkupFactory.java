/*
 * Turns markup beans into Placement objects for rendering. build hands a whole markup to
 * MarkupPlacementBuilder, which calls back into the static create methods here for each text,
 * image and label. Those methods parse the bean geometry in the spatial reference from
 * OutputServiceRegistry and pick the placement class and style for each case. A text with a circle
 * background yields two placements, a label always gets a polyline location, and the class keeps
 * no state.
 */
package com.tormerel.functions.impl.placement.markup;

import com.tormerel.comm.beans.esri.Enum_Sms_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Font_Background_Type;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryOptions;
import com.tormerel.functions.impl.render.RasterImageBuilder;
import com.tormerel.functions.impl.render.content.TextDescription;
import com.tormerel.functions.impl.placement.DimensionedPlacement;
import com.tormerel.functions.impl.placement.TextPlacement;
import com.tormerel.functions.impl.render.style.StyleFactory;
import com.tormerel.functions.impl.render.style.point.ImageStyle;
import com.tormerel.functions.symbology.image.RasterImageDefinition;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.geom.pointcoll.PointColl;
import com.tormerel.geom.pointcoll.PointCollPoint;
import com.tormerel.geom.pointcoll.PointCollPolyline;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.length.LengthUnits;
import com.tormerel.unit.length.Lengths;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarkupFactory {

    public static final String SEPARATOR = ";";

    private MarkupFactory() {
    }

    /**
     * The returned list is whatever MarkupPlacementBuilder collects; a null markup gives an empty
     * list.
     */
    public static List<com.tormerel.functions.impl.placement.Placement<?>> build(MARKUP_Client markup, com.tormerel.core.util.view.ViewState context) {
        return new MarkupPlacementBuilder(markup, context).getPlacements();
    }

    /**
     * Returns one placement, or two when the font background is CIRCLE: first a circle symbol,
     * then the text itself, so the background always precedes its text in the list. dScale and
     * worldRotation only feed the TextStyle factory methods.
     */
    public static List<com.tormerel.functions.impl.placement.Placement<?>> createTextPlacements(MARKUP_TEXT_Client text,
                                                                                                 double dScale,
                                                                                                 IAngle worldRotation) {
        final List<com.tormerel.functions.impl.placement.Placement<?>> placements = new ArrayList<com.tormerel.functions.impl.placement.Placement<?>>();
        if (text.getFont_Bgtype() == Enum_Gui5_Font_Background_Type.CIRCLE) {

            // create Background
            IPointColl point = PointColl
                    .parseCommGeometry(getTextGeometry(text), OutputServiceRegistry.getInstance().getSpatialReference(), GeometryOptions.defaults());
            final Type_Symbol_Sms symbolDef = new Type_Symbol_Sms();
            symbolDef.setType(Enum_Symbol_Type.ESRI_SMS);
            symbolDef.setStyle(Enum_Sms_Style.ESRI_SMS_CIRCLE);
            // The circle size is the font size times SIZE_FACTOR, so a font size of 12 gives a
            // symbol size of 18.
            symbolDef.setSize(text.getFont_Size().doubleValue() * SIZE_FACTOR);
            // Colors come from parsing the background color string, so the circle takes the
            // background color rather than the font color.
            symbolDef.getColors().addAll(
                    com.tormerel.functions.symbology.color.ColorParser.parse(text.getFont_Bgcolor()).getColors());
            com.tormerel.functions.impl.render.style.point.PointStyle symbolSpec = (com.tormerel.functions.impl.render.style.point.PointStyle) StyleFactory.fromSms(symbolDef);
            TextDescription description = new TextDescription(text);
            // The composite ties the circle style to a description of the same text and becomes a
            // DimensionedPlacement at the text geometry.
            com.tormerel.functions.impl.render.style.CompositeStyle style = new com.tormerel.functions.impl.render.style.CompositeStyle(symbolSpec, description);

            placements.add(new DimensionedPlacement(point, style));

            placements.add(createTextPlacementFor(text, com.tormerel.functions.impl.render.style.text.TextStyle.forScaleOnCircle(text, dScale, worldRotation)));
        } else {
            placements.add(createTextPlacementFor(text, com.tormerel.functions.impl.render.style.text.TextStyle.forScale(text, dScale, worldRotation)));
        }

        return placements;
    }

    /**
     * Unlike createTextPlacements, this builds the style from the rotation alone, with no scale
     * and no background symbol.
     */
    public static TextPlacement createTextPlacement(MARKUP_TEXT_Client text, IAngle defaultWorldRotation) {
        return createTextPlacementFor(text, com.tormerel.functions.impl.render.style.text.TextStyle.forRotation(text, defaultWorldRotation));
    }

    private static TextPlacement createTextPlacementFor(MARKUP_TEXT_Client text, com.tormerel.functions.impl.render.style.text.TextStyle textStyle) {
        // Parses with the overload that takes three extra flags; a text may arrive here as a point
        // or as a polyline.
        final IPointColl point = PointColl.parseCommGeometry(getTextGeometry(text), true, true, false,
                OutputServiceRegistry.getInstance().getSpatialReference(), GeometryOptions.defaults());

        // For polyline geometry only the first node is kept, rebuilt as a single point in the
        // output spatial reference; for example, a two-node line from (0,0) to (5,0) places the
        // text at (0,0).
        if (point instanceof IPointCollPolyline) {
            IPointCollSinglepoint firstpoint = PointCollPoint.singlepart(((IPointCollPolyline) point).getFirstNode(),
                    OutputServiceRegistry.getInstance().getSpatialReference());
            return new TextPlacement(firstpoint, textStyle);
        }

        // Any other geometry kind is cast straight to a single point, so polygon geometry here
        // ends in a ClassCastException.
        return new TextPlacement((IPointCollSinglepoint) point, textStyle);
    }

    /**
     * A text without geometry gets a fresh bean holding the geometry string "0 0", so parsing is
     * never handed a null geometry.
     */
    private static GEOMETRY getTextGeometry(MARKUP_TEXT_Client text) {
        if (null == text.getGEOMETRY()) {
            final GEOMETRY geom = new GEOMETRY();
            geom.setGeometry("0 0"); //$NON-NLS-1$
            return geom;
        }
        return text.getGEOMETRY();
    }

    public static com.tormerel.functions.impl.placement.PointSymbolPlacement createImagePlacement(MARKUP_IMAGE_Client image, IAngle worldRotation) {
        // The pixel offsets from the bean become an x/y coordinate that is handed to the image
        // style.
        final ICoordinate offset = Coordinate.xy(image.getMp_Offset_X_Px().doubleValue(), image.getMp_Offset_Y_Px().doubleValue());
        final RasterImageDefinition rasterImageDefinition = new RasterImageBuilder().image(image).build();

        final ImageStyle imageRenderer;
        // An image that rotates with the display gets no fixed rotation; otherwise worldRotation
        // is passed in along with the offset.
        if (image.isRotate_With_Display()) {
            imageRenderer = new ImageStyle(rasterImageDefinition, offset);
        } else {
            imageRenderer = new ImageStyle(rasterImageDefinition, offset, worldRotation);
        }

        final ISpatialReference nativeSR = OutputServiceRegistry.getInstance().getSpatialReference();
        // The geometry is cast to a single point below, so image markup is expected to carry point
        // geometry.
        final IPointColl point = PointColl
                .parseCommGeometry(image.getGEOMETRY(), nativeSR, GeometryOptions.defaults());
        return new com.tormerel.functions.impl.placement.PointSymbolPlacement((IPointCollSinglepoint) point, imageRenderer);
    }

    /**
     * Text content is checked first, so a label holding both text and image shows the text. With
     * neither, an IllegalStateException is thrown before any geometry is parsed.
     */
    public static DimensionedPlacement createLabelPlacement(MARKUP_LABEL_Client ulabel) {
        com.tormerel.functions.impl.render.content.LabelContent contentDef = null;
        MARKUP_TEXT_Client text = ulabel.getMARKUP_TEXT();
        if (text != null) {
            contentDef = new com.tormerel.functions.impl.render.content.label.TextLabelContent(text);
        } else {
            MARKUP_IMAGE_Client image = ulabel.getMARKUP_IMAGE();
            if (image != null) {
                contentDef = new com.tormerel.functions.impl.render.content.label.ImageLabelContent(image);
            }
        }
        if (contentDef == null) {
            throw new IllegalStateException("no label content found :: eighter TEXT or IMAGE expected");
        }

        // The location comes from the label's markup element, which also supplies the stroke style
        // paired with the content.
        IPointColl segement = PointColl.parseCommGeometry(ulabel.getMARKUP_ELEMENT().getGEOMETRY(),
                OutputServiceRegistry.getInstance().getSpatialReference(), GeometryOptions.defaults());

        final DimensionedPlacement result = new DimensionedPlacement(
                toPolyline(segement),
                new com.tormerel.functions.impl.render.style.CompositeStyle(
                        com.tormerel.functions.impl.render.style.stroke.StrokeStyle.fromElement(
                                ulabel.getMARKUP_ELEMENT()),
                        contentDef)
        );
        return result;
    }

    /**
     * Polylines pass through unchanged; any other geometry is replaced by a default horizontal
     * segment starting at its first node.
     */
    protected static IPointCollPolyline toPolyline(IPointColl segment) {
        if (segment instanceof IPointCollPolyline) {
            return (IPointCollPolyline) segment;
        } else return createDefaultPolyline(segment);
    }

    // horizontal segment of 10 cm starting at the first node of the geometry
    private static IPointCollPolyline createDefaultPolyline(IPointColl segment) {
        ISpatialReference srs = segment.getSpatialReference();
        // The 10 cm length is converted into the spatial reference's length unit; with metres that
        // gives 0.1, so a start of (100, 200) ends at (100.1, 200).
        double deltaXUnits = (Double) Lengths.create(10d, LengthUnits.CENTIMETER).getValue(srs.getLengthUnit());
        ICoordinate start = segment.getFirstNode();
        ICoordinate end = Coordinate.xy((Double) start.getX() + deltaXUnits, start.getY());
        return PointCollPolyline.singlepart(Arrays.asList(start, end), srs);
    }

    /**
     * Ratio from font size to circle symbol size in createTextPlacements.
     */
    private static final double SIZE_FACTOR = 1.5;
}
