package com.tormerel.functions.geoserver.agsrest.map.layers;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.ExpandableLayer;
import com.tormerel.functions.geoserver.agsrest.map.LayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.LayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.servicekind.PlainKind;

/**
 * A composite group layer.
 */
public class GroupLayerRest extends AResourceLayerRest implements ExpandableLayer<PlainKind>
{
    /**
     * The renderer of this group layer.
     */
    private LayerLegend renderer;
    /**
     * Boxed so that "never set" can be told apart from false.
     */
    private Boolean expanded;


    /**
     * Creates a new instance of this class.
     *
     * @param layerInfo a layer info DTO
     */
    public GroupLayerRest(final LayerInfo layerInfo)
    {
        super(layerInfo);
    }


    /**
     * Creates a new instance of this class.
     *
     * @param layerMapserver a layer definition DTO
     */
    public GroupLayerRest(final Layer_Mapserver layerMapserver)
    {
        super(layerMapserver);
    }


    /**
     * The layer type.
     *
     * @return {@link Layer_Type_List#GROUP}
     */
    @Override
    public Layer_Type_List getType()
    {
        return Layer_Type_List.GROUP;
    }


    /**
     * Setter for property expanded.
     *
     * @param expanded value to set
     */
    public void setExpanded(boolean expanded)
    {
        // Usually set by LayerPropertiesApplier when SOE layer infos carry an expanded flag.
        this.expanded = expanded;
    }


    /**
     * Getter for property expanded.
     *
     * @return expanded
     */
    @Override
    public boolean isExpanded()
    {
        // Returns true by default when no value was ever set.
        if (this.expanded != null)
        {
            return this.expanded;
        }

        // if the expanded property is not set, the default is true for group layers
        return true;
    }


    /**
     * Group layers are composite.
     *
     * @return <i>true</i>
     */
    @Override
    public boolean isComposite()
    {
        return true;
    }


    /**
     * Group layers are not feature-based.
     *
     * @return <i>false</i>
     */
    @Override
    public boolean isFeatureLayer()
    {
        return false;
    }


    /**
     * The renderer of this group layer.
     */
    @Override
    public LayerLegend getRenderer()
    {
        if (null == renderer)
        {
            // Built lazily from the scale range; not synchronized, so concurrent first calls may
            // each build a legend.
            renderer  = new LayerLegend(getScaleRange());
        }
        return renderer;
    }


    /**
     * Group layers have no hosting map service.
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
     * Group layers do not accept queries.
     */
    @Override
    public void prepareToAcceptQueries()
    {
        // N/A
    }


    /**
     * Group layers do not implement distinct values queries.
     */
    @Override
    public void prepareToQueryDistinctValues()
    {
        // N/A
    }
}
