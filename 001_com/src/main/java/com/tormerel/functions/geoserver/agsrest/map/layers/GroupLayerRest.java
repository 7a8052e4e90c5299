/*
 * Models a group layer of a REST map service, built from a service layer info record or a
 * map-server layer bean. It is composite and non-feature, has no map service, and its query
 * preparation steps do nothing. Its expanded state stays unset until LayerInfoApplier or another
 * caller sets it, and an unset state counts as expanded. Its legend renderer is created lazily
 * from the scale range.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.ExpandableLayer;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.agsrest.map.ServiceLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

public class GroupLayerRest extends AResourceLayerRest implements ExpandableLayer<LocalServiceType> {
    private RenderedLegend renderer;
    /**
     * Boxed so that "never configured" (null) can be told apart from an explicit false.
     */
    private Boolean expanded;

    public GroupLayerRest(ServiceLayerInfo serviceLayerInfo) {
        super(serviceLayerInfo);
    }

    public GroupLayerRest(Layer_Mapserver layerRes) {
        super(layerRes);
    }

    @Override
    public Layer_Type_List getType() {
        return Layer_Type_List.GROUP;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Defaults to true while no value has been set.
     */
    @Override
    public boolean isExpanded() {
        if (expanded != null) {
            return expanded;
        }
        return true;
    }

    @Override
    public boolean isComposite() {
        return true;
    }

    @Override
    public boolean isFeatureLayer() {
        return false;
    }

    @Override
    public RenderedLegend getRenderer() {
        if (renderer == null) {
            renderer = new RenderedLegend(this.getScaleRange());
        }
        return renderer;
    }

    @Override
    public MapServiceRest getMapService() {
        return null;
    }

    @Override
    public void prepareToAcceptQueries() {

    }

    @Override
    public void prepareToQueryDistinctValues() {

    }
}
