/*
 * Gathers, from a RestMapDescription delegate, the layer descriptions expanded for a list of
 * MapView renderers, and derives from them layer ids, dynamic layer beans and
 * definition-expression key/value pairs. Callers get an instance through create, add renderers,
 * then call the getters. Every getter recomputes from getLayerDescriptions, so each call walks the
 * delegate's layer descriptions again and sees the renderers added so far. The renderer list is
 * the only state. When the delegate is not visible, every derived list is empty,
 * getDrawableDynamicLayers returns null and hasLayers returns false.
 */
package com.tormerel.functions.geoserver.agsrest.map.support;

import com.tormerel.comm.beans.comm.Type_Kv;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Data;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.util.CommBeansUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.sql.SqlSyntax;
import com.tormerel.functions.geoserver.FilterableLayer;
import com.tormerel.functions.geoserver.QueryStringProvider;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.geoserver.agsrest.map.RestMapDescription;
import com.tormerel.functions.geoserver.agsrest.map.layerdesc.LayerDescription;
import com.tormerel.functions.map.view.MapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Collects the layer descriptions, dynamic layers and definition expressions of a {@link RestMapDescription}
 * for the given renderers.
 */
public class DynamicLayerCollector extends DelegateHolder<RestMapDescription> {

    /**
     * Renderers accumulated across addRenderers calls, kept in insertion order with duplicates, so
     * the first one added is the renderer used for definition expressions.
     */
    private final List<MapView> renderers = new ArrayList<>();

    private DynamicLayerCollector(RestMapDescription parent) {
        super(parent);
    }

    public DynamicLayerCollector addRenderers(List<? extends MapView> renderers) {
        // Appends rather than replaces, so adding the same list twice doubles the renderers handed
        // to expandFor; a null argument fails inside addAll.
        this.renderers.addAll(renderers);
        return this;
    }

    protected List<MapView> getRenderers() {
        return renderers;
    }

    public static DynamicLayerCollector create(RestMapDescription parent) {
        return new DynamicLayerCollector(parent);
    }

    /**
     * Return the layer descriptions for the renderers, empty if the map description is not visible
     *
     * @return Non-null list of layer descriptions
     */
    public List<LayerDescription> getLayerDescriptions() {
        List<LayerDescription> layerDescriptions = new ArrayList<LayerDescription>();

        Iterator<LayerDescription> layerDescIterator = getDelegate().iterateLayerDescs();
        // Visibility is checked once for the whole map description; a hidden description yields an
        // empty list rather than null, so callers can iterate without checks.
        if (getDelegate().getVisibility().isVisible()) {
            while (layerDescIterator.hasNext()) {
                LayerDescription layerDesc = layerDescIterator.next();
                // One description may expand into several for the renderers, and all of them are
                // appended in iteration order.
                layerDescriptions.addAll(layerDesc.expandFor(getRenderers()));
            }
        }
        return layerDescriptions;
    }

    public List<String> getLayerIds() {
        List<String> list = new ArrayList<String>();
        for (LayerDescription d : this.getLayerDescriptions()) {
            // One entry per expanded description, in the same order as getLayerDescriptions.
            list.add(String.valueOf(d.getLayerId()));
        }
        return list;
    }

    public List<Type_Dynamic_Layer_Syn> getDynamicLayers() {
        return getDynamicLayersFor(null);
    }

    public List<Type_Dynamic_Layer_Syn> getSynOutputLayers() {
        return getDynamicLayersFor(SqlSyntax.SYN_OUTPUT);
    }

    public List<Type_Dynamic_Layer_Syn> getDynamicLayersFor(SqlSyntax sql) {
        List<Type_Dynamic_Layer_Syn> list = new ArrayList<Type_Dynamic_Layer_Syn>();
        for (LayerDescription d : this.getLayerDescriptions()) {
            Type_Dynamic_Layer_Syn syn;
            // A null syntax selects the plain toDynamicLayerSyn conversion; any other value goes
            // to toDynamicLayer, as getSynOutputLayers does with SYN_OUTPUT.
            if (sql != null) {
                syn = d.toDynamicLayer(sql);
            } else {
                syn = d.toDynamicLayerSyn();
            }
            // Descriptions that convert to null are dropped, so the result can be shorter than
            // getLayerDescriptions.
            if (syn != null) {
                list.add(syn);
            }
        }
        return list;
    }

    public List<Type_Dynamic_Layer_Syn> getDrawableDynamicLayers() {
        // The whole list is returned as soon as any layer has a data source or drawing info; for
        // example, three layers where only one has drawing info still return all three, while
        // layers carrying neither give null.
        boolean hasSpecialData = false;
        final List<Type_Dynamic_Layer_Syn> list = this.getDynamicLayers();
        for (Type_Dynamic_Layer_Syn l : list) {
            if (l.getSource() instanceof Type_Layer_Source_Data) {
                hasSpecialData = true;
            }
            if (l.getDrawingInfo() != null) {
                hasSpecialData = true;
            }
        }
        if (hasSpecialData) {
            return list;
        } else {
            // e.g. when we only restrict with a definition expression, we
            //      don't need to send anything
            return null;
        }
    }

    public boolean hasLayers() {
        // Recomputes the descriptions, so the answer reflects the current visibility and the
        // renderers added so far.
        return CollectionUtils.isNotEmpty(getLayerDescriptions());
    }

    public List<Type_Kv> getDefinitionExpressions() {
        List<Type_Kv> defExpressions = new ArrayList<Type_Kv>();
        // Only the first renderer formats the filters; with no renderers, formatFilter receives
        // null.
        MapView renderer = null;
        if (getRenderers() != null && !getRenderers().isEmpty()) {
            renderer = getRenderers().get(0);
        }
        for (LayerDescription layerDesc : this.getLayerDescriptions()) {
            if (layerDesc instanceof FilterableLayer) {
                final QueryStringProvider provider = ((FilterableLayer) layerDesc).getDefinitionExpression();
                assert provider != null : "definition expression of a LayerDescriptionFeatureRest expected to be not null";
                String exp = provider.formatFilter(renderer);
                // Expressions that Objects.isVoid rejects produce no entry, so unfiltered layers
                // are absent from the result.
                if (Objects.isVoid(exp)) {
                    continue;//skip
                }
                // Keyed by the description's identifier, not by its layer id.
                defExpressions.add(CommBeansUtil.createType_Kv(layerDesc.getIdentifier(), exp));
            }
        }
        return defExpressions;
    }

}
