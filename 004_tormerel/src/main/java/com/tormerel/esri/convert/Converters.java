/*
 * Static facade that maps each pair of an ArcObjects interface and a Type_ bean to a converter
 * class. Each public method fetches that class's shared instance from a lazily filled cache, casts
 * it to the class it asked for, and delegates to one conversion method. The cache is the only
 * state: it is static, keyed by Class, and lasts as long as Converters is loaded. getConverter
 * holds its lock only while it finds or creates an instance, so conversions run outside the lock
 * and one instance may serve several threads at once. Converters also call back into this facade
 * for nested parts, as TextSymbolConverter does for colors and fill symbols.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.carto.IAnnotateLayerProperties;
import com.esri.arcgis.carto.IAnnotateLayerPropertiesCollection;
import com.esri.arcgis.carto.IAnnotateMap;
import com.esri.arcgis.carto.IClassBreaksRenderer;
import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.ISimpleRenderer;
import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.esri.arcgis.display.IArrowMarkerSymbol;
import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.IFillSymbol;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.IMarkerSymbol;
import com.esri.arcgis.display.IMultiLayerLineSymbol;
import com.esri.arcgis.display.IPictureMarkerSymbol;
import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.display.ITextSymbol;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeometry3;
import com.esri.arcgis.geometry.IMultipoint;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPolygon;
import com.esri.arcgis.geometry.IPolyline;
import com.esri.arcgis.geometry.ISpatialReference;
import com.esri.arcgis.system.INumberFormat;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Labelling_Info;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.esri.Type_Renderer_Class_Breaks;
import com.tormerel.comm.beans.esri.Type_Renderer_Simple;
import com.tormerel.comm.beans.esri.Type_Renderer_Unique;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Type_Field_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Labelling_Engine;
import com.tormerel.comm.beans.ssc.Type_Symbol_Arrow;
import com.tormerel.comm.beans.ssc.Type_Symbol_Multilayer;
import com.tormerel.handler.ISoeContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * All converter classes are invoked from this factory.
 * Conversion errors are thrown as ConversionException.
 */
public final class Converters {

    /**
     * The map is a plain HashMap guarded by the lock on getConverter, so each converter is created
     * only once.
     */
    private static final Map converters = new HashMap();

    // converters are created once per class and cached
    private static synchronized Converter getConverter(Class clazz) {
        // Everything inside the try, including the cast to Converter, is wrapped on failure.
        // Errors such as ExceptionInInitializerError are not Exceptions, so they pass through
        // unwrapped.
        try {
            if (!converters.containsKey(clazz)) {
                // Class.newInstance needs a no-argument constructor that Converters can reach; the
                // package-private constructors of the converters here qualify because they share
                // this package. A class that is not a Converter fails the cast and is reported the
                // same way.
                Converter instance = (Converter) clazz.newInstance();
                // Only an instance that was actually created is stored, so after a failure the
                // next call for that class tries again.
                converters.put(clazz, instance);
            }
            // The key is the class that was instantiated, so the caller's cast to that same class
            // cannot fail.
            return (Converter) converters.get(clazz);
        } catch (Exception ex) {
            // The message is the same for every class; the cause carries the actual reflection or
            // cast failure.
            throw new ConversionException("failed to get converter instance", ex);
        }
    }

    /**
     * Every public method has this shape. Exceptions thrown by the conversion itself are not
     * caught here, so wrapping them in ConversionException is the converter's job, as
     * LabellingEngineConverter does with its reverse error.
     */
    public static Type_Labelling_Engine toLabellingEngine(IAnnotateMap map, ISoeContext context) {
        return ((LabellingEngineConverter) getConverter(LabellingEngineConverter.class)).toLabellingEngine(map);
    }

    public static Type_Field_Info_Syn toFieldInfo(INumberFormat format, ISoeContext context) {
        return ((NumberFormatConverter) getConverter(NumberFormatConverter.class)).toFieldInfo(format);
    }

