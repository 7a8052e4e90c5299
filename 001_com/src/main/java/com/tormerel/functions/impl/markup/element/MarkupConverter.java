/*
 * Converts client markup beans (texts, images and labels) into drawable features with symbols.
 * Every position is parsed in the current map service's primary spatial reference, using the
 * shared RestContext instance. toElements hands the whole bean to MarkupElementReader, which calls
 * back into textToGraphic, imageToElement and labelToElement for each entry. A text with a circle
 * background becomes a collection feature that pairs a circle marker with a text presenter; any
 * other text becomes a single point feature. A label is always drawn along a polyline, which is
 * built from a short horizontal segment when its geometry is not already a line.
 */
package com.tormerel.functions.impl.markup.element;

import com.tormerel.comm.beans.esri.Enum_Sms_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Font_Background_Type;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.impl.markup.ImageCanvasBuilder;
import com.tormerel.functions.impl.drawing.feature.CollectionFeature;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GraphicPointFeature;
import com.tormerel.functions.impl.drawing.feature.PointFeature;
import com.tormerel.functions.impl.markup.MarkupProvider;
import com.tormerel.functions.impl.markup.TextMarkupPresenter;
import com.tormerel.functions.impl.markup.rendering.ImageMarkup;
import com.tormerel.functions.impl.markup.rendering.TextMarkup;
import com.tormerel.functions.impl.style.LabeledSymbol;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.style.TextSymbol;
import com.tormerel.functions.impl.symbol.halo.MarkerSymbolBase;
import com.tormerel.functions.impl.symbol.halo.PictureMarkerSymbol;

import java.util.Arrays;
import java.util.List;

/**
 * Klasse zum Umwandeln von Client‑Markup in MarkupElemente
 */
public class MarkupConverter {

    /**
     * Icon-Skalierung der Buchstaben-Hintergrund-Kreise
     */
    private static final double SIZE_FACTOR = 1.5;

    public static final String SEPARATOR = ";";

    /**
     * Only static factories are offered, so the class cannot be instantiated.
     */
    private MarkupConverter() {
    }

    /**
     * Erzeugt eine Collection von Markup-Elementen aus einem MARKUP_Client
     *
     * @param markup   Eingabe Client-Markupobjekt
     * @param settings zusaetzliche Informationen über die Ziel-Views
     * @return ein Collection von MarkupElement
     */
    public static List<Feature2<?>> toElements(MARKUP_Client markup,
                                               Markup settings) {
        // A new reader is made for each call. A null markup yields an empty list, and settings
        // supplies the scale and view rotation that the reader passes on to the text and image
        // factories.
        return new MarkupElementReader(markup, settings).readElements();
    }

    /**
     * Erzeugt ein MarkupElement aus dem Textbeschriftungs-Element eines MARKUP_Client
     *
     * @return ein MarkupElement mit TextEmbedded
     */
    public static Feature2<?> textToGraphic(MARKUP_TEXT_Client text, double scale) {
        // The symbol is scaled before the branch, so both variants use the scaled font. The circle
        // form is chosen only when the background type is CIRCLE.
        TextSymbol symbol = TextSymbol.fromMarkupScaled(text, scale);

        if (text.getFont_Bgtype() == Enum_Gui5_Font_Background_Type.CIRCLE) {
            return createCircleTextElement(text, symbol);
        }

        return createTextElement(text, symbol);
    }

    /**
     * Erzeugt ein MarkupElement aus dem Textbeschriftungs-Element eines MARKUP_Client
     *
     * @return ein MarkupElement mit TextEmbedded
     */
    public static GraphicPointFeature textToElement(MARKUP_TEXT_Client text) {

        // Unlike textToGraphic, this uses the unscaled symbol and never builds the circle variant,
        // whatever the background type is.
        return createTextElement(text, TextSymbol.fromMarkup(text));
    }

    private static GraphicPointFeature createTextElement(MARKUP_TEXT_Client text,
                                                         TextSymbol symbol) {
        // Going through textGeometry means a text without geometry still parses. The result must
        // be a polyline or a single point, because any other type fails the cast below with a
        // ClassCastException.
        IPointColl geometry = PointColl.parseCommGeometry(textGeometry(text), true, true,
                false, MapServiceContext.getCurrent().getPrimarySpatialReference(),
                RestContext.getInstance());

        // Textposition ist eine Linie → wandle in ihren ersten Punkt um
        if (geometry instanceof IPointCollPolyline) {
            // Only the first node of the line is kept, and it is rebuilt in the primary spatial
            // reference as a single point.
            geometry = PointCollPoint.singlepart(((IPointCollPolyline) geometry).getFirstNode(),
                    MapServiceContext.getCurrent().getPrimarySpatialReference());
            return new GraphicPointFeature((IPointCollSinglepoint) geometry, symbol);
        }

        // Actual Textposition Markup
        return new GraphicPointFeature((IPointCollSinglepoint) geometry, symbol);
    }

    /**
     * Shared by both text factories. The fallback GEOMETRY is created fresh on each call and is
     * not stored back into the text bean.
     */
    private static GEOMETRY textGeometry(MARKUP_TEXT_Client text) {
        if (text.getGEOMETRY() == null) {
            // no geometry: default to point 0 0
            GEOMETRY g = new GEOMETRY();
            g.setGeometry("0 0");
            return g;
        }

        return text.getGEOMETRY();
    }

