/*
 * Reads one MARKUP_Client into a flat list of features in a fixed order: generic elements first,
 * then texts, then images, then labels. ShapeMarkupConverter is run on the bean before any of its
 * lists are iterated. For each generic element, the parsed geometry type picks the symbol: a
 * marker for a single point, a line symbol for a polyline, and a fill symbol for a polygon. Each
 * is wrapped with dimension labelling when Show_Dimension is set.
 */
package com.tormerel.functions.impl.markup.element;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.drawing.feature.CollectionFeature;
import com.tormerel.functions.impl.drawing.feature.Feature2;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.dimension.PolygonDimensionBuilder;
import com.tormerel.functions.impl.dimension.PolygonMeasure;
import com.tormerel.functions.impl.dimension.PolylineDimensions;
import com.tormerel.functions.impl.markup.dimension.DimensionMarkup;
import com.tormerel.functions.impl.style.LabeledSymbol;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.paint.PolygonSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;
import com.tormerel.functions.impl.symbol.halo.MarkerSymbolBase;
import com.tormerel.functions.impl.symbol.halo.MarkerSymbolFactory;
import com.tormerel.gui5.markup.ShapeMarkupConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one markup bean and its view settings for a single readElements pass.
 */
class MarkupElementReader {
    private final MARKUP_Client markup;
    private final Markup settings;

    MarkupElementReader(MARKUP_Client markup, Markup settings) {
        this.markup = markup;
        this.settings = settings;
    }

    public List<Feature2<?>> readElements() {
        // A null markup returns an empty list before the settings are used.
        if (markup == null)
            return new ArrayList<Feature2<?>>();

        List<Feature2<?>> elements = new ArrayList<Feature2<?>>();

        // Shape-Markup umwandeln
        ShapeMarkupConverter.convertShapes(markup);

        // MarkupElement linienartige Elemente
        for (MARKUP_ELEMENT_Client element : markup.getMARKUP_ELEMENTS()) {
            // readElement returns null for a geometry that is neither a point, a polyline nor a
            // polygon, and that null is added to the list as it is.
            elements.add(readElement(element));
        }

        for (MARKUP_TEXT_Client text : markup.getMARKUP_TEXTS()) {
            // Texts receive the settings' getScale2 value as their scale.
            elements.add(MarkupConverter.textToGraphic(text, settings.getScale2()));
        }

        // Symbole in Viewrotation ausrichten
        for (MARKUP_IMAGE_Client image : markup.getMARKUP_IMAGES()) {
            try {
                // Any failure while building an image is first reported to ErrorHandler2. It is
                // then replaced by a client error with COORD_MARKER_IMAGE_NOT_FOUND that names the
                // image id and its meeting point image, and this aborts the whole read.
                elements.add(MarkupConverter.imageToElement(image, settings.getOffset()));
            } catch (Exception e) {
                ErrorHandler2.handleThrowable(e);

                throw ThrowableUtil.create(String.format(
                        "The markup with the id '%s' could not be generated. Please check "
                                + "if the configured image file for the meeting point ('%s') exists.",
                        image.getId_Image(), image.getMeetingptsymimage()),
                        null, CLIENT_ERROR_CODE.COORD_MARKER_IMAGE_NOT_FOUND, image.getMeetingptsymimage());
            }
        }

        for (MARKUP_LABEL_Client label : markup.getMARKUP_LABELS()) {
            // Labels are not guarded, so the IllegalStateException for a label with neither text
            // nor image ends the read.
            elements.add(MarkupConverter.labelToElement(label));
        }

        return elements;
    }

    private static Feature2<?> readElement(MARKUP_ELEMENT_Client element) {
        // The spatial reference is fetched on each call, so it always reflects the current map
        // service.
        ISpatialReference sr = MapServiceContext.getCurrent()
                .getPrimarySpatialReference();
        IPointColl geometry = PointColl.parseCommGeometry(element.getGEOMETRY(), sr,
                RestContext.getInstance());

        if (geometry instanceof IPointCollSinglepoint) {
            // Einzelpunkt
            MarkerSymbolBase symbol = MarkerSymbolFactory.createMarker(element,
                    ClientFacade.detectCurrent());

            // Labeling
            if (element.isShow_Dimension()) {
                // labeling
                DimensionMarkup dims = DimensionMarkup.fromClient(element);
                // The dimension markup is built from the element's own data and drawn as the label
                // of the point marker.
                LabeledSymbol sym = new LabeledSymbol(symbol, dims);
                return new CollectionFeature(geometry, sym);
            } else {
                // no labeling
                return new GenericFeature(geometry, symbol);
            }
        } else if (geometry instanceof IPointCollPolyline) {
            // Polyline
            LineSymbol symbol = LineSymbol.fromMarkup(element);

            // Labeling
            if (element.isShow_Dimension()) {
                // Polyline dimensions need both the parsed line and the element's settings.
                PolylineDimensions dims = PolylineDimensions.fromMarkup(
                        (IPointCollPolyline) geometry, element);

                return new CollectionFeature(geometry, new LabeledSymbol(
                        symbol, dims));
            } else {
                // no labeling
                return new GenericFeature(geometry, symbol);
            }
        } else if (geometry instanceof IPointCollPolygon) {
            SimpleFillSymbol symbol = PolygonSymbol.fromClient(element);

            // Labeling
            if (element.isShow_Dimension()) {
                // The builder needs both the polygon and the element before build is called.
                PolygonMeasure dims = new PolygonDimensionBuilder()
                        .setPolygon((IPointCollPolygon) geometry)
                        .setMarkup(element).build();

                return new CollectionFeature(geometry, new LabeledSymbol(
                        symbol, dims));
            } else {
                // no labeling
                return new GenericFeature(geometry, symbol);
            }
        }

        // Reached for any other geometry type.
        return null;
    }

}
