/*
 * Stores text symbols per guid and per dating, and turns them into annotation features and query
 * specs for the annotation markup layer. applySymbol files each text symbol in textSymbols under
 * its guid and dating. createFeatures reads that same entry back, so a symbol must be applied for
 * a guid and dating before features are created for them. queryFeatures returns specs only for
 * guids still held in textSymbols, and clearGuid removes the guid both here and in the superclass.
 * Geometries are handled as single points, and applying markers leaves them unchanged.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.IMapLayerInfo;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.util.Objects;
import com.tormerel.e.table.AnnotationFeatureWriter;
import com.tormerel.e.table.AnnotationSource;
import com.tormerel.e.table.FieldInfo;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.measure.IDisplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AnnotationMarkupLayer extends MarkupClass
{
    /**
     * Maps each guid to an inner map from dating to its Type_Symbol_Ts. applySymbol fills it,
     * createFeatures reads it, and queryFeatures checks it for the guid.
     */
    private final Map textSymbols;
    AnnotationMarkupLayer(AnnotationSource featureSource, IMapLayerInfo mapLayerInfo)
    {
    	
        // The layer kind is fixed to SYN_ANNOTATION, and the layer is identified by the map
        // layer's ID.
        super(LayerType.SYN_ANNOTATION, featureSource, mapLayerInfo.getID());
        textSymbols = new HashMap();
    }

    @Override
    public final void clearGuid(String guid, ISoeContext context)
    {
        super.clearGuid(guid, context);
        // Once the guid is removed, queryFeatures returns an empty list for it.
        textSymbols.remove(guid);
    }
    @Override
    protected final List applyMarkers(List geometries, Type_Symbol symbol, IDisplay display, Set commitList)
    {
        return geometries; // no markers on annotations
    }

    @Override
    final Class getGeometryClass()
    {
        return Type_Point.class;
    }
    /**
     * Casts the incoming symbol to a text symbol, so any other symbol type fails with
     * ClassCastException before anything is stored.
     */
    @Override
    protected final void applySymbol(String guid, String dating, Type_Symbol symbol, ISoeContext context)
    {
        // TODO: handle case if symbol type does not match layer symbol type
        Type_Symbol_Ts textSymbol = (Type_Symbol_Ts) symbol;
        // The inner dating map is created on first use for a guid. A second symbol for the same
        // dating replaces the first one.
        if (!textSymbols.containsKey(guid))
        {
            textSymbols.put(guid, new HashMap());
        }
        Map symbols = (Map) textSymbols.get(guid);
        symbols.put(dating, textSymbol);
    }
    @Override
    public final List createFeatures(String guid, String dating, List coordList, ISoeContext context)
    {
        FieldInfo fiGUID = getMarkupField(MarkupField.SYN_GUID);
        FieldInfo fiExpiry = getMarkupField(MarkupField.SYN_EXPIRY);
        FieldInfo fiTextString = getMarkupField(MarkupField.TEXT_STRING);
        // Every feature made in this call gets the same expiry: the secondsSince2010 value plus
        // 600 seconds.
        int expiry = secondsSince2010() + 600;

        List features = new ArrayList();
        // Both lookups depend on applySymbol having run for this guid and dating. Otherwise
        // symbols or textSymbol is null, and the next dereference throws.
        Map symbols = (Map) textSymbols.get(guid);
        Type_Symbol_Ts textSymbol = (Type_Symbol_Ts) symbols.get(dating);
        String text = textSymbol.getText();
        // When Objects.isVoid reports the text as void, no writer is created and an empty list is
        // returned.
        if (!Objects.isVoid(text))
        {
            // Text longer than the field length aborts the whole call before any writer exists.
            // For example, 300 characters against a field of length 255 throws.
            if (text.length() > fiTextString.getLength())
            {
                RuntimeException ce = context.getUncheckedException(null, ELogCode.ERROR_EDIT,
                        "text too long for text field (text length: %s, feature class: %s, field name: %s, field length: %s)", text.length(), getFeatureClass().toString(),
                        fiTextString.getName(), fiTextString.getLength());
                throw ce;
            }
            // Creates one annotation writer per coordinate, each carrying the same symbol, guid,
            // expiry and text. An empty coordList gives an empty result.
            for (Iterator iterator = coordList.iterator(); iterator.hasNext();)
            {
                Type_Point pointCoord = (Type_Point) iterator.next();
                AnnotationFeatureWriter feature = ((AnnotationSource) getFeatureClass()).newAnnotationWriter();
                feature.setGeometry2(pointCoord);
                feature.setSymbol(textSymbol);
                feature.setValue(fiGUID, guid, context);
                feature.setValue(fiExpiry, expiry, context);
                feature.setValue(fiTextString, text, context);
                features.add(feature);
            }
        }
        return features;
    }
    @Override
    protected final List queryFeatures(String guid, ISoeContext context)
    {
        List/*LayerSpec*/ layerSpecs = new ArrayList();
        if (textSymbols.containsKey(guid))
        {
            FieldInfo fiGUID = getMarkupField(MarkupField.SYN_GUID);
            // Single quotes in the guid are doubled so the value stays inside the quoted literal.
            // For example, a'b becomes name='a''b'.
            String clause = String.format("%s='%s'", fiGUID.getName(), String.valueOf(guid).replace("'", "''"));
            // Both specs use the same clause: a graphics spec at getKind() and a null spec at
            // getKind() + 1.
            layerSpecs.add(new FdoGraphicsLayerSpec(getKind(), "syn_annotion (text symbols)", clause));
            layerSpecs.add(new NullLayerSpec(getKind() + 1, "syn_annotion (default subclass)", clause));
        }
        return layerSpecs;
    }
    @Override
    protected final List getGeometryPoints(Type_Geometry geometry)
    {
        // An annotation geometry is one point. A geometry of any other type throws
        // ClassCastException.
        return Collections.singletonList((Type_Point) geometry);
    }
}