    private static Feature2<?> createCircleTextElement(MARKUP_TEXT_Client text, TextSymbol symbol) {
        // Unlike createTextElement, the geometry is not reduced to a point here, so the collection
        // feature keeps whatever shape was parsed.
        IPointColl geometry = PointColl.parseCommGeometry(textGeometry(text),
                MapServiceContext.getCurrent().getPrimarySpatialReference(),
                RestContext.getInstance());

        Type_Symbol_Ts textSymbol = symbol.getTextSymbol();

        Type_Symbol_Sms markerSymbol = new Type_Symbol_Sms();
        markerSymbol.setType(Enum_Symbol_Type.ESRI_SMS);
        markerSymbol.setStyle(Enum_Sms_Style.ESRI_SMS_CIRCLE);
        // The circle diameter is the font size times SIZE_FACTOR, so a 12 pt font gives a circle
        // of size 18. The circle's colors are taken from the text symbol's background colors.
        markerSymbol.setSize(text.getFont_Size().doubleValue() * SIZE_FACTOR);
        markerSymbol.getColors()
                .addAll(textSymbol.getBackgroundColors());

        // The cast relies on the renderer created for an ESRI_SMS circle being a MarkerSymbolBase.
        MarkerSymbolBase cicle = (MarkerSymbolBase) SymbolRenderer.createRenderer(markerSymbol);

        TextMarkupPresenter presenter = new TextMarkupPresenter(text);

        // The circle is the base symbol, and the presenter draws the text of the bean on top of
        // it.
        LabeledSymbol labeledSymbol = new LabeledSymbol(cicle, presenter);

        return new CollectionFeature(geometry, labeledSymbol);
    }

    /**
     * Erzeugt ein MarkupElement aus einem MARKUP_IMAGE_Client eines MARKUP_Client
     *
     * @param scale Aktuelle Kartenrotation, um das Bild gegen die Kartenrotation
     *              zu drehen
     * @return ein PointFeature
     */
    public static PointFeature imageToElement(MARKUP_IMAGE_Client image, double scale) {

        // The pixel offsets are read from the bean and unboxed, so both must be present.
        ICoordinate offset = Coordinate.xy(image.getMp_Offset_X_Px().doubleValue(),
                image.getMp_Offset_Y_Px().doubleValue());

        ImageCanvas ic = new ImageCanvasBuilder().fromClient(image).build();

        PictureMarkerSymbol symbol;

        // The reader passes the view offset from its settings as this argument. Images that rotate
        // with the display get no value, so they stay aligned with the map.
        if (image.isRotate_With_Display()) {
            symbol = new PictureMarkerSymbol(ic, offset);
        } else {
            symbol = new PictureMarkerSymbol(ic, offset, scale);
        }

        IPointColl geometry = PointColl.parseCommGeometry(image.getGEOMETRY(),
                MapServiceContext.getCurrent().getPrimarySpatialReference(),
                RestContext.getInstance());

        // The image geometry must parse to a single point, otherwise the cast fails.
        return new PointFeature((IPointCollSinglepoint) geometry, symbol);
    }

    /**
     * Erzeugt MarkupElement aus empfangenen Markupdaten des Servers
     *
     * @param label MARKUP_LABEL
     * @return MarkupElement
     */
    public static CollectionFeature labelToElement(MARKUP_LABEL_Client label) {
        // Text takes precedence: an image is looked at only when the label has no text. If there
        // is neither, the label is rejected below.
        MarkupProvider markup = null;

        MARKUP_TEXT_Client text = label.getMARKUP_TEXT();
        if (text != null) {
            markup = new TextMarkup(text);
        } else {
            MARKUP_IMAGE_Client image = label.getMARKUP_IMAGE();

            if (image != null) {
                markup = new ImageMarkup(image);
            }
        }

        if (markup == null) {
            throw new IllegalStateException(
                    "no label content found :: eighter TEXT or IMAGE expected");
        }

        // The label's position and line style both come from its MARKUP_ELEMENT. The geometry is
        // forced into a polyline so that the line symbol and its label can be drawn along it.
        IPointCollPolyline geometry = toPolyline(PointColl.parseCommGeometry(label
                .getMARKUP_ELEMENT().getGEOMETRY(), MapServiceContext.getCurrent()
                .getPrimarySpatialReference(), RestContext.getInstance()));

        LineSymbol symbol = LineSymbol.fromMarkup(label.getMARKUP_ELEMENT());

        return new CollectionFeature(geometry, new LabeledSymbol(
                symbol, markup));
    }

    /**
     * A polyline is returned unchanged. Any other geometry is replaced by a two-point line from
     * its first node to a point shifted along X by the converted 0.1 metre length. For a
     * metre-based reference, (100, 200) becomes the line (100, 200) to (100.1, 200).
     */
    protected static IPointCollPolyline toPolyline(IPointColl geometry) {
        if (geometry instanceof IPointCollPolyline) {
            return (IPointCollPolyline) geometry;
        }

        ISpatialReference sr = geometry.getSpatialReference();
        double offsetX = UnitUtil.convertLength(0.1, sr.getLengthUnit(),
                LengthUnit.METER);

        ICoordinate start = geometry.getFirstNode();
        // The end point keeps the start's Y value, so the line is horizontal.
        ICoordinate end = Coordinate.xy(start.getX().doubleValue() + offsetX, start.getY().doubleValue());
        return PointCollPolyline.singlepart(Arrays.asList(start, end), sr);
    }

}