    public static ISpatialReference toSpatialReference(final Type_Spatial_Reference target, ISoeContext context) {
        // Both spatial reference directions share one cached SpatialReferenceConverter and pass
        // the context on.
        return ((SpatialReferenceConverter) getConverter(SpatialReferenceConverter.class)).toSpatialReference(target, context);
    }

    public static Type_Spatial_Reference toTypeSpatialReference(final ISpatialReference target, ISoeContext context) {
        return ((SpatialReferenceConverter) getConverter(SpatialReferenceConverter.class)).toSpatialReferenceBean(target, context);
    }

    public static ISymbol toSymbol(final Type_Symbol target, ISoeContext context) {
        return ((SymbolConverter) getConverter(SymbolConverter.class)).toSymbol(target, context);
    }

    /**
     * Varargs such as sr arrive as an int array, empty when the caller gives none, and are handed
     * on as that array.
     */
    public static Type_Symbol toTypeSymbol(final ISymbol source, ISoeContext context, int... sr) {
        return ((SymbolConverter) getConverter(SymbolConverter.class)).toSymbolBean(source, context, sr);
    }

    public static ISimpleMarkerSymbol toSimpleMarkerSymbol(final Type_Symbol_Sms target, ISoeContext context) {
        // Both simple marker directions share the cached SimpleMarkerConverter, through its toEsri
        // and fromEsri methods.
        return ((SimpleMarkerConverter) getConverter(SimpleMarkerConverter.class)).toEsriSimpleMarker(target, context);
    }

    public static Type_Symbol_Sms toTypeSimpleMarker(final ISimpleMarkerSymbol target, ISoeContext context) {
        return ((SimpleMarkerConverter) getConverter(SimpleMarkerConverter.class)).fromEsriSimpleMarker(target, context);
    }

    public static IPictureMarkerSymbol toPictureMarkerSymbol(final Type_Symbol_Pms target, ISoeContext context) {
        return ((PictureMarkerConverter) getConverter(PictureMarkerConverter.class)).toEsriPictureMarker(target, context);
    }

    // conversion of picture markers to beans is not supported
    public static Type_Symbol_Pms toTypePictureMarker(final IPictureMarkerSymbol source, ISoeContext context) {
        getConverter(PictureMarkerConverter.class);
        return null;
    }

    public static IArrowMarkerSymbol toArrowMarkerSymbol(final Type_Symbol_Arrow target, ISoeContext context) {
        // For arrow markers, only the bean-to-ArcObjects direction is offered.
        return ((ArrowMarkerConverter) getConverter(ArrowMarkerConverter.class)).toArrowMarkerSymbol(target, context);
    }

    /**
     * Colors travel as a raw List on the bean side; these signatures do not fix the element type.
     */
    public static IColor toColor(final List target, ISoeContext context) {
        return ((ColorConverter) getConverter(ColorConverter.class)).toColor(target, context);
    }

    public static List toTypeColors(final IColor source, ISoeContext context) {
        // TextSymbolConverter calls this for the text, background and border colors and appends
        // each returned list to the matching list on its bean.
        return ((ColorConverter) getConverter(ColorConverter.class)).toRgbList(source);
    }

    public static IMarkerSymbol toMarkerSymbol(final Type_Symbol target, ISoeContext context) {
        // Marker symbols use the general Type_Symbol bean rather than one of the specific marker
        // beans above.
        return ((MarkerSymbolConverter) getConverter(MarkerSymbolConverter.class)).toEsriMarkerSymbol(target, context);
    }

    public static Type_Symbol toTypeMarkerSymbol(final IMarkerSymbol source, ISoeContext context) {
        return ((MarkerSymbolConverter) getConverter(MarkerSymbolConverter.class)).fromEsriMarkerSymbol(source, context);
    }

    public static ILineSymbol toLineSymbol(final Type_Symbol_Sls target, ISoeContext context) {
        // Simple line beans go to LineSymbolFactory, while multilayer lines go to
        // LineSymbolConverter. Both are cached by class in the same map, so each must be a
        // Converter for the cast in getConverter to pass.
        return ((LineSymbolFactory) getConverter(LineSymbolFactory.class)).toLineSymbol(target, context);
    }

