/*
 * Models an annotation sub-layer of a REST map service, built only from a map-server layer bean.
 * It reports no composite or feature behaviour and has no map service, its query preparation steps
 * do nothing, and it creates its legend renderer on first request from the inherited scale range.
 */
package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

public class AnnotationSubLayerRest extends AResourceLayerRest {
    private RenderedLegend renderer;

    public AnnotationSubLayerRest(com.tormerel.comm.beans.esri.Layer_Mapserver layerRes) {
        super(layerRes);
    }

    @Override
    public com.tormerel.core.config.project.Layer_Type_List getType() {
        return Layer_Type_List.ANNOTATION___SUB_LAYER;
    }

    @Override
    public boolean isComposite() {
        return false;
    }

    @Override
    public boolean isFeatureLayer() {
        return false;
    }

    /**
     * Created once from the scale range read at first call and reused afterwards.
     */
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
