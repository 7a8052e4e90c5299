/*
 * Keeps unique value renderers per guid for point markup, with one map each for picture, simple
 * and arrow markers. applySymbol converts the incoming symbol to an ArcObjects marker symbol and
 * adds it under its dating to the guid's renderer for that kind, creating the renderer on first
 * use. queryFeatures then builds one feature layer spec per kind that holds a renderer for the
 * guid, all filtered by the same guid clause. clearGuid drops the guid from all three maps and
 * from the superclass. Geometries are single points, and applying markers leaves them unchanged.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.IMapLayerInfo;
import com.esri.arcgis.carto.IUniqueValueRenderer;
import com.esri.arcgis.display.IArrowMarkerSymbol;
import com.esri.arcgis.display.IPictureMarkerSymbol;
import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.display.ISymbol;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Pms;
import com.tormerel.comm.beans.esri.Type_Symbol_Sms;
import com.tormerel.comm.beans.ssc.Type_Symbol_Arrow;
import com.tormerel.esri.convert.Converters;
import com.tormerel.e.table.FeatureTable;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.handler.ISoeContext;
import com.tormerel.measure.IDisplay;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PointMarkupLayer extends StyledMarkupClass
{
    /**
     * Each map goes from guid to an IUniqueValueRenderer made by createRenderer. A guid appears in
     * several maps when symbols of different kinds were applied to it.
     */
    private final Map pictureRenderers;
    private final Map simpleRenderers;
    private final Map arrowRenderers;

    PointMarkupLayer(FeatureTable featureTable, IMapLayerInfo mapLayerInfo)
    {
        // The layer kind is fixed to SYN_POINT, and the layer is identified by the map layer's ID.
        super(LayerType.SYN_POINT, featureTable, mapLayerInfo.getID());
        pictureRenderers = new HashMap();
        simpleRenderers = new HashMap();
        arrowRenderers = new HashMap();
    }

    @Override
    public final void clearGuid(String guid, ISoeContext context)
    {
        super.clearGuid(guid, context);
        pictureRenderers.remove(guid);
        simpleRenderers.remove(guid);
        // With the guid gone from all three maps, queryFeatures returns no specs for it.
        arrowRenderers.remove(guid);
    }
    @Override
    protected final List applyMarkers(List geometries, Type_Symbol symbol, IDisplay display, Set commitList)
    {
        return geometries; // no markers on points
    }

    @Override
    final Class getGeometryClass()
    {
        return Type_Point.class;
    }
    /**
     * Chooses the renderer by the symbol's runtime type. A symbol of any other type changes
     * nothing and raises no error. IOExceptions from creating or converting are rethrown unchecked
     * as ERROR_DATA.
     */
    @Override
    protected final void applySymbol(String guid, String dating, Type_Symbol symbol, ISoeContext context)
    {
        try
        {
        // TODO: handle case if symbol type does not match layer symbol type
        if (symbol instanceof Type_Symbol_Pms)
        {
            // The renderer is created once per guid and kind. Later datings are added to the same
            // renderer as further style values.
            if (!pictureRenderers.containsKey(guid))
            {
                IUniqueValueRenderer valueRenderer = createRenderer(context);
                pictureRenderers.put(guid, valueRenderer);
            }
            Type_Symbol_Pms pictureSymbol = (Type_Symbol_Pms) symbol;
            IPictureMarkerSymbol symbolLevel = Converters.toPictureMarkerSymbol(pictureSymbol, context);
            // addStyleValue files the converted symbol under the dating in this guid's picture
            // renderer.
            addStyleValue((IUniqueValueRenderer )pictureRenderers.get(guid), dating, (ISymbol) symbolLevel);
        }
        else if (symbol instanceof Type_Symbol_Sms)
        {
            if (!simpleRenderers.containsKey(guid))
            {
                IUniqueValueRenderer valueRenderer = createRenderer(context);
                simpleRenderers.put(guid, valueRenderer);
            }
            Type_Symbol_Sms simpleSymbol = (Type_Symbol_Sms) symbol;
            ISimpleMarkerSymbol symbolLevel = Converters.toSimpleMarkerSymbol(simpleSymbol, context);
            // Same as for pictures: the simple marker is filed under the dating in the guid's
            // simple renderer.
            addStyleValue((IUniqueValueRenderer )simpleRenderers.get(guid), dating, (ISymbol) symbolLevel);
        }
        else if (symbol instanceof Type_Symbol_Arrow)
        {
            if (!arrowRenderers.containsKey(guid))
            {
                IUniqueValueRenderer valueRenderer = createRenderer(context);
                arrowRenderers.put(guid, valueRenderer);
            }
            Type_Symbol_Arrow arrowSymbol = (Type_Symbol_Arrow) symbol;
            IArrowMarkerSymbol symbolLevel = Converters.toArrowMarkerSymbol(arrowSymbol, context);
            // Same again for arrows, using the guid's arrow renderer.
            addStyleValue((IUniqueValueRenderer )arrowRenderers.get(guid), dating, (ISymbol) symbolLevel);
        }
        }
        catch (IOException ioe)
        {
            throw context.getUncheckedException(ioe, ELogCode.ERROR_DATA, "failed to apply markup symbol");
        }
    }
    @Override
    protected final List queryFeatures(String guid, ISoeContext context)
    {
        List layerSpecs = new ArrayList();
        FieldInfo fiGUID = getMarkupField(MarkupField.SYN_GUID);
        // Single quotes in the guid are doubled, e.g. a'b gives name='a''b'. Every spec below uses
        // this one clause.
        String clause = String.format("%s='%s'", fiGUID.getName(), String.valueOf(guid).replace("'", "''"));
        // Specs are added in picture, simple, arrow order and all share getKind(). A guid with no
        // applied symbols gives an empty list.
        if (pictureRenderers.containsKey(guid))
        {
            layerSpecs.add(new FeatureLayerSpec(getKind(), "syn_points (picture marker symbols)", clause, (IFeatureRenderer) pictureRenderers.get(guid), context));
        }
        if (simpleRenderers.containsKey(guid))
        {
            layerSpecs.add(new FeatureLayerSpec(getKind(), "syn_points (simple marker symbols)", clause, (IFeatureRenderer) simpleRenderers.get(guid), context));
        }
        if (arrowRenderers.containsKey(guid))
        {
            layerSpecs.add(new FeatureLayerSpec(getKind(), "syn_points (arrow marker symbols)", clause, (IFeatureRenderer) arrowRenderers.get(guid), context));            
        }
        return layerSpecs;
    }
    @Override
    protected final List getGeometryPoints(Type_Geometry geometry)
    {
        // A point geometry is returned as its own one-element list. Any other geometry type throws
        // ClassCastException.
        return Collections.singletonList((Type_Point) geometry);
    }
}