    public static Type_Symbol toTypeLineSymbol(final ILineSymbol source, ISoeContext context, int... size) {
        // The size varargs reach LineSymbolFactory.toSymbol as an int array.
        return ((LineSymbolFactory) getConverter(LineSymbolFactory.class)).toSymbol(source, context, size);
    }

    public static IMultiLayerLineSymbol toMultiLayerLineSymbol(final Type_Symbol_Multilayer target, ISoeContext context) {
        return ((LineSymbolConverter) getConverter(LineSymbolConverter.class)).toEsriLineSymbol(target, context);
    }

    public static Type_Symbol_Multilayer toTypeMultiLayerLine(final IMultiLayerLineSymbol source, ISoeContext context) {
        return ((LineSymbolConverter) getConverter(LineSymbolConverter.class)).fromEsriLineSymbol(source, context);
    }

    public static IFillSymbol toFillSymbol(final Type_Symbol target, ISoeContext context) {
        // Takes the general Type_Symbol, so subtypes such as the Type_Symbol_Sfs built by
        // TextSymbolConverter can be passed.
        return ((FillSymbolConverter) getConverter(FillSymbolConverter.class)).toFillSymbol(target, context);
    }

    public static Type_Symbol toTypeFillSymbol(final IFillSymbol source, ISoeContext context, int... size) {
        return ((FillSymbolConverter) getConverter(FillSymbolConverter.class)).toFillBean(source, context, size);
    }

    public static ITextSymbol toTextSymbol(final Type_Symbol_Ts target, ISoeContext context) {
        return ((TextSymbolConverter) getConverter(TextSymbolConverter.class)).toTextSymbolFromTs(target, context);
    }

    public static Type_Symbol_Ts toTypeTextSymbol(final ITextSymbol source, ISoeContext context) {
        return ((TextSymbolConverter) getConverter(TextSymbolConverter.class)).toTypeSymbolTs(source, context);
    }

    public static IGeometry3 toGeometry(final Type_Geometry target, ISoeContext context, int... sr) {
        // Generic geometry in both directions; only the bean-to-geometry side takes sr.
        return ((GeometryConverter) getConverter(GeometryConverter.class)).toGeometry3(target, context, sr);
    }

    public static Type_Geometry toTypeGeometry(final IGeometry3 source, ISoeContext context) {
        return ((GeometryConverter) getConverter(GeometryConverter.class)).toGeometryBean(source, context);
    }

    public static IPoint toPoint(final Type_Point target, ISoeContext context) {
        // The point, multipoint, polyline and polygon converters share the method names toGeometry
        // and toBean. Of these four, only polygon takes sr when building geometry.
        return ((PointConverter) getConverter(PointConverter.class)).toGeometry(target, context);
    }

    public static Type_Point toTypePoint(final IPoint source, ISoeContext context) {
        return ((PointConverter) getConverter(PointConverter.class)).toBean(source, context);
    }

    public static IMultipoint toMultipoint(final Type_Multipoint target, ISoeContext context) {
        return ((MultipointConverter) getConverter(MultipointConverter.class)).toGeometry(target, context);
    }

    public static Type_Multipoint toTypeMultipoint(final IMultipoint source, ISoeContext context) {
        return ((MultipointConverter) getConverter(MultipointConverter.class)).toBean(source, context);
    }

    public static IPolyline toPolyline(final Type_Polyline target, ISoeContext context) {
        return ((PolylineConverter) getConverter(PolylineConverter.class)).toGeometry(target, context);
    }

    public static Type_Polyline toTypePolyline(final IPolyline source, ISoeContext context) {
        return ((PolylineConverter) getConverter(PolylineConverter.class)).toBean(source, context);
    }

    public static IPolygon toPolygon(final Type_Polygon target, ISoeContext context, int... sr) {
        return ((PolygonConverter) getConverter(PolygonConverter.class)).toGeometry(target, context, sr);
    }

    public static Type_Polygon toTypePolygon(final IPolygon source, ISoeContext context) {
        return ((PolygonConverter) getConverter(PolygonConverter.class)).toBean(source, context);
    }

