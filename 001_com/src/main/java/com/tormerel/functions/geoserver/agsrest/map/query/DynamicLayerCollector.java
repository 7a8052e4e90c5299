/*
 * Finds the layers of a map description that are visible for a set of polygon features. From those
 * layers it derives layer ids, dynamic layer definitions and definition expressions. Callers use
 * create, then addFunctions to supply the polygons, then any of the query methods. Every query
 * method goes through getLayers, which walks the map's layer iterator again on each call and
 * caches nothing. Results therefore reflect the polygons added so far, and calling several getters
 * repeats the walk.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.functions.geoserver.FeatureTextProvider;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.agsrest.base2.DataHolder;
import com.tormerel.functions.geoserver.agsrest.map.MapDescription;
import com.tormerel.functions.geoserver.agsrest.map.layertree.BaseLayer;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DynamicLayerCollector extends DataHolder<MapDescription>
{
    /**
     * Polygons collected by addFunctions. The whole list is passed to each top-level layer to
     * select its visible leaf layers, and only the first element serves as the extent for
     * definition expressions.
     */
    private final List<PolygonFeature> polygons = new ArrayList<>();

    private DynamicLayerCollector(MapDescription data)
    {
        super(data);
    }

    public DynamicLayerCollector addFunctions(List<? extends PolygonFeature> features)
    {
        // Appends rather than replaces, so duplicates are kept and earlier calls still count. A
        // null argument makes addAll throw.
        polygons.addAll(features);
        return this;
    }

    protected List<PolygonFeature> getFunctions()
    {
        return polygons;
    }

    public static DynamicLayerCollector create(MapDescription data)
    {
        return new DynamicLayerCollector(data);
    }

    /**
     * The layer list is recomputed on every call. When the map is not visible it is always
     * empty.
     */
    public List<BaseLayer> getLayers()
    {
        List<BaseLayer> layers = new ArrayList<>();
        Iterator<BaseLayer> layersIt = getData().getLayerIterator();
    
        if (getData().getRenderOptions().isVisible())
        {
            while (layersIt.hasNext())
            {
                BaseLayer layer = layersIt.next();
                // Each top-level layer expands into the leaf layers visible for the collected
                // polygons. The leaf lists are appended in iterator order.
                List<BaseLayer> leafLayers = layer.getLayersVisibleIn(getFunctions());
                layers.addAll(leafLayers);
            }
        }
        return layers;
    }

    public List<String> getLayerNames()
    {
        List<String> result = new ArrayList<>();
        for (BaseLayer layer : getLayers())
            result.add(layer.getLayerId() + "");
        return result;
    }

    public List<Type_Dynamic_Layer_Syn> getAllDynamicLayers()
    {
        return getDynamicLayers(null);
    }

    public List<Type_Dynamic_Layer_Syn> getSynOutputLayers()
    {
        return getDynamicLayers(SqlDialect.SYN_OUTPUT);
    }

    /**
     * A null dialect takes each layer's existing dynamic layer, and a non-null one builds a fresh
     * one for that dialect. Layers that yield null are dropped, so the result can be shorter than
     * getLayers.
     */
    public List<Type_Dynamic_Layer_Syn> getDynamicLayers(SqlDialect dialect)
    {
        List<Type_Dynamic_Layer_Syn> result = new ArrayList<>();
        for (BaseLayer layer : getLayers())
        {
            Type_Dynamic_Layer_Syn dynamicLayer = null;
            if (dialect != null)
            {
                dynamicLayer = layer.buildDynamicLayer(dialect);
            }
            else
            {
                dynamicLayer = layer.getDynamicLayer();
            }
            if (dynamicLayer != null)
                result.add(dynamicLayer);
        }
        return result;
    }

    public List<Type_Dynamic_Layer_Syn> getDrawableDynamicLayers()
    {
        // Returns the whole list when at least one entry has a data source or drawing info, and
        // null otherwise, not an empty list. For example, with three layers where only one has
        // drawing info, all three are returned. With no layers at all the result is null.
        List<Type_Dynamic_Layer_Syn> dynamicLayers = getAllDynamicLayers();
    
        boolean hasDrawables = false;
        for (Type_Dynamic_Layer_Syn layer : dynamicLayers)
        {
            if (layer.getSource() instanceof Type_Layer_Source_Data)
                hasDrawables = true;
            if (layer.getDrawingInfo() != null)
                hasDrawables = true;
        }
    
        return hasDrawables ? dynamicLayers : null;
    }

    public boolean hasLayers()
    {
        return CollectionUtils.isNotEmpty(getLayers());
    }

    public List<Type_Kv> getDefinitionExpressions()
    {
        List<Type_Kv> result = new ArrayList<>();
        PolygonFeature extent = null;
        // Only the first polygon is used. With no polygons the extent stays null and is passed as
        // null to buildLabel.
        if (getFunctions() != null && !getFunctions().isEmpty())
            extent = getFunctions().get(0);
        for (BaseLayer layer : getLayers())
        {
            if (layer instanceof MutableTocLayer)
            {
                FeatureTextProvider state = ((MutableTocLayer) layer).getLayerState();
                assert state != null : "definition expression of a LayerDescriptionFeatureRest expected to be not null";
                String expr = state.buildLabel(extent);
                // Layers whose label is void are skipped. The result holds one entry per
                // MutableTocLayer with a non-void expression, keyed by its identifier, and other
                // layer types contribute nothing.
                if (Objects.isVoid(expr))
                    continue;
                result.add(CommBeansUtil.createType_Kv(layer.getIdentifier(), expr));
            }
        }
        return result;
    }
}
