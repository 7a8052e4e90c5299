package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.agsrest.map.LayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

/**
 * Helper class for sub-layers of annotation group layers.
 */
public class AnnotationSubLayerRest extends AResourceLayerRest
{
    private LayerLegend renderer;


    /**
     * Creates a new instance of this class.
     *
     * @param layerMapserver the corresponding MapServer layer definition
     */
    public AnnotationSubLayerRest(final Layer_Mapserver layerMapserver)
    {
        super(layerMapserver);
    }


    /**
     * The layer type.
     *
     * @return {@link Layer_Type_List#ANNOTATION___SUB_LAYER}
     */
    @Override
    public Layer_Type_List getType()
    {
        return Layer_Type_List.ANNOTATION___SUB_LAYER;
    }


    /**
     * Annotation sub-layers are not composite.
     *
     * @return <i>false</i>
     */
    @Override
    public boolean isComposite()
    {
        return false;
    }


    /**
     * Annotation sub-layers are not feature-based.
     *
     * @return <i>false</i>
     */
    @Override
    public boolean isFeatureLayer()
    {
        return false;
    }


    /**
     * The renderer of this annotation sub-layer.
     */
    @Override
    public LayerLegend getRenderer()
    {
        // Built lazily from the scale range; a table-based instance passes null.
        if (null == renderer)
        {
            // Not synchronized, so concurrent first calls may each build a legend.
            renderer = new LayerLegend(getScaleRange());
        }
        return renderer;
    }


    /**
     * Annotation sub-layers have no hosting map service.
     *
     * @return <i>null</i>
     */
    @Override
    public MapService getMapService()
    {
        // N/A
        return null;
    }


    /**
     * Annotation sub-layers do not accept queries.
     */
    @Override
    public void prepareToAcceptQueries()
    {
        // N/A
    }


    /**
     * Annotation sub-layers do not implement distinct values queries.
     */
    @Override
    public void prepareToQueryDistinctValues()
    {
        // N/A
    }
}