    public static IEnvelope toEnvelope(final Type_Envelope target, ISoeContext context) {
        // EnvelopeConverter uses toEnvelope and toEnvelopeBean instead of the toGeometry and
        // toBean names used by the geometry types.
        return ((EnvelopeConverter) getConverter(EnvelopeConverter.class)).toEnvelope(target, context);
    }

    public static Type_Envelope toTypeEnvelope(final IEnvelope source, ISoeContext context) {
        return ((EnvelopeConverter) getConverter(EnvelopeConverter.class)).toEnvelopeBean(source, context);
    }

    public static IFeatureRenderer toRenderer(final Type_Renderer target, ISoeContext context) {
        // RendererConverter handles the general renderer; the simple, unique value and class
        // breaks methods below go straight to their own converters.
        return ((RendererConverter) getConverter(RendererConverter.class)).toFeatureRenderer(target, context);
    }

    public static Type_Renderer toTypeRenderer(final IFeatureRenderer source, ISoeContext context, int... sr) {
        // sr is passed on to toRendererBean unchanged.
        return ((RendererConverter) getConverter(RendererConverter.class)).toRendererBean(source, context, sr);
    }

    public static ISimpleRenderer toSimpleRenderer(final Type_Renderer_Simple target, ISoeContext context) {
        return ((SimpleRendererConverter) getConverter(SimpleRendererConverter.class)).toSimpleRenderer(target, context);
    }

    public static Type_Renderer_Simple toTypeSimpleRenderer(final ISimpleRenderer source, ISoeContext context, int... sr) {
        return ((SimpleRendererConverter) getConverter(SimpleRendererConverter.class)).toSimpleBean(source, context, sr);
    }

    public static IUniqueValueRenderer toUniqueRenderer(final Type_Renderer_Unique target, ISoeContext context) {
        return ((UniqueValueRendererConverter) getConverter(UniqueValueRendererConverter.class)).toUniqueValueRenderer(target, context);
    }

    public static Type_Renderer_Unique toTypeUniqueRenderer(final IUniqueValueRenderer source, ISoeContext context, int... sr) {
        return ((UniqueValueRendererConverter) getConverter(UniqueValueRendererConverter.class)).toUniqueBean(source, context, sr);
    }

    public static IClassBreaksRenderer toClassBreaksRenderer(final Type_Renderer_Class_Breaks target, ISoeContext context) {
        return ((ClassBreaksRendererConverter) getConverter(ClassBreaksRendererConverter.class)).toClassBreaksRenderer(target, context);
    }

    public static Type_Renderer_Class_Breaks toTypeClassBreaksRenderer(final IClassBreaksRenderer source, ISoeContext context, int... sr) {
        return ((ClassBreaksRendererConverter) getConverter(ClassBreaksRendererConverter.class)).toClassBreaksBean(source, context);
    }

    public static IAnnotateLayerPropertiesCollection toAnnotateLayerPropertiesCollection(final List target, ISoeContext context) {
        // Label lists go to AnnotateLabelListConverter and single labels to
        // AnnotateLabelConverter; each is cached under its own class.
        return ((AnnotateLabelListConverter) getConverter(AnnotateLabelListConverter.class)).toLayerPropertiesCollection(target, context);
    }

    public static List toTypeAnnotateCollection(final IAnnotateLayerPropertiesCollection source, ISoeContext context, int... sr) {
        // sr is handed to toLabellingInfoList as an int array.
        return ((AnnotateLabelListConverter) getConverter(AnnotateLabelListConverter.class)).toLabellingInfoList(source, context, sr);
    }

    public static IAnnotateLayerProperties toAnnotateLayerProperties(final Type_Labelling_Info target, ISoeContext context) {
        return ((AnnotateLabelConverter) getConverter(AnnotateLabelConverter.class)).toLayerProperties(target, context);
    }

    public static Type_Labelling_Info toTypeLabellingInfo(final IAnnotateLayerProperties source, ISoeContext context, int... sr) {
        return ((AnnotateLabelConverter) getConverter(AnnotateLabelConverter.class)).toLabellingInfo(source, context, sr);
    }
}
